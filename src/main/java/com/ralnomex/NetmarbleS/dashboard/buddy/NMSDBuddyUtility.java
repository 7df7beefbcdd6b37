/*
 * Shows a confirm and cancel dialog before each friend change and fires the matching NetmarbleS
 * request for the given ID only when the user confirms. The nickname only fills the dialog text.
 * Nothing here waits for an answer, so the calling screen must already be listening to learn the
 * outcome.
 */
package com.ralnomex.NetmarbleS.dashboard.buddy;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.ralnomex.NetmarbleS.NetmarbleS;
import com.ralnomex.NetmarbleS.dashboard.NMSDConstants;

/**
 * Asks the user to confirm before a buddy request is sent. The results come back later as
 * messages 10302 (remove), 10311 (block) and 10312 (unblock) to the listening controller.
 */
public class NMSDBuddyUtility {

	public static void requestRemoveBuddy(Activity activity, final String instantID, String nickname) {
		// The instantID is final so the click listener can capture it and use it after this method
		// has returned.
		_showConfirmDialog(activity, NMSDConstants.BUDDY_EDIT_REMOVE, String.format(NMSDConstants.BUDDY_EDIT_REMOVE_MESSAGE_FORMAT, nickname), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				// Runs only on confirm. The request goes out before the dialog closes, and
				// cancelling sends nothing.
				NetmarbleS.reqRemoveBuddy(instantID);
				
				dialog.dismiss();
			}
		});
	}
	
	public static void requestBlockBuddy(Activity activity, final String instantID, String nickname) {
		_showConfirmDialog(activity, NMSDConstants.BUDDY_EDIT_BLOCK, String.format(NMSDConstants.BUDDY_EDIT_BLOCK_MESSAGE_FORMAT, nickname), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				NetmarbleS.reqAddBlackBuddy(instantID);
				
				dialog.dismiss();
			}
		});
	}
	
	public static void requestRemoveBlockBuddy(Activity activity, final String instantID, String nickname) {
		_showConfirmDialog(activity, NMSDConstants.BUDDY_EDIT_UNBLOCK, String.format(NMSDConstants.BUDDY_EDIT_UNBLOCK_MESSAGE_FORMAT, nickname), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				NetmarbleS.reqRemoveBlackBuddy(instantID);
				
				dialog.dismiss();
			}
		});
	}
	
	/**
	 * The caller's listener goes on the positive button. The negative button only dismisses, so
	 * backing out never reaches the platform. The dialog is built and shown at once, so the
	 * activity passed in must still be showing.
	 */
	private static void _showConfirmDialog(Activity activity, String title, String message, DialogInterface.OnClickListener confirmListener) {
		new AlertDialog.Builder(activity)
			.setTitle(title)
			.setPositiveButton(NMSDConstants.CONFIRM, confirmListener)
			.setNegativeButton(NMSDConstants.CANCEL, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int whichButton) {
					dialog.dismiss();
				}
			})
			.setMessage(message)
			.create()
			.show();
	}
}
