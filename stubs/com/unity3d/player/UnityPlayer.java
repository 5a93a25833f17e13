// Stand-in for the Unity engine's player view (the engine is not rebuilt here). It only keeps the
// current activity, takes every touch as the engine's view does, and logs each message the
// Android side sends to the game, so runs and tests can read what the game would receive.
package com.unity3d.player;

import android.app.Activity;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class UnityPlayer extends FrameLayout {

    public static final String TAG = "UnityPlayer";
    public static Activity currentActivity;

    public UnityPlayer(Activity activity) {
        super(activity);
        currentActivity = activity;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return true;
    }

    /**
     * Unity delivers this to the named GameObject's method; this stub only logs it.
     */
    public static void UnitySendMessage(String gameObject, String method, String parameter) {
        Log.i(TAG, gameObject + "." + method + "(" + parameter + ")");
    }
}
