/*
 * Central set of int codes and process-wide static fields through which callers hand values to the
 * app's Android screens. A caller fills the mutable fields, such as m_popup_type and the m_popup_*
 * strings, before starting an activity. rsqBasicAlertActivity and rsqListAlertActivity read them
 * while being created and keep no copy of their own.
 */
package com.syranor.rhythmsquare;

/**
 * Every member is static, so each value exists once per process and is read or changed in place.
 */
public class AndBindingParam {
	
	public static int g_request = 0;
	
	//Platform Define
	public static final int ANDROID__SKT = 100;
	/**
	 * Platform codes run from 100 (ANDROID__SKT) to 500 in steps of 100. PLATFORM further down
	 * holds one of them and starts as ANDROID__KT (200).
	 */
	public static final int ANDROID__KT  = 200;
	public static final int ANDROID__LGT = 300;
	public static final int ANDROID__GOOGLE = 400;
	public static final int ANDROID__ETC = 500;
	
    public static final String CID__KT		= "YOUR_KT_CID";
    public static final String AID__KT		= "YOUR_KT_AID";
    public static final String BP_IP__KT	= "";
    public static final int    BP_Port__KT	= 0;
    	
    public static final String AID__SKT		= "YOUR_SKT_AID";   
    public static final String BP_IP__SKT	= "203.0.113.10"; 
    public static final int BP_Port__SKT = 50650;
    
    public static final String AID__LGT		= "YOUR_LGT_AID";   
    public static final String BP_IP__LGT	= "";   
    public static final int BP_Port__LGT	= 0;
    
    // Popup Button ID Enum
    public static final int POPUP_TYPE_BTN1			= 0;
	public static final int POPUP_TYPE_BTN2			= 1;
	public static final int POPUP_TYPE_BTN3			= 2;
	public static final int POPUP_TYPE_BTN4			= 3;
	public static final int POPUP_TYPE_PURCHASE		= 4;
	/**
	 * Picks the alert layout. rsqBasicAlertActivity builds a one-button dialog for POPUP_TYPE_BTN1
	 * (0) and a two-button one for POPUP_TYPE_BTN2 (1). rsqListAlertActivity drops its third item
	 * button when this is POPUP_TYPE_BTN3 (2).
	 */
	public static int m_popup_type	= POPUP_TYPE_BTN1;
	
	// Popup
	public static final int ALERT_1_BTN	= 101;
	/**
	 * Together with WEB_VIEW through CHECK_DEVICE_INFO, these form one run from 101 to 110 with no
	 * repeats, kept apart from the 0 to 4 popup types.
	 */
	public static final int ALERT_2_BTN	= 102;
	public static final int ALERT_3_BTN	= 103;
	public static final int ALERT_4_BTN	= 104;
	public static final int ALERT_POPUP_PURCHASE= 105;
	
	/**
	 * Unlike the m_web_* strings, these start as null, so set each one the chosen popup displays
	 * before opening it.
	 */
	public static String m_popup_Title;
	public static String m_popup_Info;
	public static String m_popup_Btn_OK;
	public static String m_popup_Btn_Cancel;
	public static String m_popup_Btn_Item1;
	public static String m_popup_Btn_Item2;
	public static String m_popup_Btn_Item3;
	public static String m_popup_Btn_Item4;
	public static String m_popup_Btn_Info1;
	public static String m_popup_Btn_Info2;
	
	// WebView
	public static final int WEB_VIEW	= 106;
	
	public static String m_web_url = "";
	public static String m_web_PostField1 = "";
	public static String m_web_PostField2 = "";
	public static String m_web_PostField3 = "";
	public static String m_web_PostField4 = "";
	public static String m_web_PostField5 = "";
	public static String m_web_PostField6 = "";
	public static String m_web_PostData1 = "";
	public static String m_web_PostData2 = "";
	public static String m_web_PostData3 = "";
	public static String m_web_PostData4 = "";
	public static String m_web_PostData5 = "";
	public static String m_web_PostData6 = "";
	public static int m_web_LoadType = 0;
	public static final int NONE 	= 100;
	
	// InApp Purchase
	public static final int PURCHASE	= 107;
	
	public static String m_productID = "";
	public static String m_productName = "";
	public static String m_productInfo = "";
	
	// ARM Check
	public static final int ARM_CHECK	= 108;
	
	// Core Device Check
	public static final int CHECK_DEVICE = 109;
	public static final int CHECK_DEVICE_INFO = 110;
	
	// Platform Type
	public static int PLATFORM = ANDROID__KT;
	
	// Debug / Release
	public static final int BUILD__DEBUG = 111;
	public static final int BUILD__RELEASE = 222;
	/**
	 * Starts as the debug value. BUILD__DEBUG is 111, the same number as NetmarbleS_AUTO_LOGIN, so
	 * compare BUILD_TYPE only with the two BUILD__ constants.
	 */
	public static int BUILD_TYPE = BUILD__DEBUG;
	
	// ARM Check
	public static final int ARM_CHECK__DISABLED = 1100;
	public static final int ARM_CHECK__ENABLED	= 2200;
	public static int IS_ARM_CHECK = ARM_CHECK__DISABLED;
	
	//=======================================================================
	// NetmarbleS Define
	//=======================================================================
	
	// Login / Dashboard
	public static final int NetmarbleS_AUTO_LOGIN	= 111;
    public static final int NetmarbleS_OPEN_DASHBOARD	= 112;
    public static final int NetmarbleS_RELOGIN	= 113;
    // Profile
    public static final int NetmarbleS_GET_MY_PROFILE	= 114;
    public static final int NetmarbleS_GET_OTHER_PROFILE	= 115;
    public static String m_netS_OtherID_ForSearch = "";
    // Friend
    public static final int NetmarbleS_GET_FRIEND_LIST	= 116;
    public static final int NetmarbleS_ADD_FRIEND	= 117;
    public static String m_netS_OtherID_ForAddFriend = "";
    
	// Account Type
	public static final int NetmarbleS_ACCOUT_TYPE__NONE	= 0;
	/**
	 * Account and gender codes each run 0 to 3, with the NONE or Unknown entry at 0.
	 */
	public static final int NetmarbleS_ACCOUT_TYPE__SimpleID	= 1;
	public static final int NetmarbleS_ACCOUT_TYPE__NetmarbleID	= 2;
	public static final int NetmarbleS_ACCOUT_TYPE__GUEST	= 3;
	
	// Gender Type
	public static final int NetmarbleS_Gender__Unknown	= 0;
	public static final int NetmarbleS_Gender__Man	= 1;
	public static final int NetmarbleS_Gender__Woman	= 2;
	public static final int NetmarbleS_Gender__Etc	= 3;
}
