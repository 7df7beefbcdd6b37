/*
 * Shows a two-button confirmation dialog for deleting one game comment; only the positive button
 * sends the removal request for the given uid, and either button dismisses the dialog.
 */
package com.ralnomex.NetmarbleS.dashboard.game.home.board;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.ralnomex.NetmarbleS.NetmarbleS;

public class NMSDGameBoardUtility {
	/**
	 * Holds the most recently created dialog; each call replaces it without dismissing an earlier
	 * one.
	 */
	private static AlertDialog m_dlgRequestRemoveArticle = null;
	
	public static void requestRemoveArticle(Activity activity, final String gameCommentUid) {		
		m_dlgRequestRemoveArticle = new AlertDialog.Builder(activity)
			.setTitle("게시물 삭제")
			.setPositiveButton("삭제", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int whichButton) {
					NetmarbleS.reqRemoveGameComment(gameCommentUid);
					
					dialog.dismiss();
				}
			})
			.setNegativeButton("취소", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int whichButton) {
					dialog.dismiss();
				}
			})
			.setMessage(String.format("삭제하시겠습니까?"))
			.create();
		m_dlgRequestRemoveArticle.show();
	}
}
