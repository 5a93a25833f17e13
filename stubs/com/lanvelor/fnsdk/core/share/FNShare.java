// Stand-in for the publishing SDK's share module: no share platform stands behind it (the SDK itself is not rebuilt here).
package com.lanvelor.fnsdk.core.share;

import android.app.Activity;
import android.util.Log;

import java.util.Arrays;
import java.util.List;

public class FNShare {

    private static final String TAG = "FNShare";
    private static final FNShare instance = new FNShare();

    public static FNShare getInstance() {
        return instance;
    }

    public void init(Activity activity) {
        Log.i(TAG, "init");
    }

    public List<String> getSurportList() {
        return Arrays.asList("weixin", "weixin_timeline", "qq");
    }

    public void share(Activity activity, List<String> platforms, FNShareItem item, FNShareListener listener) {
        if (platforms == null || platforms.isEmpty()) {
            listener.onFail(item, "no platform");
        } else if (item.link == null || item.link.isEmpty()) {
            listener.onFail(item, "no link");
        } else {
            Log.i(TAG, "share " + item.link + " to " + platforms);
            listener.onSucceed(item);
        }
    }

    public void release(Activity activity) {
        Log.i(TAG, "release");
    }
}
