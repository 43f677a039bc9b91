/*
 * Retrofit interface for the server's DataApi endpoints. Every method except the last is a
 * form-encoded POST. Each POST sends the appsecret field, and all but the banner call also send
 * one args string. Each returns a cold Observable of ReturnVo, whose type argument tells Gson how
 * to parse the payload into the entity classes, while endpoints with no typed result use the raw
 * ReturnVo. The last method is a GET to a fixed absolute address with one path segment. It returns
 * a plain list of Repo instead of a ReturnVo.
 */
package com.telsarel.honghelogistics.data;

import com.telsarel.honghelogistics.data.entity.ArticleEntity;
import com.telsarel.honghelogistics.data.entity.Banner;
import com.telsarel.honghelogistics.data.entity.DataDictionary;
import com.telsarel.honghelogistics.data.entity.MessageEntity;
import com.telsarel.honghelogistics.data.entity.Repo;
import com.telsarel.honghelogistics.data.entity.TaskEntity;
import com.telsarel.honghelogistics.data.entity.UserEntity;
import com.telsarel.honghelogistics.data.entity.VersionEntity;
import com.telsarel.honghelogistics.net.ReturnVo;

import java.util.ArrayList;
import java.util.List;

import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Path;

import rx.Observable;

/**
 * ApiManager pairs each POST method here with a wrapper of the same name, or close to it, that
 * supplies the secret.
 */
public interface GithubApiService {

    //获取服务器端banner
    @FormUrlEncoded
    @POST("/DataApi/Banner")
    Observable<ReturnVo<List<Banner>>> getBanner(@Field("appsecret") String appSecret);

    //获取任务列表
    @FormUrlEncoded
    @POST("/DataApi/Driver_Task")
    Observable<ReturnVo<List<TaskEntity>>> getDriver_Task(@Field("appsecret") String appSecret, @Field("args") String args);

    //货源上车下车操作
    @FormUrlEncoded
    @POST("/DataApi/Delivery_Status")
    Observable<ReturnVo> delivery_Status(@Field("appsecret") String appSecret, @Field("args") String args);

    //应用任务列表
    @FormUrlEncoded
    @POST("/DataApi/Task_Application")
    Observable<ReturnVo> task_Application(@Field("appsecret") String appSecret, @Field("args") String args);

    //获取任务详情
    @FormUrlEncoded
    @POST("/DataApi/Driver_TaskModel")
    Observable<ReturnVo<TaskEntity>> driver_TaskModel(@Field("appsecret") String appSecret, @Field("args") String args);

    //获取未读取的任务货源个数
    @FormUrlEncoded
    @POST("/DataApi/DriverTask_NewCount")
    Observable<ReturnVo<String>> driverTask_NewCount(@Field("appsecret") String appSecret, @Field("args") String args);

    //司机版信息列表
    @FormUrlEncoded
    @POST("/DataApi/Messge_Driver")
    Observable<ReturnVo<List<MessageEntity>>> getMessge_News(@Field("appsecret") String appSecret, @Field("args") String args);

    //司机版信息详情
    @FormUrlEncoded
    @POST("/DataApi/Get_NewsModel")
    Observable<ReturnVo<MessageEntity>> getGet_NewsModel(@Field("appsecret") String appSecret, @Field("args") String args);

    //系统未读消息个数
    @FormUrlEncoded
    @POST("/DataApi/Messge_DriverCount")
    Observable<ReturnVo<String>> messge_DriverCount(@Field("appsecret") String appSecret, @Field("args") String args);

    //文章列表
    @FormUrlEncoded
    @POST("/DataApi/Article_Model")
    Observable<ReturnVo<List<ArticleEntity>>> getArticle_Model(@Field("appsecret") String appSecret, @Field("args") String args);

    //登录
    @FormUrlEncoded
    @POST("/DataApi/Driver_Login")
    Observable<ReturnVo<UserEntity>> login(@Field("appsecret") String appSecret, @Field("args") String args);

    //修改登录密码
    @FormUrlEncoded
    @POST("/DataApi/Driver_UpdatePassword")
    Observable<ReturnVo> driver_UpdatePassword(@Field("appsecret") String appSecret, @Field("args") String args);

    //上传司机地理位置信息
    @FormUrlEncoded
    @POST("/DataApi/Update_Coordinate")
    Observable<ReturnVo> update_Coordinate(@Field("appsecret") String appSecret, @Field("args") String args);

    //APP版本更新接口
    @FormUrlEncoded
    @POST("/DataApi/AppUpdate")
    Observable<ReturnVo<VersionEntity>> appUpdate(@Field("appsecret") String appSecret, @Field("args") String args);

    //意见反馈接口
    @FormUrlEncoded
    @POST("/DataApi/Feedback")
    Observable<ReturnVo> feedback(@Field("appsecret") String appSecret, @Field("args") String args);

    //意见反馈下拉框数据
    @FormUrlEncoded
    @POST("/DataApi/DataDictionary")
    Observable<ReturnVo<DataDictionary>> dataDictionary(@Field("appsecret") String appSecret, @Field("args") String args);

    /**
     * The absolute URL overrides the Retrofit base URL for this call only; {user} is replaced by
     * the user argument, and the JSON array response is parsed straight into ArrayList of Repo.
     */
    @GET("http://203.0.113.10:8080/Test/{user}")
    Observable<ArrayList<Repo>> getRepoData(@Path("user") String user);
}
