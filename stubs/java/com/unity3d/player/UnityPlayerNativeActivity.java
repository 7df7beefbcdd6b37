/*
 * Stand-in for the Unity engine's activity (com.unity3d.player.UnityPlayerNativeActivity): an
 * Activity that shows the engine's player view in mUnityPlayer, as the engine's own one does.
 */
package com.unity3d.player;

import android.app.Activity;
import android.os.Bundle;

/**
 * Unlike Unity's own activity, this stub passes no pause, resume or quit to the player.
 */
public class UnityPlayerNativeActivity extends Activity {
	protected UnityPlayer mUnityPlayer;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mUnityPlayer = new UnityPlayer(this);
		setContentView(mUnityPlayer);
		mUnityPlayer.requestFocus();
	}
}
