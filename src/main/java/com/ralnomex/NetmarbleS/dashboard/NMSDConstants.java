/*
 * Gathers the dashboard's shared request and response keys, the web addresses it opens, the app
 * store labels, its Korean display text and the numeric tracking codes. Each address getter asks
 * NMSDManager for the current environment on every call and builds its result from that
 * environment's base addresses, falling back to a fixed address when no environment is set. No
 * state is kept here, so results change as soon as an environment becomes available. The package,
 * scheme and banner helpers format the game code they are given, and getPackageName looks the game
 * up through NMSDManager. Every field is a compile-time constant, which Java copies into the
 * classes that read it, so a changed value reaches those classes only after they are recompiled.
 */
package com.ralnomex.NetmarbleS.dashboard;

import Magpie.SS.GameMaster.GameMasterInfo;

import java.util.ArrayList;
import java.util.List;

public class NMSDConstants {
	// api request/response constants
	public static final String BUDDY_ID = "nm_buddy_id";
	public static final String BUDDY_NICKNAME = "nm_buddy_nickname";
	public static final String BUDDY_FLAG = "nm_buddy_flag";
	public static final String RECEIVER_ID = "nm_receiver_id";
	public static final String RECEIVER_NICKNAME = "nm_receiver_nickname";
	/**
	 * The list keys are separate from the single receiver keys above, so one message can carry one
	 * receiver and a list of receivers under distinct entries.
	 */
	public static final String RECEIVER_ID_LIST = "nm_receiver_id_list";
	public static final String RECEIVER_NICKNAME_LIST = "nm_receiver_nickname_list";
	public static final String MEMO_ID = "nm_memo_id";
	public static final String MEMO_DATE = "nm_memo_date";
	public static final String MEMO_NICKNAME = "nm_memo_nickname";
	public static final String MEMO_CONTENT = "nm_memo_content";
	public static final String MEMO_THUMBNAIL = "nm_memo_thumbnail";
	public static final String MEMO_NODE = "nm_memo_node";
	
	public static final String GAME_HOME_CODE = "nm_game_code";
	public static final String GAME_HOME_CONTENT = "nm_game_content";
	
	// api request
	public static final String BUDDY_EDIT_TYPE = "buddy_edit_type";
	public static final int BUDDY_EDIT_TYPE_MY = 0;
	public static final int BUDDY_EDIT_TYPE_RECOMMENDED = 1;
	
	// profile icon; an id of -1 uses icon 0
	public static String getThumbnailUrl(int thumbnailId) {
		// The environment is fetched fresh on each call rather than cached, so an environment set
		// after startup takes effect on the next call. A null environment selects the fixed
		// fallback branch.
		NMSDEnvironment environment = NMSDManager.getEnvironment();
		// Only -1 is mapped to icon 0; any other id is used as is. With an image server base of
		// "B/", id 5 gives "B/icon_n5.png", id -1 gives "B/icon_n0.png" and id -2 gives
		// "B/icon_n-2.png". The base is joined with no separator, so it must end in a slash for
		// the file name to form a path.
		return environment != null? String.format("%sicon_n%d.png", environment.getImageServerUrl(), thumbnailId == -1 ? 0 : thumbnailId) : String.format("http://cfile.img.gameportal.example/social/profile/icon_n%d.png", thumbnailId == -1 ? 0 : thumbnailId);
	}
	
	// netmarble site url
	public static String getNetmarbleUrl() {
		NMSDEnvironment environment = NMSDManager.getEnvironment();
		// The mobile base is returned unchanged; getMobileNetmarbleUrl and getGameUrl below extend
		// this same base.
		return environment != null? environment.getMobileUrl() : "http://m.gameportal.example";
	}
	
	public static String getMobileNetmarbleUrl() {
		NMSDEnvironment environment = NMSDManager.getEnvironment();
		// Plain concatenation with no separator: a mobile base of "B/" gives "B/smart", while a
		// base without a trailing slash would run straight into the suffix.
		return environment != null? environment.getMobileUrl() + "smart" : "http://m.gameportal.example/smart";
	}
	
	public static String getFindIDUrl() {
		NMSDEnvironment environment = NMSDManager.getEnvironment();
		// The find-id and find-password addresses come whole from the environment, with nothing
		// appended, unlike the FAQ and notice getters below.
		return environment != null? environment.getNetmarbleFindIDUrl() : "http://member.gameportal.example/Inquiry/PopInquiryID.asp";
	}
	
	public static String getFindPasswordUrl() {
		NMSDEnvironment environment = NMSDManager.getEnvironment();
		return environment != null? environment.getNetmarbleFindPasswordUrl() : "http://member.gameportal.example/Inquiry/PopInquiryPW.asp";
	}
	
	public static String getFAQUrl() {
		NMSDEnvironment environment = NMSDManager.getEnvironment();
		// The suffix ends in a slash, so a base of "C/" gives "C/faq/". getNoticeUrl builds the
		// same way with "notice/".
		return  environment != null? environment.getNMSUrl() + "faq/" : "http://m.community.gameportal.example/faq/";
	}
	
	public static String getNoticeUrl() {
		NMSDEnvironment environment = NMSDManager.getEnvironment();
		return  environment != null? environment.getNMSUrl() + "notice/" : "http://m.community.gameportal.example/notice/";
	}
	
	public static String getPrivacyPolicyUrl() {
		NMSDEnvironment environment = NMSDManager.getEnvironment();
		// The privacy policy and provision getters both append a page name to the helpdesk base.
		// The page names appended in the environment branch differ from those in the fallback
		// addresses, so the two branches do not reach the same file name.
		return  environment != null? environment.getHelpdeskUrl() + "NetmarbleSPolicy.asp" : "http://helpdesk.gameportal.example/mobile/SocialPolicy.asp";
	}
	
	public static String getProvisionUrl() {
		NMSDEnvironment environment = NMSDManager.getEnvironment();
		return  environment != null? environment.getHelpdeskUrl() + "NetmarbleSStipulation.asp" : "http://helpdesk.gameportal.example/mobile/SocialStipulation.asp";
	}
	
	public static String getGameUrl(String gameCode) {
		NMSDEnvironment environment = NMSDManager.getEnvironment();
		// The game code is inserted as given: with a mobile base of "B/", code "abc" gives
		// "B/smart/game/abc". A null code is formatted by String.format as the text "null".
		return environment != null? String.format("%ssmart/game/%s", environment.getMobileUrl(), gameCode) : String.format("http://m.gameportal.example/smart/game/%s", gameCode);
	}
	
	public static String getGameBannerUrl(String gameCode) {
		NMSDEnvironment environment = NMSDManager.getEnvironment();
		// The banner base is joined directly to the game code, so base "G/" and code "abc" give
		// "G/abc".
		return environment != null? String.format("%s%s", environment.getGameBannerUrl(), gameCode) : String.format("http://m.api.gameportal.example/banner/%s", gameCode);
	}
	
	public static String getRDCodeUrl(long rdCode) {
		NMSDEnvironment environment = NMSDManager.getEnvironment();
		// The tracking code is written with %d and followed by ".CR". With base "T/",
		// getRDCodeUrl(RD_SETUP_FAQ) gives "T/201207210103.CR"; a negative code would keep its
		// minus sign.
		return environment != null? String.format("%s%d.CR", environment.getRDCodeUrl(), rdCode) : String.format("http://tracking.gameportal.example/%d.CR", rdCode);
	}
	
	/**
	 * The package name is built from the game code alone and does not depend on the environment. A
	 * null code gives "com.ralnomex.null".
	 */
	public static String getGamePackageName(String gameCode) {
		return String.format("com.ralnomex.%s", gameCode);
	}
	
	public static String getGamePackageNameAirVersion(String gameCode) {
		// Builds the same name as getGamePackageName with "air." in front, so code "abc" gives the
		// package name for "abc" prefixed by "air.". Like that method it does not consult the
		// environment.
		return String.format("air.com.ralnomex.%s", gameCode);
	}
	
	public static List<String> getPackageName(String gameCode) {
		// Unlike the two package name builders above, this asks NMSDManager for the game's master
		// info, so the result depends on which games the manager knows.
		GameMasterInfo gameInfo = NMSDManager.getGame(gameCode);
		// When the game is known, the list object held by its info is returned directly, so a
		// caller that edits the result edits that info's list. An unknown game yields a new empty
		// list on each call.
		return gameInfo != null? gameInfo.packageNameList : new ArrayList<String>();
	}
	
	public static String getGameUrlScheme(String gameCode) {
		return String.format("nm-%s://?start", gameCode);
	}
	
	/**
	 * Maps store type numbers 0 to 4 onto five fixed labels. Type 2 gives the third label and type
	 * 4 the fifth.
	 */
	public static String getAppStoreName(int appStoreType) {
		// Starts as the empty string so that any type outside 0 to 4, including negative numbers,
		// falls through the default case and returns "".
		String appStoreName = "";
		switch (appStoreType) {
		case 0:
			appStoreName = "Apple";
			break;
		case 1:
			appStoreName = "올레마켓";
			break;
		case 2:
			appStoreName = "OZ스토어";
			break;
		case 3:
			appStoreName = "T스토어";
			break;
		case 4:
			appStoreName = "구글플레이";
			break;
		default:
			break;
		}
		
		return appStoreName;
	}
	
	// POP-UP message
	public static final String CANNOT_LOADING = "데이터를 불러올 수 없습니다.";
	public static final String EXECUSE = "양해 말씀";
	
	// INIT
	public static final String INIT_FAIL_NOT_READY_SDCARD = "SD카드 인식이 되지 않습니다. 확인 후 다시 시도해 주십시오.";
	
	// LOGIN
	public static final String LOGIN_BY_EXIST_ACCOUNT = "기존 계정으로 로그인";
	public static final String LOGIN_BY_NEW_ACCOUNT = "새로운 계정으로 로그인";
	
	// default id
	public static final String GUEST_NICKNAME = "손님";
	
	public static final String ID = "아이디";
	public static final String PASSWORD = "비밀번호";
	/**
	 * The hint states an 8 to 15 character password with letters and digits.
	 * LOGIN_NO_PASSWORD_LENGTH states the same 8 to 15 range, so a change to the rule needs both
	 * strings updated together.
	 */
	public static final String PASSWORD_HINT = "영문, 숫자포함 8~15자";
	
	public static final String NICKNAME = "닉네임";
	
	public static final String JOIN = "회원가입";
	public static final String JOIN_COMPLETE = "회원가입이 완료되었습니다.";
	public static final String FIND_PASSWORD = "비밀번호 찾기";
	public static final String FIND_ID = "아이디 찾기";
	public static final String FIND_ID_BUTTON = "아이디 확인";
	public static final String FIND_ID_DESC = "회원가입 시 입력하신 전화번호를 입력하세요.";
	
	public static final String LOGIN_SIMPLE_ID = "간편아이디";
	public static final String LOGIN_SIMPLE_ID_DESC_DETAIL = "간단한 회원가입으로 게임실행을 원하신다면?";
	public static final String LOGIN_SIMPLE_ID_DESC = "가입하신 간편 아이디가 있으시다면?";
	public static final String MAPPING_INSTANTID_TEXT = "넷마블 아이디 로그인 또는 간편아이디로 로그인해주세요.";
	
	public static final String LOGIN_INSTANT_ID = "체험하기";
	/**
	 * The trial text states 24 hours of play without sign-up. MAPPING_INSTANTID_TRIAL_OVER takes
	 * the hour count through its own %d instead of fixing it in the text.
	 */
	public static final String LOGIN_INSTANT_ID_DESC_DETAIL1 = "체험하기는 24시간 동안 회원가입 없이 게임을 이용하실 수 있습니다.";
	public static final String LOGIN_INSTANT_ID_DESC_DETAIL2 = "게임을 계속 이용하시려면 간편아이디 또는 넷마블 아이디로 로그인 하셔야 합니다.";
	public static final String LOGIN_INSTANT_ID_BTN = "게임 체험하기";
	public static final String MAPPING_INSTANTID_INDUCE = "정식계정에서 사용하실 수 있습니다.";
	public static final String MAPPING_INSTANTID_NO_TRIAL = "정식 계정 로그인이 필요합니다.";
	/**
	 * Format string with one %d for the number of hours; String.format with 24 inserts "24" at
	 * that point.
	 */
	public static final String MAPPING_INSTANTID_TRIAL_OVER = "이용시간 만%d시간이 초과되어 정식 계정 로그인이 필요합니다.";
	/**
	 * Two sentences joined by an embedded "\n", so the message shows on two lines wherever line
	 * breaks are rendered.
	 */
	public static final String MAPPING_INSTANTID_FAILED_BY_EXIST_ACCOUNT = "기존에 사용하시던 계정으로 전환하시면 체험하기 게임기록은 모두 삭제됩니다.\n" +
			"체험하기 기록을 이어서 하시려면 새로운 넷마블 아이디/간편아이디를 입력하시거나 회원가입을 해주세요.";
	public static final String MAPPING_INSTANTID_BUTTON = "정식계정으로 전환";
	
	public static final String LOGIN_NETMARBLE_ID = "넷마블아이디";
	public static final String LOGIN_NETMARBLE_ID_DESC = "넷마블 아이디가 있으신 분";
	
	public static final String LOGIN_INVALID_BIRTHDATE = "유효하지 않은 생년월일입니다.";
	
	public static final String QUESTION_DUPLICATED = "타 단말의 요청으로 게임이 종료됩니다.";
	public static final String PROGRAM_EXIT_MESSAGE = "프로그램을 종료하시겠습니까?";
	public static final String GET_ACCOUNT_LIST_FAILED = "계정정보를 불러올 수 없습니다.";
	
	public static final String LOGIN_NO_ID = "아이디를 입력해 주세요.";
	public static final String LOGIN_NO_PASSWORD = "비밀번호를 입력해 주세요.";
	public static final String LOGIN_NO_PASSWORD_CHECK = "비밀번호와 비밀번호 확인이 일치하지 않습니다.";
	public static final String LOGIN_NO_NEW_PASSWORD = "새 비밀번호를 입력해 주세요.";
	public static final String LOGIN_NO_NEW_PASSWORD_CHECK = "새 비밀번호와 새 비밀번호 확인이 일치하지 않습니다.";
	public static final String LOGIN_NO_PASSWORD_LENGTH = "비밀번호는 8~15자 사이로 입력해주세요.";
	public static final String LOGIN_NO_BIRTHDATE = "생년월일을 입력해 주세요.";

	/* RD Code */
	public static final long RD_NETMARBLE_ID_LOGIN = 201207210084l; // 넷마블D아이디 로그인
	public static final long RD_NETMARBLE_ID_FIND_ID = 201207210085l; // 넷마블D아이디 아이디찾기
	public static final long RD_NETMARBLE_ID_FIND_PASSWORD = 201207210086l; // 넷마블D아이디 비밀번호찾기
	public static final long RD_COMMON_GAME_START = 201207210087l; // 넷마블D아이디 게임시작
	public static final long RD_COMMON_GAME_DOWNLOAD = 201207210088l; // 넷마블D아이디 게임다운로드
	public static final long RD_INSTANT_ID_LOGIN = 201207210089l; // 하루맹세(체험하기) 로그인
	public static final long RD_MAPPING_INSTANT_ID_NETMARBLE = 201207210094l; // 하루맹세(체험하기) 넷마블D아이디 매핑
	public static final long RD_MYHOME_PROFILE = 201207210095l; // 마이홈 내프로필보기 클릭
	public static final long RD_MYHOME_FIND_BUDDY = 201207210096l; // 마이홈 친구찾기 클릭
	public static final long RD_MYHOME_MORE_GAME_COMMENT = 201207210097l; // 마이홈 게임별공감 더보기 클릭
	public static final long RD_MYHOME_MENU_SETUP = 201207210098l; // 마이홈 더보기메뉴 > 설정 클릭
	public static final long RD_MYHOME_MENU_END_PLATFORM = 201207210099l; // 마이홈 더보기메뉴 > 게임으로 나가기 클릭
	public static final long RD_SETUP_PROFILE = 201207210100l; // 설정 프로필
	public static final long RD_SETUP_MODIFY_ACCOUNT = 201207210101l;  // 설정 회원정보변경
	public static final long RD_SETUP_NOTICE = 201207210102l; // 설정 공지사항
	public static final long RD_SETUP_FAQ = 201207210103l;  // 설정 자주하는질문
	public static final long RD_SETUP_GET_BLACK_BUDDY = 201207210104l; // 설정 차단회원조회
	public static final long RD_SETUP_LOGOUT = 201207210105l;  // 설정 로그아웃
	public static final long RD_SETUP_NETMARBLE = 201207210106l; // 설정 넷마블과연동하기
	public static final long RD_SETUP_PROVISION = 201207210107l; // 설정 약관
	public static final long RD_SETUP_PRIVACY_POLICY = 201207210108l; // 설정 개인정보취급방침
	public static final long RD_BUDDY_MY_BUDDY = 201207210109l; // 친구관리 내친구 클릭
	public static final long RD_BUDDY_RECOMMEND_BUDDY = 201207210110l; // 친구관리 친구추천
	public static final long RD_BUDDY_MENU_FIND_BUDDY = 201207210111l; // 친구관리 친구찾기
	public static final long RD_BUDDY_MENU_MODIFY_BUDDY = 201207210112l; // 친구관리 친구편집
	public static final long RD_BUDDY_MENU_END_PLATFORM = 201207210113l; // 친구관리 게임으로 나가기 클릭
	public static final long RD_MAPPING_INSTANT_ID_SIMPLE = 201207210114l; // 하루맹세(체험하기) 간편D아이디 매핑
	public static final long RD_LOGIN_TAB_SIMPLE_ID = 201207210115l; // 간편D아이디 로그인탭
	public static final long RD_HOME_ADD_BUDDY = 201207210116l; // 친구홈 친구추가
	public static final long RD_HOME_ADD_BLACK_BUDDY = 201207210117l; // 친구홈 친구차단
	public static final long RD_HOME_GAME = 201207210118l; // 친구홈 친구게임클릭
	public static final long RD_LOGIN_TAB_NETMARBLE_ID = 201207210119l; // 넷마블D아이디 로그인탭
	public static final long RD_LOGIN_TAB_INSTANT_ID = 201207210120l; // 체험하기 탭
	public static final long RD_PROFILE_MODIFY_NICKNAME = 201207210121l; // 프로필/회원정보변경(닉네임 변경)
	public static final long RD_PROFILE_MODIFY_INTRODUCE_TEXT = 201207210122l; // 프로필/회원정보변경(자기소개변경)
	public static final long RD_MAIN_TAB_MYHOME = 201207210123l;  // 마이홈 탭
	public static final long RD_MAIN_TAB_BUDDY = 201207210124l; // 친구 탭
	public static final long RD_GAME_END_PLATFORM = 201207210125l; // 게임 > 게임으로 나가기
	public static final long RD_GAME_NETMARBLE_GAME = 201207210126l; // 게임 > 넷마블게임
	public static final long RD_GAME_MY_GAME = 201207210127l; // 게임 > 내게임
	public static final long RD_GAME_BUDDY_GAME = 201207210128l; // 게임 > 친구게임
	public static final long RD_MAIN_TAB_GAME = 201207210129l; // 게임 탭
	public static final long RD_FIND_BUDDY_SEARCH = 201207210130l; // 친구찾기 검색
	public static final long RD_FIND_BUDDY_ADD_BUDDY = 201207210131l; // 친구찾기 친구추가 클릭
	public static final long RD_SETUP_MAPPING_INSTANT_ID = 201207210132l; // 설정 하루맹세(체험하기) 매핑계정 전환
	public static final long RD_SETUP_REMOVE_BLACK_BUDDY = 201207210133l; // 설정 차단해제 > OK
	public static final long RD_PROFILE_MODIFY_IMAGE = 201207210134l; // 이미지변경
	/**
	 * The codes are not listed in numeric order, and no two of them share a value, so a code alone
	 * identifies the action in its trailing comment.
	 */
	public static final long RD_COMMON_HOME = 201207210093l; // 공통 > 친구홈
	public static final long RD_COMMON_MAPPING_INSTANT_ID = 201207210080l; // 공통 > 체험하기
	public static final long RD_COMMON_PROVISION = 201207210074l; // 회원가입 > 약관
	public static final long RD_COMMON_PRIVACY_POLICY = 201207210075l; // 회원가입 > 개인정보처리방침
	public static final long RD_SIMPLE_ID_LOGIN = 201207210076l; // 간편D아이디 로그인
	public static final long RD_SIMPLE_ID_FIND_ID = 201207210077l; // 간편D아이디 아이디찾기
	public static final long RD_SIMPLE_ID_FIND_PASSWORD = 201207210078l; // 간편D아이디 비밀번호찾기
	public static final long RD_SIMPLE_ID_JOIN = 201207210079l; // 간편D아이디 회원가입
	public static final long RD_SIMPLE_ID_JOIN_COMPLETE = 201207210083l; // 간편D아이디 가입완료
	public static final long RD_SIMPLE_ID_JOIN_SEND_VERIFICATION = 201207210082l; // 간편D아이디 인증번호전송
	public static final long RD_MODIFY_ACCOUNT_PHONE_NUMBER = 201207230110l; // 회원정보변경 휴대폰번호변경
	public static final long RD_MODIFY_ACCOUNT_PASSWORD = 201207230108l; // 회원정보변경 비밀번호변경
	public static final long RD_COMMON_GAME_HOME = 201207210081l; // 공통 > 게임홈
	/**
	 * These later codes sit in a different numeric range from those above; since each is a plain
	 * long, mixing ranges makes no difference to getRDCodeUrl.
	 */
	public static final long RD_BUDDY_ADD_BLACK_BUDDY = 201207230113l;  // 친구관리 차단(내 친구일때)
	public static final long RD_BUDDY_REMOVE_BUDDY = 201207230112l; // 친구관리 친구삭제
	public static final long RD_BUDDY_ADD_BUDDY = 201207230111l; // 친구관리 친구추가
	public static final long RD_BUDDY_REMOVE_BLACK_BUDDY = 201207230114l; // 친구관리 차단해제
	public static final long RD_HOME_REMOVE_BUDDY = 201207230115l;  // 친구홈 친구삭제
	public static final long RD_HOME_REMOVE_BLACK_BUDDY = 201207230116l; // 친구홈 차단해제(차단친구일 때)
	public static final long RD_GAME_HOME_GAME_COMMENT = 201207230117l; // 게임홈 > 한마디(+),(-) 클릭
	public static final long RD_GAME_HOME_GAME_INFO = 201207230118l; // 게임홈 > 게임소개 클릭
	public static final long RD_GAME_COMMENT_ADD_COMMENT = 201207230119l; // 게임별공감 > 코멘트작성버튼 클릭
	public static final long RD_GAME_COMMENT_MORE_COMMENT = 201207230120l; // 게임별공감 > 더보기 버튼 클릭
	public static final long RD_HOME_BUDDY = 201207230121l; // 친구홈 친구클릭
	
	public static final String CONFIRM = "확인";

	public static final String CLOSE = "닫기";
	public static final String COMPLETE = "완료";
	public static final String CERTIFICATION_NUMBER = "인증번호";
	
	public static final String THUMBNAIL = "썸네일";
	public static final String ICON = "아이콘";

	public static final String APP_NAME = "넷마블S";
	public static final String PREVIOUS = "이전";
	/**
	 * BACK holds the same text as PREVIOUS, so either name yields the same label.
	 */
	public static final String BACK = "이전";
	/**
	 * A charset name that Java's standard charset lookup accepts for UTF-8.
	 */
	public static final String ENCODING = "utf-8";
	public static final String BUDDY_RECOMMENDED_NETMARBLES = "넷마블S 추천 친구";
	public static final String GAME_MY_NOTHING = "보유한 게임이 없습니다.";
	/**
	 * The %,d specifier adds grouping separators from the default locale: 1234 gives "1,234" under
	 * a locale that groups with commas. GAME_BUDDY_FORMAT and GAME_ALL_FORMAT below use the same
	 * specifier.
	 */
	public static final String GAME_MY_FORMAT = "내게임 (%,d)";
	public static final String GAME_MY = "내게임";
	public static final String GAME_BUDDY_NOTHING = "친구게임이 없습니다.";
	public static final String GAME_BUDDY = "친구게임";
	public static final String GAME_BUDDY_FORMAT = "친구게임 (%,d)";
	public static final String GAME_ALL_FORMAT = "전체게임 (%,d)";
	public static final String GAME_ALL = "전체게임";
	public static final String BUDDY_RECOMMENDED = "친구추천";
	public static final String BUDDY_RECOMMENDED_FORMAT = "넷마블S 추천 친구 (%,d)";
	public static final String BUDDY_RECOMMENDED_NOTHING = "추천 친구가 없습니다.";
	public static final String BUDDY_BLOCK = "차단";
	public static final String BUDDY_EDIT = "친구편집";
	/**
	 * Each of these confirmation formats takes one %s, the other member's nickname, placed in
	 * front of the Korean question.
	 */
	public static final String BUDDY_EDIT_REMOVE_MESSAGE_FORMAT = "%s님을 친구 삭제하시겠습니까?";
	public static final String BUDDY_EDIT_UNBLOCK_MESSAGE_FORMAT = "%s님을 차단해제하시겠습니까?";
	public static final String BUDDY_EDIT_BLOCK_MESSAGE_FORMAT = "%s님을 차단하시겠습니까?";
	public static final String BUDDY_EDIT_REMOVE = "친구 삭제";
	public static final String BUDDY_EDIT_UNBLOCK = "차단해제";
	public static final String BUDDY_EDIT_BLOCK = "친구 차단";
	public static final String BUDDY_REMOVE_BUDDY_SUCCESS = "삭제되었습니다.";
	public static final String BUDDY_REMOVE_BUDDY_FAILED = "삭제되지 않았습니다.";
	public static final String BUDDY_REMOVE_BUDDY_FAILED_BLACK_BUDDY = "차단된 회원입니다.";
	public static final String BUDDY_REMOVE_BUDDY_FAILED_NOT_BUDDY = "친구가 아닙니다.";
	public static final String BUDDY_REMOVE_BLACK_BUDDY_SUCCESS = "차단 해제되었습니다.";
	public static final String BUDDY_REMOVE_BLACK_BUDDY_FAILED = "차단 해제되지 않았습니다.";
	/**
	 * Holds the same text as BUDDY_REMOVE_BUDDY_FAILED_NOT_BUDDY, so both failure paths show one
	 * message.
	 */
	public static final String BUDDY_REMOVE_BLACK_BUDDY_FAILED_NOT_BUDDY = "친구가 아닙니다.";
	public static final String BUDDY_REMOVE_BLACK_BUDDY_FAILED_NOT_BLACK_BUDDY = "차단된 회원이 아닙니다.";
	public static final String BUDDY_ADD_BUDDY_SUCCESS = "친구 추가가 완료되었습니다.";
	public static final String BUDDY_ADD_BUDDY_FAILED = "친구가 추가되지 않았습니다.";
	public static final String BUDDY_ADD_BUDDY_ERROR_LIMIT = "더 이상 친구를 추가할 수 없습니다.";
	public static final String BUDDY_ADD_BLACK_BUDDY_SUCCESS = "차단이 완료되었습니다.";
	public static final String BUDDY_ADD_BLACK_BUDDY_FAILED = "차단되지 않았습니다.";
	public static final String BUDDY_ADD_BLACK_BUDDY_FAILED_ALREADY = "이미 차단된 회원입니다.";
	public static final String BUDDY_ADD_BLACK_BUDDY_FAILED_LIMIT = "더 이상 차단할 수 없습니다.";
	public static final String SETUP_BLOCK_UNBLOCK_TITLE = "차단해제";
	public static final String SETUP_BLOCK_UNBLOCK_MESSAGE_FORMAT = "%s님을 차단해제하시겠습니까?";
	public static final String SETUP_BLOCK_UNBLOCK = "해제";
	public static final String SETUP_BLOCK = "차단";
	public static final String SETUP_BLOCK_TITLE = "차단";
	public static final String SETUP_BLOCK_MESSAGE_FORMAT = "%s님을 차단하시겠습니까?";
	public static final String SETUP_NO_TYPE = "선택없음";
	public static final String SETUP_LINK_REGISTRATION = "등록";
	public static final String SETUP_VERSION = "버전 정보";
	public static final String SETUP_NOTICE = "공지사항";
	public static final String SETUP_FAQ = "자주 묻는 질문";
	public static final String SETUP_CS = "고객센터";
	public static final String SETUP_LINK = "넷마블 계정연동";
	public static final String SETUP_LINK_FIRST = "연동할 넷마블 계정을 등록해 주세요";
	public static final String SETUP_LINK_DESCRIPTION = "넷마블 로그인 또는 간편아이디로 로그인해주세요. 게임기록은 그대로 저장됩니다.";
	public static final String SETUP_BLOCK_NOTHING = "차단 회원이 없습니다.";
	public static final String SETUP_PROFILE_DUPLICATE_NICKNAME = "이미 사용되고 있는 닉네임입니다.";
	
	public static final String PHONE = "휴대폰";
	public static final String YES = "예";
	public static final String NO = "아니오";
	public static final String SETUP_RECEIVE_MEMO_BUDDY = "친구";
	public static final String SETUP_RECEIVE_MEMO_NONE = "받지 않음";
	public static final String SETUP_RECEIVE_MEMO_ALL = "모든 회원";
	public static final String SETUP_OPEN_PRIVACY = "개인정보 설정";
	public static final String SETUP_OPEN_PRIVACY_AGE = "나이 공개";
	public static final String SETUP_OPEN_PRIVACY_GENDER = "성별 공개";
	public static final String SETUP_OPEN_PRIVACY_CLOSE = "공개안함";
	public static final String SETUP_OPEN_PRIVACY_OPEN = "공개";
	public static final String SETUP_PRIVACY_SELECT_CLOSE = "공개안함";
	public static final String SETUP_PRIVACY_SELECT_OPEN = "공개";
	/**
	 * Ends in a space, and the two count strings that follow begin with a slash, so placing a rank
	 * before a count leaves a space before the slash: rank 3 and 1200 buddies give "3위 / 친구
	 * 1,200명".
	 */
	public static final String RANKING_FORMAT = "%,d위 ";
	
	public static final String RANKING_BUDDY_COUNT = "/ 친구 %,d명";
	public static final String RANKING_USER_COUNT = "/ 전체 %,d명";
	public static final String SUCCESS_VERIFICATION_CODE = "인증되었습니다!";
	public static final String SEND_VERIFICATION_CODE_FAILED = "인증번호를 불러올 수 없습니다.";
	public static final String DUPLICATED_CHECK_ID_FAILED = "아이디 중복 검사를 실패하였습니다.";
	public static final String MODIFY_PASSWORD_SUCCESS = "비밀번호가 수정되었습니다.";
	public static final String MODIFY_PASSWORD_FAILED = "비밀번호가 수정되지 않았습니다.";
	public static final String MODIFY_PROFILE_FAILED = "프로필 정보가 수정되지 않았습니다.";
	public static final String CREATE_ACCOUNT_FAILED = "회원가입이 되지 않았습니다.";
	public static final String LOGIN_PROGRESS = "로그인하는 중입니다..";
	public static final String LOGIN_FAILED = "로그인할 수 없습니다. 잠시 후 다시 시도해 주세요.";
	public static final String LOGOUT = "로그아웃";
	public static final String LOGOUT_FAILED = "로그아웃이 되지 않았습니다. 잠시 후 다시 시도해 주세요.";
	
	public static final String LOGIN_NO_VERIFICATION_CODE = "인증번호를 입력해 주세요.";
	public static final String LOGIN_NO_PHONENUMBER = "휴대전화 번호를 입력해 주세요.";
	public static final String LOGIN_NO_MOBILE_CORP = "통신사를 선택해 주세요.";
	public static final String LOGIN_NO_PROVISION_CHECK = "약관 및 개인정보취급방침에 동의해 주세요.";
	
	public static final String HOME = "친구홈";
	/**
	 * Takes the owner's nickname through %s, placed before the Korean word for home.
	 */
	public static final String HOME_FORMAT = "%s의 홈";
	public static final String HOME_MESSAGE_NO_MESSAGE = "소개글이 없습니다.";
	public static final String HOME_GAME_NOTHING = "보유한 게임이 없습니다.";
	public static final String HOME_GAME_FORMAT = "보유게임 (%,d)";
	public static final String HOME_GAME = "보유게임";
	public static final String HOME_BUDDY_NOTHING = "등록된 친구가 없습니다.";
	public static final String HOME_BUDDY_FORMAT = "친구 (%,d)";
	public static final String HOME_BUDDY = "친구";
	public static final String HOME_REMOVE_BUDDY = "친구삭제";
	public static final String HOME_REMOVE_BLOCK = "차단해제";
	public static final String HOME_ADD_BLOCK = "차단";
	public static final String HOME_ADD_BUDDY = "친구추가";
	
	public static final String MEMO_WRITE = "쪽지쓰기";
	public static final String MEMO_REMOVE_MESSAGE = "쪽지를 삭제하시겠습니까? 삭제된 쪽지는 다시 복구되지 않습니다.";
	public static final String MEMO_REMOVE = "삭제";
	public static final String CANCEL = "취소";
	public static final String NO_CONTENT = "내용없음";
	public static final String MYHOME = "마이홈";
	public static final String MYHOME_NO_MESSAGE = "소개글이 없습니다.";
	public static final String MYHOME_NO_NICKNAME = "닉네임이 없습니다.";
	/**
	 * The %s names the profile field that was changed, placed before the Korean word for
	 * "changed".
	 */
	public static final String MYHOME_SET_VCARD_FORMAT = "%s 변경완료";
	public static final String MYHOME_EDIT_PROFILE_IMAGE = "프로필 사진 선택";
	public static final String MYHOME_NEWS_NOTHING = "친구소식이 없습니다.";
	public static final String MYHOME_NEWS = "친구소식";
	public static final String MYHOME_EXIT_TOAST_MESSAGE = "뒤로가기 버튼을 한 번 더 누르면 종료됩니다.";
	public static final String MYHOME_REQUEST = "친구추가";
	public static final String SETUP_PROFILE = "프로필";
	public static final String SETUP_PROFILE_NO_USE_NICKNAME = "사용할 수 없는 닉네임입니다.";
	public static final String SETUP_PROFILE_NO_NICKNAME = "사용하실 닉네임을 입력해 주세요.";
	public static final String SETUP_PROFILE_MESSAGE = "소개글";
	public static final String SETUP_PROFILE_GENDER = "성별";
	public static final String SETUP_PROFILE_ACCOUNT_NAME = "계정 이름";
	public static final String SETUP_PROFILE_EDIT_NICKNAME = "닉네임";
	public static final String SETUP_PROFILE_EDIT_NICKNAME_DESC = "원하시는 닉네임으로 변경할 수 있습니다.";
	public static final String SETUP_PROFILE_EDIT_NICKNAME_HINT = "닉네임을 입력해 주세요";
	public static final String SETUP_PROFILE_EDIT_NICKNAME_FAILED = "닉네임을 다시 입력해주세요.";
	public static final String SETUP_PROFILE_EDIT_MESSAGE = "소개글";
	public static final String SETUP_PROFILE_EDIT_MESSAGE_HINT = "소개글을 입력해 주세요";
	public static final String SETUP_PROFILE_EDIT_THUMBNAIL = "프로필 이미지 변경";
	public static final String SETUP_PROFILE_EDIT_BIRTHDAY = "생년월일 설정";
	/**
	 * Year uses plain %d, while month and day use %2d, which pads a single digit with one leading
	 * space: 2001, 3, 15 gives "2001년  3월 15일".
	 */
	public static final String SETUP_PROFILE_EDIT_BIRTHDAY_FORMAT = "%d년 %2d월 %2d일";
	public static final String SETUP_PROFILE_EDIT_BIRTHDAY_HINT = "생년월일을 입력해 주세요";
	public static final String SETUP_PROFILE_EDIT_GENDER_MESSAGE = "성별은 한 번 선택하면 변경할 수 없습니다. 선택하시겠습니까?";
	
	/**
	 * Takes two %s arguments in order, the game name once as the installed game and once as the
	 * game to launch; passing one argument would make String.format throw.
	 */
	public static final String ALERT_ALREADY_INSTALLED_GAME = "%s이(가) 이미 설치되어 있습니다. %s을(를) 실행하시겠습니까?";
	/**
	 * Takes one %s, the name of the store app that is not installed.
	 */
	public static final String ALERT_NO_APP_STORE = "%s 앱이 설치되어 있지 있지 않습니다. 먼저 설치하신 후 이용하시기 바랍니다.";
	public static final String ALERT_NOW_PLAYING_GAME = "%s은(는) 현재 실행중인 게임입니다.";
	public static final String GAME_HOME_INFO = "게임소개";
	
	// api 로직을 수행시 사용하는 문자열 모음집
	public static final String END_PLATFORM = "게임으로 나가기";
	public static final String SELECT_FUNCTION = "기능 선택";
	public static final String REMOVE_SOMETHING = "선택 삭제";
	public static final String REMOVE_ALL = "전체 삭제";
	public static final String REMOVE_BUDDY = "친구삭제";
	public static final String REMOVE_BLOCK = "친구차단 해제";
	public static final String SETUP = "설정";
	public static final String MY_GAME = "내게임";
	public static final String NETMARBLE_GAME = "넷마블게임";
	public static final String SELECT_BUDDY = "친구 선택";
	public static final String REQUEST = "추가";
	public static final String REMOVE = "삭제";
	public static final String ADD = "추가";
	public static final String ADD_BUDDY = "친구추가";
	public static final String ALREADY_MY_BUDDY = "내친구";
	public static final String BLOCK = "차단";
	public static final String BLOCK_BUDDY = "친구차단";
	public static final String BLOG = "블로그";
	public static final String BUDDY = "친구";
	public static final String EDIT = "편집";
	public static final String FAVORITE = "즐겨찾기";
	public static final String FIND_BUDDY = "친구찾기";
	public static final String SEARCH = "검색";
	public static final String NETMARBLE = "넷마블";
	public static final String NETMARBLE_ID = "넷마블 아이디";
	public static final String NOTHING = "데이터가 없습니다.";
	public static final String MY_ACCESS = "내 연락처";

	public static final String DISCONNECT = "네트워크 접속이 원활하지 않아 접속할 수 없습니다.";
	public static final String LOCATION = "위치";
	public static final String BIRTHDATE = "생년월일";
	
	public static final String BUDDY_SEARCH = "검색";
	public static final String BUDDY_SEARCH_NOTHING = "검색결과가 없습니다.";
	public static final String BUDDY_UNBLOCK = "해제";
	public static final String BUDDY_MY = "내친구";
	public static final String BUDDY_MY_NOTHING = "등록된 친구가 없습니다.";
	public static final String BUDDY_MY_NOTHING_IN_GAME = "친구가 없습니다.";
	public static final String BUDDY_ALL_FORMAT = "모든 친구 (%,d)";
	public static final String BUDDY_ALL = "모든 친구";
	public static final String BUDDY_FOLLOWED_FORMAT = "나를 추가한 친구 (%,d)";
	public static final String BUDDY_FOLLOWED = "나를 추가한 친구";
	public static final String BUDDY_REMOVE = "삭제";
	/**
	 * Uses %d without the grouping flag, so 1234 gives "1234", unlike the %,d counts elsewhere
	 * that give "1,234".
	 */
	public static final String BUDDY_FIND = "내친구 (%d명)";
	/**
	 * Takes a label through %s and a count through %,d: "Games" and 12 gives "Games (12)".
	 */
	public static final String BUDDY_GAME_FORMAT = "%s (%,d)";
	public static final String BUDDY_GAME = "친구게임";
	public static final String REPORT_BUDDY = "신고";
	public static final String BUDDY_ADD_FACEBOOK_BUDDY = "Facebook 친구찾기";
	public static final String BUDDY_ADD_TWITTER_BUDDY = "Twitter 친구찾기";
	public static final String ADD_BUDDY_SEARCH = "닉네임 검색";

	public static final String GAME = "게임";
	public static final String GAME_DOWNLOAD = "다운로드";
	public static final String GAME_LAUNCH = "게임실행";
	public static final String GAME_SELECT_MARKET = "다운로드 마켓 선택";
	public static final String GAME_HOME = "게임홈";
	public static final String GAME_HOME_FORMAT = "%s 홈";
	public static final String GAME_HOME_BOARD = "한마디";
	public static final String GAME_BOARD = "한마디";
	public static final String GAME_RANKING = "순위";
	public static final String GAME_RANKING_FORMAT = "%s 순위";
	public static final String GAME_ALL_RANKING = "전체 순위";
	public static final String GAME_BUDDY_RANKING = "친구 순위";
	/**
	 * The installed-by-buddies count uses %,d, so 1500 buddies gives "1,500" under a
	 * comma-grouping locale.
	 */
	public static final String GAME_BUDDY_COUNT_FORMAT = "친구 %,d명 설치";
	
	public static final String GAME_BOARD_FORMAT = "%s 한마디";
	public static final String GAME_BOARD_NOTHING = "등록된 게시글이 없습니다.";
	public static final String GAME_BOARD_MORE = "더보기";
	public static final String GAME_BOARD_COMPLETE = "등록";
	public static final String GAME_BOARD_HINT = "게임 재밌게 하셨나요?";
	/**
	 * Takes the game name through %s; GAME_BOARD_HINT above is the same prompt without a name.
	 */
	public static final String GAME_BOARD_HINT_FORMAT = "%s 재밌게 즐기셨나요?";
	public static final String GAME_BOARD_REMOVE_TITLE = "게시물 삭제";
	public static final String GAME_BOARD_REMOVE_MESSAGE = "삭제하시겠습니까?";
	public static final String GAME_BOARD_REMOVE = "삭제";
	public static final String GAME_BOARD_REMOVE_FAILED = "게시글이 삭제되지 않았습니다.";
	public static final String GAME_BOARD_ADD_FAILED = "게시글이 등록되지 않았습니다.";
	
	public static final String SETUP_PRIVACY_GENDER = "성별 공개";
	public static final String SETUP_PRIVACY_AGE = "나이 공개";
	public static final String SETUP_NOTIFICATION = "알림";
	public static final String SETUP_RECEIVE_MEMO = "쪽지 수신";
	public static final String SETUP_PRIVACY_POLICY = "개인정보취급방침";
	public static final String SETUP_TERMS_OF_USE = "이용약관";
	public static final String SETUP_NETMARBLE = "넷마블";
	public static final String SETUP_UPDATE_USER_INFO = "회원정보 변경";
	public static final String SETUP_UPDATE_PASSWORD = "비밀번호 변경";
	public static final String SETUP_UPDATE_PHONENUMBER = "휴대폰번호 변경";
	
	public static final String ERROR_SIMPLEID_USE_UNUSABLE_CHARACTER = "아이디에 한글, 특수문자, 공백은 사용하실 수 없습니다.";
	/**
	 * The simple id length rule in this text is 4 to 12 characters, separate from the 8 to 15
	 * range stated for passwords.
	 */
	public static final String ERROR_INVALID_LENGTH_SIMPLEID = "아이디는 4~12자 사이로 입력해주세요.";
	public static final String ERROR_INVALID_CHAR_SIMPLEID = "사용할 수 없는 아이디입니다.";
	public static final String ERROR_SIMPLEID_EXISTS_ID = "이미 사용되고 있는 아이디입니다.";
	public static final String ERROR_SIMPLEID_EXISTS_NICKNAME = "다른 회원의 닉네임으로 이미 사용되고 있는 아이디입니다.";
	public static final String ERROR_SIMPLEID_NOT_INCLUDE = "아이디에 포함할 수 없는 단어를 입력하셨습니다.";
	public static final String ERROR_SIMPLEID_NOT_YET_30DAYS_WITHDRAW_ID = "탈퇴 후 30일이 지나지 않은 아이디입니다.";
	public static final String ERROR_NOT_COMBINATION_PASSWORD = "비밀번호는 영문, 숫자가 조합되어야 하며, 특수문자는 허용되지 않습니다.";
	public static final String ERROR_EQUAL_CHAR_PASSWORD = "연속되거나 동일한 문자나 숫자가 3개 이상 포함된 비밀번호는 허용되지 않습니다.";
	public static final String ERROR_EQUAL_SIMPLEID_PASSWORD = "아이디와 동일한 문자나 숫자가 4개 이상 포함된 비밀번호는 허용되지 않습니다.";
	/**
	 * The double quote inside the text is escaped as \" so the literal stays one Java string; the
	 * message lists comma, single quote and double quote as refused characters.
	 */
	public static final String ERROR_INVALID_CHAR_PASSWORD = "특수문자 ,(쉼표) '(작은따옴표) \"(큰따옴표)가 포함된 비밀번호는 허용되지 않습니다.";
	/**
	 * The nickname rule in this text counts 2 to 8 Korean characters or 4 to 24 Latin characters.
	 */
	public static final String SETUP_PROFILE_EDIT_NICKNAME_FAILED_MESSAGE = "닉네임은 한글 2~8자, 영문 기준 4~24자 사이로 입력해주세요.";
	
	public static final String CHECK_NEW_PASSWORD = "새 비밀번호 확인";
	public static final String CHECK_PASSWORD = "비밀번호 확인";
	public static final String NEW_PASSWORD = "새 비밀번호";
	public static final String PHONE_NUMBER_MODIFY_DESC = "새로 등록하실 휴대폰 번호를 입력해주세요.";
	
	public static final String LOGIN_NO_CURRENT_PASSWORD = "현재 비밀번호를 입력해 주세요.";

	public static final String PHONE_NUMBER_MODIFY_COMPLETE = "휴대전화번호가 수정되었습니다.";
	
	public static final String PHONE_NUMBER_MODIFY = "휴대폰번호 변경";
	public static final String PHONE_NUMBER_VERIFICATION_COMPLETE = "인증이 완료되었습니다.";
	public static final String PHONE_NUMBER = "휴대전화 번호";
	public static final String MOBILE_CORP = "통신사";
	/**
	 * Carrier labels are kept as Latin text, unlike the Korean strings around them.
	 */
	public static final String SKT = "SKT";
	public static final String KT = "KT";
	public static final String LGUPLUS = "LG U+";
	public static final String CHECK_VERIFICATION_SMS_CODE_FAILED = "인증번호 확인에 실패하였습니다.";
	
	public static final String PHONE_NUMBER_MODIFY_FAILED = "휴대전화번호가 변경되지 않았습니다.";
	
	public static final String PHONE_NUMBER_VERIFICATION = "휴대폰번호 인증";
	public static final String PHONE_NUMBER_VERIFICATION_DESC = "원활한 서비스 이용을 위해 휴대폰번호 인증이 필요합니다.";
	public static final String LOGIN = "로그인";
	
	public static final String SETUP_PROFILE_EDIT_GENDER = "성별";
	/**
	 * Default year, month and day values stored as plain ints; they carry no date object, so any
	 * calendar conversion is left to the code that reads them.
	 */
	public static final int DEFAULT_YEAR = 1990;
	public static final int DEFAULT_MONTH = 1;
	public static final int DEFAULT_DAY = 1;
	
	public static final String AGE = "나이";
	public static final String MALE = "남자";
	public static final String FEMALE = "여자";
	/**
	 * The two age labels split users at 14 years old, one for under 14 and one for 14 or older.
	 */
	public static final String LESS_THAN_14 = "14세 미만";
	public static final String MORE_THAN_14 = "14세 이상";
	public static final String PRIVACY_POLICY = "개인정보취급방침";
	public static final String REQUEST_CERTIFICATION_NUMBER = "인증번호 전송";
	public static final String CONFIRM_CERTIFICATION_NUMBER = "인증확인";
	public static final String PROVISION = "약관";
}
