/*
 * Downloads an APK update from the given URL while showing progress, then hands the file to the
 * package installer. onCreate inflates the layout, binds the views, resets the display and only
 * then starts the download, because the download callbacks write into those views. OkHttp runs the
 * request asynchronously, and each chunk read posts a speed and progress update to the main thread
 * through UIUtils.runOnUiThread. The cancel button, a failed request or a failed download moves a
 * SplashActivity host on to its home screen and cancels the dialog. The file is stored in the
 * app's external cache directory under the last segment of the URL.
 */
package com.telsarel.honghelogistics.ui.dialog;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.telsarel.honghelogistics.R;
import com.telsarel.honghelogistics.ui.activity.SplashActivity;
import com.telsarel.honghelogistics.utils.LogUtils;
import com.telsarel.honghelogistics.utils.ToastUtils;
import com.telsarel.honghelogistics.utils.UIUtils;
import com.squareup.okhttp.Call;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import okio.BufferedSource;

public class VersionUpdatedialog extends BaseDialog {

    private TextView tvDownloadProgress;
    private TextView tvDownloadSpeed;
    private ProgressBar pbProgress;
    private Button btCancelUpdate;
    private long lastTime, lastcurrent;
    private String updateUrl;
    private Activity activity;
    /**
     * Only the cancel button is handled; it skips the update and goes on to the home screen.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.btCancelUpdate:
                    startHome();
                    break;

            }
        }
    };

    public VersionUpdatedialog(Activity context, String updateUrl) {
        super(context);
        activity = context;
        this.updateUrl = updateUrl;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_version_update);
        setWidthM_HeightW();
        // Touching outside does not close the dialog, so it closes only through the cancel button
        // or the download outcome.
        setCanceledOnTouchOutside(false);
        initView();
        initListener();
        setInitContentShow();
        Log.d("TAG","下载链接"+updateUrl);
        // Called after the views are bound, since the progress callbacks update them.
        downloadApk(updateUrl);
    }

    private void initView() {
        tvDownloadProgress = (TextView) findViewById(R.id.tvDownloadProgress);
        tvDownloadSpeed = (TextView) findViewById(R.id.tvDownloadSpeed);
        pbProgress = (ProgressBar) findViewById(R.id.pbProgressBar);
        btCancelUpdate = (Button) findViewById(R.id.btCancelUpdate);
    }

    private void setInitContentShow() {
        pbProgress.setProgress(0);
        tvDownloadSpeed.setText("0kB/s");
        tvDownloadProgress.setText("0%");
    }

    private void initListener() {
        btCancelUpdate.setOnClickListener(clickListener);
    }

    private void startHome() {
        // Only a SplashActivity host is moved on to its home screen; for any other host the dialog
        // is just cancelled.
        if (activity instanceof SplashActivity) {
            ((SplashActivity) activity).startActivityHome();
        }
        cancel();
    }

    private void downloadApk(String apkPath) {
        Log.d("TAG","下载链接"+updateUrl);
        //判断是否挂载了SD卡
        String storageState = Environment.getExternalStorageState();
        // When external storage is not mounted, nothing is downloaded; a toast appears and the
        // dialog stays at 0%.
        if (storageState.equals(Environment.MEDIA_MOUNTED)) {
            String savePath = getContext().getExternalCacheDir().getPath();
            // Deletes any earlier copy with the same name first, so the new download writes a
            // fresh file.
            File file = new File(savePath, getNameFromUrl(apkPath));
            if (file.exists()) {
                file.delete();
            }
            download(apkPath, savePath);
        } else {
            LogUtils.e("没有SD卡访问权限，无法下载apk文件");
            Toast.makeText(getContext(), getContext().getResources().getString(R.string.please_make_sure_open_the_sd_card_access), Toast.LENGTH_SHORT).show();
        }
    }

    //下载apk文件
    public void download(final String url, final String saveDir) {
        OkHttpClient mOkHttpClient = new OkHttpClient();
        Request request = new Request.Builder()
                .url(url)
                .build();
        Call call = mOkHttpClient.newCall(request);
        // enqueue returns at once; onFailure and onResponse run later on an OkHttp worker thread,
        // not the main thread.
        call.enqueue(new Callback() {

            @Override
            public void onFailure(Request request, IOException e) {
                e.printStackTrace();
                Log.d("TAG", "下载失败！y异常原因" + e.getMessage());
                Log.d("TAG", "下载失败！y异常原因" + e.getLocalizedMessage());
                if (activity instanceof SplashActivity) {
                    ((SplashActivity) activity).startActivityHome();
                }
                cancel();
            }

            @Override
            public void onResponse(Response response) throws IOException {
                String savePath;
                BufferedSource is = null;
                // Each read takes up to 102400 bytes (1024 × 100), which is also the most a single
                // speed update can report.
                byte[] buf = new byte[1024 * 100];
                int len = 0;
                BufferedOutputStream bos = null;
                // Makes sure the save directory exists before the file is opened.
                savePath = isExistDir(saveDir);
                try {
                    // A non-2xx status is thrown into the catch below, so it follows the same
                    // failure path as a read error.
                    if (!response.isSuccessful()) throw new IOException("HTTP " + response.code());
                    is = response.body().source();
                    // contentLength is -1 when the server sends no length, and the progress check
                    // below then reports 0.
                    final long total = response.body().contentLength();
                    long sum = 0;
                    File file = new File(savePath, getNameFromUrl(url));
                    FileOutputStream fos = new FileOutputStream(file);
                    bos = new BufferedOutputStream(fos);
                    while ((len = is.read(buf)) != -1) {
                        bos.write(buf, 0, len);
                        sum += len;
                        // Copied into final locals because the Runnable runs later on the main
                        // thread and must see this chunk's values.
                        final int bytesRead = len;
                        // Percentage of bytes received so far, for example sum 512000 of total
                        // 2048000 gives (int)(0.25 × 100) = 25.
                        final int progress = total > 0 ? (int) (sum * 1.0f / total * 100) : 0;
                        //下载中
                        UIUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (bytesRead > 0) {
                                    setSpeedShow(bytesRead, progress);
                                }
                            }

                        });

                    }
                    // Flushes the buffered bytes to the file before the installer is launched, so
                    // the installer reads the complete APK.
                    bos.flush();
                    // 下载完成
                    installAPK(file);

                } catch (Exception e) {
                    e.printStackTrace();
                    Log.d("TAG", "下载失败！" + e.getMessage());
                    Log.d("TAG", "下载失败！" + e.getLocalizedMessage());
                    UIUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.showToast("下载失败!");
                            startHome();
                        }
                    });
                } finally {
                    // The two streams are closed in separate try blocks, so a failure closing one
                    // still lets the other close; close errors are ignored.
                    try {
                        if (is != null)
                            is.close();
                    } catch (IOException e) {
                    }
                    try {
                        if (bos != null)
                            bos.close();
                    } catch (IOException e) {
                    }
                }
            }
        });
    }


    /**
     * @param saveDir
     * @return
     * @throws IOException 判断下载目录是否存在
     */
    private String isExistDir(String saveDir) throws IOException {
        // 下载位置
        File downloadFile = new File(saveDir);
        // mkdirs returns false when the directory already exists; createNewFile then finds the
        // path taken and changes nothing.
        if (!downloadFile.mkdirs()) {
            downloadFile.createNewFile();
        }
        String savePath = downloadFile.getAbsolutePath();
        return savePath;
    }

    /**
     * @param url
     * @return从下载连接中解析出文件名
     */
    private String getNameFromUrl(String url) {
        return url.substring(url.lastIndexOf("/") + 1);
    }

    private void setSpeedShow(long sum, int progress) {
        // The speed shown is the size of the last chunk divided by 10, not bytes per second
        // measured over time; for example an 8192-byte chunk shows "819k/s".
        tvDownloadSpeed.setText(sum / 10 + "k/s");
        tvDownloadProgress.setText(progress + " %");
        pbProgress.setProgress(progress);
    }

    /**
     * 安装apk
     *
     * @param file
     */
    private void installAPK(File file) {
        // Below API 23 the APK MIME type is set directly; on newer versions openFile derives the
        // type from the file extension.
        if (Build.VERSION.SDK_INT < 23) {
            Intent intent = new Intent();
            //执行动作
            intent.setAction(Intent.ACTION_VIEW);
            //执行的数据类型
            intent.addCategory("android.intent.category.DEFAULT");
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
            // NEW_TASK is set so the installer starts as its own task.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
        } else {
            openFile(file);
        }
    }

    /**
     * 当系统版本高于6.0时，用此方法安装apk
     *
     * @param file
     */
    private void openFile(File file) {
        LogUtils.d("当前系统版本高于6.0时，用此方法安装apk");
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(android.content.Intent.ACTION_VIEW);
        String type = getMIMEType(file);
        intent.setDataAndType(Uri.fromFile(file), type);
        try {
            getContext().startActivity(intent);
        } catch (Exception e) {
            LogUtils.e(e.toString());
            // When no installed app can open the file, the user sees a toast instead of an
            // installer.
            Toast.makeText(getContext(), getContext().getString(R.string.program_to_open_such_files_not_found), Toast.LENGTH_SHORT).show();
        }
    }

    // 判断文件MimeType的方法
    private String getMIMEType(File file) {
        String type = "";
        String fileName = file.getName();
        // 取出文件的后缀名
        String end = fileName.substring(fileName.lastIndexOf(".") + 1, fileName.length()).toLowerCase();
        // 按照后缀名的不同，匹配不同的文件类型
        MimeTypeMap mime = MimeTypeMap.getSingleton();
        // MimeTypeMap returns null for an extension it does not know.
        type = mime.getMimeTypeFromExtension(end);
        return type;
    }

}
