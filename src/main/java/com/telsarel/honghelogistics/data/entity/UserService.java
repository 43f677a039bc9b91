/*
 * Keeps a most-recent-first login history of UserEntity objects in preferences. Each write reads
 * the whole stored list, edits it in memory and writes it back as one JSON string under the
 * LoginHistory key. getUserEntityList is the only reader, and every other method goes through it,
 * so callers see the list in the order it is stored. Each call reads storage again, and no list is
 * cached between calls.
 */
package com.telsarel.honghelogistics.data.entity;

import com.google.gson.reflect.TypeToken;
import com.telsarel.honghelogistics.utils.GsonUtils;
import com.telsarel.honghelogistics.utils.PrefUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class UserService {

    /**
     * Returns the head of the history, which addUser always places at index 0, so this is the most
     * recently added user; returns null when the history is empty.
     */
    public static UserEntity getUser(){
        List<UserEntity> userEntityList = getUserEntityList();
        if (userEntityList != null && userEntityList.size() > 0){
            return userEntityList.get(0);
        }
        return null;
    }

    //缓存历史列表
    public static void addUser(UserEntity user){

        // Starts from a fresh list and copies the stored history into it. getUserEntityList can
        // run up to three times here, and each run reads and parses the stored JSON again.
        List<UserEntity> userEntityList = new ArrayList<>();

        //如果有历史记录，将之前的加入集合中
        if (getUserEntityList() != null && getUserEntityList().size() > 0){
            userEntityList.addAll(getUserEntityList());
        }
        int index = -1;
        //查询是否存在相同手机号帐号
        for (int i = 0 ; i<userEntityList.size() ; i++){
            // Calls equals on the new user's phone, so the user passed in must have a non-null
            // DriverPhone. For example, history [A(138), B(139)] plus a new A(138) becomes [new A,
            // B].
            if (user.getDriverPhone().equals(userEntityList.get(i).getDriverPhone())){
                index = i;
            }
        }
        if (index != -1){
            userEntityList.remove(index);
        }
        userEntityList.add(0,user);

        // The key is removed and then written again with the full list, so the stored value is
        // always the complete edited history.
        PrefUtils.removeKey("LoginHistory");
        //将User转化成Json 存储
        PrefUtils.putString("LoginHistory", GsonUtils.mGson.toJson(userEntityList));
    }

    //获得 历史列表
    public static List<UserEntity> getUserEntityList(){
        //获取存储的Json字符串
        String json = PrefUtils.getString("LoginHistory","");
        //解析成集合
        Type type = new TypeToken<List<UserEntity>>(){}.getType();
        //将Json装成 集合 返回 (empty when nothing is stored)
        List<UserEntity> list = GsonUtils.mGson.fromJson(json, type);
        return list == null ? new ArrayList<UserEntity>() : list;
    }

    //删除账户
    public static void deleteUser(String loginPhone){
        List<UserEntity> userEntityList = getUserEntityList();
        for (int i = 0 ; i<userEntityList.size() ; i++){
            // Calls equals on loginPhone, so the argument must not be null. Every entry with that
            // phone is removed, not just the first.
            if (loginPhone.equals(userEntityList.get(i).getDriverPhone())){
                // Removing at i shifts later entries down, so i is checked again.
                userEntityList.remove(i--);
            }
        }
        PrefUtils.removeKey("LoginHistory");
        //将User转化成Json 存储
        PrefUtils.putString("LoginHistory", GsonUtils.mGson.toJson(userEntityList));

    }

    //删除账户
    public static void deleteUserId(int userid){
        List<UserEntity> userEntityList = getUserEntityList();
        for (int i = 0 ; i<userEntityList.size() ; i++){
            // Same pass as deleteUser but matching on DriverNumber. The list is written back even
            // when nothing matched, which leaves the stored history unchanged apart from
            // re-serialization.
            if (userid == userEntityList.get(i).getDriverNumber()){
                userEntityList.remove(i--);
            }
        }
        PrefUtils.removeKey("LoginHistory");
        //将User转化成Json 存储
        PrefUtils.putString("LoginHistory", GsonUtils.mGson.toJson(userEntityList));

    }
}
