/*
 * Asks the user to confirm removing a memo in an alert dialog with delete and cancel buttons.
 * requestRemoveMemo keeps the node number in a static field so the positive button's callback can
 * read it later. Confirming copies that number into a one-element Vector of removal targets, while
 * cancelling only dismisses the dialog.
 */
package com.ralnomex.NetmarbleS.dashboard.myhome.memo;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import java.util.Vector;

public class NMSDMyhomeMemoUtility {

	private static String m_strTempNode = null;
	private static AlertDialog m_dlgRequestRemoveBlock = null;

	public static void requestRemoveMemo(Activity activity, String nodeNo) {
		// This field is shared by all calls, so a later request overwrites it before an earlier
		// dialog is confirmed.
		m_strTempNode = nodeNo;
		m_dlgRequestRemoveBlock = new AlertDialog.Builder(activity).setTitle("삭제").setPositiveButton("삭제", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int whichButton) {
				// The stored node is read when the button is clicked, not when the dialog is
				// built.
				_requestRemoveMemo();
				dialog.dismiss();
			}
		}).setNegativeButton("취소", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int whichButton) {
				dialog.dismiss();
			}
		}).setMessage(String.format("쪽지를 삭제하시겠습니까? 삭제된 쪽지는 다시 복구되지 않습니다.")).create();
		m_dlgRequestRemoveBlock.show();
	}

	private static void _requestRemoveMemo() {

		// 삭제 대상 목록
		Vector<String> vec = new Vector<String>();
		vec.add(m_strTempNode);
	}
}
