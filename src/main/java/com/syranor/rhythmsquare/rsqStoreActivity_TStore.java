/*
 * Runs one purchase through the IAP library and reports the outcome to rsqStoreManager, using a
 * blurred activity with an empty layout. onCreate fills an IAPLibSetting with the app id, the
 * billing server address and this class's listener, initialises the library, and opens the
 * purchase dialog for the PID stored in rsqStoreManager. The listener maps library outcomes to
 * manager result codes: purchase complete to complete, the four dialog-close and cancel callbacks
 * to cancel, and onError and onDlgError to failure. Each of those callbacks then finishes the
 * activity, while the query callbacks report nothing and leave it open.
 */
package com.syranor.rhythmsquare;

import android.os.Bundle;
import android.view.WindowManager;
import android.widget.Toast;

import com.feelingk.iap.IAPActivity;
import com.feelingk.iap.IAPLib;
import com.feelingk.iap.IAPLibSetting;
import com.feelingk.iap.net.ItemAuth;
import com.feelingk.iap.net.ItemAuthInfo;
import com.feelingk.iap.net.ItemUse;
import com.unity3d.player.UnityPlayer;

public class rsqStoreActivity_TStore extends IAPActivity{

	// For Debug-Log
	private static final boolean 	IS_DEBUG 		= false;
	private static final String 	TAG_BILLING 	= "RSQ BILLING";
	private static final String 	TAG_ARM 		= "RSQ ARM";
	
    /**
     * Copied into the library settings in onCreate.
     */
    private String m_AppID = "" ;
    /**
     * Read from rsqStoreManager in onCreate, so Request_Purchase must have stored the PID before
     * this activity starts; otherwise it is the empty string.
     */
    private String m_PID = "" ;

    /**
     * Billing server address and port, handed to the library through IAPLibSetting.
     */
    private String m_BP_IP = null;
    private int m_BP_Port = 0;
	/**
	 * Nothing in this class assigns these three, so popPurchaseDlg receives null for the name,
	 * transaction id and extra info.
	 */
	private String m_pName = null;
	private String m_pTID = null;
	private String m_pBPInfo = null;
	

	/* *****************************************************************
	** Life-Cycle : onCreate 
	** *****************************************************************/
	@Override 
	public void onCreate(Bundle savedInstanceState) {
		Toast.makeText(this, "www.ptbus.com", Toast.LENGTH_LONG).show();
		super.onCreate(savedInstanceState); 
		setContentView(R.layout.activity_empty); 
		
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_BLUR_BEHIND,      
							  WindowManager.LayoutParams.FLAG_BLUR_BEHIND);
		
		// AppID : 발급 받은 AppID를 입력합니다.
		m_AppID = "YOUR_TSTORE_APP_ID" ; 
        // 서버 IP
		m_BP_IP = "203.0.113.10" ;
        // 서버 Port
		m_BP_Port = 50650 ;
		
			
		// The settings object carries the listener, so later library callbacks reach
		// mClientListener.
		IAPLibSetting mSetting = new IAPLibSetting() ;
		
		mSetting.AppID = m_AppID;
		mSetting.BP_IP = m_BP_IP;
		mSetting.BP_Port = m_BP_Port; 
		mSetting.ClientListener = mClientListener;
				
		//////////////////////////////////////////////////////////////////
		try
		{		
			// Client 초기화를 합니다.	
			IAPLibInit(mSetting) ;			
		}
		catch(Exception e)
		{
			// An initialisation failure is only printed; the purchase dialog below is still
			// requested.
			e.printStackTrace();   
		}
		
		m_PID = rsqStoreManager.GetPID() ;
		// Posts the dialog request to the main thread through the Unity player's current activity.
		UnityPlayer.currentActivity.runOnUiThread(new Runnable() {	
			@Override
			public void run() {	
				popPurchaseDlg(m_PID, m_pName, m_pTID, m_pBPInfo) ;				
			}
		});
	} 
	
    /* *****************************************************************
    ** IAPLib Interface : OnClientListener
    ** *****************************************************************/
	IAPLib.OnClientListener mClientListener = new IAPLib.OnClientListener(){
		/* 구매 성공 callback */
		public void onItemPurchaseComplete() {
			// Reports completion (code 101) to the host handler, then closes.
			rsqStoreManager.SetResult(rsqStoreManager.RETURN_STORE__PURCHASE_COMPLETE, "Purchase Complete");
			finish();
		}
		
		/* 전체 구매 항목 리스트 */
		public void onWholeQuery( ItemAuth[]	_item )
		{
            // Builds one "pId : pName" line per item; with an empty array the string stays empty.
            String strOut = "";
  
            int itemlength = _item.length;
  
            for(int i=0;i< itemlength; i++)
                strOut += _item[i].pId + " : " + _item[i].pName + "\n";  
		}
		
		/* 해당 상품의 사용 가능 정보 */
		public void onItemUseQuery( ItemUse	_itemUse )
		{
            String strOut = "";
            strOut += _itemUse.pId + " : " + _itemUse.pName + " : " + _itemUse.pCount;
		}
		
		/* 구매 요청한 상품의 정보 리턴 */
		public void onItemAuthInfo( ItemAuthInfo _itemAuthInfo )
		{

		}
		
		/* 구매 실패, 오류 처리 */
		public void onError( int errorType, int perror ){
			// Only the six listed error types show a message and any other type is silent, but
			// every path still reports a failure below.
			switch ( errorType ) {
				case 1999: Toast.makeText(rsqStoreActivity_TStore.this,
							"Tstore 구입 요청 초기화에 실패했습니다.", Toast.LENGTH_SHORT ).show() ;
						break;
				case 2000: Toast.makeText(rsqStoreActivity_TStore.this,
							"구입 항목 인증에 실패했습니다.", Toast.LENGTH_SHORT ).show() ;
						break;
				case 2001: Toast.makeText(rsqStoreActivity_TStore.this,
							"구입 항목 정보 검색에 실패했습니다.", 	Toast.LENGTH_SHORT ).show() ;
						break;
				case 2002: Toast.makeText(rsqStoreActivity_TStore.this,
							"구입 가능 확인 처리에 실패했습니다.", 	Toast.LENGTH_SHORT ).show() ;
						break;
				case 2003: Toast.makeText(rsqStoreActivity_TStore.this,
							"구입 및 과금 처리에서 에러가 발생했습니다.",	Toast.LENGTH_SHORT ).show() ;
						break;
				case 2005: Toast.makeText(rsqStoreActivity_TStore.this,
							"서버와의 처리 도중 에러가 발생했습니다.",	Toast.LENGTH_SHORT ).show() ;
						break;
				default:
						break;
			}
		   
		   	rsqStoreManager.SetResult(rsqStoreManager.RETURN_STORE__PURCHASE_ERROR, "Purchase Failed");	
		   	finish();
		}
		
		/* 상품 조회 완료 callback */
		public Boolean onItemQueryComplete() {
			// Returns true to the library once the item query finishes; no result is reported
			// here.
			return true;
		}
		
		/* Tstore Dialog 오류 callback */
		public void onDlgError() {
			Toast.makeText(rsqStoreActivity_TStore.this, 
					"에러가 발생하여 구입 요청을 처리하지 못했습니다.", Toast.LENGTH_SHORT ).show() ;
			// Dialog errors are reported as failures (code 103).
			rsqStoreManager.SetResult(rsqStoreManager.RETURN_STORE__PURCHASE_ERROR, "Purchase Failed");
			finish();
		}
		
		/* 구매 취소 callback */
		public void onDlgPurchaseCancel() {
			// The cancel and dismiss callbacks all report code 102, so the host cannot tell which
			// dialog was closed.
			rsqStoreManager.SetResult(rsqStoreManager.RETURN_STORE__PURCHASE_CANCEL, "Purchase Canceled");
			finish();
		}
		
		/* Tstore Dialog 닫기 callback */
		public void onPurchaseDismiss() {
			rsqStoreManager.SetResult(rsqStoreManager.RETURN_STORE__PURCHASE_CANCEL, "Purchase Canceled");
			finish();
		}
		
		/* Tstore Dialog 닫기 callback */
		public void onDlgAutoPurchaseInfoCancel() {
			rsqStoreManager.SetResult(rsqStoreManager.RETURN_STORE__PURCHASE_CANCEL, "Purchase Canceled");
			finish();
		}
		
		/* Tstore Dialog 닫기 callback */
		public void onJoinDialogCancel( ) {		
			rsqStoreManager.SetResult(rsqStoreManager.RETURN_STORE__PURCHASE_CANCEL, "Purchase Canceled");
			finish();
		}
	      
	};

	     
}
