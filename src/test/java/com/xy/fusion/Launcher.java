/*
 * The start: it does the host's part under Robolectric, which plays the Android device. It starts
 * MyApp and MainActivity from the manifest, then reads the game script's calls from standard
 * input, one a line, such as NativeMgr.login [] or NativeMgr.pay ["{…}"]: a class of the
 * org.cocos2dx packages and a public static method, its arguments as a JSON array, invoked as the
 * engine's reflection bridge would. After each line it runs what the call posted and prints what
 * came back: the method's value, the evalString lines, a toast's text and a dialog's page. At the
 * end of input it pauses, stops and destroys the activity.
 * Run: mvn -q test-compile exec:java < start-example.txt
 */
package com.xy.fusion;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class Launcher {
    private static final String[] PACKAGES = {"org.cocos2dx.javascript.", "org.cocos2dx.bugly.",
            "org.cocos2dx.jpush.", "org.cocos2dx.lib.", "org.cocos2dx."};

    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(Device.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        // Robolectric's and Bugly's threads would keep the JVM alive.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    public static class Device {
        @Test
        public void run() throws Exception {
            ActivityController<MainActivity> controller =
                    Robolectric.buildActivity(MainActivity.class).create().start().resume();
            System.out.println("started " + controller.get().getApplication().getClass().getName()
                    + " and " + controller.get().getClass().getName());
            BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
            Toast lastToast = null;
            AlertDialog lastDialog = null;
            String line;
            while ((line = in.readLine()) != null) {
                line = line.trim();
                if (line.isEmpty() || line.startsWith("#")) {
                    continue;
                }
                System.out.println("> " + line);
                try {
                    Object value = call(line);
                    if (value != null) {
                        System.out.println("returned: " + value);
                    }
                } catch (Exception e) {
                    System.out.println("error: " + (e.getCause() != null ? e.getCause() : e));
                }
                shadowOf(Looper.getMainLooper()).idle();
                if (ShadowToast.getLatestToast() != lastToast) {
                    lastToast = ShadowToast.getLatestToast();
                    System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
                }
                if (ShadowAlertDialog.getLatestAlertDialog() != lastDialog) {
                    lastDialog = ShadowAlertDialog.getLatestAlertDialog();
                    System.out.println("dialog: " + shadowOf(lastDialog).getTitle() + ": " + shadowOf(lastDialog).getMessage());
                }
            }
            controller.pause().stop().destroy();
            System.out.println("stopped");
        }
    }

    /** Invokes "Class.method [args]" as the engine's reflection bridge would. */
    static Object call(String line) throws Exception {
        int space = line.indexOf(' ');
        String target = space < 0 ? line : line.substring(0, space);
        JSONArray args = new JSONArray(space < 0 ? "[]" : line.substring(space + 1));
        int dot = target.lastIndexOf('.');
        String name = target.substring(dot + 1);
        for (String pkg : PACKAGES) {
            Class<?> cls;
            try {
                cls = Class.forName(pkg + target.substring(0, dot));
            } catch (ClassNotFoundException e) {
                continue;
            }
            for (Method method : cls.getMethods()) {
                if (method.getName().equals(name) && Modifier.isStatic(method.getModifiers())
                        && method.getParameterCount() == args.length()) {
                    Object[] values = new Object[args.length()];
                    for (int i = 0; i < values.length; i++) {
                        String text = String.valueOf(args.get(i));
                        Class<?> type = method.getParameterTypes()[i];
                        values[i] = type == int.class ? (Object) Integer.parseInt(text)
                                : type == boolean.class ? (Object) Boolean.parseBoolean(text) : text;
                    }
                    return method.invoke(null, values);
                }
            }
        }
        throw new NoSuchMethodException(line);
    }
}
