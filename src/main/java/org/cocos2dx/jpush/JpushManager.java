/*
 * Keeps push state for the app in a singleton: initApp stores the Application, and until then
 * setTag and setAlias return at once; afterwards each call bumps the shared sequence counter and
 * logs it. fromJsCall is the entry from script: it parses the JSON value according to its type and
 * routes to setTag or setAlias through getInstance.
 */
package org.cocos2dx.jpush;

import android.app.Application;
import android.util.Log;

import java.util.HashSet;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class JpushManager {
    public static String TAG = "JpushManager";
    private static JpushManager instance;
    
    public static JpushManager getInstance() {
        if (instance == null) {
            instance = new JpushManager();
        }
        return instance;
    }
    
    public static String        platform_type = "jpush";
    
    public Application          m_app = null;
    /**
     * Counts setTag and setAlias calls made after initApp; earlier calls leave it unchanged.
     */
    public int                  sequence = 0;                   //自增ID
    public Set<String>          tags = new HashSet<String>();   //tag

    public void initApp(Application app){
        Log.i(TAG, "initApp");
        m_app = app;
    }
    
    /**
     * Returns an empty string whether or not initApp has run.
     */
    public String getRegistrationID(){
        Log.i(TAG, "getRegistrationID");
        
        return "";
    }
    
    public void setTag(Set<String> tg){
        Log.i(TAG, "setTag");

        if (m_app == null ) {
            return;
        }
        sequence++;
        Log.i(TAG, "setTag sequence=" + sequence);
    }
    
    public void setAlias(String alias){
        Log.i(TAG, "setAlias");
        
        if (m_app == null ) {
            return;
        }
        sequence++;
        Log.i(TAG, "setAlias sequence=" + sequence);
    }
    
    public void fromJsCall(String channelId,String type,String value){
        
        Log.i(TAG, "fromJsCall channelId=" + channelId);
        Log.i(TAG, "fromJsCall type=" + type);
        Log.i(TAG, "fromJsCall value=" + value);
        
        if (m_app == null ){
            Log.i(TAG, "fromJsCall 未初始化 return");
            return;
        }
        
        // Type "setTag" expects {"tag":...} and sends a one-element set; a missing key throws
        // JSONException, which is printed, and nothing is set.
        if ( type.equals("setTag") ) {
            try {
                JSONObject object = new JSONObject(value);
                
                String tag  = object.getString("tag");
                
                Set<String> tagSet = new HashSet<String>();
                tagSet.add(tag);
                
                getInstance().setTag(tagSet);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }else if ( type.equals("setTags") ) {
            try {
                JSONObject object = new JSONObject(value);
                
                String tags  = object.getString("tags");
                
                // 按 | 拆分并去重
                String[] tagArray = tags.split("\\|");
                // The pipe is escaped because split takes a regex; "a|b|a|" yields a, b, a with
                // the trailing empty piece dropped, and the set keeps a and b once each.
                Set<String> tagSet = new HashSet<String>();
                for(int i=0; i<tagArray.length; i++){
                   String tagItem = tagArray[i];
                   if (!tagSet.contains(tagItem)) {
                       tagSet.add(tagItem);
                   }
                }
                getInstance().setTag(tagSet);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }else if ( type.equals("setAlias") ) {
            try {
                JSONObject object = new JSONObject(value);
                
                String alias  = object.getString("alias");
                
                getInstance().setAlias(alias);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
