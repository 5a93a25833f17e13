package com.drabelor.union;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.lanvelor.fnsdk.core.SsjjFNSDK;
import com.unity3d.player.UnityPlayer;

import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class AccountJobsTest extends GameTestBase {

    @Test
    public void startSendsPackageInfoOnceTheSdkIsReady() {
        assertTrue(logs(UnityPlayer.TAG).get(0).endsWith(".BackPackageInfo(1.0.0|1|@#false)"));
    }

    @Test
    public void callbacksReachTheObjectLastSet() {
        activity.setAndroidCallbackUnityObjectName("Lobby");
        activity.checkUpdate();
        assertEquals("未发现新版本", lastParam("Lobby", "FnSdkNotNewVersion"));
        assertNull(lastParam("FnSdkNotNewVersion"));
    }

    @Test
    public void loginSendsTheAccountAndKeepsTheGuestUid() {
        activity.login();
        String[] info = lastParam("LoginComplete").split("\\|@#");
        assertEquals("274", info[2]);
        assertEquals("4399jm", info[3]);
        assertTrue(lastParam("BackUserName").startsWith("guest_"));
        assertTrue(lastParam("BackDeviceInfo").startsWith("robolectric|"));
        assertEquals("1.0.0|1|@#false", lastParam("BackPackageInfo"));

        activity.login();
        String[] again = lastParam("LoginComplete").split("\\|@#");
        assertEquals(info[0], again[0]);
        assertNotEquals(info[1], again[1]);
    }

    @Test
    public void logoutSignsOutThenInAgain() {
        activity.login();
        String uid = lastParam("LoginComplete").split("\\|@#")[0];
        activity.logout();
        List<String> got = logs(UnityPlayer.TAG);
        assertTrue(got.contains("Game.LoginOutSuccess(注销成功)"));
        assertTrue(got.get(got.size() - 1).startsWith("Game.LoginComplete(" + uid));
    }

    @Test
    public void switchUserSignsInAnotherAccount() {
        activity.login();
        String first = lastParam("LoginComplete").split("\\|@#")[0];
        activity.switchUser();
        assertEquals("注销成功", lastParam("LoginOutSuccess"));
        assertEquals(2, logs(UnityPlayer.TAG).stream().filter(line -> line.startsWith("Game.LoginComplete(")).count());
        assertNotEquals(first, lastParam("LoginComplete").split("\\|@#")[0]);
    }

    @Test
    public void purchaseIsUnpaidUnlessTheTestPays() {
        activity.setDebug("true");
        activity.login();
        activity.UpdateUid("u42");
        buy();
        assertEquals("订单失败 no billing service: unpaid", ShadowToast.getTextOfLatestToast());
        assertNull(lastParam("FnSdkPaySuccess"));
        assertTrue(logs("SsjjFNSDK").contains("pay uid=u42 productId=1001 price=6 callbackInfo=order-7"));

        SsjjFNSDK.getInstance().setPaidForTest(true);
        buy();
        assertEquals("order-7", lastParam("FnSdkPaySuccess"));
    }

    @Test
    public void debugToastsShowOnlyWhenTrue() {
        activity.checkUpdate();
        assertNull(ShadowToast.getTextOfLatestToast());
        activity.setDebug("TRUE");
        activity.checkUpdate();
        assertEquals("未发现新版本", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void supportListNamesEveryFunctionWithoutTrailingSeparator() {
        activity.initSupportFuncCallBackUnity();
        assertEquals(String.join("\u0001", "hideFloatBar", "true", "logout", "true", "showBBS", "true", "showFloatBar", "true",
                "showGameCenter", "true", "showPlatformExitDialog", "false", "showUserCenter", "true", "switchUser", "true"),
                lastParam("FnSdkInitSupprotFunction"));
    }

    private void buy() {
        activity.koutou("60元宝", "充值", "6", "1", 10, "1001", "元宝", "s1", "勇者", "r1", "12", "order-7");
        idle();
    }
}
