/*
 * Coordinates platform startup, login and app lifecycle for the dashboard through one lazily
 * created singleton, whose state is split between static fields and instance fields. initialize
 * registers the singleton as a broadcast receiver and calls _login, which builds an
 * NMSDConnectManager, makes this object its listener and starts NetmarbleS. Platform results then
 * arrive in onPlatformResult, which chains requests (device info, network start, auto login, sign
 * result, account type, then a phone, expiry or nickname step) until setLoginComplete(true). The
 * host forwards its activity lifecycle to the static
 * onCreate/onStart/onResume/onPause/onStop/onDestroy methods, which keep a start/stop counter to
 * decide when NetmarbleS goes into or comes back from the background. Results reach the game
 * through the single NetmarbleSListener given to setEventListener.
 */
package com.ralnomex.NetmarbleS.dashboard;

import Magpie.SS.Auth.AccountExpiryDateInfo;
import Magpie.SS.Auth.DeveloperInfo;
import Magpie.SS.Auth.DeviceInfo;
import Magpie.SS.Auth.SignResult;
import Magpie.SS.GameMaster.GameMasterInfo;
import Magpie.SS.GameMaster.GameMasterInfoList;
import Magpie.SS.IDarMsg;
import Magpie.SS.Profile.ProfileInfo;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.SystemClock;
import android.text.InputFilter;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralnomex.NetmarbleS.Environment;
import com.ralnomex.NetmarbleS.MaintenanceInfo;
import com.ralnomex.NetmarbleS.NetmarbleS;
import com.ralnomex.NetmarbleS.dashboard.commons.manager.NMSDConnectListener;
import com.ralnomex.NetmarbleS.dashboard.commons.manager.NMSDConnectManager;
import com.ralnomex.NetmarbleS.dashboard.commons.manager.NMSDGameBannerManager;
import com.ralnomex.NetmarbleS.dashboard.commons.manager.NMSDHeadManager;
import com.ralnomex.NetmarbleS.dashboard.commons.manager.NMSDLoadingManager;
import com.ralnomex.NetmarbleS.dashboard.commons.manager.NMSDRDCodeManager;
import com.ralnomex.NetmarbleS.dashboard.commons.manager.NetmarbleSListener;
import com.ralnomex.NetmarbleS.dashboard.commons.model.NMSDBannerInfo;
import com.ralnomex.NetmarbleS.dashboard.commons.util.NMSDDate;
import com.ralnomex.NetmarbleS.dashboard.commons.util.NMSDErrorMessage;
import com.ralnomex.NetmarbleS.dashboard.commons.util.NMSDLog;
import com.ralnomex.NetmarbleS.dashboard.login.loading.NMSDLoadingActivity;
import com.ralnomex.NetmarbleS.dashboard.login.mapping.NMSDMappingActivity;
import com.ralnomex.NetmarbleS.dashboard.myhome.setup.phone.NMSDModifyPhoneNumberActivity;
import com.ralnomex.uilib.util.ByteLengthFilter;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Date;
import java.util.HashMap;
import java.util.UUID;

/**
 * Being a BroadcastReceiver lets the singleton hear the ON_START_NETMARBLE_S broadcasts sent by
 * _login and onStart, and being an NMSDConnectListener lets the connect manager deliver results to
 * onPlatformResult.
 */
public class NMSDManager extends
	BroadcastReceiver implements NMSDConnectListener
{
	
	/** Constant variable
	 */
	private static final String onStartNetmarbleS = "ON_START_NETMARBLE_S";	
	
	private static String s_strPackageName = null; // 패키지 명칭
	/**
	 * onStart adds one and onStop subtracts one, so this is forwarded starts minus forwarded
	 * stops. For example, after one onStart and one onStop it is back to 0, which the next onStart
	 * reads as a return to the foreground.
	 */
	private static int s_iStatus = 0; // 현재 어플리케이션 상태 값
	/**
	 * s_bIsFirstCreated is cleared by the first onStart or onResume, so the very first start is
	 * not handled as a comeback. s_bIsFirstLoginInPlatform decides whether welcome toasts are
	 * shown, and only setLoginComplete and the comeback paths change it.
	 */
	private static boolean s_bIsForeground = false, // 포그라운드 여부
					s_bIsEnded = false, // 종료되었는지 여부
					s_bIsFirstCreated = true, // 최초생성 여부
					s_bIsFirstLoginInPlatform = true,  // 플랫폼 최초 로그인 여부
					s_bIsActivatedFeed = true,
					s_bIsConnected = false,
					s_bOnStart = false;
	/**
	 * initialize sets each flag when its probed package is found on the device, and nothing here
	 * clears them. isInstalledStore reads them.
	 */
	private static boolean s_bTStore = false, s_bOZStore = false, s_bOllehStore = false;		
	/**
	 * s_bIsLoading is set by message 10400 and by the comeback paths, and setLoginComplete clears
	 * it. While it is true, openDashboard returns without opening anything.
	 */
	private static boolean s_bIsLoading = false, // 로딩중인지 여부
					s_bIsLogging = false;
	
	/** Data
	 */
	private static ProfileInfo s_userPersonal = null;
	/**
	 * May be null. In that case _login passes a null Environment to NetmarbleS and s_bIsLogging
	 * stays false.
	 */
	private static NMSDEnvironment s_environment = null;
	/**
	 * Compared against elapsed hours in message 10020 and printed in the mapping dialog. A value
	 * of 0 or below switches that dialog to the text without a number.
	 */
	private static int s_trialTime = 24;
	
	/** Listener
	 */
	private static NetmarbleSListener m_listener = null;
	
	/** Singleton
	 */
	private volatile static NMSDManager _instance = null;
	/**
	 * Created in _login. Every path that reads its context assumes _login has already run.
	 */
	private NMSDConnectManager m_platformManager = null;
	
	/**
	 * The app's R class, looked up by reflection from the package name in initialize or lazily in
	 * getNMClass.
	 */
	private Class<?> m_class = null;
	
	/** 게임 코드
	 */
	private String m_strGameCode = null;		
	
	/** 네트마블 아이디
	 */					
	private String m_strUserId = null;
	
	/** 네트마블 닉네임
	 */
	private String m_strNickName = null;
	
	/** 접속 시도 회수
	 */
	private int m_iLoginTrialCount = 0;
	
	/** 게임 리스트
	 */
	private HashMap<String, GameMasterInfo> m_mapGame = new HashMap<String, GameMasterInfo>();		

	/**
	 * Set from platform params in messages 10002 and 10019. onLoginActivity maps it to the login
	 * screen choice.
	 */
	private int m_accountType = 0;
	/**
	 * True while a first-nickname dialog is pending. Message 10100 is handled only while this is
	 * set.
	 */
	private boolean m_bFirstNickName = false;
		
	/**
	 * setIsConnected(false) and setLoginComplete both change this flag, and openDashboard requires
	 * it to be true.
	 */
	private boolean m_bLoginComplete = false;
	private boolean m_bExpiryID = false;
	
	/** 배너 매니저
	 */
	private NMSDGameBannerManager m_bannerManager = null;
	
	/** RD코드 매니저
	 */
	private NMSDRDCodeManager m_rdCodeManager = null;
	
	/** 다이얼로그
	 */
	private Dialog m_dlgMappingInstantID = null;
	private Dialog m_dlgEditNickName = null;
	
	/** EditText View
	 */
	private EditText m_editNickName = null;
	
	/**
	 * 싱글톤. 이전에 생성해놓은게 없으면 생성후 리턴, 있으면 바로 리턴
	 * 
	 * @return NMSDManager
	 */
	private static NMSDManager get()
	{
		// Double-checked locking. The volatile field makes the fully constructed instance visible
		// to other threads, and the second null check inside the lock stops two threads that
		// passed the first check from creating two instances.
		if (_instance == null) {
			synchronized (NMSDManager.class) {
				if (_instance == null) {
					_instance = new NMSDManager();
				}
			}
		}
		return _instance;
	}
	
	/** Constructor 생성자
	 */
	private NMSDManager() 
	{
		// Created eagerly. sendRDCode still recreates it if the field is ever null.
		m_rdCodeManager = new NMSDRDCodeManager();
	}		
	
	/**	Dashboard Tools
	 */
	
	protected static NMSDEnvironment getEnvironment()
	{
		return s_environment;
	}
	
	/**
	 * 이벤트 리스너
	 * @return NetmarbleListener
	 */
	public static NetmarbleSListener getListener() 
	{
		return m_listener;
	}
	
	/**
	 * 플랫폼 초기화를 진행한다.
	 *
	 * @param activity 호출되는 액티비티
	 * @param developerInfo 접속하려는 게임의 코드, 네트마블 사이트에서 받은 secret/key 값
	 * @param environment 환경설정 파일
	 */
	public static boolean initialize(Activity activity, DeveloperInfo developerInfo, NMSDEnvironment environment) 
	{
		// 첫 로그인하거나 종료됐다가 재실행한 경우엔 login()
		if ( NMSDManager.get().m_iLoginTrialCount == 0 ) 
		{
			// Set environment
			s_environment = environment;
			
			// Data Set
			IntentFilter intentFilter = new IntentFilter(onStartNetmarbleS);
			// The registered receiver is the singleton itself, so the broadcasts sent by _login
			// and onStart come back to onReceive, where the carried hash code tells its own
			// broadcasts apart from others.
			activity.registerReceiver(get(), intentFilter);			
			NMSDManager.get().m_strUserId = "";
			NMSDManager.get().m_strGameCode = developerInfo.gameCode;
			s_strPackageName = activity.getPackageName();		
			
			// getApplicationInfo throws NameNotFoundException when the package is absent, which
			// leaves the flag false. The three probes are independent, so any combination of flags
			// can be set.
			try {
				activity.getPackageManager().getApplicationInfo("com.skt.skaf.A000Z00040", 0);
				s_bTStore = true;
			} catch (PackageManager.NameNotFoundException e) {}
			
			try {
				activity.getPackageManager().getApplicationInfo("android.lgt.appstore", 0);
				s_bOZStore = true;
			} catch (PackageManager.NameNotFoundException e) {}
			
			try {
				activity.getPackageManager().getApplicationInfo("com.kt.olleh.storefront", 0);
				s_bOllehStore = true;
			} catch (PackageManager.NameNotFoundException e) {}
			
			// Load Common
			NMSDHeadManager.clearList();
			// The banner download starts before the R class lookup, so it has already been started
			// even when initialize later returns false.
			NMSDManager.get().m_bannerManager = new NMSDGameBannerManager();
			NMSDManager.get().m_bannerManager.downloadBannerInfo(developerInfo.gameCode);
			
			// get R Class instance
			try {
				// If the lookup fails, initialize returns false with the receiver already
				// registered. m_iLoginTrialCount is still 0, so a later initialize call runs the
				// whole setup again.
				NMSDManager.get().m_class = Class.forName(s_strPackageName + ".R");
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
				return false;
			}
			
			if (s_environment != null) {
				s_bIsLogging = s_environment.isLogging();
			}
			
			// _login has to run first: it creates m_platformManager, and most later callbacks read
			// their context from it.
			NMSDManager.get()._login(activity, developerInfo);
			
			activateFeed(true);
		}
		return true;
	}		
	
	/**	Dashboard Life Cycle
	 */
	
	/**
	 * 대시보드 제어 객체 열기
	 * 
	 * @param activity 게임쪽 액티비티
	 */
	public static void openDashboard(Activity activity) 
	{
		// The dashboard opens only after the network has been started (trial count not 0),
		// NetmarbleS reports a login, setLoginComplete(true) has run, and no loading phase is
		// active. Any one failing condition makes this a silent no-op.
		if( NMSDManager.get().m_iLoginTrialCount == 0 || NetmarbleS.isLogin() == false || NMSDManager.get().m_bLoginComplete == false || s_bIsLoading == true ) 
			return;
		Intent intent = new Intent(activity, NMSDMainActivity.class);
		activity.startActivityForResult(intent, 0);
		activity.overridePendingTransition(NMSDResources.getAnimId(activity, "nm_open_modal"),
				NMSDResources.getAnimId(activity, "nm_hold"));
	}
	
	/**
	 * 대시보드 제어 객체를 종료한다.
	 * 
	 * @param activity
	 */
	public static void close(Activity activity) 
	{
		// The dialog is dismissed only when it is both flagged as showing and present, but the
		// static fields are reset either way, so the next loading dialog starts from a clean
		// state.
		if (NMSDLoadingManager.s_isShowing == true && NMSDLoadingManager.s_progressDialog != null) {
			NMSDLoadingManager.s_progressDialog.dismiss();
		}
		NMSDLoadingManager.s_progressDialog = null;
		NMSDLoadingManager.s_isShowing = false;
		NMSDHeadManager.close(activity);
		if ( NMSDManager.get().m_platformManager != null ) {
			// Makes this manager the connect manager's listener again, so later platform results
			// come back to onPlatformResult.
			NMSDManager.get().m_platformManager.setListener(NMSDManager.get());
		}
	}
	
	/**	Platform login
	 */
	
	/**
	 * 이벤트 리스너 동록. 플랫폼 내부에서 이벤트 리스너에 이벤트를 등록한다.
	 * 
	 * @param listener
	 */
	public static void setEventListener(NetmarbleSListener listener) 
	{
		m_listener = listener;
	}		
	
	/**
	 * 디바이스 정보를 조회한다.
	 * 
	 * @param context
	 * @return String 디바이스 정보
	 */
	private String _getDeviceKey(Context context) 
	{
		// Builds a device key from the Wi-Fi MAC address. Any path that cannot get an address
		// returns an empty string.
		WifiManager wfManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);	    			
		WifiInfo wfInfo = wfManager.getConnectionInfo();
		String wfMacAddress = wfInfo.getMacAddress();
		long time = System.currentTimeMillis();
		
		if (wfMacAddress == null || wfMacAddress.equals("")) {
			boolean bWifiOff = false;
			
			// MAC 주소를 얻기 위해 잠시 와이파이를 켠다
			while (!wfManager.isWifiEnabled()) {
				if (!bWifiOff) {
					wfManager.setWifiEnabled(true);
					bWifiOff = true;
				}
				
				// The 10 second limit is measured from the time taken before the MAC was first
				// read. On timeout the method returns an empty key and leaves Wi-Fi in whatever
				// state the enable request reached.
				if (System.currentTimeMillis() - time > 10000)
					return "";
				SystemClock.sleep(100);
			}
			
			wfMacAddress = wfManager.getConnectionInfo().getMacAddress();
			
			// Wi-Fi is switched back off only if this method turned it on, so a user who already
			// had Wi-Fi on keeps it.
			if (bWifiOff) {
				wfManager.setWifiEnabled(false);
			}
		}
		
		if (wfMacAddress == null || wfMacAddress.equals("")) {
			return "";
		}
		
		// The fixed suffix is appended to the MAC address before hashing, so the key is SHA-256 of
		// MAC plus suffix and never the raw address.
		String key = "NetmarbleMobileHashKeyGenerate";
		wfMacAddress += key;
		
		byte[] hash = null;
		
		try {
			MessageDigest sha256 = MessageDigest.getInstance("SHA-256");
			hash = sha256.digest(wfMacAddress.getBytes("UTF-8")); // android - utf-8
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		
		StringBuffer sb = new StringBuffer();
		for (int i=0; i<hash.length; ++i) {
			// Adding 0x100 forces three hex digits, and substring(1) keeps the last two, so each
			// byte becomes two lowercase digits. For example, byte 0x0A gives 10+256=266, which is
			// "10a" and becomes "0a", and byte -1 gives 255+256=511, which is "1ff" and becomes
			// "ff". The 32-byte digest yields 64 characters.
			sb.append(Integer.toString((hash[i]&0xff) + 0x100, 16).substring(1));
		}
		
		return sb.toString();
	}
	
	/**
	 * 로그인, 플랫폼서버와 접속후 네트마블과  접속을 시도한다.
	 * 
	 * @param context
	 * @param developerInfo
	 */
	private void _login(Context context, final DeveloperInfo developerInfo) 
	{		
		NMSDLog.e("NetmarbleSmart", "login");
		
	  // Create instance & set listener
	  m_platformManager = new NMSDConnectManager(context);
	  // Without this listener, the connect manager's results would not reach onPlatformResult, and
	  // the login chain that starts from message 10002 would never run.
	  m_platformManager.setListener(this);
	  
	  // Send broadcast
	  Intent intent = new Intent("ON_START_NETMARBLE_S");
	  // The broadcast carries this object's hash code. onReceive in this object ignores a matching
	  // code, while a receiver holding a different hash code treats the broadcast as another
	  // instance starting and moves itself to the background.
	  intent.putExtra("hashCode", NMSDManager.get().hashCode());
	  
	  if (context != null) context.sendBroadcast(intent);
	  
		// Initialize NetmarbleS
	  Environment env = null;
	  
	  if (s_environment != null) {
		  // Forwards the server settings and the logging flag to s_environment at call time and
		  // fixes reconnect to on, with interval 9000 and async timeout 3000, whatever the
		  // environment holds.
		  env = new Environment() {

			@Override
			public String getSignServerUrl() {
				return s_environment.getSignServerUrl();
			}

			@Override
			public String getMaintenanceUrl() {
				return s_environment.getMaintenanceUrl();
			}

			@Override
			public int getMagpieGSServerPort() {
				return s_environment.getMagpieGSServerPort();
			}

			@Override
			public String getMagpieGSServerAddress() {
				return s_environment.getMagpieGSServerAddress();
			}

			@Override
			public boolean isLogging() {
				return s_environment.isLogging();
			}

			@Override
			public int getAutoReconnectInterval() {
				return 9000;
			}

			@Override
			public boolean getAutoReconnect() {
				return true;
			}

			@Override
			public int getAsyncCallTimeout() {
				return 3000;
			}
		  };
	  }
	  
		int res = NetmarbleS.initialize(env, developerInfo);
		
		// 0 continues without any event. 66052 first shows a blocking dialog and sends the event
		// only when it is confirmed. Every other code, 66049 included, sends event 10004 at once
		// with the code as its error.
		switch (res) {
		
		case 0: // success initialization
			break;
			
		case 66049:
			if (m_listener != null) {
				m_listener.onNetmarbleSEvent(10004, res, null);
			}
			break;
			
		case 66052: // external storage error
			Dialog errorDialog = new AlertDialog.Builder(context).setMessage("SD카드 인식이 되지 않습니다. 확인 후 다시 시도해 주십시오.")
													.setCancelable(false)
													.setPositiveButton("확인", new DialogInterface.OnClickListener() {
														
														@Override
														public void onClick(DialogInterface dialog, int which) {
															dialog.dismiss();
															if (m_listener != null) {
																m_listener.onNetmarbleSEvent(10004, 66052, null);
															}														
														}
													}).create();
			errorDialog.show();
			break;
			
		default:
			if (m_listener != null) {
				m_listener.onNetmarbleSEvent(10004, res, null);
			}
			break;
		}
	}
	
	/**
	 * 플랫폼과 게임서버 연결 시작.
	 */
	private static void _startNetwork() 
	{
		// The first call starts the network and sets the count to 1. Later calls request a
		// reconnect instead, until destroy sets the count back to 0.
		if ( NMSDManager.get().m_iLoginTrialCount == 0 ) {
			NetmarbleS.startNetwork();
			NMSDManager.get().m_iLoginTrialCount = 1;
		} else {
			NetmarbleS.reqReconnect();
		}
	}
	
	/**	Getter & Setter
	 */
	
	/**
	 * 가지고 있는 게임관련 정보를 반환한다.
	 * @return HashMap<String, GameMasterInfo>
	 */
	public static HashMap<String, GameMasterInfo> getGameList() 
	{
		return NMSDManager.get().m_mapGame;
	}
	
	public static Class<?> getNMClass(Context context) 
	{
		if (NMSDManager.get().m_class == null) {
			try {
				if (s_strPackageName == null) {
					s_strPackageName = context.getPackageName();
				}
				get().m_class = Class.forName(s_strPackageName + ".R");
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
				return null;
			}
		}		
		return get().m_class;
	}
	
	public static String getGameTitle() 
	{
		// Looks up the current game code in the map filled by message 10400 or setGameMasterInfo,
		// and returns "제목없음" until that game's entry is present.
		return getGameList().containsKey(getGameID()) ? 
				getGameList().get(getGameID()).gameName : "제목없음";
	}
	
	public static GameMasterInfo getGame(String gameID) 
	{
		return getGameList().get(gameID);
	}
	
	public static String getGameTitle(String gameID) 
	{
		return getGameList().containsKey(gameID) ? getGame(gameID).gameName : "제목없음";
	}
	
	public static String getGameID() 
	{
		return NMSDManager.get().m_strGameCode;
	}
	
	/**
	 * 
	 * @param storeType 마켓번호 <br />
	 * <ol start="0">
	 * <li> ETC </li>
	 * <li> 올레 </li>
	 * <li> OZ </li>
	 * <li> T </li>
	 * <li> Google </li>
	 * </ol>
	 * @return boolean 설치된 마켓이 맞는지 여부
	 */
	public static boolean isInstalledStore(int storeType) 
	{
		boolean bIns = false;
		// 4 always returns true. 1, 2 and 3 return the flag set by initialize. 0 and any other
		// value return false.
		switch (storeType) 
		{
			case 1:
				bIns = s_bOllehStore;
				break;
				
			case 2:
				bIns = s_bOZStore;
				break;
				
			case 3:
				bIns = s_bTStore;
				break;
			case 4:
				bIns = true;
				break;
			default:
				break;
		}
		return bIns;
	}		
	
	/**
	 * 패키지 명칭 구하기
	 *
	 * @return String  패키지 명칭
	 */
	public static String getPackageName() 
	{
		return s_strPackageName;
	}
	
	public static HashMap<String, GameMasterInfo> getGameMasterInfoMap() 
	{
		return NMSDManager.get().m_mapGame;
	}
	
	/**
	 * 네트마블 아이디 구하기
	 * 
	 * @return String 네트마블 아이디
	 */
	public static String getUserId() 
	{
		return NMSDManager.get().m_strUserId;
	}
	
	public static String getNickName() 
	{
		// Returns "손님" only when the nickname is null. An empty nickname is returned as it is.
		return NMSDManager.get().m_strNickName != null ? NMSDManager.get().m_strNickName : "손님";
	}
	
	/**
	 * 유저아이디 세터
	 * @param userId 유저아이디
	 */
	public static void setUserId(String userId) 
	{
		NMSDManager.get().m_strUserId = userId;
	}
	
	public static void setUserNickName(String nickName) 
	{
		NMSDManager.get().m_strNickName = nickName;
	}
	
	/**
	 * Writes the same field as setAccountType.
	 */
	public static void _setAccountType(int accountType) 
	{
		NMSDManager.get().m_accountType = accountType;
	}
	
	public static int getAccountType() 
	{
		return NMSDManager.get().m_accountType;
	}
	
	public static void setExpiryID(boolean bExpiry) 
	{
		NMSDManager.get().m_bExpiryID = bExpiry;
	}
	
	public static boolean getExpiryID() 
	{
		return NMSDManager.get().m_bExpiryID;
	}
	
	/** private method
	 */	
	
	private void setFirstNickName() 
	{
		// Each call builds a new EditText and dialog, so the empty-input path below can simply
		// call this method again to show a fresh prompt.
		m_editNickName = null;
		m_dlgEditNickName = null;
		m_editNickName = new EditText(m_platformManager.getContext());
		// The ByteLengthFilter is built with 24 and "utf-8", so the limit follows encoded bytes
		// and not character count.
		m_editNickName.setFilters(new InputFilter[] {new ByteLengthFilter(24, "utf-8")});
		m_editNickName.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		m_editNickName.setSingleLine();
		m_editNickName.setImeActionLabel("확인", EditorInfo.IME_ACTION_DONE);
		m_editNickName.setImeOptions(EditorInfo.IME_ACTION_DONE);
		m_editNickName.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) 
			{
				// Returning false leaves the keyboard action to the default handling.
				return false;
			}
		});
		m_dlgEditNickName = new AlertDialog.Builder(m_platformManager.getContext())
												.setTitle("원하시는 닉네임으로 변경할 수 있습니다.")
												.setView(m_editNickName).setCancelable(false)
												.setPositiveButton("확인", new DialogInterface.OnClickListener() {
													
													@Override
													public void onClick(DialogInterface dialog, int which) 
													{
														String userID_t = m_editNickName.getText().toString();
														
														// Non-empty text is sent with reqUpdateNickName. Its
														// result comes back as message 10100, which shows
														// this dialog again on failure. Empty text gives a
														// toast and a new dialog, because the old one closes
														// on click.
														if( userID_t.equals("") == false) 
														{
															NetmarbleS.reqUpdateNickName(userID_t);
															dialog.dismiss();																
														} 
														else 
														{
															NMSDErrorMessage.showErrorMessageByToast(m_platformManager.getContext(), "사용하실 닉네임을 입력해 주세요.", 3, Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
															setFirstNickName();
														}
													}
												}).create();	
		
		m_dlgEditNickName.show();
	}
	
	private void onClickMappingInstantID() 
	{
		final Context context = m_platformManager.getContext();
		
		// 5 is turned into pixels by NMSDStyles.getPx and used for the layout padding and for the
		// gaps below the text and the first button.
		int layoutMargin = NMSDStyles.getPx(5, context);
		
		LinearLayout btnLayout = new LinearLayout(context);
		
		btnLayout.setOrientation(LinearLayout.VERTICAL);
		btnLayout.setPadding(layoutMargin, layoutMargin, layoutMargin, layoutMargin);
		
		// txt
		TextView txtMappingDesc = new TextView(context);
		
		if ( s_trialTime > 0 ) {
			// With the default of 24 the message reads "이용시간 만24시간이 초과되어…".
			txtMappingDesc.setText(String.format("이용시간 만%d시간이 초과되어 정식 계정 로그인이 필요합니다.", s_trialTime));
		} else {
			txtMappingDesc.setText("정식 계정 로그인이 필요합니다.");
		}
		
		txtMappingDesc.setTextColor(Color.WHITE);
		txtMappingDesc.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15.0f);
		
		LinearLayout.LayoutParams txtMappingDescParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		txtMappingDescParams.bottomMargin = layoutMargin;
		txtMappingDesc.setLayoutParams(txtMappingDescParams);
		btnLayout.addView(txtMappingDesc);
		
		// netmarble
		Button btnNetmarble = new Button(context);
		
		btnNetmarble.setText("넷마블아이디");
		
		LinearLayout.LayoutParams btnNetmarbleParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		btnNetmarbleParams.bottomMargin = layoutMargin;
		btnNetmarble.setLayoutParams(btnNetmarbleParams);
		btnNetmarble.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, NMSDMappingActivity.class);
				// Both buttons open NMSDMappingActivity. The value of nm_mapping_select, 1 here
				// and 0 for the simple-ID button, tells the two choices apart, and the shared
				// dialog is then dismissed.
				intent.putExtra("nm_mapping_select", 1);
				context.startActivity(intent);
				
				if( m_dlgMappingInstantID != null ) {
					m_dlgMappingInstantID.dismiss();
				}
			}
		});
		btnLayout.addView(btnNetmarble);
		
		// simple
		Button btnSimple = new Button(context);
		
		btnSimple.setText("간편아이디");
		btnSimple.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, NMSDMappingActivity.class);
				intent.putExtra("nm_mapping_select", 0);
				context.startActivity(intent);
				
				if( m_dlgMappingInstantID != null ) { 
					m_dlgMappingInstantID.dismiss();
				}
			}
		});
		btnLayout.addView(btnSimple);
		
		// dialog
		if( m_dlgMappingInstantID == null ) {
			m_dlgMappingInstantID = new AlertDialog.Builder(context).setView(btnLayout).setNegativeButton("취소", new DialogInterface.OnClickListener() {
				
				@Override
				public void onClick(DialogInterface dialog, int which) {
					// 네트워크 끊고 스타트 화면으로
					NetmarbleS.disconnect();
					NMSDManager.setIsConnected(false);
					NMSDManager.setLoginComplete(false);
					
					if (m_listener != null) {
						m_listener.onNetmarbleSEvent(10001, 0, null);
					}
					
					dialog.dismiss();
				}
			}).create();
		}
		
		m_dlgMappingInstantID.show();
	}		
	
	/** Listeners
	 */
	
	/**	Listener for GMInfoReqProtocol
	 * 
	 * @param gameMasterInfoList
	 */
	public static void setGameMasterInfo(GameMasterInfoList gameMasterInfoList) 
	{
		get().m_mapGame.clear();
		// Replaces the whole map, keyed by game code. If a game code appears twice, the later
		// entry wins.
		for (GameMasterInfo gameInfo : gameMasterInfoList.infos) { 
			get().m_mapGame.put(gameInfo.gameCode, gameInfo); 
		}
	}		
	
	/**
	 * PlatformManager 의 결과값을 받음
	 *
	 * @param msgid 메시지아이디 (콜백종류)
	 * @param data Event Data
	 */
	@Override
	public void onPlatformResult(final int msgid,final int errorCode,final IDarMsg data,final String...params) 
	{
		// Each branch either breaks, which forwards the message to the listener at the end, or
		// returns, which sends nothing further or only the event it already sent.
		NMSDLog.i("NetmarbleSmart", String.format("msgID: %d", msgid));
		switch (msgid) 
		{
			case 10400: 
			{				
				// Connected and loading are set before the error code is checked. On error after a
				// completed login, the message falls through and is forwarded like a success.
				setIsConnected(true);
				s_bIsLoading = true;
					if ( errorCode == 0 ) 
					{						
							if (m_listener != null) {
								m_listener.onNetmarbleSEvent(10000, 0, null);							
							}
							m_mapGame.clear();
							GameMasterInfoList gamelist = (GameMasterInfoList)data;
							for (GameMasterInfo gameInfo : gamelist.infos) {
								m_mapGame.put(gameInfo.gameCode, gameInfo); 
							}
							
							// Runs only after the game map has been rebuilt from the result, so
							// lookups such as getGameTitle can work once the login that follows
							// completes.
							NetmarbleS.reqAutoLogin();						
					}
					else
					{
						if ( m_bLoginComplete == false ) 
						{
							// 네트워크 끊고 스타트 화면으로
							NetmarbleS.disconnect();
							NMSDManager.setIsConnected(false);
							NMSDManager.setLoginComplete(false);
							
							if (m_listener != null) {
								m_listener.onNetmarbleSEvent(10001, 0, null);
							}
							return;
						}
					}
				}
				break;
				
			case 10001:
				setIsConnected(false);
				break;

			case 10013:
				setIsConnected(false);
				break;
				
			case 10002:
				// params[0] is the account type and params[1] a numeric user id. Both are parsed
				// as numbers and throw NumberFormatException if they are not. A user id of 0 is
				// replaced by the high 64 bits of a random UUID.
				m_accountType = Integer.parseInt(params[0]);
				long userID = Long.parseLong(params[1]);
				
				if (userID == 0) {
					userID = UUID.randomUUID().getMostSignificantBits();
				}
				
				DeviceInfo deviceInfo = new DeviceInfo();
				// Can be an empty string when no MAC address can be read. It is still sent with
				// the other device fields before the network starts.
				deviceInfo.deviceKey = _getDeviceKey(m_platformManager.getContext());
				deviceInfo.deviceType = 1;
				deviceInfo.firmwareVersion = Build.VERSION.RELEASE;
				deviceInfo.modelName = Build.MODEL;
				deviceInfo.osVersion = System.getProperty("os.version");
				
				NetmarbleS.setDeviceInfo(deviceInfo, userID);
				_startNetwork();
				break;
				
			case 10004:			
				// Only 66050 with non-null data shows a dialog, and its event is sent when the
				// dialog is confirmed. With null data nothing is shown and no event is sent. Other
				// codes are sent as event 10004 with null data. Every path returns, so the forward
				// at the end is skipped.
				if (66050 == errorCode) { // 점검 시간
					MaintenanceInfo maintenanceInfo = (MaintenanceInfo)data;
					
					if (maintenanceInfo != null) {
						Date startTime = maintenanceInfo.getStartTime();
						Date finishTime = maintenanceInfo.getFinishTime();
						String content = maintenanceInfo.getContent();
						// The message is the content, a newline, then start and finish joined by
						// "~", both in the device's locale format.
						String errorMessage = String.format("%s\n%s~%s", content, startTime.toLocaleString(), finishTime.toLocaleString());
						
						// get Dialog
						Context context = m_platformManager.getContext();
						Dialog dlgMainentance = new AlertDialog.Builder(context)
																	 .setMessage(errorMessage)
																	 .setCancelable(false)
																	 .setPositiveButton("확인", new DialogInterface.OnClickListener() {
																		 
																				@Override
																				public void onClick(DialogInterface dialog, int which) {
																					dialog.dismiss();
																					if (m_listener != null) {
																						m_listener.onNetmarbleSEvent(10004, 66050, null);
																					}
																				}
																	 }).create();								
						dlgMainentance.show();
					}
				} else {
					if (m_listener != null) {
						m_listener.onNetmarbleSEvent(msgid, errorCode, null);
					}
				}
				return;

			case 10010:
				if (errorCode == 0) {
					SignResult signResult = (SignResult)data;
					
					if (signResult.errorCode == 0) {
						String oldInstantID = getUserId();
						String id = params[0];
						String nickName = params[1];
						
						// 이전에 로그인한 아이디와 다르면 아이디 변경 이벤트
						if (oldInstantID != null && !oldInstantID.equals("") && !oldInstantID.equals(id)) {
							if (m_listener != null) {
								m_listener.onNetmarbleSEvent(10011, 0, null);
							}
							setLoginComplete(false);
						}
						
						setUserId(id);
						setUserNickName(nickName);
						// The account type result arrives as message 10019, which picks the next
						// login step.
						NetmarbleS.reqAccountType();
					} else {
						NMSDErrorMessage.showErrorMessageByToast(m_platformManager.getContext(), signResult.errorMsg, 3, Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
						NetmarbleS.reqLogout();
					}
				} else {
					// A non-zero transport error sends the user to the login screen. An error
					// inside SignResult instead shows its message and logs out.
					onLoginActivity();
				}
				break;

			case 10011:
				if (errorCode == 0) {
					onLoginActivity();
				} else {
					// 네트워크 끊고 스타트 화면으로
					NetmarbleS.disconnect();
					NMSDManager.setIsConnected(false);
					NMSDManager.setLoginComplete(false);
					
					if (m_listener != null) {
						m_listener.onNetmarbleSEvent(10001, 0, null);
					}
					return;
				}
				break;

			case 10014:
				NMSDLog.i("msg", "AUTO_LOGIN_FAILURE");
				onLoginActivity();
				break;

			case 10019:
				if (errorCode == 0) {
					
					int accountType = Integer.parseInt(params[0]);
					
					// 로그인 중 계정 변경 체크
					if( getAccountType() != accountType && m_bLoginComplete == true ) 
					{ // 자동로그인 or 로그인 재시도시에
						// 이전 아이디에 대한 로그아웃 이벤트
						setAccountType(accountType);
						NetmarbleSListener listener = getListener();
						
						if (listener != null) 
						{						
							listener.onNetmarbleSEvent(10011, 0, null);
						}
						
						setLoginComplete(false);
					}
					setAccountType(accountType);

					String netmarbleID = NetmarbleS.getNetmarbleID();
					
					// 아이디에 @가 포함된 경우, 전화번호 인증 체크
					if (accountType == 1 && netmarbleID.contains("@")) 
					{
						NetmarbleS.reqIsPhoneNumber(netmarbleID);
					} 					
					else if (accountType == 0) 
					{
						NetmarbleS.reqAccountExpiryDateInfo();
					}
					else 
					{
						if ( m_strNickName.equals("") ) {
							m_bFirstNickName = true;
							setFirstNickName();
						}
						else
						{
							if (m_listener != null) 
							{
								m_listener.onNetmarbleSEvent(10012, errorCode, null);
							}
							
							if ( s_bIsFirstLoginInPlatform ) {
								NMSDErrorMessage.showErrorMessageByToast(m_platformManager.getContext(), m_strNickName+"님 환영합니다", 3, Gravity.BOTTOM);
							}							
							setLoginComplete(true);
							// Returning here means the 10019 message itself is not forwarded. The
							// game sees 10012 instead.
							return;
						}
					}
				} 
				else 
				{
					// Errors after login has completed are not shown. They are only forwarded to
					// the listener.
					if (errorCode != 0 && m_bLoginComplete == false) 
					{ // 자동로그인 or 로그인 재시도시에
						String errorMsg = NMSDErrorMessage.getErrorMessage(errorCode, "로그인할 수 없습니다. 잠시 후 다시 시도해 주세요.");
						NMSDErrorMessage.showErrorMessageByToast(m_platformManager.getContext(), errorMsg, 3, Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
						
						onLoginActivity();
					}
				}
				break;

			case 10057:
				if (errorCode == 0) {
					// Boolean.parseBoolean gives true only for "true" in any case. Anything else,
					// null included, sends the user to phone verification.
					boolean isPhone = Boolean.parseBoolean(params[0]);

					if (!isPhone) {
						Context context = m_platformManager.getContext();
						Intent intent = new Intent(context, NMSDModifyPhoneNumberActivity.class);
						
						intent.putExtra("nm_phone_verification_need", true);
						context.startActivity(intent);
					} else {
						String strNickName = getNickName();
						
						// getNickName turns a null nickname into "손님", so only an empty string set
						// by the sign result opens the nickname prompt.
						if ( strNickName.equals("")) {
							m_bFirstNickName = true;
							setFirstNickName();
						}
						else
						{
							NetmarbleSListener listener = getListener();
							
							if (listener != null) {
								listener.onNetmarbleSEvent(10012, errorCode, null);
							}
							
							if ( s_bIsFirstLoginInPlatform ) {
								NMSDErrorMessage.showErrorMessageByToast(m_platformManager.getContext(), strNickName+"님 환영합니다", 3, Gravity.BOTTOM);
							}
							
							setLoginComplete(true);
						}
					}
				} else {
					NetmarbleS.reqLogout();
				}
				break;

			case 10020:
				if ( errorCode == 0 ) {
					AccountExpiryDateInfo info = (AccountExpiryDateInfo)data;
					// The difference is divided by 3600 with integer division. For example, a
					// difference of 90000 gives 25, which is above the default 24, so the mapping
					// dialog opens and m_bExpiryID is set. A difference of 86400 gives exactly 24
					// and lets login complete.
					long time = NMSDDate.getDiffTime(info.accountCreationDate, info.currentServerDate) / 3600;
					
					if ( time > s_trialTime ) {
						onClickMappingInstantID(); // show mapping netmarble ID
						m_bExpiryID = true;						
					} else {
						if (m_listener != null) 
						{
							m_listener.onNetmarbleSEvent(10012, errorCode, null);
						}
						
						if ( s_bIsFirstLoginInPlatform ) {
							NMSDErrorMessage.showErrorMessageByToast(m_platformManager.getContext(), "손님 환영합니다", 3, Gravity.BOTTOM);
						}
						
						setLoginComplete(true);
					}
				} 
				else 
				{					
					String errorMsg = NMSDErrorMessage.getErrorMessage(errorCode, "로그인할 수 없습니다. 잠시 후 다시 시도해 주세요.");
					NMSDErrorMessage.showErrorMessageByToast(m_platformManager.getContext(), errorMsg, 3, Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
					
					onLoginActivity();
				}
				break;

			case 10100:
				// Results that arrive while no first-nickname prompt is pending skip this block
				// and are only forwarded.
				if (m_bFirstNickName) {
					if (errorCode == 0) {
						m_bFirstNickName = false;
						setUserNickName(params[0]);
						
						if (m_listener != null) 
						{
							m_listener.onNetmarbleSEvent(10012, errorCode, null);
						}

						if ( s_bIsFirstLoginInPlatform ) {
							NMSDErrorMessage.showErrorMessageByToast(m_platformManager.getContext(), m_strNickName+"님 환영합니다", 3, Gravity.BOTTOM);
						}
						
						setLoginComplete(true);
						return;
					} else {
						switch(errorCode) {
						case 1053955: // 이미 사용중인 닉네임입니다.
							NMSDErrorMessage.showErrorMessageByToast(m_platformManager.getContext(), "이미 사용되고 있는 닉네임입니다.", 3, Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
							break;
						case 1053956: // 사용할 수 없는 닉네임
							NMSDErrorMessage.showErrorMessageByToast(m_platformManager.getContext(), "사용할 수 없는 닉네임입니다.", 3, Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
							break;
						case 1053957: // 닉네임은 한글 2~8자, 영문 기준 4~24자
							NMSDErrorMessage.showErrorMessageByToast(m_platformManager.getContext(), "닉네임은 한글 2~8자, 영문 기준 4~24자 사이로 입력해주세요.", 3, Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
							break;
						default:
							String errorMsg = NMSDErrorMessage.getErrorMessage(errorCode, "닉네임을 다시 입력해주세요.");
							NMSDErrorMessage.showErrorMessageByToast(m_platformManager.getContext(), errorMsg, 3, Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
							break;
						}
						
						// After the error toast, the prompt is built again so the user can try
						// another nickname. m_bFirstNickName stays true, so the next result is
						// handled here too.
						setFirstNickName();
					}
				}
				break;
			
			default:
				break;
		}
		
		// Cases that return early (a failed connect or login teardown, 10004, which is reported
		// above, a completed login, an accepted nickname) skip this forward.
		if (m_listener != null) 
		{
			m_listener.onNetmarbleSEvent(msgid, errorCode, data, params);
		}
	}		

	private void onLoginActivity()
	{
		String netmarbleID = NetmarbleS.getNetmarbleID();
		Context context = m_platformManager.getContext();
		Intent intent = new Intent(context, NMSDLoadingActivity.class);
		
		// Account types 0 and 1 both select login screen 0 and type 2 selects screen 1. For any
		// other type the extra is left out, and the screen uses its own default.
		switch (m_accountType) 
		{
			case 0:
			case 1:
				intent.putExtra("nm_login_select", 0);							
				break;
				
			case 2:
				intent.putExtra("nm_login_select", 1);								
				break;
				
			default:
				break;
		}
		
		intent.putExtra("nm_user_id", netmarbleID);		
		
		context.startActivity(intent);
		((Activity) context).overridePendingTransition(NMSDResources.getAnimId(context, "nm_open_fadeout"),
				   NMSDResources.getAnimId(context, "nm_hold"));
	}
		
	/** LifeCycle
	 */
	public static void onCreate() 
	{
		s_bIsForeground = true;
		s_bIsEnded = false;
	}

	public static void onRestart() 
	{
		s_bIsForeground = true;
		s_bIsEnded = false;
	}

	public static void onStart() 
	{
		NMSDLog.e("status", "onStart : " + s_iStatus);
		
		// Treated as a comeback only when no start is outstanding and this is not the first start.
		// For example: onStart (0 to 1), onStop (1 to 0), then onStart again, which sees 0 and
		// wakes NetmarbleS.
		if (s_iStatus <= 0 && !s_bIsFirstCreated) 
		{
			NMSDLog.e("Platform", "comeBack");
			if (NMSDManager.get().m_iLoginTrialCount != 0) 
			{
				// Waking is attempted only if the network was ever started. 66052 shows a blocking
				// dialog that tears the login down when confirmed. Other non-zero results are sent
				// as event 10005.
				int res = NetmarbleS.setAwakeBackground();
				
				if (res == 66052) 
				{ // external storage error
					Context context = NMSDManager.get().m_platformManager.getContext();
					Dialog errorDialog = new AlertDialog.Builder(context).setMessage("SD카드 인식이 되지 않습니다. 확인 후 다시 시도해 주십시오.")
																			.setCancelable(false)
																			.setPositiveButton("확인", new DialogInterface.OnClickListener() {
																				
																				@Override
																				public void onClick(DialogInterface dialog, int which) {
																					dialog.dismiss();
							
																					NetmarbleS.disconnect();
																					NMSDManager.setIsConnected(false);
																					NMSDManager.setLoginComplete(false);
																					
																					if (m_listener != null) {
																						m_listener.onNetmarbleSEvent(10005, 66052, null);
																					}															
																				}
																			}).create();
					errorDialog.show();
				} 
				else if (res != 0) 
				{
					if (m_listener != null) {
						m_listener.onNetmarbleSEvent(10005, res, null);
					}
				}
			}				
			onComeBack();				
			s_bIsForeground = true;
			s_bIsEnded = false;
			// After a comeback, welcome toasts are suppressed and loading is set again. The
			// broadcast that follows lets receivers with a different hash code move to the
			// background.
			s_bIsFirstLoginInPlatform = false;
			s_bIsLoading = true;
			
			Intent intent = new Intent("ON_START_NETMARBLE_S");
	    	intent.putExtra("hashCode", NMSDManager.get().hashCode());
	    	
	    	if (NMSDManager.get().m_platformManager != null) {
	    		Context context = NMSDManager.get().m_platformManager.getContext();
	    		if (context != null) context.sendBroadcast(intent);
	    	}
		}
		
		s_bOnStart = true;
		s_bIsFirstCreated = false;
		s_iStatus++;
	}

	public static void onComeBack() 
	{
	}

	public static void onResume() 
	{
		NMSDLog.e("status", "onResume : " + s_iStatus);
		
		// Runs only when onResume was not preceded by onStart since the last onPause, so the
		// normal start-then-resume order skips it.
		if (!s_bOnStart) 
		{
			NMSDLog.e("Platform", "onResume" + s_iStatus);
			
			if (s_iStatus <= 1) 
			{
				// Repeats the comeback handling from onStart for a resume that comes after a
				// background switch without a forwarded onStart. The counter is raised only from 0
				// or below, so it does not exceed 1 here.
				if (!s_bIsFirstCreated && !s_bIsForeground) 
				{
					NMSDLog.e("Platform", "comeBack");
					if (NMSDManager.get().m_iLoginTrialCount != 0) 
					{
						int res = NetmarbleS.setAwakeBackground();					
						if (res == 66052) 
						{ // external storage error
							Context context = NMSDManager.get().m_platformManager.getContext();
							Dialog errorDialog = new AlertDialog.Builder(context).setMessage("SD카드 인식이 되지 않습니다. 확인 후 다시 시도해 주십시오.")
																					.setCancelable(false)
																					.setPositiveButton("확인", new DialogInterface.OnClickListener() {						
																						@Override
																						public void onClick(DialogInterface dialog, int which) {
																							dialog.dismiss();									
																							
																							NetmarbleS.disconnect();
																							NMSDManager.setIsConnected(false);
																							NMSDManager.setLoginComplete(false);
																							
																							if (m_listener != null) {
																								m_listener.onNetmarbleSEvent(10005, 66052, null);
																							}															
																						}
																					}).create();
							errorDialog.show();
							} else if (res != 0) {
								if (m_listener != null) {
									m_listener.onNetmarbleSEvent(10005, res, null);
								}				
							}
					}				
					onComeBack();				
					s_bIsForeground = true;
					s_bIsEnded = false;
					s_bIsFirstLoginInPlatform = false;
					s_bIsLoading = true;
					
					Intent intent = new Intent("ON_START_NETMARBLE_S");
					intent.putExtra("hashCode", NMSDManager.get().hashCode());
					
					if (NMSDManager.get().m_platformManager != null) {
						Context context = NMSDManager.get().m_platformManager.getContext();
						if (context != null) context.sendBroadcast(intent);
					}
				}
				if (s_iStatus <= 0)
					s_iStatus++;
			}
			s_bIsFirstCreated = false;
		}
	}

	public static void onPause() 
	{
		NMSDLog.e("status", "onPause : " + s_iStatus);
		s_bOnStart = false;
	}

	public static void onStop() 
	{
		NMSDLog.e("status", "onStop : " + s_iStatus);
		// Only a foreground app with at most one outstanding start goes to the background. The
		// counter always drops, so an unmatched onStop can push it below 0, which onStart still
		// reads as no starts outstanding.
		if (s_bIsForeground == true) 
		{
			if (s_iStatus <= 1) 
			{ 
				NMSDLog.e("Platform", "goToBackground");
				
				if (NMSDManager.get().m_iLoginTrialCount > 0) 
				{
					NetmarbleS.setIntoTheBackground();				
				}
				
				s_bIsForeground = false;
				s_bIsEnded = false;
			}
		}
		s_iStatus--;
		s_bOnStart = false;
	}

	public static void onDestroy() 
	{
		// Ends the process only when no start is outstanding. It first unregisters the receiver,
		// ignoring any exception that raises.
		if (s_iStatus <= 0)
		{
			NMSDLog.e("Platform", "ended");
			s_bIsForeground = false;
			s_bIsEnded = true;
			
			if (NMSDManager.get().m_platformManager != null) 
			{
				Activity activity = (Activity)NMSDManager.get().m_platformManager.getContext();
				
				try {
				    activity.unregisterReceiver(get());
				} catch (Exception e) {				    
					e.printStackTrace();
				}
			}
			System.exit(0); // 프로세스 종료
			NMSDManager.destroy();
		}
	}

	public static void destroy() 
	{
		// Resetting the count lets a later initialize run its full setup again and makes
		// _startNetwork start the network instead of reconnecting.
		NMSDManager.get().m_iLoginTrialCount = 0;
		NetmarbleS.destroy();
	}

	public static boolean getIsForeground() 
	{
		return s_bIsForeground;
	}

	public static boolean getIsEnded() 
	{
		return s_bIsEnded;
	}
	
	/**
	 * 로깅할 것인지 여부, 환경설정 값으로 설정
	 *
	 * @return boolean true면은 로깅, false는 반대
	 */
	public static boolean isLogging()
	{
		return s_bIsLogging;
	}

	/** 유저 정보
	 * 
	 * @return ProfileInfo s_userPersonal(유저정보)
	 */
	public static final ProfileInfo getPersonalInfo() {
		return s_userPersonal;
	}
	public static void setPersonalInfo(ProfileInfo userPersonal) {
		s_userPersonal = userPersonal;
	}

	public static boolean isLoginComplete() {
		return NMSDManager.get().m_bLoginComplete;
	}

	public static void setLoginComplete(boolean b) {
		NMSDManager.get().m_bLoginComplete = b;
		// Any change of login state also ends the loading phase. A logout re-arms the welcome
		// toast for the next login.
		s_bIsLoading = false;
		
		if (b == false) {
			s_bIsFirstLoginInPlatform = true; 
			
			NMSDLog.e("platform", "logout ? ");			
		} else {
			s_bIsFirstLoginInPlatform = false;
		}
	}
	
	public static void setAccountType(int accountType) {
		NMSDManager.get().m_accountType = accountType;
	}

	public static boolean isActivatedFeed() {
		return s_bIsActivatedFeed;
	}

	public static void activateFeed(boolean b) {
		s_bIsActivatedFeed = b;
	}

	public static boolean isConnected() {
		return s_bIsConnected;
	}

	public static void setIsConnected(boolean b) {
		s_bIsConnected = b;
		
		// A disconnect also clears login completion, but leaves s_bIsLoading and the welcome flag
		// unchanged, unlike setLoginComplete(false).
		if (b == false) {
			NMSDManager.get().m_bLoginComplete = b;
		}
	}

	public static int getLoginTrialCount() {
		return NMSDManager.get().m_iLoginTrialCount;
	}

	public static int getTrialVersionTime() {
		return s_trialTime;
	}

	public static void setTrialVersionTime(int time) {
		s_trialTime = time;
	}

	public static NMSDBannerInfo getBannerInfo() {
		// The banner manager is created in initialize, so this call expects initialize to have run
		// first.
		return NMSDManager.get().m_bannerManager.getBannerInfo();
	}

	public static void sendRDCode(long accountNo) {
		if (NMSDManager.get().m_rdCodeManager == null) {
			NMSDManager.get().m_rdCodeManager = new NMSDRDCodeManager();
		}
		NMSDManager.get().m_rdCodeManager.sendRDCode(accountNo);
	}
	
	@Override
	public void onReceive(Context context, Intent intent) 
	{
		String action = intent.getAction();
		// Without a hashCode extra the value stays equal to this object's own, so such a broadcast
		// is treated as this object's own and ignored.
		int hashCode = hashCode();
		
		if (intent.hasExtra("hashCode")) {
			hashCode = intent.getIntExtra("hashCode", hashCode());
		}
		
		// 다른 인스턴스가 시작되면 이 인스턴스는 백그라운드로 전환
		if (hashCode() != hashCode) 
		{
			if (action.equals("ON_START_NETMARBLE_S")) 
			{
				// Only a foreground instance reacts. It sends NetmarbleS to the background if the
				// network was started and clears the flags, so its next onStart or onResume treats
				// the return as a comeback.
				if (s_bIsForeground) 
				{
					NMSDLog.e("Platform", "goToBackground broadcast message");					
					if (NMSDManager.get().m_iLoginTrialCount > 0) 
					{						
						NetmarbleS.setIntoTheBackground();						
					}						
					s_bIsForeground = false;
					s_bIsEnded = false;
					s_bOnStart = false;
				}
			}
		}
	}
		
}
