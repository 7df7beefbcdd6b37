/*
 * Shows an error text to the user by dialog, toast or text view, and logs each one at error level
 * with tag "message" through NMSDLog, which writes only while logging is enabled.
 */
package com.ralnomex.NetmarbleS.dashboard.commons.util;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

public class NMSDErrorMessage {
	
	public static String format(String fmt, Object ... args) {
		return String.format(fmt, args);
	}
	
	public static String getErrorMessage(int iErrorCode, String strMessage) {
		// The code follows the message on a new line in lowercase hex; for example, code 255 gives
		// "(0xff)".
		return format("%s\n(0x%x)", strMessage, iErrorCode);
	}
	
	public static void showErrorMessageByDialog(Context context, String strMessage) {
		// The dialog is not cancelable, so only the confirm button, which dismisses it, closes the
		// dialog.
		Dialog dialog = new AlertDialog.Builder(context)
        .setMessage(strMessage)
        .setCancelable(false)
        .setPositiveButton("확인", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		}).create();
		
		dialog.show();
		
		NMSDLog.e("message", strMessage);
	}
	public static void showErrorMessageByToast(Context context, String strMessage, int iDuration, int iGravity) {
		Toast toast = Toast.makeText(context, strMessage, iDuration);
		
		// Bottom placement is left to the toast's default; any other gravity is applied with zero
		// offsets.
		if (Gravity.BOTTOM != iGravity) {
			toast.setGravity(iGravity, 0, 0);
		}

		toast.show();
		
		NMSDLog.e("message", strMessage);
	}
	public static void showErrorMessageByTextView(TextView textView, String strMessage, int iColor) {		
		textView.setText(strMessage);
		textView.setTextColor(iColor);
		textView.setVisibility(View.VISIBLE);
		
		NMSDLog.e("message", strMessage);
	}
}
