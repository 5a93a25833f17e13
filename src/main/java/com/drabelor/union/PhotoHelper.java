/*
 * Opens the camera or the gallery picker from the shared activity. onActivityResult then saves the
 * returned image as a PNG in internal storage and sends its absolute path to Unity.
 */
package com.drabelor.union;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.provider.MediaStore;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 拍照或从相册选图，保存为PNG后把路径回调给Unity
 */
public class PhotoHelper {

	/**
	 * Must be set before onHandPhoto or onActivityResult runs, since both use it directly.
	 */
	public static Activity mainActivity;
	private static final String TAG = "PhotoHelper";
	private static final int REQUEST_CAMERA = 3001;
	private static final int REQUEST_ALBUM = 3002;

	/**
	 * @param str "takePhoto"拍照，其他值从相册选图
	 */
	public static void onHandPhoto(String str) {
		if ("takePhoto".equals(str)) {
			mainActivity.startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAMERA);
		} else {
			mainActivity.startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), REQUEST_ALBUM);
		}
	}

	public static void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Other request codes and results that are not RESULT_OK are ignored, so the activity can
		// pass every result here, and a cancelled pick sends no callback.
		if ((requestCode != REQUEST_CAMERA && requestCode != REQUEST_ALBUM) || resultCode != Activity.RESULT_OK) {
			return;
		}
		try {
			Bitmap bitmap;
			if (requestCode == REQUEST_CAMERA) {
				bitmap = (Bitmap) data.getExtras().get("data");
			} else {
				InputStream in = mainActivity.getContentResolver().openInputStream(data.getData());
				bitmap = BitmapFactory.decodeStream(in);
				in.close();
			}
			// The millisecond timestamp in the name gives each saved photo its own file.
			File file = new File(mainActivity.getFilesDir(), "photo_" + System.currentTimeMillis() + ".png");
			FileOutputStream out = new FileOutputStream(file);
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			out.close();
			AndroidCallbackUnity.getInstance().Callback(FnSdkUnityFunction.PhotoHelperCallback, file.getAbsolutePath());
		} catch (IOException e) {
			Log.e(TAG, "save photo failed", e);
		}
	}
}
