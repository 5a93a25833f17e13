/*
 * Robolectric tests for the activity's platform SDK features: sharing, image upload, OAuth, the
 * exit dialog, SDK pages and role logs, channel-specific functions, friend data and joining a QQ
 * group. Results are read from what reached Unity, from the MainActivity, SsjjFNSDK and
 * SsjjFNSpecial log tags, or from toasts and dialogs.
 */
package com.drabelor.union;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Process;

import com.lanvelor.fnsdk.platform.FNConfig;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

public class PlatformJobsTest extends GameTestBase {

    @Test
    public void shareLogsTheResultWithTheTitle() {
        activity.shareLink("一起玩", "desc", "https://example.com/g", "");
        // An empty link must fail, and both outcomes are logged with the title appended.
        activity.shareLink("没链接", "desc", "", "");
        List<String> log = logs("MainActivity");
        assertTrue(log.contains("fnsdk: [demo]: 分享成功一起玩"));
        assertTrue(log.contains("fnsdk: [demo]: 分享失败没链接"));
    }

    @Test
    public void uploadAnswersTheCopysUrlOrTheReason() throws Exception {
        File image = new File(activity.getCacheDir(), "shot.png");
        // The upload only needs an existing file, so three bytes are written to create one.
        Files.write(image.toPath(), new byte[] {1, 2, 3});
        activity.uploadImg(image.getPath(), "");
        // The success parameter is copyUri|@#originalPath, and the copy must be a separate file
        // that exists.
        String[] ok = lastParam("UploadImgSucceedCallback").split("\\|@#");
        assertEquals(image.getPath(), ok[1]);
        File copy = new File(Uri.parse(ok[0]).getPath());
        assertTrue(copy.exists() && !copy.equals(image));

        activity.uploadImg("/no/such.png", "");
        // A missing file gets a failure callback whose parameter ends with the separator and the
        // given path.
        assertTrue(lastParam("UploadImgFaildCallback").endsWith("|@#/no/such.png"));
    }

    @Test
    public void oauthReachesTheSdk() {
        activity.setOauth("{\"token\":\"t1\"}");
        // The JSON must reach the SDK unchanged, and Unity must receive "succeed".
        assertTrue(logs("SsjjFNSDK").contains("setOauthData {\"token\":\"t1\"}"));
        assertEquals("succeed", lastParam("SetOauthSucceedCallback"));
    }

    @Test
    public void exitDialogCancelsOrFinishes() {
        activity.showExitDialog();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("确定退出吗？", shadowOf(dialog).getMessage().toString());
        // Cancel must close the dialog and leave the activity running.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(dialog.isShowing() || activity.isFinishing());

        activity.showExitDialog();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(activity.isFinishing());
        // Confirming both finishes the activity and kills the process.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void pagesAndRoleLogsReachTheSdkWithTheirValues() {
        activity.showUserCenter();
        activity.showBBS();
        activity.showGameCenter();
        activity.showFloatBar();
        activity.hideFloatBar();
        activity.logLoginFinish("u1");
        activity.logSelectServer("3", "勇者", "s1");
        activity.logCreateRole("r1", "勇者", "s1", "一服");
        activity.logEnterGame("r1", "勇者", "3", "s1", "一服");
        activity.logRoleLevel("4", "s1");
        // The SDK log must follow the call order exactly, with each call's arguments appended
        // after spaces.
        assertEquals(List.of("showUserCenter", "showBBS", "showGameCenter", "showFloatBar", "hideFloatBar",
                "logLoginFinish u1", "logSelectServer 3 勇者 s1", "logCreateRole r1 勇者 s1 一服",
                "logEnterGame r1 勇者 3 s1 一服", "logRoleLevel 4 s1"), logs("SsjjFNSDK"));
    }

    @Test
    public void accountPagesFollowThePlatformId() {
        activity.userSupports();
        activity.customservice();
        // FNConfig is static and shared by every test, so the changed platform id is restored in
        // finally even if the call throws.
        FNConfig.fn_platformId = "12";
        try {
            activity.userSupports();
        } finally {
            FNConfig.fn_platformId = "274";
        }
        // With platform id 274, userSupports invokes one function with null and customservice
        // passes 2003; with id 12, userSupports passes 3001 instead.
        assertEquals(List.of("invoke 4399SenselessAccountSetFunc null", "invoke 4399AssiSupportFunc {4399_api_assi_funcs=2003}",
                "invoke 4399AssiSupportFunc {4399_api_assi_funcs=3001}"), logs("SsjjFNSpecial"));
    }

    @Test
    public void channelFunctionsAnswer() {
        activity.ucUpdateRoleInfo("r1", "勇者", "3");
        // An empty role name must fail with its reason logged, while a filled one succeeds.
        activity.ucUpdateRoleInfo("r1", "", "3");
        List<String> log = logs("MainActivity");
        assertTrue(log.contains("fnsdk: [demo]: ucUpdateRoleInfo 修改成功：updated"));
        assertTrue(log.contains("fnsdk: [demo]: ucUpdateRoleInfo 修改失败：roleName is empty"));

        activity.qihooRegRealName();
        activity.qihooQueryAntiAddiction();
        activity.ucShowVipPage();
        activity.momoShowUserCenterLogo();
        activity.momoHideUserCenterLogo();
        activity.momoShowUserCenter();
        activity.momoFeedback();
        // containsAll ignores order and any other entries; momoShowUserCenterLogo is logged with
        // the argument 2.
        assertTrue(logs("SsjjFNSpecial").containsAll(List.of("qihooRegRealName", "qihooQueryAntiAddiction", "ucShowVipPage",
                "momoShowUserCenterLogo 2", "momoHideUserCenterLogo", "momoShowUserCenter", "momoFeedback")));
    }

    @Test
    public void momoAccountsAndShares() {
        activity.login();
        String first = lastParam("LoginComplete").split("\\|@#")[0];
        activity.switchUser();
        String second = lastParam("LoginComplete").split("\\|@#")[0];

        activity.momoGetFriendList();
        // The friend list shows the first account, under a guest_ name built from the first six
        // characters of its uid.
        assertDialog("朋友资料", "guest_" + first.substring(0, 6));
        activity.momoGetUserInfo();
        assertDialog("个人资料", second);
        activity.momoGetUserInfo(first);
        assertDialog("他人资料", first);
        // An unknown uid gets a failure toast, and null asks for the friend list first.
        activity.momoGetUserInfo("nobody");
        assertEquals("获取用户信息失败", ShadowToast.getTextOfLatestToast());
        activity.momoGetUserInfo((String) null);
        assertEquals("请先获取好友列表资料。", ShadowToast.getTextOfLatestToast());
        activity.momoShareToFriend();
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        // No progress dialog may still be showing after these calls.
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            assertFalse(shown instanceof android.app.ProgressDialog && shown.isShowing());
        }
    }

    @Test
    public void joinQQGroupStartsQQOrTellsTheGame() {
        activity.joinQQGroup();
        assertTrue(shadowOf(activity).getNextStartedActivity().getDataString().startsWith("mqqopensdkapi://bizAgent/qm/qr"));
        // From here Robolectric starts only activities that an installed app can handle, so the QQ
        // intent fails and the game gets JoinQQFailed with an empty string.
        shadowOf(activity.getApplication()).checkActivities(true);
        activity.joinQQGroup();
        assertEquals("", lastParam("JoinQQFailed"));
    }

    private static void assertDialog(String title, String shows) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(title, shadowOf(dialog).getTitle().toString());
        assertTrue(shadowOf(dialog).getMessage().toString().contains(shows));
    }
}
