// Stand-in for the publishing SDK's entry point (the SDK, its sign-in and its billing are not
// rebuilt here). Sign-in uses guest accounts made on this device and kept in SharedPreferences;
// purchases answer unpaid; platform pages and data reports are only logged; image upload copies
// the file into the app's files dir. Answers go to the listeners at once.
package com.lanvelor.fnsdk.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.util.Log;

import com.lanvelor.fnsdk.core.entity.SsjjFNProduct;
import com.lanvelor.fnsdk.core.entity.SsjjFNTag;
import com.lanvelor.fnsdk.core.entity.SsjjFNUser;
import com.lanvelor.fnsdk.core.listener.SsjjFNExitDialogListener;
import com.lanvelor.fnsdk.core.listener.SsjjFNExitListener;
import com.lanvelor.fnsdk.core.listener.SsjjFNInitListener;
import com.lanvelor.fnsdk.core.listener.SsjjFNPayListener;
import com.lanvelor.fnsdk.core.listener.SsjjFNUpdateListener;
import com.lanvelor.fnsdk.core.listener.SsjjFNUserListener;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

public class SsjjFNSDK {

    private static final String TAG = "SsjjFNSDK";
    private static final SsjjFNSDK instance = new SsjjFNSDK();
    private static final List<String> FUNCS = Arrays.asList(SsjjFNTag.FUNC_logout, SsjjFNTag.FUNC_switchUser,
            SsjjFNTag.FUNC_showUserCenter, SsjjFNTag.FUNC_showBBS, SsjjFNTag.FUNC_showGameCenter,
            SsjjFNTag.FUNC_showFloatBar, SsjjFNTag.FUNC_hideFloatBar);

    private SharedPreferences accounts;
    private SsjjFNUserListener userListener;
    private SsjjFNUser user;
    private boolean paidForTest;

    public static SsjjFNSDK getInstance() {
        return instance;
    }

    public void init(Activity activity, SsjjFNInitListener listener) {
        if (activity == null) {
            listener.onFailed("no activity");
            return;
        }
        accounts = activity.getSharedPreferences("fnsdk_guest", Context.MODE_PRIVATE);
        user = null;
        paidForTest = false;
        listener.onSucceed();
    }

    public void setUserListener(SsjjFNUserListener listener) {
        userListener = listener;
    }

    public void login(Activity activity) {
        if (accounts == null) {
            userListener.onLoginFailed("SDK not initialised");
            return;
        }
        String uid = accounts.getString("uid", null);
        user = signIn(uid == null ? newGuest() : uid);
        userListener.onLoginSucceed(user);
    }

    public void logout(Activity activity) {
        if (user == null) {
            userListener.onLogoutException("not signed in");
            return;
        }
        user = null;
        userListener.onLogout();
    }

    public void switchUser(Activity activity) {
        if (accounts == null) {
            userListener.onLoginFailed("SDK not initialised");
            return;
        }
        user = signIn(newGuest());
        userListener.onSwitchUser(user);
    }

    public boolean isSurportFunc(String name) {
        return FUNCS.contains(name);
    }

    public void showPlatformExitDialog(SsjjFNExitDialogListener listener) {
        listener.onCancel();
    }

    public void pay(Activity activity, SsjjFNProduct product, SsjjFNPayListener listener) {
        log("pay uid=" + product.uid + " productId=" + product.productId + " price=" + product.price
                + " callbackInfo=" + product.callbackInfo);
        if (paidForTest) {
            listener.onSucceed();
        } else {
            listener.onFailed("no billing service: unpaid");
        }
    }

    /** For tests only: makes the next purchases answer paid. */
    public void setPaidForTest(boolean paid) {
        paidForTest = paid;
    }

    public void showUserCenter(Activity activity) {
        log("showUserCenter");
    }

    public void showBBS(Activity activity) {
        log("showBBS");
    }

    public void showGameCenter(Activity activity) {
        log("showGameCenter");
    }

    public void showFloatBar(Activity activity) {
        log("showFloatBar");
    }

    public void hideFloatBar(Activity activity) {
        log("hideFloatBar");
    }

    public void setOauthData(Activity activity, String oauthJson) {
        log("setOauthData " + oauthJson);
    }

    public void logLoginFinish(String uid) {
        log("logLoginFinish " + uid);
    }

    public void logSelectServer(String roleLevel, String userName, String serverId) {
        log("logSelectServer " + roleLevel + " " + userName + " " + serverId);
    }

    public void logCreateRole(String roleId, String roleName, String serverId, String serverName) {
        log("logCreateRole " + roleId + " " + roleName + " " + serverId + " " + serverName);
    }

    public void logEnterGame(String roleId, String roleName, String roleLevel, String serverId, String serverName) {
        log("logEnterGame " + roleId + " " + roleName + " " + roleLevel + " " + serverId + " " + serverName);
    }

    public void logRoleLevel(String roleLevel, String serverId) {
        log("logRoleLevel " + roleLevel + " " + serverId);
    }

    public void exit(SsjjFNExitListener listener) {
        listener.onCompleted();
    }

    public void checkAndUpdateVersion(Activity activity, SsjjFNUpdateListener listener) {
        listener.onNotNewVersion();
    }

    public void invoke(Activity activity, String name, SsjjFNParams params, SsjjFNListener listener) {
        if (!"uploadImage".equals(name)) {
            listener.onCallback(1, "not supported", null);
            return;
        }
        try {
            File source = new File(params.get("imagePath"));
            File dir = new File(activity.getFilesDir(), "uploads");
            dir.mkdirs();
            File copy = new File(dir, source.getName());
            Files.copy(source.toPath(), copy.toPath(), StandardCopyOption.REPLACE_EXISTING);
            SsjjFNParams data = new SsjjFNParams();
            data.add("url", Uri.fromFile(copy).toString());
            listener.onCallback(0, "uploaded", data);
        } catch (Exception e) {
            listener.onCallback(1, "upload failed: " + e, null);
        }
    }

    public void onNewIntent(Intent intent) {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onStop() {
    }

    public void onRestart() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    SsjjFNUser currentUser() {
        return user;
    }

    List<String> guestUids() {
        String joined = accounts == null ? "" : accounts.getString("accounts", "");
        return joined.isEmpty() ? new ArrayList<String>() : Arrays.asList(joined.split(","));
    }

    static SsjjFNUser guest(String uid) {
        SsjjFNUser guest = new SsjjFNUser();
        guest.uid = uid;
        guest.name = "guest_" + uid.substring(0, 6);
        return guest;
    }

    private String newGuest() {
        String uid = UUID.randomUUID().toString().replace("-", "").substring(0, 16);
        String joined = accounts.getString("accounts", "");
        accounts.edit().putString("uid", uid).putString("accounts", joined.isEmpty() ? uid : joined + "," + uid).apply();
        return uid;
    }

    private SsjjFNUser signIn(String uid) {
        SsjjFNUser signedIn = guest(uid);
        signedIn.ext = UUID.randomUUID().toString();
        return signedIn;
    }

    private void log(String msg) {
        Log.i(TAG, msg);
    }
}
