/*
 * Uploads local image files to the server over HTTP multipart POSTs, one OkHttp request per image,
 * and reports the server-side paths through OnImageEndItem. upload sends all but the last path and
 * calls back once when every sent image has a reply; upHead sends every path, adds the driver
 * number from preferences, and calls back after each reply. The reply JSON is parsed into Code
 * through the shared Gson in GsonUtils. Callbacks arrive on OkHttp threads, so callers must not
 * assume they run on the UI thread.
 */
package com.telsarel.honghelogistics.utils;

import com.squareup.okhttp.Callback;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.MultipartBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class FileUploadManager {
    //图片上传
    private static final String url = System.getProperty("server.url", "https://test.upload-service.example") + "/DataApi/UploadImage?appsecret=YOUR_APP_SECRET";
    //头像上传
    private static final String urlHead = System.getProperty("server.url", "https://test.upload-service.example") + "/DataApi/UploadHeadLibrary_D?appsecret=YOUR_APP_SECRET";

    public static void upload(final List<String> imagePath, OnImageEndItem onEnd) {
        ToastUtils.showToast("正在上传请稍后");
        final List<String> netPaths = new ArrayList<>();
        Map<String,RequestBody> photos = new HashMap<>();
        // An empty list sends nothing, so onEnd is never called and only the toast appears.
        if (imagePath.size() > 0) {//最后一项不上传
            for (int i = 0; i < imagePath.size()-1; i++) {
                photos.put("photos" + i + "\"; filename=\"icon.png", RequestBody.create(MediaType.parse("multipart/form-data"), new File(imagePath.get(i))));
            }
        }
        // photos holds one entry per uploaded image under key index i, so i also indexes
        // imagePath; for four paths, i runs 0 to 2.
        for (int i = 0; i < photos.size(); i++) {
            MultipartBuilder multipartBuilder = new MultipartBuilder()
                    .type(MultipartBuilder.FORM);
            // The part name puts a quote and the path inside the quoted name field, so the header
            // carries the path as a filename as well.
            multipartBuilder.addFormDataPart("image" + "\"; filename=\"" + imagePath.get(i), imagePath.get(i), photos.get("photos" + i + "\"; filename=\"icon.png"));
            LogUtils.d("上传的图片路径"+imagePath.get(i));
            RequestBody requestBody = multipartBuilder.build();

            // Each image gets its own client with 10-second write and connect timeouts; the
            // requests run in parallel.
            OkHttpClient mOkHttpClient = new OkHttpClient();
            mOkHttpClient.setWriteTimeout(10, TimeUnit.SECONDS);
            mOkHttpClient.setConnectTimeout(10, TimeUnit.SECONDS);
            //创建一个请求
            Request request = new Request.Builder()
                    .url(url)
                    .post(requestBody)
                    .build();
            mOkHttpClient.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Request request, IOException e) {
                    LogUtils.d("失败详情" + request.url() + " " + e.getMessage() + " " + e.getCause());
                    // The caller is told with the paths it has so far, fewer than it sent.
                    onEnd.setImageUrl(netPaths);
                }

                @Override
                public void onResponse(Response response) throws IOException {
                    int code = response.code();
                    // string() reads the whole reply body, which is expected to be JSON with a
                    // Data field holding the stored path.
                    String s = response.body().string();
                    if (!StringUtils.isEmpty(s)) {
                        Code reply = GsonUtils.mGson.fromJson(s,Code.class);
                        // Replies come in on several OkHttp threads at once.
                        synchronized (netPaths) {
                            netPaths.add(reply.Data);
                            // The callback fires once the count of paths matches the images sent,
                            // which is one less than the list size; with four paths, it fires on
                            // the third reply. An empty body adds nothing, so the count never
                            // reaches the target.
                            if (imagePath.size() - 1 == netPaths.size()) {
                                onEnd.setImageUrl(netPaths);
                            }
                        }
                    }
                    LogUtils.d("上传成功!\t" + code + "\t路径" + s + "\timageSize" + imagePath.size() + "\tnetPaths" + netPaths.size());
                }
            });
        }
    }
    //图片上传结束后的回调
    public interface OnImageEndItem {
        void setImageUrl(List<String> netPaths);
    }

    //头像上传
    public static void upHead(final List<String> imagePath, OnImageEndItem onEnd) {
        ToastUtils.showToast("正在上传请稍后");
        // The stored user id is sent as the driver number; with no stored value it becomes "0".
        final String driverNumber = String.valueOf(PrefUtils.getInt("user_id", 0));
        final List<String> netPaths = new ArrayList<>();
        Map<String,RequestBody> photos = new HashMap<>();
        if (imagePath.size() > 0) {
            for (int i = 0; i < imagePath.size(); i++) {
                // Unlike upload, this loop keeps the last path, so every image is sent.
                photos.put("photos" + i + "\"; filename=\"icon.png", RequestBody.create(MediaType.parse("multipart/form-data"), new File(imagePath.get(i))));
            }
        }
        for (int i = 0; i < photos.size(); i++) {
            MultipartBuilder multipartBuilder = new MultipartBuilder()
                    .type(MultipartBuilder.FORM);
            multipartBuilder.addFormDataPart("image" + "\"; filename=\"" + imagePath.get(i), imagePath.get(i), photos.get("photos" + i + "\"; filename=\"icon.png"));
            LogUtils.d("上传的图片路径"+imagePath.get(i));
            // This is sent as a plain text field; for user id 12 its value is {DriverNumber:"12"}.
            multipartBuilder.addFormDataPart("args","{DriverNumber:"+"\""+driverNumber+"\"}");
            RequestBody requestBody = multipartBuilder.build();
            //创建一个OKhttpClient对象
            OkHttpClient mOkHttpClient = new OkHttpClient();
            // Head uploads allow 30 seconds for writing and connecting, three times the image
            // timeout.
            mOkHttpClient.setWriteTimeout(30, TimeUnit.SECONDS);
            mOkHttpClient.setConnectTimeout(30, TimeUnit.SECONDS);
            //创建一个请求
            Request request = new Request.Builder()
                    .url(urlHead)
                    .post(requestBody)
                    .build();
            mOkHttpClient.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Request request, IOException e) {
                    LogUtils.d("失败详情" + request.url() + " " + e.getMessage() + " " + e.getCause());
                    // The caller is told with the paths it has so far, fewer than it sent.
                    onEnd.setImageUrl(netPaths);
                }

                @Override
                public void onResponse(Response response) throws IOException {
                    int code = response.code();
                    String s = response.body().string();
                    if (!StringUtils.isEmpty(s)) {
                        Code reply = GsonUtils.mGson.fromJson(s,Code.class);
                        netPaths.add(reply.Data);
                        // onEnd runs after every reply, so two images give two calls, with lists
                        // of one and then two paths.
                        onEnd.setImageUrl(netPaths);
                    }
                    LogUtils.d("上传成功!\t" + code + "\t路径" + s + "\timageSize" + imagePath.size() + "\tnetPaths" + netPaths.size());
                }
            });
        }
    }
    /**
     * Gson fills these fields by matching the JSON keys Result and Data, so the field names must
     * stay as they are.
     */
    public static class Code{
        String Result;
        String Data;
    }
}
