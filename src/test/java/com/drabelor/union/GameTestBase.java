/*
 * Base for the activity tests. Before each test it takes MainActivity through create, start and
 * resume and points callbacks at "Game". Its helpers read Robolectric's captured log, where Unity
 * messages appear as target.method(param).
 */
package com.drabelor.union;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.unity3d.player.UnityPlayer;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/** Starts the game's activity as Android does; the game's callback object is "Game". */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTestBase {

    protected ActivityController<MainActivity> controller;
    protected MainActivity activity;

    @Before
    public void startGame() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        activity.setAndroidCallbackUnityObjectName("Game");
    }

    /** The log lines under tag, oldest first. What the game receives is logged under UnityPlayer.TAG. */
    protected static List<String> logs(String tag) {
        List<String> lines = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            lines.add(item.msg);
        }
        return lines;
    }

    /** The parameter of the last message target.method the game received, or null. */
    protected static String lastParam(String target, String method) {
        String prefix = target + "." + method + "(";
        String found = null;
        for (String msg : logs(UnityPlayer.TAG)) {
            if (msg.startsWith(prefix)) {
                // The last match wins, with the prefix and the final character removed:
                // "Game.LoginComplete(a|@#b)" gives "a|@#b", and a parameter that itself ends in
                // ")" keeps it.
                found = msg.substring(prefix.length(), msg.length() - 1);
            }
        }
        return found;
    }

    protected static String lastParam(String method) {
        return lastParam("Game", method);
    }

    protected static void idle() {
        // Runs every task already posted to the main looper without moving the clock forward.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
