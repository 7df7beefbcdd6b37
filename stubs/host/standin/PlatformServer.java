/*
 * Stand-in for the platform's servers: the game server behind the native network library (simple
 * and member accounts, guest instant IDs, profiles, friends, blocks, presence, game comments, game
 * info), its web servers (maintenance, sign server, banner) and the login the device keeps for
 * auto-login, all in memory. standin.ShadowJNINetwork (the native library) and
 * standin.ShadowHttpClient (the web) answer from it, the library on the stand-in's own thread as the
 * real one answers on its own. Its data starts from standin/platform.json: the game catalogue and
 * the member accounts made on the platform's web site.
 */
package standin;

import java.io.InputStream;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class PlatformServer {
	// Codes this server answers with where the app knows none of its own (the screens show them in hex).
	static final int ERR_NOT_LOGGED_IN = 0x100301, ERR_NOT_FOUND = 0x100302, ERR_BAD_TOKEN = 0x100303,
			ERR_WRONG_PASSWORD = 0x100304, ERR_NOT_VERIFIED = 0x100305, ERR_TAKEN = 0x100306,
			ERR_NOT_ALLOWED = 0x100307, ERR_KEY_EXCHANGE = 0x100308;
	// Codes the screens test for.
	static final int PW_MIX = 1048846, PW_ID = 1048847, PW_REPEAT = 1048848, PW_LENGTH = 1048849, PW_QUOTE = 1048850;
	static final int NICK_TAKEN = 1053955, NICK_UNUSABLE = 1053956, NICK_LENGTH = 1053957;
	static final int BLOCK_FULL = 656402, BUDDY_FULL = 656403, BLOCKED_ALREADY = 656407;
	static final int BUDDY_LIMIT = 50, BLOCK_LIMIT = 50;
	/** Account types: a guest, a simple account (made in the app), a member (made on the web site). */
	static final int GUEST = 0, SIMPLE = 1, MEMBER = 2;
	private static final int SHOW_AVAILABLE = 0, SHOW_XA = 4;

	private static class Account {
		final int type;
		final String id;
		String password, phone, birthday;
		final List<Player> players = new ArrayList<Player>();

		Account(int type, String id, String password, String phone, String birthday) {
			this.type = type;
			this.id = id;
			this.password = password;
			this.phone = phone;
			this.birthday = birthday;
		}
	}

	/** An instant ID: a guest until mapped to an account, with its profile and social state. */
	private static class Player {
		final String instantID;
		long created = System.currentTimeMillis();
		String deviceKey = "";
		Account account;
		String nickName = "", profileImage = "", introduceText = "";
		int show = SHOW_XA, priority;
		String status = "", gameinfo = "";
		final Map<String, String> buddies = new LinkedHashMap<String, String>();
		final List<String> blocks = new ArrayList<String>();
		final Map<String, String[]> history = new LinkedHashMap<String, String[]>();
		final Map<String, String> gameInfo = new HashMap<String, String>();

		Player(String instantID) {
			this.instantID = instantID;
		}
	}

	private static class Comment {
		final String uid, gameCode, instantID, content;
		final long created = System.currentTimeMillis();

		Comment(String uid, String gameCode, String instantID, String content) {
			this.uid = uid;
			this.gameCode = gameCode;
			this.instantID = instantID;
			this.content = content;
		}
	}

	/** One answer for the library to deliver: message id, error code, JSON, and the fields it sends encrypted. */
	static class Reply {
		final int id, err;
		final JSONObject data;
		String[] fields = { "", "" };
		final List<String[]> rows = new ArrayList<String[]>();

		Reply(int id, int err, JSONObject data) {
			this.id = id;
			this.err = err;
			this.data = data;
		}

		Reply fields(String first, String second) {
			fields = new String[] { first, second };
			return this;
		}
	}

	private static final SecureRandom s_random = new SecureRandom();
	private static final ExecutorService s_thread = Executors.newSingleThreadExecutor(r -> {
		Thread thread = new Thread(r, "platform-standin");
		thread.setDaemon(true);
		return thread;
	});
	private static final AtomicInteger s_pending = new AtomicInteger();

	private static JSONArray s_games;
	private static Map<String, Account> s_accounts;
	private static Map<String, Player> s_players;
	private static Map<String, Account> s_tokens;
	private static List<Comment> s_comments;
	private static Map<String, String> s_smsCodes, s_lastSms;
	private static Set<String> s_verifiedPhones;
	private static int s_sequence;
	// the device's side: the session, the guest ID it keeps, the login it resumes
	private static Player s_session;
	private static String s_authToken, s_deviceInstantID, s_autoLogin, s_deviceKey, s_gameCode;
	private static long s_uuid;
	private static Date s_maintenanceStart, s_maintenanceFinish;
	private static String s_maintenanceMessage, s_minVersion;
	private static ShadowJNINetwork s_library;

	static {
		reset();
	}

	private PlatformServer() {
	}

	/** Back to the data file's state: no simple accounts, guests, comments or stored login; no maintenance. */
	public static synchronized void reset() {
		s_accounts = new LinkedHashMap<String, Account>();
		s_players = new LinkedHashMap<String, Player>();
		s_tokens = new HashMap<String, Account>();
		s_comments = new ArrayList<Comment>();
		s_smsCodes = new HashMap<String, String>();
		s_lastSms = new HashMap<String, String>();
		s_verifiedPhones = new HashSet<String>();
		s_session = null;
		s_authToken = s_deviceInstantID = s_autoLogin = null;
		s_deviceKey = s_gameCode = "";
		s_uuid = 0;
		s_maintenanceStart = s_maintenanceFinish = null;
		s_maintenanceMessage = "";
		s_minVersion = "1.0.0";
		try (InputStream in = PlatformServer.class.getResourceAsStream("/standin/platform.json")) {
			JSONObject data = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
			s_games = data.getJSONArray("games");
			JSONArray members = data.getJSONArray("members");
			for (int i = 0; i < members.length(); i++) {
				JSONObject m = members.getJSONObject(i);
				Account account = addAccount(MEMBER, m.getString("id"), m.getString("password"), m.optString("phone"), m.optString("birthday"));
				JSONObject p = m.optJSONObject("player");
				if (p != null) {
					Player player = new Player(p.getString("instantID"));
					s_players.put(player.instantID, player);
					player.account = account;
					account.players.add(player);
					player.nickName = p.getString("nickName");
					player.profileImage = p.optString("profileImage");
					player.introduceText = p.optString("introduceText");
					JSONArray games = p.getJSONArray("games");
					for (int g = 0; g < games.length(); g++) {
						player.history.put(games.getString(g), new String[] { date(player.created), date(player.created) });
					}
				}
			}
		} catch (Exception e) {
			throw new IllegalStateException("standin/platform.json", e);
		}
	}

	/** Waits (up to a minute) until the stand-in's thread has answered everything asked of it. */
	public static void awaitIdle() {
		long limit = System.currentTimeMillis() + 60000;
		while (s_pending.get() > 0 && System.currentTimeMillis() < limit) {
			try {
				Thread.sleep(2);
			} catch (InterruptedException e) {
				throw new IllegalStateException(e);
			}
		}
	}

	/** A maintenance window (device clock) with the notice shown for it. */
	public static synchronized void setMaintenance(Date start, Date finish, String message) {
		s_maintenanceStart = start;
		s_maintenanceFinish = finish;
		s_maintenanceMessage = message;
	}

	/** The lowest SDK version the maintenance server lets in ("x.y.z"). */
	public static synchronized void setMinVersion(String version) {
		s_minVersion = version;
	}

	/** Makes an instant ID as many hours older (a guest's trial runs 24 hours from its creation). */
	public static synchronized void ageInstantID(String instantID, int hours) {
		s_players.get(instantID).created -= hours * 3600000L;
	}

	/** Seeds a simple account, as one joined earlier. */
	public static synchronized void addSimpleAccount(String id, String password, String phone, String birthday) {
		addAccount(SIMPLE, id, password, phone, birthday);
	}

	/** The last verification code "sent" to a phone by SMS (also printed), or null. */
	public static synchronized String smsCode(String phone) {
		return s_lastSms.get(phone);
	}

	/** The server drops the connection: the library reports 10001. */
	public static void cutConnection() {
		push(10001);
	}

	/** Another device logs in with this session's ID: the session ends and the library reports 10013. */
	public static void pushDuplicateLogin() {
		push(10013);
	}

	private static void push(final int id) {
		post(() -> {
			ShadowJNINetwork library;
			synchronized (PlatformServer.class) {
				if (id == 10013 && s_session != null) {
					s_session.show = SHOW_XA;
					s_session = null;
				}
				library = s_library;
			}
			if (library != null) {
				library.deliver(new Reply(id, 0, null));
			}
		});
	}

	/** Runs a task on the stand-in's thread. */
	static void post(final Runnable task) {
		s_pending.incrementAndGet();
		s_thread.execute(() -> {
			try {
				task.run();
			} catch (RuntimeException e) {
				e.printStackTrace();
			} finally {
				s_pending.decrementAndGet();
			}
		});
	}

	// ---- the connection and the session ----

	static synchronized Reply initialize(ShadowJNINetwork library, String gameCode) {
		s_library = library;
		s_gameCode = gameCode;
		Player last = s_autoLogin == null ? null : s_players.get(s_autoLogin);
		return new Reply(10002, 0, json("accountType", last == null ? -1 : type(last), "uuid", s_uuid));
	}

	static synchronized void setDevice(String deviceKey, long uuid) {
		s_deviceKey = deviceKey;
		s_uuid = uuid;
	}

	/** The game catalogue (10400, sent on every connect). */
	static synchronized Reply games() {
		JSONArray infos = new JSONArray();
		for (int i = 0; i < s_games.length(); i++) {
			JSONObject g = s_games.optJSONObject(i);
			JSONArray downloads = new JSONArray();
			JSONArray stores = g.optJSONArray("downloads");
			for (int d = 0; d < stores.length(); d++) {
				downloads.put(stores.optJSONObject(d).toString());
			}
			infos.put(json("gameCode", g.optString("gameCode"), "gameName", g.optString("gameName"),
					"thumbUrl", ShadowHttpClient.imageUrl(g.optString("thumb")), "priority", g.optLong("priority"),
					"packageNameList", g.optJSONArray("packageNameList"),
					"gameDownloadInfoList", json("infos", downloads).toString()).toString());
		}
		return new Reply(10400, 0, json("infos", infos));
	}

	static synchronized boolean isLogin() {
		return s_session != null;
	}

	static synchronized String netmarbleID() {
		return s_session == null || s_session.account == null ? "" : s_session.account.id;
	}

	static synchronized String authToken() {
		return s_session == null ? "" : s_authToken;
	}

	static synchronized String instantID() {
		return s_session == null ? "" : s_session.instantID;
	}

	static synchronized int accountType() {
		return s_session == null ? -1 : type(s_session);
	}

	static synchronized String deviceKey() {
		return s_deviceKey;
	}

	static synchronized Reply createInstantID() {
		Player player = new Player(String.format("%016X", s_random.nextLong()));
		player.deviceKey = s_deviceKey;
		s_players.put(player.instantID, player);
		s_deviceInstantID = player.instantID;
		return new Reply(10015, 0, json("instantID", player.instantID));
	}

	/** Guest login with the instant ID this device made last. */
	static synchronized Reply login() {
		return loginWithID(s_deviceInstantID);
	}

	static synchronized Reply loginWithID(String instantID) {
		Player player = instantID == null ? null : s_players.get(instantID);
		if (player == null) {
			return new Reply(10010, ERR_NOT_FOUND, json("instantID", "", "nickName", "", "errorCode", 0, "errorMsg", ""));
		}
		if (s_session != null && s_session != player) {
			s_session.show = SHOW_XA;
		}
		s_session = player;
		s_autoLogin = player.instantID;
		s_authToken = token();
		player.show = SHOW_AVAILABLE;
		player.gameinfo = s_gameCode;
		String[] history = player.history.get(s_gameCode);
		player.history.put(s_gameCode, new String[] { date(System.currentTimeMillis()), history == null ? date(System.currentTimeMillis()) : history[1] });
		return new Reply(10010, 0, json("instantID", player.instantID, "nickName", player.nickName, "errorCode", 0, "errorMsg", ""));
	}

	/** Resumes the last session's login, or 10014 when there is none. */
	static synchronized Reply autoLogin() {
		return s_autoLogin != null && s_players.containsKey(s_autoLogin) ? loginWithID(s_autoLogin) : new Reply(10014, 0, null);
	}

	static synchronized Reply logout() {
		if (s_session != null) {
			s_session.show = SHOW_XA;
			String[] history = s_session.history.get(s_gameCode);
			if (history != null) {
				history[1] = date(System.currentTimeMillis());
			}
		}
		s_session = null;
		s_autoLogin = null;
		return new Reply(10011, 0, null);
	}

	static synchronized Reply accountTypeReply() {
		return new Reply(10019, s_session == null ? ERR_NOT_LOGGED_IN : 0, json("accountType", accountType()));
	}

	static synchronized Reply expiryDateInfo() {
		if (s_session == null) {
			return new Reply(10020, ERR_NOT_LOGGED_IN, json());
		}
		return new Reply(10020, 0, json("accountCreationDate", date(s_session.created), "currentServerDate", date(System.currentTimeMillis())));
	}

	static synchronized Reply signToken() {
		if (s_session == null || s_session.account == null) {
			return new Reply(10021, ERR_NOT_LOGGED_IN, json("signToken", ""));
		}
		String token = token();
		s_tokens.put(token, s_session.account);
		return new Reply(10021, 0, json("signToken", token));
	}

	/** Maps the logged-in guest to the account the sign token stands for. */
	static synchronized Reply mapInstantID(String signToken) {
		Account account = s_tokens.get(signToken);
		int err = s_session == null ? ERR_NOT_LOGGED_IN : account == null ? ERR_BAD_TOKEN : s_session.account != null ? ERR_TAKEN : 0;
		if (err == 0) {
			s_session.account = account;
			account.players.add(s_session);
		}
		return new Reply(10017, err, null);
	}

	static synchronized Reply unmapInstantID(String signToken) {
		Account account = s_tokens.get(signToken);
		int err = s_session == null ? ERR_NOT_LOGGED_IN : account == null || s_session.account != account ? ERR_BAD_TOKEN : 0;
		if (err == 0) {
			account.players.remove(s_session);
			s_session.account = null;
		}
		return new Reply(10018, err, null);
	}

	static synchronized Reply profilesBySignToken(String signToken, String persistentToken) {
		Account account = s_tokens.get(signToken);
		if (account == null) {
			return new Reply(10103, ERR_BAD_TOKEN, json());
		}
		JSONArray infos = new JSONArray();
		for (Player player : account.players) {
			infos.put(profile(player).toString());
		}
		return new Reply(10103, 0, json("infos", infos, "signToken", signToken, "persistentToken", persistentToken));
	}

	static synchronized Reply accountBySignToken(String signToken) {
		Account account = s_tokens.get(signToken);
		if (account == null) {
			return new Reply(10055, ERR_BAD_TOKEN, json());
		}
		return new Reply(10055, 0, json("birthday", account.birthday)).fields(account.id, account.phone);
	}

	/** Whether the simple account with this ID has a phone number on record. */
	static synchronized Reply isPhoneNumber(String id) {
		Account account = s_accounts.get(key(SIMPLE, id));
		return new Reply(10057, 0, json("isPhoneNumber", account != null && !account.phone.isEmpty()));
	}

	// ---- the sign server (web) ----

	/** Checks an ID and password (service 200: simple accounts, 201: members): {signToken, persistentToken}, or null. */
	static synchronized String[] signIn(String id, String password, int type, boolean persisted) {
		Account account = s_accounts.get(key(type, id));
		if (account == null || !account.password.equals(password)) {
			return null;
		}
		String signToken = token();
		s_tokens.put(signToken, account);
		String persistentToken = "";
		if (persisted) {
			persistentToken = token();
			s_tokens.put(persistentToken, account);
		}
		return new String[] { signToken, persistentToken };
	}

	static synchronized String maintenance() {
		JSONObject answer = json("minVersion", s_minVersion);
		if (s_maintenanceStart != null) {
			SimpleDateFormat utc = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			utc.setTimeZone(TimeZone.getTimeZone("UTC"));
			JSONArray contents = new JSONArray().put(json("language", "ko", "message", s_maintenanceMessage))
					.put(json("language", "en", "message", s_maintenanceMessage));
			put(answer, "maintenance", json("time", json("start", utc.format(s_maintenanceStart), "finish", utc.format(s_maintenanceFinish)),
					"contents", contents, "minVersion", s_minVersion));
		}
		return answer.toString();
	}

	/** The banners of a game in the catalogue (none for any other code). */
	static synchronized String banner(String gameCode) {
		JSONArray list = new JSONArray();
		for (int i = 0; i < s_games.length(); i++) {
			JSONObject g = s_games.optJSONObject(i);
			if (g.optString("gameCode").equals(gameCode)) {
				list.put(json("title", g.optString("gameName"), "bannerUrl", ShadowHttpClient.imageUrl(g.optString("thumb")),
						"linkUrl", "", "probability", 100, "rdCode", 0));
			}
		}
		return json("list", list).toString();
	}

	// ---- simple accounts ----

	static synchronized Reply checkID(String id) {
		return new Reply(10052, 0, json("idValidationResult", idCheck(id)));
	}

	private static String idCheck(String id) {
		if (id.length() < 4) {
			return "TOO_SHORT";
		}
		if (id.length() > 12) {
			return "TOO_LONG";
		}
		if (!id.matches("[A-Za-z0-9_]+")) {
			return "USE_UNUSABLE_CHARACTER";
		}
		if (s_accounts.containsKey(key(SIMPLE, id)) || s_accounts.containsKey(key(MEMBER, id))) {
			return "EXISTS_ID";
		}
		return nickNameTaken(id, null) ? "EXISTS_NICKNAME" : "USABLE";
	}

	/** Joins a simple account; its phone must have passed the SMS check. */
	static synchronized Reply createAccount(String id, String password, String phone, String birthday) {
		int err = !idCheck(id).equals("USABLE") ? ERR_TAKEN : passwordRule(password, id);
		if (err == 0 && !s_verifiedPhones.remove(phone)) {
			err = ERR_NOT_VERIFIED;
		}
		if (err != 0) {
			return new Reply(10050, err, json());
		}
		addAccount(SIMPLE, id, password, phone, birthday);
		return new Reply(10050, 0, json("birthday", birthday)).fields(id, phone);
	}

	/** Changes the password (the old one must match) and/or the phone (which must have passed the SMS check); "" leaves a field. */
	static synchronized Reply modifyAccount(String signToken, String id, String password, String newPassword, String phone, String birthday) {
		Account account = s_tokens.get(signToken);
		int err = account == null ? ERR_BAD_TOKEN : !id.isEmpty() && !id.equalsIgnoreCase(account.id) ? ERR_NOT_FOUND : 0;
		if (err == 0 && !newPassword.isEmpty()) {
			err = !account.password.equals(password) ? ERR_WRONG_PASSWORD : passwordRule(newPassword, account.id);
		}
		if (err == 0 && !phone.isEmpty() && !s_verifiedPhones.remove(phone)) {
			err = ERR_NOT_VERIFIED;
		}
		if (err != 0) {
			return new Reply(10051, err, json());
		}
		if (!newPassword.isEmpty()) {
			account.password = newPassword;
		}
		if (!phone.isEmpty()) {
			account.phone = phone;
		}
		if (!birthday.isEmpty()) {
			account.birthday = birthday;
		}
		return new Reply(10051, 0, json("birthday", account.birthday)).fields(account.id, account.phone);
	}

	/** Resets a forgotten password once the account's phone has passed the SMS check. */
	static synchronized Reply findPassword(String id, String newPassword, String phone) {
		Account account = s_accounts.get(key(SIMPLE, id));
		int err = account == null || !phone.isEmpty() && !phone.equals(account.phone) ? ERR_NOT_FOUND
				: !s_verifiedPhones.contains(account.phone) ? ERR_NOT_VERIFIED : passwordRule(newPassword, account.id);
		if (err != 0) {
			return new Reply(10051, err, json());
		}
		s_verifiedPhones.remove(account.phone);
		account.password = newPassword;
		return new Reply(10051, 0, json("birthday", account.birthday)).fields(account.id, account.phone);
	}

	/** The simple accounts matching every (SearchType, value) pair: 0 ID, 1 nickname, 2 phone. */
	static synchronized Reply accountList(int[] types, String[] values) {
		List<String[]> rows = new ArrayList<String[]>();
		JSONArray infos = new JSONArray();
		for (Account account : s_accounts.values()) {
			boolean match = account.type == SIMPLE;
			for (int i = 0; i < types.length && match; i++) {
				match = types[i] == 0 ? account.id.equalsIgnoreCase(values[i])
						: types[i] == 2 ? account.phone.equals(values[i]) : hasNickName(account, values[i]);
			}
			if (match) {
				infos.put(json("birthday", account.birthday).toString());
				rows.add(new String[] { account.id, account.phone });
			}
		}
		Reply reply = new Reply(10056, 0, json("infos", infos));
		reply.rows.addAll(rows);
		return reply;
	}

	private static boolean hasNickName(Account account, String nickName) {
		for (Player player : account.players) {
			if (player.nickName.equals(nickName)) {
				return true;
			}
		}
		return false;
	}

	/** 0, or the rule a password breaks (8~15 letters and digits, no ',' ''' '"', nothing of the ID, no runs). */
	private static int passwordRule(String password, String id) {
		if (password.length() < 8 || password.length() > 15) {
			return PW_LENGTH;
		}
		if (password.matches(".*[,'\"].*")) {
			return PW_QUOTE;
		}
		if (!password.matches("[A-Za-z0-9]*[A-Za-z][A-Za-z0-9]*") || !password.matches(".*[0-9].*")) {
			return PW_MIX;
		}
		String lower = password.toLowerCase();
		for (int i = 0; i + 4 <= id.length(); i++) {
			if (lower.contains(id.substring(i, i + 4).toLowerCase())) {
				return PW_ID;
			}
		}
		for (int i = 0; i + 3 <= lower.length(); i++) {
			int a = lower.charAt(i), b = lower.charAt(i + 1), c = lower.charAt(i + 2);
			if (b - a == c - b && Math.abs(b - a) <= 1) {
				return PW_REPEAT;
			}
		}
		return 0;
	}

	// ---- SMS verification ----

	/** "Sends" a 6-digit code to a phone by printing it, as the phone would show it. */
	static synchronized Reply sendSms(String phone, String serviceCode, String mobileCorp, String userIp) {
		JSONObject data = json("verificationServiceCode", serviceCode, "mobileCorp", mobileCorp, "userIp", userIp, "errorCode", 0, "errorMessage", "");
		if (!phone.matches("01[0-9]{8,9}")) {
			put(data, "resultCode", "MOBILENUM02");
			put(data, "resultMessage", "올바르지 않은 휴대전화 번호");
			return new Reply(10053, 0, data).fields(phone, "");
		}
		int seq = ++s_sequence;
		String code = String.format("%06d", s_random.nextInt(1000000));
		s_smsCodes.put(phone + "#" + seq, code);
		s_lastSms.put(phone, code);
		System.out.println("[SMS " + phone + "] 인증번호 [" + code + "]를 입력해 주세요.");
		put(data, "resultCode", "00");
		put(data, "resultMessage", "");
		put(data, "smsSendSeq", seq);
		return new Reply(10053, 0, data).fields(phone, "");
	}

	static synchronized Reply checkSms(String phone, String serviceCode, String smsNumber, int seq) {
		boolean match = smsNumber.equals(s_smsCodes.get(phone + "#" + seq));
		if (match) {
			s_verifiedPhones.add(phone);
		}
		return new Reply(10054, 0, json("resultCode", match ? "MOBILENUM00" : "MOBILENUM01",
				"resultMessage", match ? "" : "인증번호가 일치하지 않습니다.", "verificationServiceCode", serviceCode,
				"smsSendSeq", seq, "errorCode", 0, "errorMessage", "")).fields(phone, "");
	}

	// ---- profiles and presence ----

	static synchronized Reply profiles(int id, List<String> instantIDs) {
		JSONArray infos = new JSONArray();
		for (String instantID : instantIDs) {
			Player player = s_players.get(instantID);
			if (player != null) {
				infos.put(profile(player).toString());
			}
		}
		return new Reply(id, 0, json("infos", infos));
	}

	static synchronized Reply profilesByNickName(List<String> nickNames) {
		List<String> found = new ArrayList<String>();
		for (Player player : s_players.values()) {
			if (!player.nickName.isEmpty() && nickNames.contains(player.nickName)) {
				found.add(player.instantID);
			}
		}
		return profiles(10105, found);
	}

	/** The profiles of the instant IDs made on this device. */
	static synchronized Reply profilesByDeviceKey() {
		List<String> found = new ArrayList<String>();
		for (Player player : s_players.values()) {
			if (!s_deviceKey.isEmpty() && player.deviceKey.equals(s_deviceKey)) {
				found.add(player.instantID);
			}
		}
		return profiles(10104, found);
	}

	/** Sets the nickname: 4~24 UTF-8 bytes (Hangul 2~8, Latin 4~24), letters and digits only, not another's. */
	static synchronized Reply updateNickName(String nickName) {
		int bytes = nickName.getBytes(StandardCharsets.UTF_8).length;
		int err = s_session == null ? ERR_NOT_LOGGED_IN : bytes < 4 || bytes > 24 ? NICK_LENGTH
				: !nickName.codePoints().allMatch(Character::isLetterOrDigit) ? NICK_UNUSABLE
				: nickNameTaken(nickName, s_session) ? NICK_TAKEN : 0;
		if (err == 0) {
			s_session.nickName = nickName;
		}
		return new Reply(10100, err, json("nickName", nickName));
	}

	private static boolean nickNameTaken(String nickName, Player except) {
		for (Player player : s_players.values()) {
			if (player != except && player.nickName.equalsIgnoreCase(nickName)) {
				return true;
			}
		}
		return false;
	}

	/** Sets the picture and introduction (the nickname changes only through updateNickName). */
	static synchronized Reply updateProfile(String profileImage, String introduceText) {
		if (s_session == null) {
			return new Reply(10101, ERR_NOT_LOGGED_IN, json());
		}
		s_session.profileImage = profileImage;
		s_session.introduceText = introduceText;
		return new Reply(10101, 0, profile(s_session));
	}

	static synchronized Reply presence(List<String> instantIDs) {
		JSONArray results = new JSONArray();
		for (String instantID : instantIDs) {
			Player player = s_players.get(instantID);
			JSONObject info = player != null ? presence(player)
					: json("show", SHOW_XA, "status", "", "priority", 0, "gameinfo", "", "instantID", instantID);
			results.put(json("result", player == null ? ERR_NOT_FOUND : 0, "targetInstantID", instantID, "presenceInfo", info.toString()).toString());
		}
		return new Reply(10200, 0, json("results", results));
	}

	static synchronized void updatePresence(int show, String status, int priority, String gameinfo) {
		if (s_session != null) {
			s_session.show = show;
			s_session.status = status;
			s_session.priority = priority;
			s_session.gameinfo = gameinfo;
		}
	}

	// ---- friends and blocks ----

	static synchronized Reply buddyList(String owner) {
		Player player = s_players.get(owner);
		JSONArray infos = new JSONArray();
		for (Map.Entry<String, String> buddy : player == null ? new HashMap<String, String>().entrySet() : player.buddies.entrySet()) {
			infos.put(buddy(player, s_players.get(buddy.getKey()), buddy.getValue()).toString());
		}
		return new Reply(10300, player == null ? ERR_NOT_FOUND : 0, json("instantID", owner, "infos", infos));
	}

	static synchronized Reply addBuddy(String instantID, String memo) {
		Player buddy = s_players.get(instantID);
		int err = s_session == null ? ERR_NOT_LOGGED_IN : buddy == null ? ERR_NOT_FOUND : buddy == s_session ? ERR_NOT_ALLOWED
				: s_session.buddies.containsKey(instantID) ? ERR_TAKEN : s_session.buddies.size() >= BUDDY_LIMIT ? BUDDY_FULL : 0;
		if (err != 0) {
			return new Reply(10301, err, json());
		}
		s_session.buddies.put(instantID, memo);
		return new Reply(10301, 0, buddy(s_session, buddy, memo));
	}

	static synchronized Reply removeBuddy(String instantID) {
		int err = s_session == null ? ERR_NOT_LOGGED_IN : s_session.buddies.remove(instantID) == null ? ERR_NOT_FOUND : 0;
		return new Reply(10302, err, json("buddyInstantID", instantID));
	}

	static synchronized Reply updateBuddyMemo(String instantID, String memo) {
		int err = s_session == null ? ERR_NOT_LOGGED_IN : !s_session.buddies.containsKey(instantID) ? ERR_NOT_FOUND : 0;
		if (err == 0) {
			s_session.buddies.put(instantID, memo);
		}
		return new Reply(10303, err, json("buddyInstantID", instantID, "memo", memo));
	}

	/** The players who have the session's player as a friend. */
	static synchronized Reply reverseBuddyList() {
		if (s_session == null) {
			return new Reply(10304, ERR_NOT_LOGGED_IN, json());
		}
		JSONArray infos = new JSONArray();
		for (Player player : s_players.values()) {
			if (player.buddies.containsKey(s_session.instantID)) {
				infos.put(buddy(s_session, player, "").toString());
			}
		}
		return new Reply(10304, 0, json("infos", infos));
	}

	static synchronized Reply buddyNum() {
		return s_session == null ? new Reply(10305, ERR_NOT_LOGGED_IN, json()) : new Reply(10305, 0, json("buddyNum", s_session.buddies.size()));
	}

	static synchronized Reply blackList() {
		if (s_session == null) {
			return new Reply(10310, ERR_NOT_LOGGED_IN, json());
		}
		JSONArray infos = new JSONArray();
		for (String instantID : s_session.blocks) {
			infos.put(black(s_players.get(instantID)).toString());
		}
		return new Reply(10310, 0, json("infos", infos));
	}

	static synchronized Reply addBlack(String instantID) {
		Player player = s_players.get(instantID);
		int err = s_session == null ? ERR_NOT_LOGGED_IN : player == null ? ERR_NOT_FOUND : player == s_session ? ERR_NOT_ALLOWED
				: s_session.blocks.contains(instantID) ? BLOCKED_ALREADY : s_session.blocks.size() >= BLOCK_LIMIT ? BLOCK_FULL : 0;
		if (err != 0) {
			return new Reply(10311, err, json());
		}
		s_session.blocks.add(instantID);
		return new Reply(10311, 0, black(player));
	}

	static synchronized Reply removeBlack(String instantID) {
		int err = s_session == null ? ERR_NOT_LOGGED_IN : !s_session.blocks.remove(instantID) ? ERR_NOT_FOUND : 0;
		return new Reply(10312, err, json("blackBuddyInstantID", instantID));
	}

	// ---- game comments and game info ----

	static synchronized Reply addComment(String gameCode, String content) {
		if (s_session == null || content.trim().isEmpty()) {
			return new Reply(10500, s_session == null ? ERR_NOT_LOGGED_IN : ERR_NOT_ALLOWED, json());
		}
		Comment comment = new Comment(String.valueOf(++s_sequence), gameCode, s_session.instantID, content);
		s_comments.add(0, comment);
		return new Reply(10500, 0, comment(comment));
	}

	/** Removes one of the session's own comments. */
	static synchronized Reply removeComment(String uid) {
		int err = s_session == null ? ERR_NOT_LOGGED_IN : ERR_NOT_FOUND;
		for (int i = 0; i < s_comments.size() && s_session != null; i++) {
			if (s_comments.get(i).uid.equals(uid)) {
				err = s_comments.get(i).instantID.equals(s_session.instantID) ? 0 : ERR_NOT_ALLOWED;
				if (err == 0) {
					s_comments.remove(i);
				}
				break;
			}
		}
		return new Reply(10501, err, json("gameCommentUid", uid));
	}

	/** A game's comments, newest first, up to count, starting after startUid ("" = from the newest). */
	static synchronized Reply commentList(String gameCode, int count, String startUid) {
		JSONArray infos = new JSONArray();
		boolean started = startUid.isEmpty();
		for (Comment comment : s_comments) {
			if (!comment.gameCode.equals(gameCode)) {
				continue;
			}
			if (started && infos.length() < count) {
				infos.put(comment(comment).toString());
			}
			started |= comment.uid.equals(startUid);
		}
		return new Reply(10502, 0, json("gameCode", gameCode, "max", count, "startGameCommentUid", startUid, "infos", infos));
	}

	static synchronized Reply updateGameInfo(String gameInfo) {
		if (s_session == null) {
			return new Reply(10600, ERR_NOT_LOGGED_IN, json());
		}
		s_session.gameInfo.put(s_gameCode, gameInfo);
		return new Reply(10600, 0, json("gameInfo", gameInfo));
	}

	static synchronized Reply gameInfo() {
		if (s_session == null) {
			return new Reply(10601, ERR_NOT_LOGGED_IN, json());
		}
		String gameInfo = s_session.gameInfo.get(s_gameCode);
		return new Reply(10601, 0, json("gameInfo", gameInfo == null ? "" : gameInfo));
	}

	// ---- records, as the Magpie.SS messages read them (nested records as JSON strings) ----

	private static JSONObject profile(Player player) {
		JSONArray history = new JSONArray();
		for (Map.Entry<String, String[]> game : player.history.entrySet()) {
			history.put(json("instantID", player.instantID, "gameCode", game.getKey(),
					"lastLoginDate", game.getValue()[0], "lastLogoutDate", game.getValue()[1]).toString());
		}
		return json("instantID", player.instantID, "nickName", player.nickName, "profileImage", ShadowHttpClient.imageUrl(player.profileImage),
				"introduceText", player.introduceText, "gamePlayHistoryInfoList", json("infos", history).toString());
	}

	private static JSONObject presence(Player player) {
		return json("show", player.show, "status", player.status, "priority", player.priority, "gameinfo", player.gameinfo, "instantID", player.instantID);
	}

	/** A friend entry: subscription 30 when both have each other, 20 when only the owner has added. */
	private static JSONObject buddy(Player owner, Player buddy, String memo) {
		return json("instantID", buddy.instantID, "buddyMemo", memo, "askState", 0,
				"subscriptionState", buddy.buddies.containsKey(owner.instantID) ? 30 : 20,
				"profileInfo", profile(buddy).toString(), "presenceInfo", presence(buddy).toString());
	}

	private static JSONObject black(Player player) {
		return json("instantID", player.instantID, "nickName", player.nickName, "profileImage", ShadowHttpClient.imageUrl(player.profileImage));
	}

	private static JSONObject comment(Comment comment) {
		return json("gameCommentUid", comment.uid, "gameCode", comment.gameCode, "instantID", comment.instantID, "content", comment.content,
				"creationDate", date(comment.created), "profileInfo", profile(s_players.get(comment.instantID)).toString());
	}

	// ---- helpers ----

	private static Account addAccount(int type, String id, String password, String phone, String birthday) {
		Account account = new Account(type, id, password, phone, birthday);
		s_accounts.put(key(type, id), account);
		return account;
	}

	private static String key(int type, String id) {
		return type + ":" + id.toLowerCase();
	}

	private static int type(Player player) {
		return player.account == null ? GUEST : player.account.type;
	}

	private static String token() {
		return new BigInteger(128, s_random).toString(16);
	}

	private static String date(long millis) {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(millis));
	}

	static JSONObject json(Object... keysAndValues) {
		JSONObject json = new JSONObject();
		for (int i = 0; i < keysAndValues.length; i += 2) {
			put(json, (String) keysAndValues[i], keysAndValues[i + 1]);
		}
		return json;
	}

	private static void put(JSONObject json, String key, Object value) {
		try {
			json.put(key, value);
		} catch (JSONException e) {
			throw new IllegalArgumentException(key, e);
		}
	}
}
