/*
 * Records microphone audio to AMR files and plays audio files for one activity, with at most one
 * recorder and one player held at a time. stopRecord sends the finished file's path to Unity as
 * VoiceHelperCallback. The volume given to SetVoiceVolume is kept and applied to every new player
 * as well as the current one.
 */
package com.voice;

import android.app.Activity;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.util.Log;

import com.drabelor.union.AndroidCallbackUnity;

import java.io.File;
import java.io.IOException;

/**
 * 语音：录音、播放、停止、音量
 */
public class VoiceHelper {

	private static final String TAG = "VoiceHelper";
	private final Activity mActivity;
	private MediaRecorder mRecorder;
	private MediaPlayer mPlayer;
	private String mRecordPath;
	private float mVolume = 1f;

	public VoiceHelper(Activity activity) {
		mActivity = activity;
	}

	public void startRecord() {
		// Each recording gets a new timestamped file in internal storage, so earlier recordings
		// are not overwritten.
		mRecordPath = new File(mActivity.getFilesDir(), "voice_" + System.currentTimeMillis() + ".amr").getAbsolutePath();
		mRecorder = new MediaRecorder();
		mRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
		mRecorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
		mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
		mRecorder.setOutputFile(mRecordPath);
		try {
			mRecorder.prepare();
			mRecorder.start();
		} catch (IOException e) {
			Log.e(TAG, "startRecord failed", e);
			// On failure the recorder is released and cleared, so a later stopRecord returns early
			// instead of stopping it.
			mRecorder.release();
			mRecorder = null;
		}
	}

	public void stopRecord() {
		if (mRecorder == null) {
			return;
		}
		mRecorder.stop();
		mRecorder.release();
		mRecorder = null;
		AndroidCallbackUnity.getInstance().Callback("VoiceHelperCallback", mRecordPath);
	}

	public void playAudio(String path) {
		// Any player still running is stopped and released first, so starting a new clip never
		// leaves two playing.
		stopAudio();
		mPlayer = new MediaPlayer();
		try {
			mPlayer.setDataSource(path);
			mPlayer.setVolume(mVolume, mVolume);
			mPlayer.prepare();
			mPlayer.start();
		} catch (IOException e) {
			Log.e(TAG, "playAudio failed: " + path, e);
			mPlayer.release();
			mPlayer = null;
		}
	}

	public void stopAudio() {
		if (mPlayer != null) {
			mPlayer.stop();
			mPlayer.release();
			mPlayer = null;
		}
	}

	/**
	 * @param volume 0到1
	 */
	public void SetVoiceVolume(float volume) {
		mVolume = volume;
		if (mPlayer != null) {
			mPlayer.setVolume(volume, volume);
		}
	}
}
