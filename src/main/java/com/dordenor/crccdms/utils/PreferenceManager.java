/*
 * Stores login and device state in the private SharedPreferences file named by PREFERENCE_NAME,
 * through a process-wide singleton. init must be called before getInstance, which otherwise throws
 * a RuntimeException. All setters share one static editor and commit synchronously. When a key is
 * absent, the getters fall back to null, 0 or false, except isFirst, which returns true.
 */
package com.dordenor.crccdms.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceManager {

    private static SharedPreferences mSharedPreferences;
    private static SharedPreferences.Editor editor;
    private static PreferenceManager mPreferencemManager;

    public static final String PREFERENCE_NAME = "robortInfo";

    /**
     * These strings are the stored keys, so changing one makes values saved under the old key
     * unreadable.
     */
    private static String CRCC_DMS_IS_LOGIN = "CRCC_DMS_IS_LOGIN";
    private static String CRCC_DMS_IS_FIRST = "CRCC_DMS_IS_FIRST";
    private static String CRCC_DMS_USER_ID = "APP_USER_ID";
    private static String CRCC_DMS_CLIENT_ID = "APP_CLIENT_ID";
    private static String CRCC_DMS_USER_NAME = "CRCC_DMS_USER_NAME";

    private PreferenceManager(Context context) {
        mSharedPreferences = context.getSharedPreferences(PREFERENCE_NAME,
                Context.MODE_PRIVATE);
        editor = mSharedPreferences.edit();
    }

    /**
     * 初始化
     */
    public synchronized static void init(Context context) {
        // Later calls do nothing, so the first context passed in decides which preferences are
        // opened.
        if (mPreferencemManager == null) {
            mPreferencemManager = new PreferenceManager(context);
        }
    }

    /**
     * 单例模式，获取instance实例
     */
    public synchronized static PreferenceManager getInstance() {
        if (mPreferencemManager == null) {
            throw new RuntimeException("please init first!");
        }

        return mPreferencemManager;
    }

    /**
     * 存储设备ID
     */
    public void setClientId(String clientId){
        editor.putString(CRCC_DMS_CLIENT_ID, clientId);
        // commit writes synchronously, so the value is on disk when the setter returns.
        editor.commit();
    }

    /**
     * 获取设备ID
     */
    public String getClientId(){
        return mSharedPreferences.getString(CRCC_DMS_CLIENT_ID, null);
    }

    /**
     * 存储用户id
     */
    public void setUserId(int userId) {
        editor.putInt(CRCC_DMS_USER_ID, userId);
        editor.commit();
    }

    /**
     * 获取用户id
     */
    public int getUserId() {
        // 0 means no user id has been stored, or it was removed at logout.
        return mSharedPreferences.getInt(CRCC_DMS_USER_ID, 0);
    }

    /**
     * 存储用户名
     */
    public void setUserName(String userName) {
        editor.putString(CRCC_DMS_USER_NAME, userName);
        editor.commit();
    }

    /**
     * 获取用户名
     */
    public String getUserName() {
        return mSharedPreferences.getString(CRCC_DMS_USER_NAME, null);
    }

    /**
     * 存储是否登录
     */
    public void setIsLogin(boolean isLogin) {
        editor.putBoolean(CRCC_DMS_IS_LOGIN, isLogin);
        editor.commit();
    }

    /**
     * 获取是否登录
     */
    public boolean isLogin() {
        return mSharedPreferences.getBoolean(CRCC_DMS_IS_LOGIN, false);
    }

    /**
     * 存储是否是第一次启动
     */
    public void setIsFirst(boolean isFirst) {
        editor.putBoolean(CRCC_DMS_IS_FIRST, isFirst);
        editor.commit();
    }

    /**
     * 是否是第一次启动
     */
    public boolean isFirst() {
        // Defaults to true, so a fresh install reports a first launch until setIsFirst(false) is
        // stored.
        return mSharedPreferences.getBoolean(CRCC_DMS_IS_FIRST, true);
    }

    /**
     * 退出登录删除数据
     */
    public void removeCurrentUserInfo(){
        // The client id and the first-launch flag survive logout; only the user id, user name and
        // login flag are cleared, in one commit.
        editor.remove(CRCC_DMS_USER_ID);
        editor.remove(CRCC_DMS_USER_NAME);
        editor.remove(CRCC_DMS_IS_LOGIN);
        editor.commit();
    }
}
