/*
 * Robolectric tests of the activity's device features: the chat input overlay, battery and network
 * reports, screen brightness on touch, the clipboard and the WeChat entry activity. Each test
 * calls a public activity method, then checks what reached Unity through lastParam or the window,
 * clipboard or log state afterwards.
 */
package com.drabelor.union;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.brarorex.jydzz.wxapi.WXEntryActivity;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.CellSignalStrengthGsmBuilder;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.shadows.SignalStrengthBuilder;

public class DeviceJobsTest extends GameTestBase {

    /**
     * Finds the chat input overlay among the views added through the window manager; null means no
     * overlay is showing.
     */
    private RelativeLayout overlay() {
        ShadowWindowManagerImpl windows = Shadow.extract(activity.getSystemService(Context.WINDOW_SERVICE));
        for (View view : windows.getViews()) {
            if (view instanceof RelativeLayout) {
                return (RelativeLayout) view;
            }
        }
        return null;
    }

    private EditText showInput() {
        // Of these arguments the tests check only the preset text and the colour string; idle lets
        // any work posted to the main looper run before the overlay's first child, the text field,
        // is read.
        activity.ShowInputMethod(100f, 500f, 30f, "你好", 1f, "#FFFFFF", 400);
        idle();
        return (EditText) overlay().getChildAt(0);
    }

    @Test
    public void chatInputSubmitsAndSendsTheTypedText() {
        EditText field = showInput();
        assertEquals("你好", field.getText().toString());
        // Showing the field already sends ChatInputFieldManager OnHideText with an empty string.
        assertEquals("", lastParam("ChatInputFieldManager", "OnHideText"));
        field.setText("来了");
        // The send action must produce OnSubmit and then OnSend with the same text, in that order,
        // and remove the overlay.
        field.onEditorAction(EditorInfo.IME_ACTION_SEND);
        List<String> got = logs("UnityPlayer");
        assertEquals(List.of("ChatInputFieldManager.OnSubmit(来了)", "ChatInputFieldManager.OnSend(来了)"),
                got.subList(got.size() - 2, got.size()));
        assertNull(overlay());
    }

    @Test
    public void chatInputClosesOnOutsideTouchOrPause() {
        showInput().setText("a");
        // A press at 1,1 on the overlay outside the field closes it and submits the text typed so
        // far.
        overlay().dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        assertNull(overlay());
        assertEquals("a", lastParam("ChatInputFieldManager", "OnSubmit"));

        showInput().setText("b");
        // Pausing the activity also closes the field and submits its text, here "b".
        controller.pause();
        assertNull(overlay());
        assertEquals("b", lastParam("ChatInputFieldManager", "OnSubmit"));
    }

    @Test
    public void chatInputWithAnUnreadableColourAddsNoWindow() {
        // An unreadable colour string must throw IllegalArgumentException and leave no overlay
        // behind.
        assertThrows(IllegalArgumentException.class, () -> activity.ShowInputMethod(0f, 0f, 30f, "", 1f, "发送", 400));
        assertNull(overlay());
    }

    @Test
    public void batteryIsSentOnceCreated() {
        // Level 30 of scale 50; the expected report is 60, the level as a percentage of the scale.
        Intent battery = new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 30).putExtra("scale", 50);
        activity.sendBroadcast(battery);
        idle();
        // Before SetBatteryCreated the broadcast arrives but no battery message is sent.
        assertNull(lastParam("BatteryWifiMsgReceiver", "OnReturnBatteryMsg"));
        activity.SetBatteryCreated("");
        activity.sendBroadcast(battery);
        idle();
        assertEquals("60", lastParam("BatteryWifiMsgReceiver", "OnReturnBatteryMsg"));
    }

    @Test
    public void wifiAndGsmStateFollowTheConnection() {
        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        TelephonyManager telephony = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
        activity.SetBatteryCreated("");

        WifiInfo wifi = ShadowWifiInfo.newInstance();
        shadowOf(wifi).setBSSID("00:11:22:33:44:55");
        shadowOf(wifi).setRssi(-50);
        shadowOf((WifiManager) activity.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(wifi);
        // The wifi network must show as connected through ConnectivityManager as well as
        // WifiManager; with an RSSI of -50 the check is expected to report 0|3.
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        activity.CheckWifiState("");
        assertEquals("0|3", lastParam("BatteryWifiMsgReceiver", "OnReturnBatteryWifiMsg"));

        // Removing the wifi network makes the next check report the mobile signal instead.
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_WIFI, null);
        shadowOf(telephony).setSimState(TelephonyManager.SIM_STATE_READY);
        SignalStrength signal = SignalStrengthBuilder.newBuilder().setCellSignalStrengths(
                List.of(CellSignalStrengthGsmBuilder.newBuilder().setRssi(-73).build())).build();
        shadowOf(telephony).setSignalStrength(signal);
        // The expected value is the platform's own GSM figure for an RSSI of -73, not a fixed
        // number; setting the signal alone must produce OnReturnGsmMsg, with no call from the
        // test.
        String gsm = String.valueOf(signal.getGsmSignalStrength());
        assertEquals(gsm, lastParam("BatteryWifiMsgReceiver", "OnReturnGsmMsg"));
        activity.CheckWifiState("");
        assertEquals("0|" + gsm, lastParam("BatteryWifiMsgReceiver", "OnReturnBatteryGsmMsg"));

        // With no SIM the mobile part of the report drops to 0.
        shadowOf(telephony).setSimState(TelephonyManager.SIM_STATE_ABSENT);
        activity.CheckWifiState("");
        assertEquals("0|0", lastParam("BatteryWifiMsgReceiver", "OnReturnBatteryGsmMsg"));
    }

    @Test
    public void sleepTouchAwakeBrightensThenDims() {
        // A touch made before sleepTouchAwake is set up is not consumed.
        assertFalse(activity.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, -1, -1, 0)));
        activity.sleepTouchAwake(10, 200, 5000, false);
        idle();
        // With the last argument false, brightness must stay the same after 100 ms of idling.
        float before = activity.getWindow().getAttributes().screenBrightness;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(before, activity.getWindow().getAttributes().screenBrightness, 0f);

        activity.sleepTouchAwake(10, 200, 5000, true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        // With true, 10 ms later the window brightness is 200/255, about 0.784, and after 5000 ms
        // more it falls to 10/255, about 0.039.
        assertEquals(200 / 255f, activity.getWindow().getAttributes().screenBrightness, 1e-6f);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5000));
        assertEquals(10 / 255f, activity.getWindow().getAttributes().screenBrightness, 1e-6f);
    }

    @Test
    public void copyToClipboardHoldsTheText() {
        activity.copyToClipboard("INVITE-42");
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("INVITE-42", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void weChatEntryTakesTheIntentAndFinishes() {
        // The intent carries a WeChat command-type extra; the entry activity must log under
        // WXEventHandler and finish during setup.
        Intent fromWeChat = new Intent().putExtra("_wxapi_command_type", 1);
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class, fromWeChat).setup().get();
        assertTrue(entry.isFinishing());
        assertFalse(logs("WXEventHandler").isEmpty());
    }
}
