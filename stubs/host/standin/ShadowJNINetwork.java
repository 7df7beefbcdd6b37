/*
 * Stand-in for the platform's native network library (NMSL), where JNINetwork's native methods
 * live: a Robolectric shadow that replaces the library load and every native. Like the library, it
 * takes each request, asks the game server (standin.PlatformServer) on its own thread and answers
 * through JNINetwork's own Receive* callbacks, reading the arguments in the order NetmarbleS really
 * passes them. On connect it announces encryption and then does the key exchange for real: fields
 * the client encrypts are decrypted with the server's RSA key (plain bytes are taken as they are),
 * and the account fields sent back are encrypted with the client's key.
 */
package standin;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;
import java.util.function.Supplier;

import javax.crypto.Cipher;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

import android.os.Handler;
import android.os.Looper;

import com.ralnomex.NetmarbleS.JNINetwork;

@Implements(JNINetwork.class)
public class ShadowJNINetwork {
	private static KeyPair s_serverKey;

	@RealObject
	private JNINetwork m_jni;
	private PublicKey m_clientKey;

	/** No library to load. */
	@Implementation
	protected static void __staticInitializer__() {
	}

	/** The library's receive thread: it reports from itself that it runs (9999). */
	@Implementation
	protected int makeJniReceiveThread() {
		m_jni.ReceiveHandler(9999);
		return 0;
	}

	/** Connects: announces encryption, then sends the game catalogue (10400), the connected signal. */
	@Implementation
	protected void startJniNetwork() {
		send(() -> {
			m_jni.ReceiveIsCrypt(true);
			deliver(PlatformServer.games());
		});
	}

	@Implementation
	protected void initialize(String secretKey, String gameCode, String dataPath, int isLog, String serverIp, int serverPort,
			int callTimeout, boolean autoReconnect, int autoReconnectInterval) {
		serve(() -> PlatformServer.initialize(this, gameCode));
	}

	/** The connection is the stand-in's own: there is nothing to close. */
	@Implementation
	protected void destroy() {
	}

	/** The library only notes that the app went to the background or came back. */
	@Implementation
	protected void setInBackground() {
	}

	@Implementation
	protected void setAwakeBackground() {
	}

	@Implementation
	protected void reconnect() {
		serve(PlatformServer::games);
	}

	@Implementation
	protected void disconnect() {
	}

	@Implementation
	protected boolean isLogin() {
		return PlatformServer.isLogin();
	}

	@Implementation
	protected String getNetmarbleID() {
		return PlatformServer.netmarbleID();
	}

	@Implementation
	protected String getAuthToken() {
		return PlatformServer.authToken();
	}

	@Implementation
	protected String getInstantID() {
		return PlatformServer.instantID();
	}

	@Implementation
	protected int getAccountType() {
		return PlatformServer.accountType();
	}

	@Implementation
	protected String getDeviceKey() {
		return PlatformServer.deviceKey();
	}

	@Implementation
	protected void setDeviceInfo(int deviceType, String deviceKey, String macAddress, String modelName, String firmwareVersion,
			String osVersion, String simOperatorName, long uuid) {
		PlatformServer.setDevice(deviceKey, uuid);
	}

	/** Takes the client's X.509 public key and answers with the server's. */
	@Implementation
	protected void reqExchangeEncryptKey(final byte[] clientKey) {
		send(() -> {
			try {
				m_clientKey = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(clientKey));
				m_jni.ReceiveRSAPublicKey(0, serverKey().getPublic().getEncoded());
			} catch (Exception e) {
				m_jni.ReceiveRSAPublicKey(PlatformServer.ERR_KEY_EXCHANGE, new byte[0]);
			}
		});
	}

	@Implementation
	protected void reqCheckVerificationSMSCode(byte[] phoneNumber, String verificationServiceCode, String smsNumber, int smsSendSeq) {
		serve(() -> PlatformServer.checkSms(decrypt(phoneNumber), verificationServiceCode, smsNumber, smsSendSeq));
	}

	@Implementation
	protected void reqSendVerificationSMS(byte[] phoneNumber, String verificationServiceCode, String mobileCorp, String userIp) {
		serve(() -> PlatformServer.sendSms(decrypt(phoneNumber), verificationServiceCode, mobileCorp, userIp));
	}

	@Implementation
	protected void reqDuplicatedCheckID(String userID) {
		serve(() -> PlatformServer.checkID(userID));
	}

	@Implementation
	protected void reqCreateAccount(byte[] userID, byte[] password, byte[] mobileNumber, String birthday) {
		serve(() -> PlatformServer.createAccount(decrypt(userID), decrypt(password), decrypt(mobileNumber), birthday));
	}

	@Implementation
	protected void reqModifyAccountBySignToken(String signToken, byte[] userID, byte[] password, byte[] newPassword,
			byte[] mobileNumber, String birthday) {
		serve(() -> PlatformServer.modifyAccount(signToken, decrypt(userID), decrypt(password), decrypt(newPassword), decrypt(mobileNumber), birthday));
	}

	@Implementation
	protected void reqFindAccountPassword(byte[] userID, byte[] newPassword, byte[] mobileNumber, String birthday) {
		serve(() -> PlatformServer.findPassword(decrypt(userID), decrypt(newPassword), decrypt(mobileNumber)));
	}

	@Implementation
	protected void reqAccountExpiryDateInfo() {
		serve(PlatformServer::expiryDateInfo);
	}

	@Implementation
	protected void reqCreateInstantID() {
		serve(PlatformServer::createInstantID);
	}

	@Implementation
	protected void reqMappingInstantID(String signToken, String persistentToken) {
		serve(() -> PlatformServer.mapInstantID(signToken));
	}

	@Implementation
	protected void reqUnMappingInstantID(String signToken) {
		serve(() -> PlatformServer.unmapInstantID(signToken));
	}

	@Implementation
	protected void reqSignToken() {
		serve(PlatformServer::signToken);
	}

	@Implementation
	protected void reqLogin() {
		serve(PlatformServer::login);
	}

	@Implementation
	protected void reqLoginWithID(String instantID, int accountType) {
		serve(() -> PlatformServer.loginWithID(instantID));
	}

	@Implementation
	protected void reqLogout() {
		serve(PlatformServer::logout);
	}

	@Implementation
	protected void reqAutoLogin() {
		serve(PlatformServer::autoLogin);
	}

	@Implementation
	protected void reqBuddyList(String ownerInstantID) {
		serve(() -> PlatformServer.buddyList(ownerInstantID));
	}

	@Implementation
	protected void reqAddBuddy(String buddyInstantID, String memo) {
		serve(() -> PlatformServer.addBuddy(buddyInstantID, memo));
	}

	@Implementation
	protected void reqRemoveBuddy(String buddyInstantID) {
		serve(() -> PlatformServer.removeBuddy(buddyInstantID));
	}

	@Implementation
	protected void reqBuddyNum() {
		serve(PlatformServer::buddyNum);
	}

	@Implementation
	protected void reqAddBlackBuddy(String instantID) {
		serve(() -> PlatformServer.addBlack(instantID));
	}

	@Implementation
	protected void reqRemoveBlackBuddy(String instantID) {
		serve(() -> PlatformServer.removeBlack(instantID));
	}

	@Implementation
	protected void reqProfileInfoList(Vector<String> instantIDs) {
		List<String> ids = new ArrayList<String>(instantIDs);
		serve(() -> PlatformServer.profiles(10102, ids));
	}

	@Implementation
	protected void reqProfileInfoListBySignToken(String userID, String signToken, String persistentToken) {
		serve(() -> PlatformServer.profilesBySignToken(signToken, persistentToken));
	}

	@Implementation
	protected void reqProfileInfoListByNickName(Vector<String> nickNames) {
		List<String> names = new ArrayList<String>(nickNames);
		serve(() -> PlatformServer.profilesByNickName(names));
	}

	@Implementation
	protected void reqProfileInfoListByDeviceKey() {
		serve(PlatformServer::profilesByDeviceKey);
	}

	@Implementation
	protected void reqUpdateBuddyMemo(String buddyInstantID, String memo) {
		serve(() -> PlatformServer.updateBuddyMemo(buddyInstantID, memo));
	}

	@Implementation
	protected void reqUpdateNickName(String nickName) {
		serve(() -> PlatformServer.updateNickName(nickName));
	}

	@Implementation
	protected void reqUpdateProfileInfo(String nickName, String profileImage, String introduceText) {
		serve(() -> PlatformServer.updateProfile(profileImage, introduceText));
	}

	@Implementation
	protected void reqPresenceInfo(Vector<String> instantIDs) {
		List<String> ids = new ArrayList<String>(instantIDs);
		serve(() -> PlatformServer.presence(ids));
	}

	@Implementation
	protected void reqBlackBuddyList() {
		serve(PlatformServer::blackList);
	}

	@Implementation
	protected void reqReverseBuddyList() {
		serve(PlatformServer::reverseBuddyList);
	}

	/** Updates the session's presence; the library sends no answer. */
	@Implementation
	protected void reqUpdatePresence(int show, String status, int priority, String gameinfo) {
		send(() -> PlatformServer.updatePresence(show, status, priority, gameinfo));
	}

	@Implementation
	protected void reqAddGameComment(String gameCode, String content) {
		serve(() -> PlatformServer.addComment(gameCode, content));
	}

	@Implementation
	protected void reqGameCommentList(String gameCode, int count, String startGameCommentUid) {
		serve(() -> PlatformServer.commentList(gameCode, count, startGameCommentUid));
	}

	@Implementation
	protected void reqGameMasterInfoList() {
		serve(PlatformServer::games);
	}

	@Implementation
	protected void reqRemoveGameComment(String gameCommentUid) {
		serve(() -> PlatformServer.removeComment(gameCommentUid));
	}

	@Implementation
	protected void reqGameInfo() {
		serve(PlatformServer::gameInfo);
	}

	@Implementation
	protected void reqUpdateGameInfo(String gameInfo) {
		serve(() -> PlatformServer.updateGameInfo(gameInfo));
	}

	/** One or two (SearchType, encrypted value) pairs; a second type of -1 means none. */
	@Implementation
	protected void reqAccountList(int type1, byte[] value1, int type2, byte[] value2) {
		serve(() -> PlatformServer.accountList(type2 < 0 ? new int[] { type1 } : new int[] { type1, type2 },
				type2 < 0 ? new String[] { decrypt(value1) } : new String[] { decrypt(value1), decrypt(value2) }));
	}

	@Implementation
	protected void reqAccountBySignToken(String signToken) {
		serve(() -> PlatformServer.accountBySignToken(signToken));
	}

	@Implementation
	protected void reqAccountType() {
		serve(PlatformServer::accountTypeReply);
	}

	@Implementation
	protected void reqIsPhoneNumber(String netmarbleID) {
		serve(() -> PlatformServer.isPhoneNumber(netmarbleID));
	}

	/**
	 * Asks the server on the stand-in's thread and delivers its answer from there. A request made on
	 * the UI thread goes out once that thread has finished what it was doing, as an answer over the
	 * network arrives only after the asking code has run to its end.
	 */
	private void serve(final Supplier<PlatformServer.Reply> request) {
		send(() -> deliver(request.get()));
	}

	private static void send(final Runnable exchange) {
		if (Looper.myLooper() == Looper.getMainLooper()) {
			new Handler(Looper.getMainLooper()).post(() -> PlatformServer.post(exchange));
		} else {
			PlatformServer.post(exchange);
		}
	}

	/** Hands an answer to JNINetwork's callback for its message id. */
	void deliver(PlatformServer.Reply reply) {
		byte[] data = reply.data == null ? null : reply.data.toString().getBytes(StandardCharsets.UTF_8);
		switch (reply.id) {
		case 10050:
		case 10051:
		case 10055:
			m_jni.ReceiveSimpleAccountInfoHandler(reply.id, reply.err, data, encrypt(reply.fields[0]), encrypt(reply.fields[1]));
			break;
		case 10053:
		case 10054:
			m_jni.ReceiveMobilePossessionVerificationHandler(reply.id, reply.err, data, encrypt(reply.fields[0]), encrypt(reply.fields[1]));
			break;
		case 10056:
			byte[][] ids = new byte[reply.rows.size()][], phones = new byte[reply.rows.size()][];
			for (int i = 0; i < ids.length; i++) {
				ids[i] = encrypt(reply.rows.get(i)[0]);
				phones[i] = encrypt(reply.rows.get(i)[1]);
			}
			m_jni.ReceiveSimpleAccountInfoListHandler(reply.id, reply.err, data, ids, phones);
			break;
		default:
			if (data == null && reply.err == 0) {
				m_jni.ReceiveHandler(reply.id);
			} else {
				m_jni.ReceiveDataHandler(reply.id, reply.err, data == null ? new byte[0] : data);
			}
		}
	}

	/** A field the client sent: decrypted with the server's key, or the plain bytes it fell back to ("" for none). */
	private static String decrypt(byte[] field) {
		if (field == null) {
			return "";
		}
		try {
			Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
			cipher.init(Cipher.DECRYPT_MODE, serverKey().getPrivate());
			return new String(cipher.doFinal(field), StandardCharsets.UTF_8);
		} catch (Exception e) {
			return new String(field, StandardCharsets.UTF_8);
		}
	}

	/** A field sent back: encrypted with the client's key once exchanged, else plain (empty for none). */
	private byte[] encrypt(String field) {
		byte[] plain = field == null ? new byte[0] : field.getBytes(StandardCharsets.UTF_8);
		if (m_clientKey == null || plain.length == 0) {
			return plain;
		}
		try {
			Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
			cipher.init(Cipher.ENCRYPT_MODE, m_clientKey);
			return cipher.doFinal(plain);
		} catch (Exception e) {
			return plain;
		}
	}

	private static synchronized KeyPair serverKey() throws java.security.NoSuchAlgorithmException {
		if (s_serverKey == null) {
			KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
			generator.initialize(2048);
			s_serverKey = generator.generateKeyPair();
		}
		return s_serverKey;
	}
}
