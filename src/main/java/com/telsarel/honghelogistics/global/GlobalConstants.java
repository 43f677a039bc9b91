/*
 * Collects the app's shared constants: server base addresses, request paths, response status codes
 * and preference keys, plus one helper that returns a device identifier. getDeviceId first reads a
 * value cached in preferences and only asks the telephony service when that value is empty, saving
 * the result for later calls. The static mDeviceId is overwritten on each call, so it only ever
 * holds the most recent result.
 */
package com.telsarel.honghelogistics.global;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.telsarel.honghelogistics.utils.PrefUtils;
import com.telsarel.honghelogistics.utils.StringUtils;
import com.telsarel.honghelogistics.utils.UIUtils;

public class GlobalConstants {

    /**
     * IMGURL reads the "server.url" system property at class load, falling back to a fixed default
     * and appending a slash, while SERVER_URL is fixed, so the two can point at different hosts.
     */
    public static final String IMGURL = System.getProperty("server.url", "https://test.server.example") + "/";

    public static final String SERVER_URL = "https://test.server.example";  //测试

    public static final String CONTEXT_PATH = "/DataApi";

    /**
     * Every path repeats the CONTEXT_PATH prefix literally, so changing CONTEXT_PATH alone leaves
     * these paths unchanged.
     */
    public static final String API_DRIVER_LOGIN = "/DataApi/Driver_Login";
    public static final String APPSECRET = "YOUR_APP_SECRET";
    public static final String API_DRIVER_TASKMODEL = "/DataApi/Driver_TaskModel";
    public static final String API_DRIVERTASK_NEWCOUNT = "/DataApi/DriverTask_NewCount";
    public static final String API_BANNER = "/DataApi/Banner";
    public static final String API_MESSGE_DRIVERCOUNT = "/DataApi/Messge_DriverCount";
    public static final String API_MESSGE_DRIVER = "/DataApi/Messge_Driver";
    public static final String API_ARTICLE_MODEL = "/DataApi/Article_Model";
    public static final String API_GET_NEWSMODEL = "/DataApi/Get_NewsModel";
    public static final String API_DATADICTIONARY = "/DataApi/DataDictionary";
    public static final String API_APPUPDATE = "/DataApi/AppUpdate";

    public static final String API_DRIVER_TASK = "/DataApi/Driver_Task";
    public static final String API_TASK_APPLICATION = "/DataApi/Task_Application";
    public static final String API_DELIVERY_STATUS = "/DataApi/Delivery_Status";

    public static final String API_UPDATE_COORDINATE = "/DataApi/Update_Coordinate";
    public static final String API_FEEDBACK = "/DataApi/Feedback";
    public static final String API_DRIVER_UPDATEPASSWORD = "/DataApi/Driver_UpdatePassword";


    /**
     * Status codes are kept as String values, not ints.
     */
    public static final String SUCCESS = "200";
    public static final String NO_DATA = "209";

    //偏好设置常量

    //记录用户引导页是否显示的节点
    public static final String PREF_USER_GUIDE_SHOWED = "PREF_USER_GUIDE_SHOWED";
    public static final String USER_ID = "user_id";
    public static final String USER_NAME = "user_name";
    public static final String ACCOUNT = "account";
    public static final String HEADURL = "headurl";
    public static final String APP_UPDATE = "app_update";

    public static final String LOGININFO = "LoginInfo";

    public static final String LOGINHISTORY = "LoginHistory";

    private static String mDeviceId;

    /**
     * Evaluates to 1*60*1000 = 60000.
     */
    public static final int LOCATION_TIME = 1*60*1000;


    //    获取设备上的imei，作为imei号
    public static String getDeviceId(){
        // Cached lookup first, so the telephony service is only queried when no non-empty value
        // was stored under "deviceId".
        mDeviceId = PrefUtils.getString("deviceId", "");
        //如果没拿到deviceId,就重新获取
        if(StringUtils.isEmpty(mDeviceId)){
            // TelephonyManager.getDeviceId needs the READ_PHONE_STATE permission; the log line
            // calls it a second time.
            TelephonyManager tm = (TelephonyManager) UIUtils.getContext().getSystemService(Context.TELEPHONY_SERVICE);
            mDeviceId =  tm.getDeviceId();
            Log.d("TAG", "获取的手机唯一标识(imei):"+ tm.getDeviceId());
            // The old entry is removed before the new value is written under the same key.
            PrefUtils.removeKey("deviceId");
            PrefUtils.putString("deviceId",mDeviceId);
        }
        return mDeviceId;
    }
}
