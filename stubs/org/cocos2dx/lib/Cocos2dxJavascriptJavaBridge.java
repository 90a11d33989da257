/*
 * Stand-in for the Cocos2d-x script bridge: no script engine runs here, so evalString evaluates
 * nothing. It prints each script it is given and keeps it in evaluated, where a test can read it.
 */
package org.cocos2dx.lib;

import java.util.ArrayList;
import java.util.List;

public class Cocos2dxJavascriptJavaBridge {
    public static final List<String> evaluated = new ArrayList<String>();

    public static void evalString(String value) {
        System.out.println("evalString: " + value);
        evaluated.add(value);
    }
}
