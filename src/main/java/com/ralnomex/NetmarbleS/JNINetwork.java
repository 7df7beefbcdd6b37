package com.ralnomex.NetmarbleS;

import java.util.Vector;

public class JNINetwork {

	/**
     * @brief native를 통해서 활성화된 thread
     * @see NetmarbleS.java
     */
	public native int makeJniReceiveThread();
		
	public native void startJniNetwork();
	
	/**
	 * Called from native code when a message carries no payload; errorCode is forwarded as 0 and
	 * both data arguments as null.
	 */
	public void ReceiveHandler(int messageID){
		NetmarbleS.ReceiveHandler(messageID, 0, null, null);
	}
	
	public void ReceiveDataHandler(int messageID, int errorCode, byte[] data){
		// new String(byte[]) decodes with the platform default charset, so the native side must
		// send text in that encoding; a null array throws here before anything is forwarded.
		String strData = new String(data);
		NetmarbleS.ReceiveHandler(messageID, errorCode, strData, null);
	}
	
	/**
	 * Same as the three-argument form, but the encrypted bytes are passed through untouched for
	 * NetmarbleS to handle.
	 */
	public void ReceiveDataHandler(int messageID, int errorCode, byte[] data, byte[] encryptData){
		String strData = new String(data);
		NetmarbleS.ReceiveHandler(messageID, errorCode, strData, encryptData);
	}
	
	/**
	 * userID and mobileNumber stay raw byte arrays; only the general data payload is turned into a
	 * String.
	 */
	public void ReceiveSimpleAccountInfoHandler(int messageID, int errorCode, byte[] data, byte[] userID, byte[] mobileNumber){
		String strData = new String(data);
		NetmarbleS.ReceiveSimpleAccountInfoHandler(messageID, errorCode, strData, userID, mobileNumber);
	}
	
	/**
	 * The two list arrays are forwarded as received, so any pairing between their entries is left
	 * to the receiver.
	 */
	public void ReceiveSimpleAccountInfoListHandler(int messageID, int errorCode, byte[] data, byte[][] userIDList, byte[][] mobileNumberList){
		String strData = new String(data);
		NetmarbleS.ReceiveSimpleAccountInfoListHandler(messageID, errorCode, strData, userIDList, mobileNumberList);
	}
	
	public void ReceiveMobilePossessionVerificationHandler(int messageID, int errorCode, byte[] data, byte[] phoneNumber, byte[] userId){
		String strData = new String(data);
		NetmarbleS.ReceiveMobilePossessionVerificationHandler(messageID, errorCode, strData, phoneNumber, userId);
	}
	
	/**
	 * Native code reports whether encryption is in use; this forwards that flag to NetmarbleS
	 * before any key exchange.
	 */
	public void ReceiveIsCrypt(boolean isCrypt){
		NetmarbleS.setIsCrypt(isCrypt);
	}
	
	/**
	 * Receives the server key bytes together with an error code, and NetmarbleS decides what to do
	 * on failure.
	 */
	public void ReceiveRSAPublicKey(int errorCode, byte[] keyValue){
		NetmarbleS.setServerPublicKey(errorCode, keyValue);
	}
	
	/**
     * @brief 변수를 초기화 및 포스트 메시지 핸들러 생성
     * @param clientVersion request header 정보, 클라이언트 버전 정보
     * @param language  request header 정보, 언어 코드
     * @param nProtocolTimeout: 내트워크 연결 최대 대기 시간
     * @param nReceiveTimeout  request header 정보, 서버와 연결되고 나서 최대 대기 시간 
     * @param logLvl  request header 정보, 로그 레벨
     */
	public native void initialize(
			String gameID, 
			String clientVersion, 
			String language, 
			int nPriority, 
			String countryCode, 
			int nProtocolTimeout, 
			int nReceiveTimeout, 
			boolean isCrypt, 
			int logLvl);

	/**
     * @brief 모든 데이터 제거 후 소켓 종료
     */
    public native void destroy();
	
	public native void setInBackground();
	public native void setAwakeBackground();
	public native void reconnect();
    public native void disconnect();
    
    public native boolean isLogin();
    public native String getNetmarbleID();
    public native String getAuthToken();
    public native String getInstantID();
    public native int getAccountType();
    public native String getDeviceKey();
    
    public native void setDeviceInfo(int deviceType, String nodeName, String systemName, String systemVersion, String machineName, String releaseVersion, String language, long timestamp);
	public native void reqExchangeEncryptKey(byte[] keyValue);

    public native void reqCheckVerificationSMSCode(
    		byte[] netmarbleIDBase64,
    		String countryCode,
    		String verificationCode,
    		int purpose);
    
    public native void reqSendVerificationSMS(
		byte[] netmarbleIDBase64,
		String countryCode,
		String phoneNo,
		String nationCode);

    public native void reqDuplicatedCheckID(String netmarbleIDBase64);

    public native void reqCreateAccount(
		byte[] nicknameBase64,
		byte[] netmarbleIDBase64,
		byte[] passwordBase64,
		String extraData);

    public native void reqModifyAccountBySignToken(
			String instantID,
			byte[] netmarbleIDBase64,
			byte[] nicknameBase64,
			byte[] passwordBase64,
			byte[] extraData,
			String nationCode);

    public native void reqFindAccountPassword(
    		byte[] netmarbleIDBase64,
    		byte[] emptyBase64,
    		byte[] passwordBase64,
    		String nationCode);

    public native void reqAccountExpiryDateInfo();

    public native void reqCreateInstantID();

    public native void reqMappingInstantID(String netmarbleIDBase64, String password);

    public native void reqUnMappingInstantID(String instantID);

    public native void reqSignToken();

    public native void reqLogin();
    
    public native void reqLoginWithID(String netmarbleIDBase64, int loginType);

    public native void reqLogout();

    public native void reqAutoLogin();

    public native void reqBuddyList(String ver);

    public native void reqAddBuddy(String memo, String netmarbleIDBase64);

    public native void reqRemoveBuddy(String netmarbleIDBase64);

    public native void reqBuddyNum();

    public native void reqAddBlackBuddy(String netmarbleIDBase64);

    public native void reqRemoveBlackBuddy(String netmarbleIDBase64);

    public native void reqProfileInfoList(Vector<String> profileList);

    public native void reqProfileInfoListBySignToken(String signToken, String netmarbleIDBase64, String instantIDBase64);

    public native void reqProfileInfoListByNickName(Vector<String> profileList);

    public native void reqProfileInfoListByDeviceKey();

    public native void reqUpdateBuddyMemo(String memo, String netmarbleIDBase64);

    public native void reqUpdateNickName(String nickName);

    public native void reqUpdateProfileInfo(String statusMessage, String image, String thumbnail);

    public native void reqPresenceInfo(Vector<String> netmarbleIDListBase64);

    public native void reqBlackBuddyList();

    public native void reqReverseBuddyList();

    public native void reqUpdatePresence(int productCode, String deviceLang, int platform, String deviceKey);

    public native void reqAddGameComment(String data, String netmarbleIDBase64);

    public native void reqGameCommentList(String netmarbleMemberNoBase64, int productCode, String netmarbleIDBase64);

    public native void reqGameMasterInfoList();

    public native void reqRemoveGameComment(String subject);

    public native void reqGameInfo();

    public native void reqUpdateGameInfo(String data);

    public native void reqAccountList(
    		int pageNo,
    		byte[] encryptedKeyString1,
    		int count,
    		byte[] encryptedKeyString2);

    public native void reqAccountBySignToken( String extraData);
    
    public native void reqAccountType();

    public native void reqIsPhoneNumber(String dataToBeEncrypted);
    
    static {
    	// The native library must be loaded before any native method in this class is called; a
    	// missing library throws when the class initializes.
    	System.loadLibrary("NMSL");
    }
}
