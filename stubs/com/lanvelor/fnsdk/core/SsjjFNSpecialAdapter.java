// Stand-in for the publishing SDK's channel listeners and types (the SDK itself is not rebuilt here).
package com.lanvelor.fnsdk.core;

import java.util.ArrayList;

public class SsjjFNSpecialAdapter {

    public interface QihooRegRealNameListener {
        void onCompleted(String value);
    }

    public interface QihooQueryAntiAddictionListener {
        void onCompleted(String value);
    }

    public interface UCShowVipPageListener {
        void onFailed();
        void onExitPage();
    }

    public interface MomoFriendListListener {
        void onFriendListFailed();
        void onFriendListSuccess(ArrayList<MomoUserInfo> friendList);
    }

    public interface MomoGetUserInfoListener {
        void onGetInfoSuccess(MomoUserInfo userInfo);
        void onGetInfoFailed();
    }

    public interface MomoShareListener {
        void onShareSuccess();
        void onShareFailed();
        void onShareCancel();
    }

    public static class MomoUserInfo {
        public String name;
        public String id;

        @Override
        public String toString() {
            return "name = " + name + "\nid = " + id;
        }
    }
}
