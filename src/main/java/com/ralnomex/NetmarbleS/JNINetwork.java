/*
 * Bridges Java and a native networking library. The native methods send requests to the native
 * client and control it. The public non-native Receive* methods are called back with results and
 * pass them on to static methods of NetmarbleS. Each callback turns its data byte array into a
 * String with the platform default charset and passes its other byte arrays on unchanged. The
 * native library is loaded once when the class initializes, before any native method here can run.
 */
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
	 * Carries only the message ID, forwarding error code 0 and null for both the data string and
	 * the encrypted bytes.
	 */
	public void ReceiveHandler(int messageID){
		NetmarbleS.ReceiveHandler(messageID, 0, null, null);
	}
	
	/**
	 * new String(data) decodes with the platform default charset and throws NullPointerException
	 * when data is null, so the native caller must always pass an array, possibly empty.
	 */
	public void ReceiveDataHandler(int messageID, int errorCode, byte[] data){
		String strData = new String(data);
		NetmarbleS.ReceiveHandler(messageID, errorCode, strData, null);
	}
	
	/**
	 * Same as the three-argument overload, except that the encrypted bytes are forwarded undecoded
	 * as the fourth argument instead of null.
	 */
	public void ReceiveDataHandler(int messageID, int errorCode, byte[] data, byte[] encryptData){
		String strData = new String(data);
		NetmarbleS.ReceiveHandler(messageID, errorCode, strData, encryptData);
	}
	
	/**
	 * Only data becomes a String; userID and mobileNumber stay raw byte arrays, so decoding them
	 * is left to the receiver.
	 */
	public void ReceiveSimpleAccountInfoHandler(int messageID, int errorCode, byte[] data, byte[] userID, byte[] mobileNumber){
		String strData = new String(data);
		NetmarbleS.ReceiveSimpleAccountInfoHandler(messageID, errorCode, strData, userID, mobileNumber);
	}
	
	/**
	 * Each entry of userIDList and mobileNumberList is a separate byte array, and the two lists
	 * are forwarded as they arrive, with no length check between them.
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
	 * Passes the flag straight through, with no message ID or error code attached.
	 */
	public void ReceiveIsCrypt(boolean isCrypt){
		NetmarbleS.setIsCrypt(isCrypt);
	}
	
	/**
	 * The error code and the raw key bytes are both passed on unchanged; no parsing happens here.
	 */
	public void ReceiveRSAPublicKey(int errorCode, byte[] keyValue){
		NetmarbleS.setServerPublicKey(errorCode, keyValue);
	}
	
	/**
     * @brief 변수를 초기화 및 포스트 메시지 핸들러 생성
     * @param gameCode 게임 코드
     * @param dataPath 데이터 저장 경로
     * @param callTimeout 요청 최대 대기 시간
     * @param autoReconnectInterval 자동 재접속 간격
     */
	public native void initialize(
			String secretKey, 
			String gameCode, 
			String dataPath, 
			int isLog, 
			String serverIp, 
			int serverPort, 
			int callTimeout, 
			boolean autoReconnect, 
			int autoReconnectInterval);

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
    
    public native void setDeviceInfo(int deviceType, String deviceKey, String macAddress, String model, String osRelease, String osVersion, String simOperatorName, long uuid);
	public native void reqExchangeEncryptKey(byte[] keyValue);

    public native void reqCheckVerificationSMSCode(
    		byte[] phoneNumber,
    		String verificationServiceCode,
    		String smsNumber,
    		int smsSendSeq);
    
    public native void reqSendVerificationSMS(
		byte[] phoneNumber,
		String verificationServiceCode,
		String mobileCorp,
		String userIp);

    public native void reqDuplicatedCheckID(String userID);

    public native void reqCreateAccount(
		byte[] userID,
		byte[] password,
		byte[] mobileNumber,
		String birthday);

    public native void reqModifyAccountBySignToken(
			String signToken,
			byte[] userID,
			byte[] password,
			byte[] newPassword,
			byte[] mobileNumber,
			String birthday);

    public native void reqFindAccountPassword(
    		byte[] userID,
    		byte[] newPassword,
    		byte[] mobileNumber,
    		String birthday);

    public native void reqAccountExpiryDateInfo();

    public native void reqCreateInstantID();

    public native void reqMappingInstantID(String signToken, String persistentToken);

    public native void reqUnMappingInstantID(String signToken);

    public native void reqSignToken();

    public native void reqLogin();
    
    public native void reqLoginWithID(String instantID, int accountType);

    public native void reqLogout();

    public native void reqAutoLogin();

    public native void reqBuddyList(String instantID);

    public native void reqAddBuddy(String buddyInstantID, String memo);

    public native void reqRemoveBuddy(String buddyInstantID);

    public native void reqBuddyNum();

    public native void reqAddBlackBuddy(String instantID);

    public native void reqRemoveBlackBuddy(String instantID);

    /**
     * The instant IDs are passed as a java.util.Vector, so the native side receives the Vector
     * object itself rather than an array.
     */
    public native void reqProfileInfoList(Vector<String> instantIDList);

    public native void reqProfileInfoListBySignToken(String userID, String signToken, String persistentToken);

    public native void reqProfileInfoListByNickName(Vector<String> nickNameList);

    public native void reqProfileInfoListByDeviceKey();

    public native void reqUpdateBuddyMemo(String buddyInstantID, String memo);

    public native void reqUpdateNickName(String nickName);

    public native void reqUpdateProfileInfo(String nickName, String profileImage, String introduceText);

    public native void reqPresenceInfo(Vector<String> instantIDList);

    public native void reqBlackBuddyList();

    public native void reqReverseBuddyList();

    public native void reqUpdatePresence(int show, String status, int priority, String gameInfo);

    public native void reqAddGameComment(String gameCode, String content);

    public native void reqGameCommentList(String gameCode, int count, String startGameCommentUid);

    public native void reqGameMasterInfoList();

    public native void reqRemoveGameComment(String gameCommentUid);

    public native void reqGameInfo();

    public native void reqUpdateGameInfo(String data);

    /**
     * Sends two search criteria in one request, each an int type paired with a raw byte value.
     */
    public native void reqAccountList(
    		int searchType1,
    		byte[] searchValue1,
    		int searchType2,
    		byte[] searchValue2);

    public native void reqAccountBySignToken( String signToken);
    
    public native void reqAccountType();

    public native void reqIsPhoneNumber(String id);
    
    static {
    	// Loads the library named NMSL, which Android resolves to libNMSL.so. If the library
    	// cannot be found, an UnsatisfiedLinkError is thrown and the class fails to initialize, so
    	// no native method here can be used.
    	System.loadLibrary("NMSL");
    }
}
