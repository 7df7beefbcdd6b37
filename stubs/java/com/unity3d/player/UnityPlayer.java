/*
 * Stand-in for the Unity engine's player view (com.unity3d.player.UnityPlayer), which the game
 * engine supplies on a device. It draws nothing; UnitySendMessage prints each message that the
 * Android side sends to the engine and keeps it in a list that the start and the tests read.
 */
package com.unity3d.player;

import java.util.ArrayList;
import java.util.List;

import android.app.Activity;
import android.graphics.Color;
import android.widget.FrameLayout;

public class UnityPlayer extends FrameLayout {
	public static Activity currentActivity;

	/** Each message sent to the engine, as "object.method(param)". */
	public static final List<String> messages = new ArrayList<String>();

	public UnityPlayer(Activity activity) {
		super(activity);
		currentActivity = activity;
		setBackgroundColor(Color.BLACK);
	}

	public static void UnitySendMessage(String gameObject, String method, String param) {
		String message = gameObject + "." + method + "(" + param + ")";
		// Messages may come from any thread, so each addition locks the list.
		synchronized (messages) {
			messages.add(message);
		}
		System.out.println("engine <- " + message);
	}
}
