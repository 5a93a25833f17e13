/*
 * Robolectric tests for photo saving, voice recording and playback, and scheduled notifications,
 * each started through the activity. Photo tests answer the started activity with a made-up result
 * and check that the path sent to Unity holds a PNG. The notification test runs
 * NotificationService by hand and inspects the shadow alarm and notification managers.
 */
package com.drabelor.union;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

public class MediaJobsTest extends GameTestBase {

    /**
     * The first four bytes of the PNG signature, compared by assertSavedPng with the start of the
     * saved file.
     */
    private static final byte[] PNG = {(byte) 0x89, 'P', 'N', 'G'};

    @Test
    public void albumPhotoIsSavedAsPngForTheGame() throws Exception {
        activity.TakePhoto("album");
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());

        // A cancelled result comes first and must send no PhotoHelperCallback.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_CANCELED, null);
        assertNull(lastParam("PhotoHelperCallback"));

        Uri picked = Uri.parse("content://media/external/images/media/7");
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        // The picked URI serves a real 4x4 PNG, so decoding gives a bitmap to save.
        shadowOf(activity.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(png.toByteArray()));
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picked));
        assertSavedPng(lastParam("PhotoHelperCallback"));
    }

    @Test
    public void cameraPhotoIsSavedAsPngForTheGame() throws Exception {
        activity.TakePhoto("takePhoto");
        ShadowActivity.IntentForResult capture = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
        Bitmap shot = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        // Camera results carry the bitmap itself in the "data" extra.
        shadowOf(activity).receiveResult(capture.intent, Activity.RESULT_OK, new Intent().putExtra("data", shot));
        assertSavedPng(lastParam("PhotoHelperCallback"));
    }

    private static void assertSavedPng(String path) throws Exception {
        assertArrayEquals(PNG, Arrays.copyOf(Files.readAllBytes(new File(path).toPath()), 4));
    }

    @Test
    public void voiceRecordsAndPlaysAtTheVolumeSet() {
        activity.startRecord();
        activity.stopRecord();
        String recorded = lastParam("VoiceHelperCallback");
        // Only the folder of the recording path is checked.
        assertTrue(recorded.startsWith(activity.getFilesDir().getPath()));

        String message = new File(activity.getFilesDir(), "message.amr").getPath();
        // A duration of 1000 ms and no preparation delay let prepare finish at once, so the player
        // reaches STARTED.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(message), new ShadowMediaPlayer.MediaInfo(1000, 0));
        List<ShadowMediaPlayer> players = new ArrayList<>();
        // Captures the shadow of every MediaPlayer created, so the one made by playAudio can be
        // inspected.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        // A volume set before playing must reach the new player, and the later 0.2 must reach the
        // running one.
        activity.SetVoiceVolume(0.5f);
        activity.playAudio(message);
        ShadowMediaPlayer player = players.get(0);
        assertEquals(ShadowMediaPlayer.State.STARTED, player.getState());
        assertEquals(0.5f, player.getLeftVolume(), 0f);
        activity.SetVoiceVolume(0.2f);
        assertEquals(0.2f, player.getRightVolume(), 0f);
        activity.stopAudio();
        // END means stopAudio released the player.
        assertEquals(ShadowMediaPlayer.State.END, player.getState());
    }

    @Test
    public void notificationsFollowTheShieldFile() {
        ShadowAlarmManager alarms = shadowOf((AlarmManager) activity.getSystemService(Context.ALARM_SERVICE));
        // The activity sets an alarm for NotificationService at start-up; getNextScheduledAlarm
        // also removes it from the list, so the loop below sees only alarms set by the service.
        ShadowAlarmManager.ScheduledAlarm startAlarm = alarms.getNextScheduledAlarm();
        assertEquals(NotificationService.class.getName(), shadowOf(startAlarm.operation).getSavedIntent().getComponent().getClassName());

        activity.updateShieldFile(1, true);
        startService(new Intent());
        List<Integer> flags = new ArrayList<>();
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
            flags.add(shadowOf(alarm.operation).getSavedIntent().getIntExtra("flag", -1));
        }
        // With flag 1 shielded, flag 2 must be the only alarm that the run for all flags sets.
        assertEquals(List.of(2), flags);

        NotificationManager notifications = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        startService(new Intent().putExtra("flag", 1));
        // A shielded flag posts nothing even when asked for directly.
        assertTrue(shadowOf(notifications).getAllNotifications().isEmpty());
        activity.updateShieldFile(1, false);
        startService(new Intent().putExtra("flag", 1));
        // Notification ids equal flags, so flag 1's text is looked up under id 1.
        Notification posted = shadowOf(notifications).getNotification(1);
        assertEquals("午间体力已恢复，快回来领取吧！", shadowOf(posted).getContentText().toString());
    }

    private void startService(Intent intent) {
        NotificationService service = Robolectric.buildService(NotificationService.class, intent).create().startCommand(0, 1).get();
        // Every run must end with stopSelf, whatever it did.
        assertTrue(shadowOf(service).isStoppedBySelf());
    }
}
