/*
 * Reports crashes and script errors to the Bugly crash service through CrashReport. initApp must
 * run first: it stores the Application in m_app and initialises CrashReport, and every posting
 * path returns with only a log line while m_app is null. Script errors arrive as JSON through
 * fromJsCall, are unpacked, and go through postJsException into the five-argument postException,
 * which hands them to CrashReport.
 */
package org.cocos2dx.bugly;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.tencent.bugly.crashreport.CrashReport;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class BuglyManager {

    public static String        TAG = "BuglyManager";
    // 项目管理 适应ID
    public static String        buglyAppID = "YOUR_BUGLY_APP_ID";
    private static BuglyManager instance;
    public static String        platform_type = "bugly";
    public static Boolean       buglyDebug = true;  //debug 模式
    /**
     * Category value that postJsException attaches to every script error it reports.
     */
    public static int           category_Js =5;     //js 上报 统一上报格式
    public Application          m_app=null;

    public static BuglyManager getInstance() {
        if (instance == null) {
            instance = new BuglyManager();
        }
        return instance;
    }

    public void initApp(Application app){
        Log.i(TAG, "initApp");
        
        this.m_app = app;
        Context context = m_app.getApplicationContext();
        CrashReport.initCrashReport(context, buglyAppID, buglyDebug);
    }
    
    //js 上报
    public void postJsException(String name,String reason,String stack){
        Log.i(TAG, "postJsException name=" + name);
        Log.i(TAG, "postJsException reason=" + reason);
        Log.i(TAG, "postJsException stack=" + stack);
        
        if (m_app == null ){
            Log.i(TAG, "postJsException 未初始化 return");
            return;
        }
        postException(category_Js,name,reason,stack);
    }
    
    public void postException(int category,String name,String reason,String stack){
        if (m_app == null ){
            Log.i(TAG, "postJsException 未初始化 return");
            return;
        }
        // Delegates with a null extraInfo map, so reports from this path carry no extra key-value
        // data.
        postException(category,name,reason,stack,null);
    }
    
    public void postException(int category,String name,String reason,String stack,Map<String, String> extraInfo){
        if (m_app == null ){
            Log.i(TAG, "postJsException 未初始化 return");
            return;
        }
        CrashReport.postException(category,name,reason,stack,extraInfo);
    }
    
    public void fromJsCall(String channelId,String type,String value){
        Log.i(TAG, "fromJsCall channelId=" + channelId);
        Log.i(TAG, "fromJsCall type=" + type);
        Log.i(TAG, "fromJsCall value=" + value);
        
        if (m_app == null ){
            Log.i(TAG, "postJsException 未初始化 return");
            return;
        }
        // Only the "jserror" type is handled; any other type is logged and then ignored.
        if ( type.equals("jserror") ) {
            try {
                JSONObject object = new JSONObject(value);
                
                // getString throws JSONException for a missing key, so all five keys, count and
                // lastsendTime included, must be present or nothing is posted.
                String name     = object.getString("name");
                String reason   = object.getString("reason");
                String stack    = object.getString("stack");
                
                String count        = object.getString("count");
                String lastsendTime = object.getString("lastsendTime");
                // The posted exception name is the JSON reason, and the message joins name, count
                // and lastsendTime; {"name":"TypeError","reason":"x is
                // undefined","count":"3","lastsendTime":"42",...} posts name "x is undefined" with
                // reason "TypeError 3 42".
                String show_reason = name + " " + count + " " + lastsendTime;
                
                getInstance().postJsException(reason,show_reason,stack);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
    
}
