/*
 * Forwards messages to Unity through one lazily created shared instance: Init stores the target
 * game object's name, and every later Callback sends a method name and a string to that object.
 */
package com.drabelor.union;

import com.unity3d.player.UnityPlayer;

/**
 * 回调Unity：消息发给setAndroidCallbackUnityObjectName设置的游戏物件
 */
public class AndroidCallbackUnity {

	private static AndroidCallbackUnity instance;
	private String mGameObjectName;

	public static synchronized AndroidCallbackUnity getInstance() {
		if (instance == null) {
			instance = new AndroidCallbackUnity();
		}
		return instance;
	}

	/**
	 * 设置接收回调的游戏物件名称
	 */
	public void Init(String gameObjectName) {
		mGameObjectName = gameObjectName;
	}

	public void Callback(String functionName, String message) {
		UnityPlayer.UnitySendMessage(mGameObjectName, functionName, message);
	}
}
