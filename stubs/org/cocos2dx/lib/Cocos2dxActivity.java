/*
 * Stand-in for the Cocos2d-x engine's activity, which is not rebuilt here: a plain Activity that
 * draws no scene. Its onCreate makes it the activity Cocos2dxHelper hands out.
 */
package org.cocos2dx.lib;

import android.app.Activity;
import android.os.Bundle;

public class Cocos2dxActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Cocos2dxHelper.activity = this;
    }
}
