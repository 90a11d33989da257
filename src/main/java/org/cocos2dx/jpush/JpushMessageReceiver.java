/*
 * Declares only a private log tag and no behaviour of its own.
 */
package org.cocos2dx.jpush;

public class JpushMessageReceiver {
    private static final String TAG = "JpushMessageReceiver";

}
