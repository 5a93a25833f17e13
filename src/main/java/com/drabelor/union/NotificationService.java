/*
 * Schedules and posts daily local notifications from an asset whose lines read flag|HH:mm|text,
 * skipping flags the player has shielded. A run started without a flag extra sets one wake-up
 * alarm per unshielded line. Each alarm restarts the service with that line's flag, and that run
 * posts the line's text. Shield settings live in a properties file in internal storage, shared by
 * updateShieldFile and every run, and each run stops itself once done.
 */
package com.drabelor.union;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import com.brarorex.jydzz.R;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Calendar;
import java.util.Properties;

/**
 * 定时本地通知。assets/notifications.txt每行一条：类型|时间(HH:mm)|内容；玩家可按类型屏蔽
 */
public class NotificationService extends Service {

	private static final String TAG = "NotificationService";
	/**
	 * Keys are flag numbers as strings and values are "true" or "false"; a flag with no key counts
	 * as unshielded.
	 */
	private static final String SHIELD_FILE = "notification_shield.properties";
	/**
	 * A run whose intent carries this extra posts that one flag's notification; without it the run
	 * schedules every flag.
	 */
	private static final String EXTRA_FLAG = "flag";

	/**
	 * 更新屏蔽设置
	 * @param flag 通知类型
	 * @param isShield true:屏蔽
	 */
	public static void updateShieldFile(Context context, int flag, boolean isShield) {
		// The whole file is loaded first and then rewritten with one key changed, so the other
		// flags' settings are kept.
		Properties shield = loadShield(context);
		shield.setProperty(String.valueOf(flag), String.valueOf(isShield));
		try (FileOutputStream out = new FileOutputStream(new File(context.getFilesDir(), SHIELD_FILE))) {
			shield.store(out, null);
		} catch (IOException e) {
			Log.e(TAG, "updateShieldFile failed", e);
		}
	}

	private static Properties loadShield(Context context) {
		Properties shield = new Properties();
		File file = new File(context.getFilesDir(), SHIELD_FILE);
		if (file.exists()) {
			try (FileInputStream in = new FileInputStream(file)) {
				shield.load(in);
			} catch (IOException e) {
				Log.e(TAG, "read shield file failed", e);
			}
		}
		return shield;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		Properties shield = loadShield(this);
		boolean all = intent == null || !intent.hasExtra(EXTRA_FLAG);
		int wanted = all ? 0 : intent.getIntExtra(EXTRA_FLAG, 0);
		try (BufferedReader reader = new BufferedReader(new InputStreamReader(getAssets().open("notifications.txt"), "UTF-8"))) {
			String line;
			while ((line = reader.readLine()) != null) {
				// The limit of 3 keeps any '|' inside the text, and a line with fewer than three
				// parts, such as a blank one, is skipped.
				String[] parts = line.split("\\|", 3);
				if (parts.length < 3) {
					continue;
				}
				int flag = Integer.parseInt(parts[0].trim());
				// An unset key makes getProperty return null and parseBoolean return false, so
				// only an explicit "true" shields a flag.
				if (Boolean.parseBoolean(shield.getProperty(String.valueOf(flag))) || (!all && flag != wanted)) {
					continue;
				}
				if (all) {
					schedule(flag, parts[1].trim());
				} else {
					post(flag, parts[2].trim());
				}
			}
		} catch (IOException e) {
			Log.e(TAG, "read notifications failed", e);
		}
		stopSelf();
		return START_NOT_STICKY;
	}

	private void schedule(int flag, String time) {
		String[] hm = time.split(":");
		Calendar at = Calendar.getInstance();
		at.set(Calendar.HOUR_OF_DAY, Integer.parseInt(hm[0]));
		at.set(Calendar.MINUTE, Integer.parseInt(hm[1]));
		at.set(Calendar.SECOND, 0);
		at.set(Calendar.MILLISECOND, 0);
		// The time is first set on today's date and moves a day ahead unless it is strictly in the
		// future: at 13:30, a 12:00 line fires tomorrow at 12:00 and a 14:00 line fires today.
		if (at.getTimeInMillis() <= System.currentTimeMillis()) {
			at.add(Calendar.DAY_OF_MONTH, 1);
		}
		Intent intent = new Intent(this, NotificationService.class).putExtra(EXTRA_FLAG, flag);
		// Using the flag as the request code gives each flag its own PendingIntent, so scheduling
		// the same flag again replaces its alarm instead of adding a second one.
		PendingIntent sender = PendingIntent.getService(this, flag, intent, PendingIntent.FLAG_UPDATE_CURRENT);
		AlarmManager am = (AlarmManager) getSystemService(ALARM_SERVICE);
		am.set(AlarmManager.RTC_WAKEUP, at.getTimeInMillis(), sender);
	}

	@SuppressWarnings("deprecation")
	private void post(int flag, String text) {
		Intent launch = getPackageManager().getLaunchIntentForPackage(getPackageName());
		// The notification id and the request code are both the flag, so posting one flag again
		// replaces its earlier notification; tapping it opens the app's launch activity and
		// dismisses it.
		Notification notification = new Notification.Builder(this)
				.setSmallIcon(R.drawable.app_icon)
				.setContentTitle(getString(R.string.app_name))
				.setContentText(text)
				.setAutoCancel(true)
				.setContentIntent(PendingIntent.getActivity(this, flag, launch, PendingIntent.FLAG_UPDATE_CURRENT))
				.build();
		((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).notify(flag, notification);
	}
}
