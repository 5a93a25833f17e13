// Stand-in for the publishing SDK's channel functions (the SDK and the channels' services are not
// rebuilt here). Accounts come from SsjjFNSDK's guest accounts; pages are only logged.
package com.lanvelor.fnsdk.core;

import android.app.Activity;
import android.util.Log;

import com.lanvelor.fnsdk.core.entity.SsjjFNTag;
import com.lanvelor.fnsdk.core.entity.SsjjFNUser;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SsjjFNSpecial {

    private static final String TAG = "SsjjFNSpecial";
    private static final SsjjFNSpecial instance = new SsjjFNSpecial();
    private static final List<String> APIS = Arrays.asList(SsjjFNTag.API_qihooRegRealName,
            SsjjFNTag.API_qihooQueryAntiAddiction, SsjjFNTag.API_ucShowVipPage, SsjjFNTag.API_momoGetFriendList,
            SsjjFNTag.API_momoGetUserInfo, SsjjFNTag.API_momoGetShareWithUiItent, SsjjFNTag.API_momoShareToFeed,
            SsjjFNTag.API_momoShareToFriend, SsjjFNTag.API_momoShowUserCenterLogo,
            SsjjFNTag.API_momoHideUserCenterLogo, SsjjFNTag.API_momoShowUserCenter, SsjjFNTag.API_momoFeedback);

    public static SsjjFNSpecial getInstance() {
        return instance;
    }

    public boolean isSurportApi(String name) {
        return APIS.contains(name);
    }

    public void invoke(Activity activity, String name, SsjjFNParams params, SsjjFNListener listener) {
        Log.i(TAG, "invoke " + name + " " + params);
        int code = 0;
        String msg = "not supported";
        if ("ucUpdateRoleInfo".equals(name)) {
            code = 10001;
            msg = "updated";
            for (String key : new String[] {"roleId", "roleName", "roleLevel"}) {
                String value = params.get(key);
                if (value == null || value.isEmpty()) {
                    code = 10002;
                    msg = key + " is empty";
                    break;
                }
            }
        } else if ("4399AssiSupportFunc".equals(name) || "4399SenselessAccountSetFunc".equals(name)) {
            code = 1;
            msg = name + " shown";
        }
        if (listener != null) {
            listener.onCallback(code, msg, null);
        }
    }

    public void qihooRegRealName(Activity activity, SsjjFNSpecialAdapter.QihooRegRealNameListener listener) {
        Log.i(TAG, "qihooRegRealName");
        listener.onCompleted("0");
    }

    public void qihooQueryAntiAddiction(Activity activity, SsjjFNSpecialAdapter.QihooQueryAntiAddictionListener listener) {
        Log.i(TAG, "qihooQueryAntiAddiction");
        listener.onCompleted("0");
    }

    public void ucShowVipPage(Activity activity, SsjjFNSpecialAdapter.UCShowVipPageListener listener) {
        Log.i(TAG, "ucShowVipPage");
        listener.onExitPage();
    }

    public void momoGetFriendList(int authType, SsjjFNSpecialAdapter.MomoFriendListListener listener) {
        SsjjFNUser user = SsjjFNSDK.getInstance().currentUser();
        if (user == null) {
            listener.onFriendListFailed();
            return;
        }
        ArrayList<SsjjFNSpecialAdapter.MomoUserInfo> friends = new ArrayList<>();
        for (String uid : SsjjFNSDK.getInstance().guestUids()) {
            if (!uid.equals(user.uid)) {
                friends.add(info(uid));
            }
        }
        listener.onFriendListSuccess(friends);
    }

    public void momoGetUserInfo(SsjjFNSpecialAdapter.MomoGetUserInfoListener listener) {
        SsjjFNUser user = SsjjFNSDK.getInstance().currentUser();
        if (user == null) {
            listener.onGetInfoFailed();
        } else {
            listener.onGetInfoSuccess(info(user.uid));
        }
    }

    public void momoGetUserInfo(String userId, SsjjFNSpecialAdapter.MomoGetUserInfoListener listener) {
        if (SsjjFNSDK.getInstance().guestUids().contains(userId)) {
            listener.onGetInfoSuccess(info(userId));
        } else {
            listener.onGetInfoFailed();
        }
    }

    public void momoGetShareWithUiItent(Activity activity, int type, String content, String imageUrl, String callbackId,
            SsjjFNSpecialAdapter.MomoShareListener listener) {
        share(content, listener);
    }

    public void momoShareToFeed(Activity activity, String content, File imageFile, String callbackId,
            SsjjFNSpecialAdapter.MomoShareListener listener) {
        share(content, listener);
    }

    public void momoShareToFriend(Activity activity, String friendId, String content, String callbackId,
            SsjjFNSpecialAdapter.MomoShareListener listener) {
        share(content, listener);
    }

    public void momoShowUserCenterLogo(Activity activity, int position) {
        Log.i(TAG, "momoShowUserCenterLogo " + position);
    }

    public void momoHideUserCenterLogo(Activity activity) {
        Log.i(TAG, "momoHideUserCenterLogo");
    }

    public void momoShowUserCenter(Activity activity) {
        Log.i(TAG, "momoShowUserCenter");
    }

    public void momoFeedback(Activity activity) {
        Log.i(TAG, "momoFeedback");
    }

    private void share(String content, SsjjFNSpecialAdapter.MomoShareListener listener) {
        if (SsjjFNSDK.getInstance().currentUser() != null && content != null && !content.isEmpty()) {
            listener.onShareSuccess();
        } else {
            listener.onShareFailed();
        }
    }

    private static SsjjFNSpecialAdapter.MomoUserInfo info(String uid) {
        SsjjFNSpecialAdapter.MomoUserInfo info = new SsjjFNSpecialAdapter.MomoUserInfo();
        info.id = uid;
        info.name = SsjjFNSDK.guest(uid).name;
        return info;
    }
}
