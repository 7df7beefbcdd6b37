/*
 * Exposes a static front end over one shared object that drives a native network layer through a
 * JNI wrapper. Public request methods check that initialization finished and that arguments are
 * non-null, then forward to the native side. They return an int status, where 0 means the call was
 * handed over, or, for the overloads that take credentials, an error string. Results come back
 * later through the protected Receive* handlers, which parse JSON into result objects and pass
 * them to the registered event listener. Calls must come in order: setEventListener, then
 * initialize (whose maintenance check sets the init flag asynchronously), then setDeviceInfo, then
 * startNetwork.
 */
package com.ralnomex.NetmarbleS;

import Magpie.SS.Auth.AccountExpiryDateInfo;
import Magpie.SS.Auth.DeveloperInfo;
import Magpie.SS.Auth.DeviceInfo;
import Magpie.SS.Auth.SignResult;
import Magpie.SS.Buddy.BlackBuddyInfo;
import Magpie.SS.Buddy.BlackBuddyInfoList;
import Magpie.SS.Buddy.BuddyInfo;
import Magpie.SS.Buddy.BuddyInfoList;
import Magpie.SS.Common.InstantIDList;
import Magpie.SS.Common.NickNameList;
import Magpie.SS.GameComment.GameCommentInfo;
import Magpie.SS.GameComment.GameCommentInfoList;
import Magpie.SS.GameMaster.GameMasterInfoList;
import Magpie.SS.IDarEventListener;
import Magpie.SS.Presence.PresenceInfo;
import Magpie.SS.Presence.PresenceInfoResultList;
import Magpie.SS.Profile.ProfileInfo;
import Magpie.SS.Profile.ProfileInfoList;
import Magpie.SS.SimpleAccount.MobilePossessionVerification;
import Magpie.SS.SimpleAccount.SearchInfoList;
import Magpie.SS.SimpleAccount.SimpleAccountInfo;
import Magpie.SS.SimpleAccount.SimpleAccountInfoList;
import Magpie.SS.SimpleAccount.UserAPIError;

import android.os.SystemClock;
import android.util.Log;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.util.Vector;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every public entry point is static and reaches the one shared object through get(). Results from
 * the native side come back through the protected static Receive* methods and the key-exchange
 * hooks, which read and write the same fields.
 */
public class NetmarbleS {
	/**
	 * Compared part by part against the minimum version returned by the maintenance check in
	 * initialize. A lower value reports 66051 to the listener and stops initialization.
	 */
	public static final String VERSION	= "1.0.6";
	/**
	 * Created lazily by get() under lock; every thread ends up holding this same object, so all
	 * instance fields below are shared across the process.
	 */
	private static NetmarbleS theInstance = null;
	/**
	 * Static so the static handlers can test it without going through get(). It stays false until
	 * the maintenance callback copies the environment's logging flag, so getPath's first call
	 * inside initialize does not log unless an earlier initialization already set it.
	 */
	private static boolean isLogging = false;
	/**
	 * Caches the shared instance per thread so that get() takes the lock only on each thread's
	 * first call.
	 */
	private static final ThreadLocal<NetmarbleS> perThreadInstance = new ThreadLocal<NetmarbleS>();
	/**
	 * Monitor that guards the lazy creation of theInstance in get().
	 */
	private static final Object lock = new Object();
	
	/**
	 * Stored by initialize so that the asynchronous maintenance callback can read the server
	 * address, port, timeouts and logging flag later.
	 */
	private Environment environment = null;
	/**
	 * Holds the secret key and game code that reach the native initialize call once the
	 * maintenance check passes.
	 */
	private DeveloperInfo developerInfo = null;
	/**
	 * Created or replaced only by initNetworkManager, which runs from setDeviceInfo. startNetwork
	 * calls StartNetwork on it, so setDeviceInfo must run first.
	 */
	private NetworkManager networkManager = null;
	/**
	 * Receives every result. The handlers and the maintenance callback call it without a null
	 * check, so it must be set before initialize is called and before any native callback arrives.
	 */
	private IDarEventListener listener = null;
	/**
	 * Cleared by initNetworkManager and set true only when ReceiveHandler sees msgid 9999.
	 * setDeviceInfo polls it while it waits.
	 */
	private boolean isThreadRunning = false;
	/**
	 * Set true only inside the maintenance callback, just before the native initialize call. Until
	 * then the request methods refuse with 65794 and the getters return empty values.
	 */
	private boolean isInit = false;
	/**
	 * Created and initialized once in the constructor. The account requests read its key-exchange
	 * state, encrypt outgoing personal fields with it and decrypt the byte arrays that come back
	 * in the handlers.
	 */
	private RSAManager rsaManager = null;
	/**
	 * Default sign server address; initialize replaces it with the environment's value, and
	 * getSignServerUrl reads it.
	 */
	private String m_signServerUrl = "https://sign.gameauth.example/application/authenticate";
	
	/**
	 * Wrapper whose methods forward into the native layer. Because the one shared object owns it,
	 * the whole process uses a single wrapper.
	 */
	private JNINetwork jni = new JNINetwork();
	
	/**
	 * Private so that instances are made only through get(). The RSA manager is initialized here,
	 * before any key exchange can be requested.
	 */
	private NetmarbleS() {
		/* Encrypt init */
		rsaManager = new RSAManager();
		rsaManager.init();
	}
	
	/**
	 * Returns the absolute path of an NMSmart folder on external storage, creating the folder, or
	 * an empty string when storage is not mounted. initialize and setAwakeBackground treat the
	 * empty result as failure 66052.
	 */
	private String getPath(){
		String result = "";
		File sdCard = android.os.Environment.getExternalStorageDirectory();
	    String state = android.os.Environment.getExternalStorageState();
	    // Only the fully mounted state is accepted. Read-only, removed or shared media fall to the
	    // else branch and leave the result empty.
	    if (state.equals(android.os.Environment.MEDIA_MOUNTED) == true) {
		   
		    result= sdCard.getAbsolutePath() + "/NMSmart/";
		    if(isLogging)
		    	Log.e("on_native", "storage path: " +result);
		    
		    File folder = new File(result);
		    // mkdirs returns false when the folder already exists. Its result is not used, so
		    // repeated calls keep returning the same path.
		    folder.mkdirs();
		    
	    } else {
	    	if(isLogging)
	    		Log.e("on_native", "[ERROR] It can't find file path.");
	    }
	    
		return result;
	}
	
	/**
	 * Clears the running flag so that setDeviceInfo waits for a fresh 9999 callback, makes sure a
	 * manager exists, then starts it with execute.
	 */
	private void initNetworkManager() {
		isThreadRunning = false;
		if(networkManager == null)
			networkManager = new NetworkManager();
		while(checkEnableToStart() == false) {
			jni.destroy();
			networkManager = null;
			networkManager = new NetworkManager();
		}
		
		// setDeviceInfo then waits until ReceiveHandler sees msgid 9999 and sets isThreadRunning.
		networkManager.execute();
	}
		
	/**
	 * Returns true exactly when a network manager object exists, and logs which case applied when
	 * logging is on.
	 */
	private boolean checkEnableToStart() {
		boolean state = false;
		if(networkManager != null) {
			state = true;
			if(isLogging)
				Log.e("on_native", "State: ABLE_TO_START");
		} else {
			if(isLogging)
				Log.e("on_native", "Network manager is null'");
		}

		return state;
	}
	
	/**
	 * For encrypt
	 * @param isCrypt 암호화 사용여부(true: 사용, false:미사용), Default로 true 사용 권장
	 */
	protected static void setIsCrypt(boolean isCrypt) {
		// Calls init on the RSA manager before setIsCrypt each time, so the flag is applied to a
		// freshly initialized manager. Nothing happens if there is no manager.
		if(get().rsaManager != null) {
			get().rsaManager.init();
			get().rsaManager.setIsCrypt(isCrypt);
		}
	}
	
	/**
	 * For encrypt
	 * @param errorCode 교환한 키의 상태
	 * @param serverPublicKey 통신을 위한 서버 키
	 */
	protected static void setServerPublicKey(int errorCode, byte[] serverPublicKey){
		// Delivers the outcome of a key exchange. On 0 the server key is stored before the
		// listener runs, so a request retried from onKeyExchanged can already encrypt. On failure
		// the listener hears the error first, and the manager is re-initialized afterwards.
		if(get().rsaManager != null) {
			// Both branches notify the same single listener slot that the account request methods
			// fill just before they call reqExchangeEncryptKey.
			if(errorCode == 0) {
				get().rsaManager.setServerPublicKey(serverPublicKey);
				if(get().rsaManager.listener != null) get().rsaManager.listener.onKeyExchanged(errorCode);
			} else {
				if(get().rsaManager.listener != null) get().rsaManager.listener.onKeyExchanged(errorCode);
				get().rsaManager.init();
			}
		}
		
	}
	
	/**
	 * For encrypt
	 * 서버에 클라이언트 키 요청 
	 */
	protected static void reqExchangeEncryptKey() {
		// If there is no RSA manager, null is passed as the client key. setServerPublicKey is what
		// later invokes the listener installed by the caller.
		byte[] clientPublicKey = null;
		if(get().rsaManager != null) clientPublicKey = get().rsaManager.getClientPublicKey();
		get().jni.reqExchangeEncryptKey(clientPublicKey);
	}
	
	/**
	 * 서명 서버 정보
	 * @return m_signServerUrl 서명 서버 주소 정보
	 */
	protected static String getSignServerUrl() { return get().m_signServerUrl; };
	
	/**
	 * 네트워크 계정초기화 및 데이터 디렉토리 생성
	 * @param env 네트워크 계정 정보
	 * @param developerInfo developer info
	 * @return 0:success, others:fail
	 */
	public static int initialize(Environment env, DeveloperInfo developerInfo) {
		get().environment = env;
		
		// A null environment returns 66049 before developer info is checked; a null developer info
		// returns 65795. Both happen before any storage or network work.
		if(env == null)					return 66049;
		else if(developerInfo == null) 	return 65795;
		else get().developerInfo = developerInfo;
		
		// An empty path means external storage is not mounted. Initialization stops with 66052
		// before the maintenance query is sent.
		String filePath = get().getPath();
		if(filePath == null || filePath.equals("")) return 66052;
		get().m_signServerUrl = env.getSignServerUrl();
		
		// The maintenance manager is built from the environment's maintenance URL, and the sign
		// server URL has already been replaced above.
		String maintenanceUrl = env.getMaintenanceUrl();
		MaintenanceManager mgr = new MaintenanceManager(maintenanceUrl);
		
		/* Asynchronous Run */
		MaintenanceManager.MaintenanceListener listener = new MaintenanceManager.MaintenanceListener() {
			
			@Override
			public void onReceive(String minimumVersion, MaintenanceInfo info) {
				// During maintenance the info object is forwarded to the listener as 10004 with
				// 66050, and the native side is never initialized.
				boolean isMaintenceTime = info.isMaintenanceTime();
				
				if(!isMaintenceTime) {
					// Versions are compared numerically, one component at a time from the left. At
					// the first component where the current version is higher it is accepted; at
					// the first where it is lower it is rejected with 66051. Example: a minimum of
					// 1.0.5 against 1.0.6 ties on 1 and 0, then 6 > 5 breaks out and setup
					// continues. A minimum of 1.1.0 ties on 1, then 0 < 1 sends 10004 with 66051
					// and returns.
					String tmpMinimumVersion[] = minimumVersion.split("\\.");
					String tmpCurrentVersion[] = VERSION.split("\\.");
					
					// The loop runs over the minimum version's components. When every compared
					// component is equal, the loop ends without a decision and the current version
					// is accepted.
					for(int i = 0; i < tmpMinimumVersion.length; i++) {
						int min 	= Integer.parseInt(tmpMinimumVersion[i]);
						int current = Integer.parseInt(tmpCurrentVersion[i]);
						if (current > min) {
							break;
						} else if (min > current){
							get().listener.IDarEventOccur(10004, 66051, null);
							return;
						}
					}
					
					// Values are read back from the shared object rather than from initialize's
					// parameters, because this callback runs after initialize has returned.
					Environment env = get().environment;
					DeveloperInfo developerInfo = get().developerInfo;
					
						/* 로그 유무와 /데이터 생성 경로 설정 */
					NetmarbleS.isLogging = env.isLogging();
					// The native initialize takes logging as an int: 1 when on, 0 when off.
					int isLog = 0;
					if(NetmarbleS.isLogging)
						isLog = 1;

					// The path is fetched again now that the logging flag has been copied, so this
					// call logs the path it found.
					String dataPath = get().getPath();
					
						/* 서버 접속 설정 */
					String serverIp = env.getMagpieGSServerAddress();
					// Game server address and port pass unchanged to the native side.
					int serverPort = env.getMagpieGSServerPort();
						
					// Timeout and reconnect settings also go straight to the native initialize.
					// isInit becomes true and the listener receives 10004 with 0 before that
					// native call is made, so a listener reacting to that event already passes the
					// init checks.
					int callTimeout = env.getAsyncCallTimeout();
					boolean autoReconnect = env.getAutoReconnect();
					int autoReconnectInterval = env.getAutoReconnectInterval();
					
						/* 개발자 보안 코드 설정 */
					get().isInit = true;
					get().listener.IDarEventOccur(10004, 0, null);
					get().jni.initialize(developerInfo.secretKey, developerInfo.gameCode, dataPath, isLog, serverIp, serverPort, callTimeout, autoReconnect, autoReconnectInterval);
				} else {
					get().listener.IDarEventOccur(10004, 66050, info);
				}
			}
		};
		
		// Hands the callback to the maintenance manager. Everything in onReceive runs only when it
		// replies.
		mgr.reqMaintenanceInfo(listener);
		
		// 0 here only means the maintenance query was issued. Later success or failure arrives as
		// a 10004 event.
		return 0;
	}
	
	/**
	 * 단말기 정보를 셋팅합니다.
	 * @param deviceInfo 디바이스 정보를 기입합니다.
	 * @param uuid uuid
	 * @return 0:success, others:fail
	 */
	public static int setDeviceInfo(DeviceInfo deviceInfo, long uuid) {
		// Requires the maintenance callback to have finished; before that the call returns 65794
		// and the device info is not sent.
		if(!get().isInit) 	return 65794;
		
		get().jni.setDeviceInfo(deviceInfo.deviceType, deviceInfo.deviceKey, 
								deviceInfo.macAddress, deviceInfo.modelName, 
								deviceInfo.firmwareVersion, deviceInfo.osVersion, 
								deviceInfo.simOperatorName, uuid);
		get().initNetworkManager();
		
		// Blocks the caller until msgid 9999 arrives or about eleven seconds pass. count goes up
		// once for each second that elapses after the last tick, and the method gives up with
		// 65793 when count exceeds 10. Each pass sleeps 100 ms. Because this spins on the calling
		// thread, the 9999 callback has to come in on another thread.
		int count = 0;
		long time = System.currentTimeMillis();
		if(isLogging) Log.e("on_native", "makeNewDataManager: "+ ((get().isThreadRunning) ? "true" : "false"));
		while(!get().isThreadRunning) {
			long curtime = System.currentTimeMillis();
			if(curtime - time > 1000) {
				time = curtime;
				count++;
			}
			if(count > 10) {
				/* 약 10초 동안 스레드가 생성되지 않음 */
				if(isLogging) Log.e("on_native", "Thread is not created.");
				return 65793;
			}
			SystemClock.sleep(100);
		}
		
		// 0 means the native thread reported itself running, so startNetwork can be called next.
		return 0;
	}
	
	/**
	 * 네트워크 연결을 시작합니다.
	 * @return 0:success, others:fail
	 */
	public static int startNetwork() {
		// Only the init flag is checked here; the manager it uses comes from setDeviceInfo.
		if(!get().isInit) return 65794;
		
		get().networkManager.StartNetwork();
		return 0;
	}
	
	/**
	 * 메시지 이벤트를 받을 객체를 정의합니다.
	 * @param listener 이벤트 취득 객체
	 */
	public static void setEventListener(IDarEventListener listener) {
		get().listener = listener;
	}
	
	/**
	 * 자동 로그인 여부를 가져오고, 자동 로그인을 수행한다.
	 * @return 0:success, others:fail
	 */
	public static int reqAutoLogin() {
		if(!get().isInit) return 65794;
		
		get().jni.reqAutoLogin();
		return 0;
	}
    
	/**
	 * 소켓 연결을 종료 후 다시 연결 요청을 처리한다.
	 * @return 0:success, others:fail
	 */
	public static int reqReconnect() {
		if(!get().isInit) return 65794;
		
		get().jni.reconnect();
		return 0;
	}
	
	/**
	 * 인스턴트 아이디를 신규 생성합니다.
	 * @return 0:success, others:fail
	 */
	public static int reqCreateInstantID() {
		if(!get().isInit) return 65794;
		
		get().jni.reqCreateInstantID();
		return 0;
	}
	
	/**
	 * 계정 인증 토큰을 입력받아 인스턴트아이디 매핑을 요청합니다.
	 * @param signToken
	 * @param persistentToken
	 * @return 0:success, others:fail
	 */
	public static int reqMappingInstantID(String signToken, String persistentToken) {
		// Unlike the credential overload below, the tokens are passed straight through without a
		// null check.
		if(!get().isInit) return 65794;
		
		get().jni.reqMappingInstantID(signToken, persistentToken);
		return 0;
	}
	
	/**
	 * 인스턴트 아이디를 매핑합니다.
	 * @param netmarbleID NetmarbleID
	 * @param pw password
	 * @param accountType account type
	 * @param isPersisted persistent token
	 * @return 요청 실패 시 에러 메시지, 요청 시 빈 문자열. 서명 토큰을 받고나서 인스턴트아이디 매핑 요청 
	 */
	public static String reqMappingInstantID(String netmarbleID, String pw, int accountType, boolean isPersisted) {
		// This overload reports problems as a formatted message string instead of an int. The
		// string ends with the code in parentheses, for example 65794 before initialization, and
		// an empty string means the request was sent.
		if(!get().isInit) return String.format("데이터를 요청할 수 없습니다.\n(%d)", 65794);
		if(netmarbleID == null || pw == null) return String.format("데이터를 요청할 수 없습니다.\n(%d)", 65795);
		
		// sendData's listener receives either an error message or the account tokens. On success
		// the instant ID is mapped with those tokens. On failure the message goes through
		// ReceiveHandler as msgid 10017 with 66305, so the app sees it like any native result.
		GetAuthData authData = new GetAuthData();
		GetAuthData.AuthListener listener = new GetAuthData.AuthListener() {
			@Override
			public void onReceive(String errorMessage, String accountToken, String persistentToken, String netmarbleID) {
				// An empty errorMessage counts as success. ReceiveHandler's 10017 case passes the
				// text along as an extra argument when the code is 66305.
				if(errorMessage.equals("")) {
					get().jni.reqMappingInstantID(accountToken, persistentToken);
				} else {
					NetmarbleS.ReceiveHandler(10017, 66305, errorMessage, null);
				}
			}
		};
		
		// Exceptions from sendData are only printed and the method still returns an empty string,
		// so a failure at this point produces no listener event.
		try {
			authData.sendData(netmarbleID, pw, accountType, isPersisted, listener);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return "";
	}
	
	/**
	 * 인스턴트 아이디 매핑 해제를 요청합니다.
	 * @param netmarbleID NetmarbleID
	 * @param pw password
	 * @param accountType account type
	 * @param isPersisted persistent token
	 * @return 요청 실패 시 에러 메시지, 요청 시 빈 문자열. 서명 토큰을 받고나서 인스턴트아이디 매핑 해제 요청
	 */
	public static String reqUnMappingInstantID(String netmarbleID, String pw, int accountType, boolean isPersisted) {
		if(!get().isInit) return String.format("데이터를 요청할 수 없습니다.\n(%d)", 65794);
		if(netmarbleID == null || pw == null) return String.format("데이터를 요청할 수 없습니다.\n(%d)", 65795);
		
		// Same flow as the mapping overload, except that only the account token is forwarded and
		// auth errors arrive as msgid 10018.
		GetAuthData authData = new GetAuthData();
		GetAuthData.AuthListener listener = new GetAuthData.AuthListener() {
			@Override
			public void onReceive(String errorMessage, String accountToken, String persistentToken, String netmarbleID) {
				if(errorMessage.equals("")) {
					get().jni.reqUnMappingInstantID(accountToken);
				} else {
					NetmarbleS.ReceiveHandler(10018, 66305, errorMessage, null);
				}
			}
		};
		
		try {
			authData.sendData(netmarbleID, pw, accountType, isPersisted, listener);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return "";
	}
	
	/**
	 * 계정 유형을 요청합니다.
	 * @return 0:success, others:fail
	 */
	public static int reqAccountType() {
		if(!get().isInit) return 65794;
		
		get().jni.reqAccountType();
		return 0;
	}
	
	/**
	 * 계정 만료일을 요청합니다.
	 * @return 0:success, others:fail
	 */
	public static int reqAccountExpiryDateInfo() {
		if(!get().isInit) return 65794;
		
		get().jni.reqAccountExpiryDateInfo();
		return 0;
	}
	
	/**
	 * 서명 토큰을 요청합니다.
	 * @return 0:success, others:fail
	 */
	public static int reqSignToken() {
		if(!get().isInit) return 65794;
		
		get().jni.reqSignToken();
		return 0;
	}
	
	/**
	 * 게스트 로그인을 요청합니다.
	 * @return 0:success, others:fail
	 */
	public static int reqLogin() {
		if(!get().isInit) return 65794;
		
		get().jni.reqLogin();
		return 0;
	}
	
	/**
	 * 매핑된 정보를 입력받아 로그인을 요청합니다.
	 * @param id Chip Code or Email(Gmail) or AccountID
	 * @param accountType account type
	 * @return 0:success, others:fail
	 */
	public static int reqLogin(String id, int accountType) {
		if(!get().isInit) return 65794;
		
		if(id == null) return 65795;
		
		get().jni.reqLoginWithID(id, accountType);
		return 0;
	}
	
	/**
	 * 로그아웃을 요청합니다.
	 * @return 0:success, others:fail
	 */
	public static int reqLogout() {
		if(!get().isInit) return 65794;
		
		get().jni.reqLogout();
		return 0;
	}
	
	/**
	 * 심플 계정 생성을 요청합니다.
	 * @return 0:success, others:fail
	 */
	public static int reqCreateAccount(final SimpleAccountInfo info) {
		if(!get().isInit) return 65794;
		
		if(info == null) return 65795;
		
		// The exchange state chooses one of three paths. While an exchange is running, the call
		// returns 65796 and the caller must retry. With no exchange yet, a one-shot listener is
		// installed and the exchange requested; the listener calls this method again when the key
		// arrives, and the state is then checked afresh. Once exchanged, the fields are encrypted
		// and sent. The second path returns 0 even though nothing has been sent yet.
		int keyExchangeState = get().rsaManager.getExchangeState();
		if(RSAManager.DO_EXCHANGING == keyExchangeState) {
			return 65796;
		} else if (RSAManager.NOT_EXCHANGE == keyExchangeState) {
			get().rsaManager.listener = null;
			get().rsaManager.listener = new RSAManager.RSAListener() {
				@Override
				public void onKeyExchanged(int errCode) {
					// A failed exchange reaches the app as msgid 10050 carrying the exchange error
					// code, with no data.
					if(errCode == 0)
						reqCreateAccount(info); //After Key Exchange, again call current function.
					else 
						get().listener.IDarEventOccur(10050, errCode, null); //For Error handling
				}
			};
			// The listener is a single field, so it is the only one setServerPublicKey will call
			// for this exchange; assigning it replaces whatever listener was there before.
			reqExchangeEncryptKey();
		} else { /*Exchange Success*/			
			// password, userID and mobileNumber must all be non-null, because each is encoded as
			// UTF-8 and encrypted without a check. Birthday is passed as given and is never
			// encrypted.
			byte[] tmpPassword = null;
			byte[] tmpUserId = null;
			byte[] tmpMobileNumber = null;
			
			try {
				tmpPassword = get().rsaManager.encrypt(info.password.getBytes("utf-8"));
				tmpUserId = get().rsaManager.encrypt(info.userID.getBytes("utf-8"));
				tmpMobileNumber = get().rsaManager.encrypt(info.mobileNumber.getBytes("utf-8"));
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			
			/* Encryption failed: fall back to plain bytes. */
			if(tmpPassword == null) {
				// If UTF-8 encoding fails as well, the platform default charset is the last
				// resort.
				try {
					tmpPassword = info.password.getBytes("utf-8");
				} catch (UnsupportedEncodingException e) {
					tmpPassword = info.password.getBytes();
					e.printStackTrace();
				}
			}
			
			if(tmpUserId == null) {
				try {
					tmpUserId = info.userID.getBytes("utf-8");
				} catch (UnsupportedEncodingException e) {
					tmpUserId = info.userID.getBytes();
					e.printStackTrace();
				}
			} 
			
			if(tmpMobileNumber == null) {
				try {
					tmpMobileNumber = info.mobileNumber.getBytes("utf-8");
				} catch (UnsupportedEncodingException e) {
					tmpMobileNumber = info.mobileNumber.getBytes();
					e.printStackTrace();
				}
			}
			
			get().jni.reqCreateAccount(tmpUserId, tmpPassword, tmpMobileNumber, info.birthday); 
		}
		
		return 0;
	}
	
	/**
	 * 심플 계정 정보를 변경합니다.
	 * @param signToken 변경을 요청하는 계정의 서명 토큰
	 * @param info 변경을 원하는 심플 계정 정보
	 * @return 0:success, others:fail
	 */
	public static int reqModifyAccountBySignToken(final String signToken, final SimpleAccountInfo info) {
		if(!get().isInit) 				return 65794;
		if(signToken == null || info == null) 	return 65795;
		
		// Same three-path exchange pattern as reqCreateAccount. Here an exchange failure is
		// reported as msgid 10051.
		int keyExchangeState = get().rsaManager.getExchangeState();
		if(RSAManager.DO_EXCHANGING == keyExchangeState) {
			return 65796;
		} else if (RSAManager.NOT_EXCHANGE == keyExchangeState) {
			get().rsaManager.listener = null;
			get().rsaManager.listener = new RSAManager.RSAListener() {
				@Override
				public void onKeyExchanged(int errCode) {
					/*After Key Exchange, again call current function.*/
					if(errCode == 0) reqModifyAccountBySignToken(signToken, info);
					/*For Error handling*/ 
					else get().listener.IDarEventOccur(10051, errCode, null); 
				}
			};
			reqExchangeEncryptKey();
		} else { /*Exchange Success*/
			byte[] tmpUserID = null;
			byte[] tmpPassword = null;
			byte[] tmpNewPassword = null;
			byte[] tmpMobileNumber = null;
			
			try {
				// Empty strings are skipped and stay null, so only the fields the caller filled in
				// are encrypted and sent. The fields themselves must be non-null because equals is
				// called on them.
				if(!info.userID.equals("")) tmpUserID = get().rsaManager.encrypt(info.userID.getBytes("utf-8"));
				if(!info.mobileNumber.equals("")) tmpMobileNumber = get().rsaManager.encrypt(info.mobileNumber.getBytes("utf-8"));
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			
			/* Encryption failed: fall back to plain bytes. */
			if(tmpUserID == null && !info.userID.equals("")) {
				try {
					tmpUserID = info.userID.getBytes("utf-8");
				} catch (UnsupportedEncodingException e) {
					tmpUserID = info.userID.getBytes();
					e.printStackTrace();
				}
			}
			
			if(tmpMobileNumber == null && !info.mobileNumber.equals("")) {
				try {
					tmpMobileNumber = info.mobileNumber.getBytes("utf-8");
				} catch (UnsupportedEncodingException e) {
					tmpMobileNumber = info.mobileNumber.getBytes();
					e.printStackTrace();
				}
			}
			
			// A password change needs both the current and the new password to be non-empty; if
			// either is missing, both are sent as null. Example: a non-empty password with an
			// empty newPassword sends null for both.
			if(info.password != null && !info.password.equals("") && (info.newPassword != null && !info.newPassword.equals(""))) {
				// Unlike the other fields, this pair checks for a missing RSA manager before
				// encrypting.
				if(get().rsaManager != null) {
					try {
						tmpPassword = get().rsaManager.encrypt(info.password.getBytes("utf-8"));
						tmpNewPassword = get().rsaManager.encrypt(info.newPassword.getBytes("utf-8"));
					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
					}
				}
				
				if(tmpPassword == null) {
					try {
						tmpPassword = info.password.getBytes("utf-8");
					} catch (UnsupportedEncodingException e) {
						tmpPassword = info.password.getBytes();
						e.printStackTrace();
					}
				}
				if(tmpNewPassword == null) {
					try {
						tmpNewPassword = info.newPassword.getBytes("utf-8");
					} catch (UnsupportedEncodingException e) {
						tmpNewPassword = info.newPassword.getBytes();
						e.printStackTrace();
					}
				}
			}
				
			get().jni.reqModifyAccountBySignToken(signToken, tmpUserID, tmpPassword, tmpNewPassword, tmpMobileNumber, info.birthday);
		}
		
		return 0;
	}
	
	/**
	 * 심플계정 비밀번호 재설정을 요청합니다.
	 * @param simpleID 비밀번호를 재설정 하려는 계정의 아이디
	 * @param info 새 비밀번호, 생년월일, 전화번호
	 * @return 0:success, others:fail
	 */
	public static int reqFindAccountPassword(final String simpleID, final SimpleAccountInfo info) {
		if(!get().isInit) 				return 65794;
		if(simpleID == null || info == null) 	return 65795;
		
		// Same exchange pattern again. Exchange failures here are also reported as msgid 10051,
		// the same id the modify request uses.
		int keyExchangeState = get().rsaManager.getExchangeState();
		if(RSAManager.DO_EXCHANGING == keyExchangeState) {
			return 65796;
		} else if (RSAManager.NOT_EXCHANGE == keyExchangeState) {
			get().rsaManager.listener = null;
			get().rsaManager.listener = new RSAManager.RSAListener() {
				@Override
				public void onKeyExchanged(int errCode) {
					/*After Key Exchange, again call current function.*/
					if(errCode == 0) reqFindAccountPassword(simpleID, info);
					/*For Error handling*/ 
					else get().listener.IDarEventOccur(10051, errCode, null); 
				}
			};
			reqExchangeEncryptKey();
		} else { /*Exchange Success*/
			byte[] tmpSimpleID = null;
			byte[] tmpNewPassword = null;
			byte[] tmpMobileNumber = null;
			
			try {
				// The ID, new password and mobile number are each encrypted only when non-empty,
				// and an empty one is sent as null. info.newPassword and info.mobileNumber must be
				// non-null. Birthday passes as given.
				if(!simpleID.equals("")) tmpSimpleID = get().rsaManager.encrypt(simpleID.getBytes("utf-8"));
				if(!info.newPassword.equals("")) tmpNewPassword = get().rsaManager.encrypt(info.newPassword.getBytes("utf-8"));
				if(!info.mobileNumber.equals("")) tmpMobileNumber = get().rsaManager.encrypt(info.mobileNumber.getBytes("utf-8"));
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			
			/* Encryption failed: fall back to plain bytes. */
			if(tmpSimpleID == null && !simpleID.equals("")) {
				try {
					tmpSimpleID = simpleID.getBytes("utf-8");
				} catch (UnsupportedEncodingException e) {
					tmpSimpleID = simpleID.getBytes();
					e.printStackTrace();
				}
			}
			
			if(tmpNewPassword == null && !info.newPassword.equals("")) {
				try {
					tmpNewPassword = info.newPassword.getBytes("utf-8");
				} catch (UnsupportedEncodingException e) {
					tmpNewPassword = info.newPassword.getBytes();
					e.printStackTrace();
				}
			}
			
			if(tmpMobileNumber == null && !info.mobileNumber.equals("")) {
				try {
					tmpMobileNumber = info.mobileNumber.getBytes("utf-8");
				} catch (UnsupportedEncodingException e) {
					tmpMobileNumber = info.mobileNumber.getBytes();
					e.printStackTrace();
				}
			}
				
			get().jni.reqFindAccountPassword(tmpSimpleID, tmpNewPassword, tmpMobileNumber, info.birthday);
		}
		
		return 0;
	}
	
	/**
	 * 계정 인증 토큰을 이용하여 심플계정 정보를 가져옵니다.
	 * @param signToken 심플 계정의 서명 토큰
	 * @return 0:success, others:fail
	 */
	public static int reqAccountBySignToken(final String signToken) {
		if(!get().isInit) return 65794;
		
		if(signToken == null) return 65795;
		
		// The exchange is required even though the sign token itself is sent unencrypted. After a
		// successful exchange the listener forwards the token directly instead of re-entering this
		// method. Exchange failures surface as msgid 10055.
		int keyExchangeState = get().rsaManager.getExchangeState();
		if(RSAManager.DO_EXCHANGING == keyExchangeState) {
			return 65796;
		} else if (RSAManager.NOT_EXCHANGE == keyExchangeState) {
			get().rsaManager.listener = null;
			get().rsaManager.listener = new RSAManager.RSAListener() {
				@Override
				public void onKeyExchanged(int errCode) {
					if(errCode == 0)
						get().jni.reqAccountBySignToken(signToken); //After Key Exchange, request again.
					else 
						get().listener.IDarEventOccur(10055, errCode, null); //For Error handling
				}
			};
			reqExchangeEncryptKey();
		} else { /*Exchange Success*/
			get().jni.reqAccountBySignToken(signToken);
		}
		
		return 0;
	}
	
	/**
	 * 입력받은 정보로 유저 계정 정보가 존재하는지 여부를 확인합니다.
	 * @param infoList 유저 계정 정보를 요청할 때 필요한 Key와 Value를 담은 리스트
	 * @return 0:success, others:fail
	 */
	public static int reqAccountList(final SearchInfoList infoList) {
		if(!get().isInit) 	return 65794;
		if(infoList == null) 	return 65795;
		
		// Same exchange pattern; exchange failures surface as msgid 10056.
		int keyExchangeState = get().rsaManager.getExchangeState();
		if(RSAManager.DO_EXCHANGING == keyExchangeState) {
			return 65796;
		} else if (RSAManager.NOT_EXCHANGE == keyExchangeState) {
			get().rsaManager.listener = null;
			get().rsaManager.listener = new RSAManager.RSAListener() {
				@Override
				public void onKeyExchanged(int errCode) {
					/*After Key Exchange, again call current function.*/
					if(errCode == 0) reqAccountList(infoList);
					/*For Error handling*/ 
					else get().listener.IDarEventOccur(10056, errCode, null); 
				}
			};
			reqExchangeEncryptKey();
		} else { /*Exchange Success*/
			// Only the first two search entries are used. One entry sends key2 as -1 with a null
			// value. Two or more entries send the first two type/value pairs. An empty list sends
			// nothing but still returns 0.
			if(infoList.infos.size() == 1) { // 한개씩
				int key1 = infoList.infos.get(0).type;
				String tmpValue1 = infoList.infos.get(0).value;
				byte[] value1 = null;
				try {
					// An empty value stays null and is sent as null rather than as an empty byte
					// array.
					if(!tmpValue1.equals("")) value1 = get().rsaManager.encrypt(tmpValue1.getBytes("utf-8"));
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
				
				/* Encryption failed: fall back to plain bytes. */
				if(value1 == null && !tmpValue1.equals("")) {
					try {
						value1 = tmpValue1.getBytes("utf-8");
					} catch (UnsupportedEncodingException e) {
						value1 = tmpValue1.getBytes();
						e.printStackTrace();
					}
				}
				
				get().jni.reqAccountList(key1, value1, -1, null);
			} else if (infoList.infos.size() > 1) { // 두개씩
				int key1 = infoList.infos.get(0).type;
				String tmpValue1 = infoList.infos.get(0).value;
				int key2 = infoList.infos.get(1).type;
				String tmpValue2 = infoList.infos.get(1).value;
				
				byte[] value1 = null;
				byte[] value2 = null;
				
				try {
					if(!tmpValue1.equals("")) value1 = get().rsaManager.encrypt(tmpValue1.getBytes("utf-8"));
					if(!tmpValue2.equals("")) value2 = get().rsaManager.encrypt(tmpValue2.getBytes("utf-8")); 
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
				
				/* Encryption failed: fall back to plain bytes. */
				if(value1 == null && !tmpValue1.equals("")) {
					try {
						value1 = tmpValue1.getBytes("utf-8");
					} catch (UnsupportedEncodingException e) {
						value1 = tmpValue1.getBytes();
						e.printStackTrace();
					}
				}
				if(value2 == null && !tmpValue2.equals("")) {
					try {
						value2 = tmpValue2.getBytes("utf-8");
					} catch (UnsupportedEncodingException e) {
						value2 = tmpValue2.getBytes();
						e.printStackTrace();
					}
				}
				get().jni.reqAccountList(key1, value1, key2, value2);
			}
		}
		return 0;
	}
	
	/**
	 * 입력받은 ID가 전화번호인지 아닌지 판단합니다.
	 * @param id 입력받은 ID
	 * @return 0:success, others:fail
	 */
	public static int reqIsPhoneNumber(String id) {
		if(!get().isInit) 	return 65794;
		if(id == null) 		return 65795;
		
		get().jni.reqIsPhoneNumber(id);
		return 0;
	}
	
	/**
	 * ID 중복 검사를 수행합니다.
	 * @param userID 검사하려는 ID
	 * @return 0:success, others:fail
	 */
	public static int reqDuplicatedCheckID(String userID) {
		if(!get().isInit) 	return 65794;
		if(userID == null) 		return 65795;
		
		get().jni.reqDuplicatedCheckID(userID);
		return 0;
	}
	
	/**
	 * 입력받은 휴대전화 번호로 인증번호를 담은 문자를 발송합니다. 
	 * @param info 전화번호, 발송될 인증번호의 서비스 구분 코드, 통신사, 인증을 요청하는 사용자 접속 아이피
	 * @return 0:success, others:fail
	 */
	public static int reqSendVerificationSMS(final MobilePossessionVerification info) {
		if(!get().isInit) 	return 65794;
		if(info == null) 		return 65795;
		
		int keyExchangeState = get().rsaManager.getExchangeState();
		if(RSAManager.DO_EXCHANGING == keyExchangeState) {
			return 65796;
		} else if (RSAManager.NOT_EXCHANGE == keyExchangeState) {
			get().rsaManager.listener = null;
			get().rsaManager.listener = new RSAManager.RSAListener() {
				@Override
				public void onKeyExchanged(int errCode) {
					if(errCode == 0)
						reqSendVerificationSMS(info); //After Key Exchange, again call current function.
					else 
						get().listener.IDarEventOccur(10053, errCode, null); //For Error handling
				}
			};
			reqExchangeEncryptKey();
		} else { /*Exchange Success*/			
			// Only the phone number is encrypted; service code, carrier and user IP go through as
			// given. An empty phone number is sent as null. Exchange failures surface as msgid
			// 10053.
			byte[] tmpPhoneNumber = null;
			
			try {
				if(!info.phoneNumber.equals("")) tmpPhoneNumber = get().rsaManager.encrypt(info.phoneNumber.getBytes("utf-8"));
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			
			/* Encryption failed: fall back to plain bytes. */
			if(tmpPhoneNumber == null && !info.phoneNumber.equals("")) {
				try {
					tmpPhoneNumber = info.phoneNumber.getBytes("utf-8");
				} catch (UnsupportedEncodingException e) {
					tmpPhoneNumber = info.phoneNumber.getBytes();
					e.printStackTrace();
				}
			}
				
			get().jni.reqSendVerificationSMS(tmpPhoneNumber, info.verificationServiceCode, info.mobileCorp, info.userIp);
		}
		
		return 0;
	}
	
	/**
	 * 입력 받은 전화번호와 인증번호 서비스 구분코드로 문자를 수신하여 받은 인증번호를 판단합니다.
	 * @param info 전화번호, 인증번호의 서비스 구분 코드, 수신한 인증번호 입력값, 전화번호에 발송한 SMS 순번
	 * @return 0:success, others:fail
	 */
	public static int reqCheckVerificationSMSCode(final MobilePossessionVerification info) {
		if(!get().isInit) 	return 65794;
		if(info == null) 		return 65795;
		
		int keyExchangeState = get().rsaManager.getExchangeState();
		if(RSAManager.DO_EXCHANGING == keyExchangeState) {
			return 65796;
		} else if (RSAManager.NOT_EXCHANGE == keyExchangeState) {
			get().rsaManager.listener = null;
			get().rsaManager.listener = new RSAManager.RSAListener() {
				@Override
				public void onKeyExchanged(int errCode) {
					if(errCode == 0)
						reqCheckVerificationSMSCode(info); //After Key Exchange, again call current function.
					else 
						get().listener.IDarEventOccur(10054, errCode, null); //For Error handling
				}
			};
			reqExchangeEncryptKey();
		} else { /*Exchange Success*/			
			// Same handling as reqSendVerificationSMS, but the received code and send sequence go
			// along with the phone number. Exchange failures surface as msgid 10054.
			byte[] tmpPhoneNumber = null;
			
			try {
				if(!info.phoneNumber.equals("")) tmpPhoneNumber = get().rsaManager.encrypt(info.phoneNumber.getBytes("utf-8"));
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			
			/* Encryption failed: fall back to plain bytes. */
			if(tmpPhoneNumber == null && !info.phoneNumber.equals("")) {
				try {
					tmpPhoneNumber = info.phoneNumber.getBytes("utf-8");
				} catch (UnsupportedEncodingException e) {
					tmpPhoneNumber = info.phoneNumber.getBytes();
					e.printStackTrace();
				}
			}
				
			get().jni.reqCheckVerificationSMSCode(tmpPhoneNumber, info.verificationServiceCode, info.smsNumber, info.smsSendSeq);
		}
		
		return 0;
	}
	
	/**
	 * NickName 을 갱신합니다.
	 * @param nickName Nick Name
	 * @return 0:success, others:fail
	 */
	public static int reqUpdateNickName(String nickName) {
		if(!get().isInit) 	return 65794;
		if(nickName == null)	return 65795;
		
		get().jni.reqUpdateNickName(nickName);
		return 0;
	}
	
	/**
	 * Profile 을 갱신합니다.
	 * @param profileInfo 프로파일 정보
	 * @return 0:success, others:fail
	 */
	public static int reqUpdateProfileInfo(ProfileInfo profileInfo) {
		if(!get().isInit) 	return 65794;
		if(profileInfo == null)	return 65795;
		
		get().jni.reqUpdateProfileInfo(profileInfo.nickName, profileInfo.profileImage, profileInfo.introduceText);
		return 0;
	}
	
	/**
	 * 입력받은 인스턴트 아이디 리스트로 해당 상대방의 프로파일 정보를 요청합니다.
	 * @param targetList 인스턴트 아이디 정보 리스트
	 * @return 0:success, others:fail
	 */
	public static int reqProfileInfoList(InstantIDList targetList) {
		if(!get().isInit) 		return 65794;
		if(targetList == null)		return 65795;
		
		// The IDs are copied into a new Vector before the native call, so later changes to
		// targetList do not affect this request. An empty list is sent as an empty Vector.
		Vector<String> instantIdList = new Vector<String>();
		instantIdList.addAll(targetList.instantList);
		
		get().jni.reqProfileInfoList(instantIdList);
		return 0;
	}
	
	/**
	 * 닉네임 리스트를 이용하여 Profile 정보를 요청합니다.
	 * @param targetList 닉네임 정보 리스트
	 * @return 0:success, others:fail
	 */
	public static int reqProfileInfoListByNickName(NickNameList targetList) {
		if(!get().isInit) 		return 65794;
		if(targetList == null)		return 65795;
		
		// The nicknames are copied the same way as the IDs in reqProfileInfoList.
		Vector<String> nickNameList = new Vector<String>();
		nickNameList.addAll(targetList.nickList);
		
		get().jni.reqProfileInfoListByNickName(nickNameList);
		return 0;
	}
	
	/**
	 * 서명 토큰을 요청하고, 받은 서명 토큰으로 프로파일 리스트를 요청합니다.
	 * @param netmarbleID NetmarbleID
	 * @param pw password
	 * @param accountType account type
	 * @param isPersisted persistent token
	 * @return 요청 실패 시 에러 메시지, 요청 시 빈 문자열
	 */
	public static String reqProfileInfoListBySignToken(String netmarbleID, String pw, int accountType, boolean isPersisted) {
		if(!get().isInit) return String.format("데이터를 요청할 수 없습니다.\n(%d)", 65794);
		if(netmarbleID == null || pw == null) return String.format("데이터를 요청할 수 없습니다.\n(%d)", 65795);
		
		// Same token flow as the mapping overload. Auth errors come back as msgid 10103 with
		// 66305.
		GetAuthData authData = new GetAuthData();
		GetAuthData.AuthListener listener = new GetAuthData.AuthListener() {
			@Override
			public void onReceive(String errorMessage, String accountToken, String persistentToken, String netmarbleID) {
				// The netmarbleID used here is the listener's own parameter, which hides the
				// method argument, so the ID reported by the auth step is forwarded with both
				// tokens.
				if(errorMessage.equals("")) {
					get().jni.reqProfileInfoListBySignToken(netmarbleID, accountToken, persistentToken);
				} else {
					NetmarbleS.ReceiveHandler(10103, 66305, errorMessage, null);
				}
			}
		};
		
		try {
			authData.sendData(netmarbleID, pw, accountType, isPersisted, listener);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return "";
	}
	
	/**
	 * 단말기 일치 정보가 같은 사용자 정보를 받아옵니다.
	 * @return 0:success, others:fail
	 */
	public static int reqProfileInfoListByDeviceKey() {
		if(!get().isInit) 		return 65794;
		
		get().jni.reqProfileInfoListByDeviceKey();
		return 0;
	}
	
	/**
	 * 현재 접속중인 유저의 접속 정보를 요청합니다.
	 * @param targetList 인스턴스아이디 리스트
	 * @return 0:success, others:fail
	 */
	public static int reqPresenceInfo(InstantIDList targetList) {
		if(!get().isInit) 		return 65794;
		if(targetList == null)		return 65795;
		
		Vector<String> instantIdList = new Vector<String>();
		instantIdList.addAll(targetList.instantList);
		
		get().jni.reqPresenceInfo(instantIdList);
		return 0;
	}
	
	/**
	 * 현재 접속 중이거나 비접속 유저의 접속 정보를 갱신합니다.
	 * @param presenceInfo 접속정보
	 * @return 0:success, others:fail
	 */
	public static int reqUpdatePresence(PresenceInfo presenceInfo) {
		// show, status, priority and gameinfo are sent to the native side as separate arguments.
		if(!get().isInit) 		return 65794;
		if(presenceInfo == null)	return 65795;
		
		get().jni.reqUpdatePresence(presenceInfo.show, presenceInfo.status, presenceInfo.priority, presenceInfo.gameinfo);
		return 0;
	}
	
	/**
	 * 내 친구 방의 친구 수를 요청합니다.
	 * @return 0:success, others:fail
	 */
	public static int reqBuddyNum() {
		if(!get().isInit) 		return 65794;
		
		get().jni.reqBuddyNum();
		return 0;
	}
	
	/**
	 * 내 친구 방의 친구 리스트를 요청합니다.
	 * @param instantID 인스턴스 아이디
	 * @return 0:success, others:fail
	 */
	public static int reqBuddyList(String instantID) {
		if(!get().isInit) 		return 65794;
		if(instantID == null)		return 65795;
		
		get().jni.reqBuddyList(instantID);
		return 0;
	}
	
	/**
	 * 내 친구 방에 친구를 추가합니다.
	 * @param buddyInstantID 추가할 인스턴트 아이디
	 * @param memo 메모 또는 닉네임
	 * @return 0:success, others:fail
	 */
	public static int reqAddBuddy(String buddyInstantID, String memo) {
		if(!get().isInit) 						return 65794;
		if(buddyInstantID == null || memo == null)	return 65795;
		
		get().jni.reqAddBuddy(buddyInstantID, memo);
		return 0;
	}
	
	/**
	 * 내 친구 방에서 친구를 삭제합니다.
	 * @param buddyInstantID 삭제할 인스턴스 아이디
	 * @return 0:success, others:fail
	 */
	public static int reqRemoveBuddy(String buddyInstantID) {
		if(!get().isInit) 		return 65794;
		if(buddyInstantID == null)	return 65795;
		
		get().jni.reqRemoveBuddy(buddyInstantID);
		return 0;
	}
	
	/**
	 * 내 친구 방의 친구 메모를 변경합니다.
	 * @param buddyInstantID 대상 인스턴트 아이디
	 * @param memo 메모 또는 닉네임
	 * @return 0:success, others:fail
	 */
	public static int reqUpdateBuddyMemo(String buddyInstantID, String memo) {
		if(!get().isInit) 						return 65794;
		if(buddyInstantID == null || memo == null)	return 65795;
		
		get().jni.reqUpdateBuddyMemo(buddyInstantID, memo);
		return 0;
	}
	
	/**
	 * 나를 친구방에 등록한 유저 리스트를 요청합니다.
	 * @return 0:success, others:fail
	 */
	public static int reqReverseBuddyList() {
		if(!get().isInit) return 65794;
		
		get().jni.reqReverseBuddyList();
		return 0;
	}
	
	/**
	 * 차단한 사용자 리스트를 요청합니다.
	 * @return 0:success, others:fail
	 */
	public static int reqBlackBuddyList() {
		if(!get().isInit) return 65794;
		
		get().jni.reqBlackBuddyList();
		return 0;
	}
	
	/**
	 * 사용자를 차단합니다.
	 * @param blackBuddyInstantID 차단할 인스턴스 아이디
	 * @return 0:success, others:fail
	 */
	public static int reqAddBlackBuddy(String blackBuddyInstantID) {
		if(!get().isInit) 			return 65794;
		if(blackBuddyInstantID == null)	return 65795;
		
		get().jni.reqAddBlackBuddy(blackBuddyInstantID);
		return 0;
	}
	
	/**
	 * 사용자의 차단을 해제합니다.
	 * @param blackBuddyInstantID 차단을 해제할 인스턴스 아이디
	 * @return 0:success, others:fail
	 */
	public static int reqRemoveBlackBuddy(String blackBuddyInstantID) {
		if(!get().isInit) 			return 65794;
		if(blackBuddyInstantID == null)	return 65795;
		
		get().jni.reqRemoveBlackBuddy(blackBuddyInstantID);
		return 0;
	}
	
	/**
	 * 게임매니저 정보 리스트를 요청합니다.
	 * @return 0:success, others:fail
	 */
	public static int reqGameMasterInfoList() {
		if(!get().isInit) 			return 65794;
		
		get().jni.reqGameMasterInfoList();
		return 0;
	}
	
	/**
	 * 게임토크를 추가합니다. 추가한 후에는 reqGameCommentList를 호출하여 게임토크 정보를
	 * 수집하여 처리합니다.
	 *
	 * @param gameCode 타게팅 하려는 게임코드
	 * @param content 입력할 게임토크 정보
	 * @return 0:success, others:fail
	 */
	public static int reqAddGameComment(String gameCode, String content) {
		if(!get().isInit) 						return 65794;
		if(gameCode == null || content == null)	return 65795;
		
		get().jni.reqAddGameComment(gameCode, content);
		return 0;
	}
	
	/**
	 * 작성한 게임토크를 삭제합니다.
	 * @param gameCommentUid 삭제할 순번
	 * @return 0:success, others:fail
	 */
	public static int reqRemoveGameComment(String gameCommentUid) {
		if(!get().isInit) 			return 65794;
		if(gameCommentUid == null)	return 65795;
		
		get().jni.reqRemoveGameComment(gameCommentUid);
		return 0;
	}
	
	/**
	 * 게임토크 리스트를 요청합니다.
	 *
	 * @param gameCode 게임코드
	 * @param count 최대 유지 리스트 개수
	 * @param startGameCommentUid 유지할 첫번째 순번
	 * @return 0:success, others:fail
	 */
	public static int reqGameCommentList(String gameCode, int count, String startGameCommentUid) {
		if(!get().isInit) 								return 65794;
		// count is not range-checked; only gameCode and the start UID must be non-null.
		if(gameCode == null || startGameCommentUid == null) 	return 65795;
		
		get().jni.reqGameCommentList(gameCode, count, startGameCommentUid);
		return 0;
	}

	/**
	 * 사용자의 게임 정보를 업데이트합니다. 업데이트 할 데이터 형식은 개발자가
	 * 임의로 결정해서 클라이언트 정의 JSON 형식으로 제공합니다.
	 *
	 * @param gameInfo JSON 형식의 게임 사용자 정보
	 * @return 0:success, others:fail
	 */
	public static int reqUpdateGameInfo(String gameInfo) {
		if(!get().isInit) 	return 65794;
		if(gameInfo == null)	return 65795;
		
		get().jni.reqUpdateGameInfo(gameInfo);
		return 0;
	}

	/**
	 * 사용자의 게임 정보를 요청합니다.
	 *
	 * @return 0:success, others:fail
	 */
	public static int reqGameInfo() {
		if(!get().isInit) 	return 65794;
		
		get().jni.reqGameInfo();
		return 0;
	}
	
	/**
	 * 로그인 여부를 리턴합니다.
	 * @return 로그인 여부
	 */
	public static boolean isLogin() {
		// Returns false before initialization instead of an error code.
		if(!get().isInit) return false;
		
		return get().jni.isLogin();
	}
	
	public static String getNetmarbleID() {
		// Before initialization the string getters return an empty string and getAccountType
		// returns 0. Callers cannot tell these apart from the same values coming from the native
		// side.
		if(!get().isInit) 	return "";
		
		return get().jni.getNetmarbleID();
	}
	
	public static String getAuthToken() {
		if(!get().isInit) 	return "";
		
		return get().jni.getAuthToken();
	}
	
	public static String getInstantID() {
		if(!get().isInit) 	return "";
		
		return get().jni.getInstantID();
	}
	
	public static String getDeviceKey() {
		if(!get().isInit) 	return "";
		
		return get().jni.getDeviceKey();
	}
	
	public static int getAccountType() {
		if(!get().isInit) 	return 0;
		
		return get().jni.getAccountType();
	}
	
	/**
	 * Native Thread 콜백
	 */
	protected static void ReceiveHandler(int msgid, int errorCode, String data, byte[] arg){
		// errorCode is logged in hex, so 65794 shows as 10102.
		if(isLogging)
			Log.i("recv", "msgid: " + msgid + " errorCode: " + Integer.toHexString(errorCode));
		
		// Dispatches on msgid. For most ids, a zero errorCode means data holds JSON to load into a
		// result object, and a non-zero code sends null. The ids 10010, 10002, 10015, 10019,
		// 10021, 10052, 10057, 10100, 10302, 10303, 10312 and 10501 parse data whatever the code,
		// so their data must be valid JSON even on failure. When parsing throws a JSONException
		// there, it is printed and the listener hears nothing.
		switch(msgid) {
			// 9999 is internal. It only ends setDeviceInfo's wait and is never forwarded to the
			// listener.
			case 9999:
				get().isThreadRunning = true;
				break;
			// instantID and nickName are read before errorCode is checked and are passed in both
			// branches. The full SignResult is built only on success.
			case 10010:
				try {
					JSONObject jsonObj = new JSONObject(data);
					String instantID = jsonObj.getString("instantID");
					String nickName = jsonObj.getString("nickName");
					
					if(errorCode == 0) {
						SignResult result = new SignResult();
						result.LoadJSON(data);
						
						get().listener.IDarEventOccur(msgid, errorCode, result, instantID, nickName);
					} else {
						get().listener.IDarEventOccur(msgid, errorCode, null, instantID, nickName);
					}
					
				} catch(JSONException e) {
					e.printStackTrace();
				}
				break;
			// accountType and uuid are converted to strings because the listener takes these extra
			// values as strings.
			case 10002:
				try {
					JSONObject jsonObj = new JSONObject(data);
					int accountType = jsonObj.getInt("accountType");
					long uuid 			= jsonObj.getLong("uuid");
					
					get().listener.IDarEventOccur(msgid, errorCode, null, Integer.toString(accountType), Long.toString(uuid));
				} catch(JSONException e) {
					e.printStackTrace();
				}
				break;
			// An expiry info object is built only for code 0.
			case 10020:
				if(errorCode == 0) {
					AccountExpiryDateInfo info = new AccountExpiryDateInfo();
					info.LoadJSON(data);
					get().listener.IDarEventOccur(msgid, errorCode, info);
				} else
					get().listener.IDarEventOccur(msgid, errorCode, null);
				break;
			case 10015:
				try {
					JSONObject jsonObj = new JSONObject(data);
					String instantID = jsonObj.getString("instantID");
					
					get().listener.IDarEventOccur(msgid, errorCode, null, instantID);
					
				} catch(JSONException e) {
					e.printStackTrace();
				}
				break;
			// 66305 is the code this class itself sends from the auth listeners. In that case data
			// is a plain message rather than JSON, and it is forwarded as text.
			case 10017:
				if(errorCode == 66305) {
					String errorMessage = data;
					get().listener.IDarEventOccur(msgid, errorCode, null, errorMessage);
				} else {
					get().listener.IDarEventOccur(msgid, errorCode, null);
				}
				break;
			case 10018:
				if(errorCode == 66305) {
					String errorMessage = data;
					get().listener.IDarEventOccur(msgid, errorCode, null, errorMessage);
				} else {
					get().listener.IDarEventOccur(msgid, errorCode, null);
				}
				break;
			case 10019:
				try {
					JSONObject jsonObj = new JSONObject(data);
					int accountType = jsonObj.getInt("accountType");
					
					get().listener.IDarEventOccur(msgid, errorCode, null, Integer.toString(accountType));
				} catch(JSONException e) {
					e.printStackTrace();
				}
				break;
			case 10021:
				try {
					JSONObject jsonObj = new JSONObject(data);
					String signToken = jsonObj.getString("signToken");
					
					get().listener.IDarEventOccur(msgid, errorCode, null, signToken);
				} catch(JSONException e) {
					e.printStackTrace();
				}
				break;
			case 10052:
				try {
					JSONObject jsonObj = new JSONObject(data);
					String idValidationResult = jsonObj.getString("idValidationResult");
					
					get().listener.IDarEventOccur(msgid, errorCode, null, idValidationResult);
				} catch(JSONException e) {
					e.printStackTrace();
				}
				break;
				
			case 10057:
				try {
					JSONObject jsonObj = new JSONObject(data);
					boolean isPhoneNumber = jsonObj.getBoolean("isPhoneNumber");
					
					get().listener.IDarEventOccur(msgid, errorCode, null, Boolean.toString(isPhoneNumber));
				} catch(JSONException e) {
					e.printStackTrace();
				}
				break;
				
			case 10100:
				try {
					JSONObject jsonObj = new JSONObject(data);
					String nickName = jsonObj.getString("nickName");
					
					get().listener.IDarEventOccur(msgid, errorCode, null, nickName);
				} catch(JSONException e) {
					e.printStackTrace();
				}
				break;
				
			case 10101:
				if(errorCode == 0) {
					ProfileInfo info = new ProfileInfo();
					info.LoadJSON(data);
					
					get().listener.IDarEventOccur(msgid, errorCode, info);
				} else
					get().listener.IDarEventOccur(msgid, errorCode, null);
				break;
			// These three ids share one path that loads a profile list.
			case 10102:
			case 10104:
			case 10105:
			{
				if(errorCode == 0) {
					ProfileInfoList list = new ProfileInfoList();
					list.LoadJSON(data);
					
					get().listener.IDarEventOccur(msgid, errorCode, list);
				} else
					get().listener.IDarEventOccur(msgid, errorCode, null);
				break;
			}
			// On success, data must also carry signToken and persistentToken next to the list. If
			// either is missing, the JSONException is printed and no event is sent.
			case 10103:
				{
				if(errorCode == 0) {
					try {
						ProfileInfoList list = new ProfileInfoList();
						list.LoadJSON(data);
						JSONObject jsonObj = new JSONObject(data);
						String signToken = jsonObj.getString("signToken");
						String persistentToken = jsonObj.getString("persistentToken");
						
						get().listener.IDarEventOccur(msgid, errorCode, list, signToken, persistentToken);
					} catch(JSONException e) {
						e.printStackTrace();
					}
				} else if (errorCode == 66305) {
					// This is the auth error text routed in by reqProfileInfoListBySignToken.
					String errorMessage = data;
					get().listener.IDarEventOccur(msgid, errorCode, null, errorMessage);
				} else 
					get().listener.IDarEventOccur(msgid, errorCode, null);
				break;
				}
				
			case 10200:
				if(errorCode == 0) {
					PresenceInfoResultList list = new PresenceInfoResultList();
					list.LoadJSON(data);
					
					get().listener.IDarEventOccur(msgid, errorCode, list);
				} else
					get().listener.IDarEventOccur(msgid, errorCode, null);
				break;
				
			case 10201:
				if(errorCode == 0) {
					PresenceInfo info = new PresenceInfo();
					info.LoadJSON(data);
					
					get().listener.IDarEventOccur(msgid, errorCode, info);
				} else
					get().listener.IDarEventOccur(msgid, errorCode, null);
				break;
				
			// The instantID field of the same JSON is passed along with the buddy list.
			case 10300:
				if(errorCode == 0) {
					try {
						JSONObject jsonObj = new JSONObject(data);
						String instantID = jsonObj.getString("instantID");
						
						BuddyInfoList list = new BuddyInfoList();
						list.LoadJSON(data);
						
						get().listener.IDarEventOccur(msgid, errorCode, list, instantID);
					} catch (JSONException e) {
						e.printStackTrace();
					}
				} else
					get().listener.IDarEventOccur(msgid, errorCode, null);
				break;
				
			case 10301:
				if(errorCode == 0) {
					BuddyInfo info = new BuddyInfo();
					info.LoadJSON(data);
					
					get().listener.IDarEventOccur(msgid, errorCode, info);
				} else
					get().listener.IDarEventOccur(msgid, errorCode, null);
				break;
			// jsonObj is declared in this case and reused by the later cases, which share the
			// switch block's scope and assign it before use.
			case 10302:
				JSONObject jsonObj;
				try {
					jsonObj = new JSONObject(data);
					String buddyInstantID = jsonObj.getString("buddyInstantID");
					
					get().listener.IDarEventOccur(msgid, errorCode, null, buddyInstantID);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				break;
				
			// Both the buddy ID and the memo must be present, otherwise no event is sent.
			case 10303:
				try {
					jsonObj = new JSONObject(data);
					String buddyInstantID = jsonObj.getString("buddyInstantID");
					String memo = jsonObj.getString("memo");
					
					get().listener.IDarEventOccur(msgid, errorCode, null, buddyInstantID, memo);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				break;
			case 10304:
				if(errorCode == 0) {
					BuddyInfoList list = new BuddyInfoList();
					list.LoadJSON(data);
					
					get().listener.IDarEventOccur(msgid, errorCode, list);
				} else
					get().listener.IDarEventOccur(msgid, errorCode, null);
				break;
				
			// The count is passed to the listener as a decimal string.
			case 10305:
				if(errorCode == 0) {
					try {
						jsonObj = new JSONObject(data);
						int buddyNum = jsonObj.getInt("buddyNum");
						
						get().listener.IDarEventOccur(msgid, errorCode, null, Integer.toString(buddyNum));
					} catch (JSONException e) {
						e.printStackTrace();
					}
				} else
					get().listener.IDarEventOccur(msgid, errorCode, null);
				break;
				
			// Blocked-user list for code 0; a single blocked entry is handled separately under
			// 10311.
			case 10310:
				if(errorCode == 0) {
					BlackBuddyInfoList list = new BlackBuddyInfoList();
					list.LoadJSON(data);
					
					get().listener.IDarEventOccur(msgid, errorCode, list);
				} else
					get().listener.IDarEventOccur(msgid, errorCode, null);
				break;
				
			case 10311:
				if(errorCode == 0) {
					BlackBuddyInfo info = new BlackBuddyInfo();
					info.LoadJSON(data);
					
					get().listener.IDarEventOccur(msgid, errorCode, info);
				} else
					get().listener.IDarEventOccur(msgid, errorCode, null);
				break;
				
			// The blocked ID is read from data whatever the code.
			case 10312:
				try {
					jsonObj = new JSONObject(data);
					String blackBuddyInstantID = jsonObj.getString("blackBuddyInstantID");
					
					get().listener.IDarEventOccur(msgid, errorCode, null, blackBuddyInstantID);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				break;
				
			case 10400:
				if(errorCode == 0) {
					GameMasterInfoList list = new GameMasterInfoList();
					list.LoadJSON(data);
					
					get().listener.IDarEventOccur(msgid, errorCode, list);
				} else
					get().listener.IDarEventOccur(msgid, errorCode, null);
				break;
				
            case 10500:
            	if(errorCode == 0) {
            		GameCommentInfo info = new GameCommentInfo();
            		info.LoadJSON(data);
            		get().listener.IDarEventOccur(msgid, errorCode, info);
            	} else 
            		get().listener.IDarEventOccur(msgid, errorCode, null);
            	break;
            	
            // The removed comment UID is read from data whatever the code.
            case 10501:
            	try {
					JSONObject filterObj = new JSONObject(data);
					String gameCommentUid = filterObj.getString("gameCommentUid");
					get().listener.IDarEventOccur(msgid, errorCode, null, gameCommentUid);
				} catch (JSONException e1) {
					e1.printStackTrace();
				}
				break;
				
            // The echoed game code, max count and start UID are passed as strings beside the list.
            // A missing field drops the event.
            case 10502:
            	if(errorCode == 0) {
            		try {
						JSONObject filterObj = new JSONObject(data);
						String gameCode = filterObj.getString("gameCode");
						int maxCount = filterObj.getInt("max");
						String startGameCommentUid = filterObj.getString("startGameCommentUid");
						
						GameCommentInfoList list = new GameCommentInfoList();
						list.LoadJSON(data);
						
						get().listener.IDarEventOccur(msgid, errorCode, list, gameCode, Integer.toString(maxCount), startGameCommentUid);
	            	} catch (JSONException e1) {
						e1.printStackTrace();
					}
            	} else 
            		get().listener.IDarEventOccur(msgid, errorCode, null);
            	break;
            	
            // Both ids carry a gameInfo string, which is passed to the listener unparsed.
            case 10600:
            case 10601:
            	if(errorCode == 0) {
            		try {
						JSONObject filterObj = new JSONObject(data);
						String gameInfo = filterObj.getString("gameInfo");
						
						get().listener.IDarEventOccur(msgid, errorCode, null, gameInfo);
					} catch (JSONException e1) {
						e1.printStackTrace();
					}
            	} else
            		get().listener.IDarEventOccur(msgid, errorCode, null);
            	break;
			// Any other msgid reaches the listener with only its code and no data.
			default:
				get().listener.IDarEventOccur(msgid, errorCode, null);
				break;
		}
	}
	
	/**
	 * Native Thread 콜백 - 심플계정 : SimpleAccountInfo
	 */
	
	protected static void ReceiveSimpleAccountInfoHandler(int msgid, int errorCode, String data, byte[] userID, byte[] mobileNumber){
		if(isLogging)
			Log.i("recv", "msgid: " + msgid + " errorCode: " + Integer.toHexString(errorCode));
		
		// Handles the ids that the create (10050), modify and find-password (10051), and
		// sign-token lookup (10055) requests also use for exchange errors. The user ID and mobile
		// number arrive as separate byte arrays beside the JSON.
		switch(msgid) {
			case 10050:
			case 10051:
			case 10055:
				if(errorCode == 0) {
					SimpleAccountInfo info = new SimpleAccountInfo();
					info.LoadJSON(data);
					
					String tmpUserID = "";
					String tmpMobileNumber = "";
					
					// When there is no RSA manager, both fields end up as empty strings.
					if(get().rsaManager != null) {
						byte[] decryptUserID = get().rsaManager.decrypt(userID);
						byte[] decryptMobileNumber = get().rsaManager.decrypt(mobileNumber);
						
						// When decrypt returns null for non-null input, the raw bytes are decoded
						// with the platform default charset.
						if(decryptUserID == null && userID != null) { /* Type mis-match - getBytes("utf-8") */
							tmpUserID = new String(userID);
						} else {
							tmpUserID = new String(decryptUserID);
						}
						
						if(decryptMobileNumber == null && mobileNumber != null) { /* Type mis-match - getBytes("utf-8") */
							tmpMobileNumber = new String(mobileNumber);
						} else {
							tmpMobileNumber = new String(decryptMobileNumber);	
						}
						
					}
					// These replace whatever LoadJSON set for the two fields.
					info.userID = tmpUserID;
					info.mobileNumber = tmpMobileNumber;
				
					get().listener.IDarEventOccur(msgid, errorCode, info);
				} else {
					get().listener.IDarEventOccur(msgid, errorCode, null);
				}
				break;
			default:
				get().listener.IDarEventOccur(msgid, errorCode, null);
				break;
		}
		
	}
	
	/**
	 * Native Thread 콜백 - 심플계정 : SimpleAccountInfoList
	 */
	protected static void ReceiveSimpleAccountInfoListHandler(int msgid, int errorCode, String data, byte[][] userIDList, byte[][] mobileNumberList){
		if(isLogging)
			Log.i("recv", "msgid: " + msgid + " errorCode: " + Integer.toHexString(errorCode));
		
		switch(msgid) {
			case 10056:
				if(errorCode == 0) {
					SimpleAccountInfoList infoList = new SimpleAccountInfoList();
					infoList.LoadJSON(data);
					
					// Decryption runs only when both arrays exist and match the JSON list's
					// length. Otherwise the list is forwarded with the values LoadJSON produced.
					// Example: three JSON entries with two user IDs skip the loop entirely.
					int listSize = infoList.infos.size();
					// Entry i of each array belongs to JSON entry i.
					if(userIDList != null && mobileNumberList != null && userIDList.length == listSize && mobileNumberList.length == listSize) {
						for (int i = 0; i < listSize; i++) {
							String tmpUserID = "";
							String tmpMobileNumber = "";
							if(get().rsaManager != null) {
								byte[] decryptUserID = get().rsaManager.decrypt(userIDList[i]);
								byte[] decryptMobileNumber = get().rsaManager.decrypt(mobileNumberList[i]);
								
								if(decryptUserID == null && userIDList[i] != null) { /* Type mis-match - getBytes("utf-8") */
									tmpUserID = new String(userIDList[i]);
								} else {
									tmpUserID = new String(decryptUserID);
								}
								
								if(decryptMobileNumber == null && mobileNumberList[i] != null) { /* Type mis-match - getBytes("utf-8") */
									tmpMobileNumber = new String(mobileNumberList[i]);
								} else {
									tmpMobileNumber = new String(decryptMobileNumber);	
								}
								
							}
							// Array entries are paired by index with the list loaded from the
							// JSON.
							infoList.infos.get(i).userID = tmpUserID;
							infoList.infos.get(i).mobileNumber = tmpMobileNumber;
						}
					} 
					
					get().listener.IDarEventOccur(msgid, errorCode, infoList);
				} else {
					get().listener.IDarEventOccur(msgid, errorCode, null);
				}
				break;
				
			default:
				get().listener.IDarEventOccur(msgid, errorCode, null);
				break;
		}
	}
	
	/**
	 * Native Thread 콜백 
	 * - 심플계정 : MobilePossessionVerification
	 * - 불러오기 : UserAPIError
	 */
	
	protected static void ReceiveMobilePossessionVerificationHandler(int msgid, int errorCode, String data, byte[] phoneNumber, byte[] userId){
		if(isLogging)
			Log.i("recv", "msgid: " + msgid + " errorCode: " + Integer.toHexString(errorCode));
		
		// Send and check results share one handler, because both carry the phone number and user
		// ID as byte arrays.
		switch(msgid) {
			case 10053:
			case 10054:
				if(errorCode == 0) {
					
					MobilePossessionVerification info = new MobilePossessionVerification();
					info.LoadJSON(data);
					
					// The same JSON is loaded a second time as a UserAPIError; its code and
					// message go to the listener as extra string arguments.
					UserAPIError error = new UserAPIError();
					error.LoadJSON(data);
					
					String tmpPhoneNumber = "";
					String tmpUserId = "";
					// Same decrypt-or-raw handling as the account handlers; without an RSA
					// manager, both values stay empty strings.
					if(get().rsaManager != null) {
						byte[] decryptPhoneNumber = get().rsaManager.decrypt(phoneNumber);
						byte[] decryptUserId = get().rsaManager.decrypt(userId);
						
						if(decryptPhoneNumber == null && phoneNumber != null) { /* Type mis-match - getBytes("utf-8") */
							tmpPhoneNumber = new String(phoneNumber);
						} else {
							tmpPhoneNumber = new String(decryptPhoneNumber);
						}
						
						if(decryptUserId == null && userId != null) { /* Type mis-match - getBytes("utf-8") */
							tmpUserId = new String(userId);
						} else {
							tmpUserId = new String(decryptUserId);	
						}
					}
					info.phoneNumber = tmpPhoneNumber;
					info.userId = tmpUserId;
					
					get().listener.IDarEventOccur(msgid, errorCode, info, Integer.toString(error.errorCode), error.errorMessage);
				} else {
					get().listener.IDarEventOccur(msgid, errorCode, null);
				}
				break;
				
			default:
				get().listener.IDarEventOccur(msgid, errorCode, null);
				break;
		}
	}
	
	/**
	 * Double-checked lazy creation. The thread-local spares a thread the lock after its first
	 * call, and the lock ensures that only one instance is built even if threads race, so every
	 * thread's cached value points to the same object.
	 */
	private static NetmarbleS get() {
	    NetmarbleS netmarble = perThreadInstance.get();
	    if (netmarble == null) {
	    	// The check and the creation happen under the lock, so a second thread that arrives
	    	// during creation reuses the finished object.
	    	synchronized (lock) {
                if (theInstance == null)
                	theInstance = new NetmarbleS();
                netmarble = theInstance;
            }
            // Stored per thread only after the shared instance exists.
            perThreadInstance.set(netmarble);
	    }
	    return netmarble;
	}
	
	protected static void startJniNetwork() {
		get().jni.startJniNetwork();
	}
		
	/**
	 * 네트워크 서버 연결을 종료합니다.
	 * @return 0:success, others:fail
	 */
	public static int destroy() {
		// Neither destroy nor disconnect clears isInit, so later requests still pass the init
		// check.
		if(!get().isInit) 	return 65794;
		
		get().jni.destroy();
		return 0;
	}
	
	/**
	 * 네트워크 연결을 끊습니다.
	 * @return 0:success, others:fail
	 */
	public static int disconnect() {
		// Forwards to the native disconnect without touching the network manager or the running
		// flag.
		if(!get().isInit) 	return 65794;
				
		get().jni.disconnect();
		return 0;
	}
	
	protected static void makeJniReceiveThread() {	
		get().jni.makeJniReceiveThread();
	}
	
	/**
	 * 게임을 백그라운드로 전환시 호출한다.
	 * @return 0:success, others:fail
	 */
	public static int setIntoTheBackground() {
		// Forwards to the native background hook.
		if(!get().isInit) return 65794;
		
		get().jni.setInBackground();
		return 0;
	}
	
	/**
	 * 게임을 포그라운드 전환시 호출한다.
	 * @return 0:success, others:fail
	 */
	public static int setAwakeBackground() {
		if(!get().isInit) 	return 65794;
		
		// External storage is checked again before the native side is woken. If the card is
		// unmounted, the call returns 66052 and the native side is not told.
		String filePath = get().getPath();
		if(filePath == null || filePath.equals("")) return 66052;
		
		get().jni.setAwakeBackground();
		return 0;
	}
}
