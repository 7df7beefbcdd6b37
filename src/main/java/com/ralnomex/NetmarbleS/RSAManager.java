package com.ralnomex.NetmarbleS;

import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public class RSAManager {
	
	/**
	 * Key exchange goes from NOT_EXCHANGE through DO_EXCHANGING to FINISH_EXCHANGE, or jumps
	 * straight to finished when encryption is off.
	 */
	protected static final int NOT_EXCHANGE = 0;	// 키 교환을 시작 안한 경우
	protected static final int DO_EXCHANGING = 1;	// 키 교환중
	protected static final int FINISH_EXCHANGE = 2;	// 키 교환 완료
	
	private PublicKey 		serverPublicKey 		= null;
	private PrivateKey 		clientPrivateKey 		= null;
	
	private boolean  		isCrypt 				= false;
	protected RSAListener 	listener 				= null;
	
	private int				keyExchangeState 		= NOT_EXCHANGE;
	

	protected interface RSAListener{
		abstract void onKeyExchanged(int ret);
	}
	
	protected void init(){
		serverPublicKey = null;
		clientPrivateKey = null;
		isCrypt = false;
		listener = null;
		keyExchangeState = NOT_EXCHANGE;
	}
	
	protected void setIsCrypt(boolean crypt){
		isCrypt = crypt;
		// With encryption off there is nothing to exchange, so the state is marked finished at
		// once.
		if(!crypt) keyExchangeState = FINISH_EXCHANGE;
	}
	
	protected int getExchangeState(){ return keyExchangeState; }
	
	/**
     * @brief 암호화를 위한 server publickKey 저장 
     */
	protected void setServerPublicKey(byte[] bytes){
		
		// Any earlier key is dropped first, so bad or missing bytes leave no server key and the
		// state unchanged.
		serverPublicKey = null;
		
		if(!isCrypt) return;	// 암호화를 사용하지 않는 경우
		if(bytes == null) return;
		
		try {
			// key 값 표시 포멧 변환(복호)
			KeyFactory keyFactory = KeyFactory.getInstance("RSA");
			X509EncodedKeySpec pubSpec = new X509EncodedKeySpec(bytes);
			
			// key 인스턴스 저장
			serverPublicKey = keyFactory.generatePublic(pubSpec);
			keyExchangeState = FINISH_EXCHANGE;
			
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		} catch (InvalidKeySpecException e) {
			e.printStackTrace();
		}
		
	}
	
	/**
     * @brief reqExchangeEncryptKey 변수값 설정 및 조회
     * @return 추출된 bytes 값
     */
	protected byte[] getClientPublicKey(){
		
		byte[] bytes = null;
		
		// Each call makes a new key pair and discards the old private key, so data encrypted for
		// an older public key can no longer be decrypted.
		clientPrivateKey = null;	// 기존의 privateKey 초기화
		
		if(!isCrypt) return bytes;	// 암호화를 사용하지 않는 경우
		
		try {
			KeyPairGenerator kpg = KeyPairGenerator.getInstance("RSA");
			// With a 2048-bit key and PKCS#1 padding, one call can take at most 245 input bytes;
			// longer input fails and null is returned.
			kpg.initialize(2048);	// 키 길이
			KeyPair kp = kpg.genKeyPair();
			clientPrivateKey = kp.getPrivate();
			
			PublicKey publicKey = kp.getPublic();
			
			// 생성된 값이 있는 경우
			if (publicKey != null && clientPrivateKey != null) {
				keyExchangeState = DO_EXCHANGING;
				bytes = publicKey.getEncoded();
			}
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
		
		return bytes;
	}	
	
	/**
     * @brief 인증정보 암호화
     * @return 암호화된 데이터
     */
	protected byte[] encrypt(byte[] bytes){
		byte[] finalBytes = null;
		
		// Returns null when encryption is off, the input is empty, either key is missing, or the
		// cipher fails, so callers must handle null.
		if(!isCrypt) return finalBytes;	// 암호화를 사용하지 않는 경우
		
		// 원본 데이터가 존재하지 않는 경우
		if (bytes == null || bytes.length <= 0) return finalBytes;
		
		// 키교환이 이루어지지 않은 경우
		if (serverPublicKey == null || clientPrivateKey == null) return finalBytes;
		
		// 데이터 암호화 시도
		try {
			Cipher rsaCipher = Cipher.getInstance("RSA/None/PKCS1Padding");
			rsaCipher.init(Cipher.ENCRYPT_MODE, serverPublicKey);
			finalBytes = rsaCipher.doFinal(bytes);
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		} catch (NoSuchPaddingException e) {
			e.printStackTrace();
		} catch (InvalidKeyException e) {
			e.printStackTrace();
		} catch (IllegalBlockSizeException e) {
			e.printStackTrace();
		} catch (BadPaddingException e) {
			e.printStackTrace();
		}
		
		return finalBytes;
	}

	
	/**
     * @brief message 복호화
     * @return 복호화된 데이터
     */
	protected byte[] decrypt(byte[] bytes){
		byte[] finalBytes = null;
		
		if(!isCrypt) return finalBytes;	// 암호화를 사용하지 않는 경우
		
		// 데이터 값이 없는 경우
		if (bytes == null || bytes.length <= 0) return finalBytes;
		
		// 키교환이 완료되지 않은 경우 
		if (serverPublicKey == null || clientPrivateKey == null) return finalBytes;
		
		try {
			Cipher cipher = Cipher.getInstance("RSA/None/PKCS1Padding");
			// Decrypts with the client private key, so the data must have been encrypted with the
			// public key from the latest getClientPublicKey call.
			cipher.init(Cipher.DECRYPT_MODE, clientPrivateKey);	// 복호화 시킬 키 값
			
			// 데이터 저장
			finalBytes = cipher.doFinal(bytes);
			
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		} catch (NoSuchPaddingException e) {
			e.printStackTrace();
		} catch (InvalidKeyException e) {
			e.printStackTrace();
		} catch (IllegalBlockSizeException e) {
			e.printStackTrace();
		} catch (BadPaddingException e) {
			e.printStackTrace();
		}
		
		return finalBytes;
	}

}
