package com.ralnomex.NetmarbleS;

/**
 * 에러코드를 정의한다.<br>
 * 로컬에러, BS(BoothServer), MS(MessageServer), SS(SignServer)
 *
 */
public class ErrorCode 
{
	/** 에러 없음. Success */
	public static final int NMS_ERROR_SUCCESS								=				0;
	/** 시스템 오류 */
	public static final int NMS_ERROR_SYSTEM								=   		65793;
	/** 초기화 하지 못함 */
	public static final int NMS_ERROR_NOT_INIT								=			65794;
	/** 입력 파라미터 오류 */
	public static final int NMS_ERROR_INVALID_PARAM							=			65795;
	/** 네트워크 불가 */
	public static final int NMS_ERROR_NOT_PERMISSION						=			65796;
	/** 게임 환경설정 오류가 있는 경우. */
	public static final int NMS_ERROR_INVALID_ENVIRONMENT					=			66049;
	/** 점검중인 경우 */
	public static final int NMS_ERROR_MAINTENANCE_TIME						=			66050;
	/** 최신버전이 아닌 경우 */
	public static final int NMS_ERROR_NOT_SUPPORT_VERSION					=			66051;
	/** SDCard가 준비되지 않은 경우 */
	public static final int NMS_ERROR_NOT_READY_SDCARD						=			66052;
	/** int형 데이터 or HttpResponse의 statusCode -> SERVICE_UNAVAILABLE, FORBIDDEN, NOT_FOUND, INTERNAL_SERVER_ERROR 일 경우 에러코드 */
	public static final int NMS_ERROR_HTTP_ERROR							=   		66305;
	
	
	/** BoothServer, 시스템 오류 */
	public static final int BS_ERROR_SYSTEM									=			1052929;		
	/** BoothServer, 환경설정 오류 */
	public static final int BS_ERROR_CONFIG									=			1052930;		
	/** BoothServer, 힙메모리 할당 오류 */
	public static final int BS_ERROR_NOT_ENOUGH_MEMORY						=			1052931;		
	/** BoothServer, 초기화 하지 않은 상태에서 사용 */
	public static final int BS_ERROR_NOT_INIT								=			1052932;		
	/** BoothServer, 타임아웃 */
	public static final int BS_ERROR_TIMEOUT								=			1052933;		
	/** BoothServer, 해당하는 데이터가 없음 */
	public static final int BS_ERROR_NOTFOUND_DATA							=			1052934;		
	/** BoothServer, 핸들이 유효하지 않음 */
	public static final int BS_ERROR_INVALID_HANDLE							=			1052935;		
	/** BoothServer, 유효하지 않은 파라미터 */
	public static final int BS_ERROR_INVALID_PARAM							=			1052936;		
	/** BoothServer, 유효하지 않은 상태에서 사용 */
	public static final int BS_ERROR_INVALID_STATE							=			1052937;		
	/** BoothServer, 유효하지 않은 게임코드 */
	public static final int BS_ERROR_INVALID_GAMECODE						=			1052938;		
	/** BoothServer, 유효하지 않은 시크릿키 */
	public static final int BS_ERROR_INVALID_SECRETKEY						=			1052939;		
	/** BoothServer, 유효하지 않은 아이디 */
	public static final int BS_ERROR_INVALID_JID							=			1052940;		
	/** BoothServer, 유효하지 않은 인스턴스 아이디 */
	public static final int BS_ERROR_INVALID_INSTANTID						=			1052941;		
	/** BoothServer, BoothServer 접속 오류 */
	public static final int BS_ERROR_CONNECT_FAIL							=			1052942;		
	/** BoothServer, BoothServer가 초기화 되지 않은 상태 */
	public static final int BS_ERROR_SERVER_NOT_READY						=			1052943;		
	/** BoothServer, SMS 인증 확인 실패 */
	public static final int BS_ERROR_CHECK_VERIFYSMS_FAIL					=			1053220;		
	/** BoothServer, 통합모바일 계정 수정 실패 */
	public static final int BS_ERROR_MODIFY_SIMPLEACCOUNT_FAIL				=			1053217;		
	/** BoothServer, 통합모바일 계정 유무 확인 실패 */
	public static final int BS_ERROR_GET_SIMPLEACCOUNT_FAIL					=			1053218;		
	/** BoothServer, SMS 인증 발송 실패 */
	public static final int BS_ERROR_SEND_VERIFYSMS_FAIL					=			1053219;		
	/** BoothServer, 그룹채팅서버와 계정 매핑 실패 */
	public static final int BS_ERROR_MAPPING_FAIL							=			1053953;		
	/** BoothServer, 그룹채팅서버와 계정 매핑 분리 실패 */
	public static final int BS_ERROR_UNMAPPING_FAIL							=			1053954;		
	/** BoothServer, 이미 사용중인 별명 */
	public static final int BS_ERROR_ALREADY_NICKNAME						=			1053955;		
	/** BoothServer, 사용할 수 없는 별명 */
	public static final int BS_ERROR_BAD_NICKNAME							=			1053956;		
	/** BoothServer, 별명의 글자수가 맞지 않음 */
	public static final int BS_ERROR_INVALID_LENGTH_NICKNAME				=			1053957;		
	/** BoothServer, 비밀번호 체크 오류 */
	public static final int BS_ERROR_INVALID_PASSWORD						=			1053958;		
	/** BoothServer, 이미 동일한 시크릿키로 접속 중 */
	public static final int BS_ERROR_DUPULICATED_SERVERKEY					=			1053442;		
	/** BoothServer, 세션 정보를 찾을 수 없음 */
	public static final int BS_ERROR_NOTFOUND_SESSIONINFO					=			1053441;		
	/** BoothServer, 기타 데이터 파싱 오류 */
	public static final int BS_ERROR_DATA_PARSE_FAIL						=			1053186;		
	/** BoothServer, Http 오류(HTTP Status Code가 2XX가 아닌 경우 포함) */
	public static final int BS_ERROR_HTTP_ERROR								=			1053185;		
	/** BoothServer, 영향을 받은 DB 레코드가 없음. 이 경우에는 로컬에러 코드값이 출력되며 아래 에러값을 참조하기 바람 */
	public static final int BS_ERROR_NOT_AFFECTED							=			1053697;		
	/** BoothServer, 통합모바일 계정 생성 실패 */
	public static final int BS_ERROR_CREATE_SIMPLEACCOUNT_FAIL				=			1053216;		
		
	
	/** MessageServer, 시스템 오류 */
	public static final int MS_ERROR_SYSTEM									=			655617;		
	/** MessageServer, 환경설정 오류 */
	public static final int MS_ERROR_CONFIG									=			655618;		
	/** MessageServer, 힙메모리 할당 오류 */
	public static final int MS_ERROR_NOT_ENOUGH_MEMORY						=			655620;		
	/** MessageServer, 핸들이 유효하지 않음 */
	public static final int MS_ERROR_INVALID_HANDLE							=			655619;		
	/** MessageServer, 유효하지 않은 파라미터 */
	public static final int MS_ERROR_INVALID_PARAM							=			655621;		
	/** MessageServer, 초기화 하지 않은 상태에서 사용 */
	public static final int MS_ERROR_NOT_INIT								=			655622;		
	/** MessageServer, 유효하지 않은 상태에서 사용 */
	public static final int MS_ERROR_INVALID_STATE							=			655623;		
	/** MessageServer, 타임아웃 */
	public static final int MS_ERROR_TIMEOUT								=			655624;		
	/** MessageServer, 유니코드 변환 작업 실패 */
	public static final int MS_ERROR_NOT_CONVERTED							=			655625;		
	/** MessageServer, 현재 사용자의 정보를 가져오지 못함 */
	public static final int MS_ERROR_UNAVAILABLE_USER						=			655878;		
	/** MessageServer, 프리젠스 정보를 찾을 수 없음 */
	public static final int MS_ERROR_NOTFOUND_PRESENCE						=			655879;		
	/** MessageServer, 세션 정보를 찾을 수 없음 */
	public static final int MS_ERROR_NOTFOUND_SESSIONINFO					=			655880;		
	/** MessageServer, 아바타 정보를 찾을 수 없음 */
	public static final int MS_ERROR_NOTFOUND_AVATARINFO					=			655881;		
	/** MessageServer, 채팅 기능 사용 제한 */
	public static final int MS_ERROR_DENY_CHAT								=			655882;		
	/** MessageServer, 귓속말 기능 사용 제한 */
	public static final int MS_ERROR_DENY_WHISPER							=			655883;		
	/** MessageServer, 쪽지 기능 사용 제한 */
	public static final int MS_ERROR_DENY_OFFLINEMESSAGE					=			655884;		
	/** MessageServer, 상대방이 로그아웃 상태 */
	public static final int MS_ERROR_UNKNOWN_USER							=			655885;		
	/** MessageServer, 비밀번호 체크 오류 */
	public static final int MS_ERROR_INVALID_SECRETKEY						=			655886;		
	/** MessageServer, 이미 동일한 시크릿키로 접속 중 */
	public static final int MS_ERROR_DUPULICATED_SERVERKEY					=			655887;		
	/** MessageServer, 유효하지 않은 아이디 */
	public static final int MS_ERROR_INVALID_JID							=			655888;		
	/** MessageServer, 영향을 받은 DB 레코드가 없음. 이 경우에는 로컬에러 코드값이 출력되며 아래 에러값을 참조하기 바람 */
	public static final int MS_ERROR_NOT_AFFECTED							=			655889;		
	/** MessageServer, MessageServer에서 해당 기능을 제공하지 않는 경우 */
	public static final int MS_ERROR_NOT_IMPLMENTED							=			655890;		
	/** MessageServer, 유효하지 않은 서비스 코드 */
	public static final int MS_ERROR_UNKNOWN_SERVICECODE					=			655891;		
	/** MessageServer, 유효하지 않은 서비스 고유번호 */
	public static final int MS_ERROR_UNKNOWN_SERVICEUID						=			655892;		
	/** MessageServer, 유효하지 않은 도메인 */
	public static final int MS_ERROR_UNKNOWN_ACCOUNTDOMAIN					=			655893;		
	/** MessageServer, 유효하지 않은 계정 도메인 고유번호 */
	public static final int MS_ERROR_UNKNOWN_ACCOUNTDOMAINUID				=			655894;		
	/** MessageServer, 유효하지 않은 글로벌 도메인 */
	public static final int MS_ERROR_UNKNOWN_GLOBALDOMAIN					=			655895;		
	/** MessageServer, 유효하지 않은 글 로벌도메인 고유번호 */
	public static final int MS_ERROR_UNKNOWN_GLOBALDOMAINUID				=			655896;		
	/** MessageServer, 서비스 마스터 정보가 없음 */
	public static final int MS_ERROR_EMPTY_SERVICEMASTERSINFOLIST			=			655898;		
	/** MessageServer, 서비스 마스터를 찾을 수 없음 */
	public static final int MS_ERROR_NOTFOUND_SERVICEMASTER					=			655899;		
	/** MessageServer, 계정 도메인 정보가 없음 */
	public static final int MS_ERROR_EMPTY_ACCOUNTDOMAINLIST				=			655897;		
	/** MessageServer, 유효하지 않은 도메인 */
	public static final int MS_ERROR_INVALID_DOMAIN							=			655900;		
	/** MessageServer, 아이디의 글자수를 초과함 */
	public static final int MS_ERROR_EXCEEDED_ID_MAX_LEN					=			655901;		
	/** MessageServer, 도메인의 글자수를 초과함 */
	public static final int MS_ERROR_EXCEEDED_DOMAIN_MAX_LEN				=			655902;		
	/** MessageServer, 서비스 코드의 글자수를 초과함 */
	public static final int MS_ERROR_EXCEEDED_SERVICECODE_MAX_LEN			=			655903;		
	/** MessageServer, BareJID의 글자수를 초과함 (URL형식 BareJID는 글자수를 소모하지 않음) */
	public static final int MS_ERROR_EXCEEDED_BAREJID_MAX_LEN				=			655904;		
	/** MessageServer, FullJID의 글자수를 초과함 (URL형식 BareJID는 글자수를 소모하지 않음) */
	public static final int MS_ERROR_EXCEEDED_FULLJID_MAX_LEN				=			655905;		
	/** MessageServer, MessageServer에 존재하지 않는 설정명 */
	public static final int MS_ERROR_NOTFOUND_CONFIGNAME					=			655906;		
	/** MessageServer, 다른 대화방에 참여함 */
	public static final int MS_ERROR_MUC_ALREADY_JOINROOM					=			656900;		
	/** MessageServer, 방이 정원이 가득차서 대화방에 들어갈 수 없음 */
	public static final int MS_ERROR_MUC_ROOM_USER_FULL						=			656901;		
	/** MessageServer, 내가 방장임 */
	public static final int MS_ERROR_MUC_OWN_FAULT							=			656902;		
	/** MessageServer, 유효하지 않은 아이디 */
	public static final int MS_ERROR_MUC_INVALID_JID  						=			656903;		
	/** MessageServer, 개인에게 방이 저장된 경우 */
	public static final int MS_ERROR_MUC_PRESENCE_UNAVAILABLE  				=			656904;		
	/** MessageServer, 방 저장에 실패한 경우 */
	public static final int MS_ERROR_MUC_PERSISTENTROOM_SAVE  				=			656905;		
	/** MessageServer, 보내는 자의 JID 식별자 정보가 없음 */
	public static final int MS_ERROR_MUC_CANNOTFIND_SENDERJID				=			656906;		
	/** MessageServer, 클라이언트에서 요청되는 방 식별자 정보를 찾을 수 없는 경우 */
	public static final int MS_ERROR_MUC_CANNOTFIND_ROOM					=			656907;		
	/** MessageServer, 해당 ROOM에 참여하지 않음 */
	public static final int MS_ERROR_MUC_CANNOTFIND_ROOMUSER  				=			656908;		
	/** MessageServer, ROOM의 프리젠스 정보 획득 실패 */
	public static final int MS_ERROR_MUC_GETROOMPRESENCE_FAILED  			=			656909;		
	/** MessageServer, ROOM의 프리젠스 정보 설정 실패 */
	public static final int MS_ERROR_MUC_SETROOMPRESENCE_FAILED  			=			656910;		
	/** MessageServer, 서비스 방 리스트 조회 실패 */
	public static final int MS_ERROR_MUC_GETSERVICEROOMLIST_FAILED  		=			656911;		
	/** MessageServer, 본인이 만든 방 리스트 조회시 실패한 경우 */
	public static final int MS_ERROR_MUC_GETSELFROOMLIST_FAILED  			=			656912;		
	/** MessageServer, 방 즐겨찾기 리스트 조회 실패 */
	public static final int MS_ERROR_MUC_GETFAVORITEROOMLIST_FAILED  		=			656913;		
	/** MessageServer, 방 즐겨찾기 추가 실패 */
	public static final int MS_ERROR_MUC_ADDFAVORITEROOM_FAILED  			=			656914;		
	/** MessageServer, 방 즐겨찾기 삭제 실패 */
	public static final int MS_ERROR_MUC_REMOVEFAVORITEROOM_FAILED  		=			656915;		
	/** MessageServer, 알수없는 방의 이름을 요청한 경우 */
	public static final int MS_ERROR_MUC_UNKNOWN_CATEGORYDESC  				=			656916;		
	/** MessageServer, 해당 ROOM의 AFFILIATION 정보가 달라서 POSITION-UNAVAILABLE 처리 */
	public static final int MS_ERROR_MUC_AFFILLIATION_FAILED  				=			656917;		
	/** MessageServer, ROOM_JID 값과 OWNER_JID 값이 일요깨이 모두 포함된 STANZA 요청 */
	public static final int MS_ERROR_MUC_OWNER_MISMATCH_FAILED  			=			656918;		
	/** MessageServer, 사용자의 BLACKLIST 정보가 변경되어 ROOM에서 더이상 사용할 수 없는 경우 OFFLINE 처리 */
	public static final int MS_ERROR_MUC_BLACKLIST  						=			656919;		
	/** MessageServer, 사용자의 BLACKLIST 정보가 변경되어 ROOM에서 더이상 사용할 수 없으므로 INVITE 실패 */
	public static final int MS_ERROR_MUC_BLACKLIST_INVITEFAILED  			=			656920;		
	/** MessageServer, 서비스 리스트 조회 실패 */
	public static final int MS_ERROR_MUC_GETSERVICELIST_FAILED  			=			656928;		
	/** MessageServer, 방 검색 실패 */
	public static final int MS_ERROR_MUC_SEARCHROOM_FAILED  				=			656929;		
	/** MessageServer, 방 정보 설정 실패 */
	public static final int MS_ERROR_MUC_SETROOMINFO_FAILED  				=			656930;		
	/** MessageServer, 방 AFFILIATION 설정 실패 */
	public static final int MS_ERROR_MUC_SETROOMAFFILIATION_FAILED  		=			656931;		
	/** MessageServer, 방 삭제 실패 */
	public static final int MS_ERROR_MUC_REMOVEROOM_FAILED  				=			656932;		
	/** MessageServer, 방 프리젠스 리스트 조회 실패 */
	public static final int MS_ERROR_MUC_ROOMPRESENCELIST_FAILED  			=			656933;		
	/** MessageServer, OUTCAST 권한 설정 실패 */
	public static final int MS_ERROR_MUC_OUTCASTPERMISSION_FAILED  			=			656934;		
	/** MessageServer, 초대 실패 */
	public static final int MS_ERROR_MUC_INVITE_FAILED  					=			656935;		
	/** MessageServer, 초대 거부 */
	public static final int MS_ERROR_MUC_DENY_NVITE  						=			656936;		
	/** MessageServer, OWNER ROOM을 생성하는 기기의 권한이 업데이트 되지 않아서 */
	public static final int MS_ERROR_MUC_CHANGEOWNERPERMISSION_FAILED  		=			656937;		
	/** MessageServer, INVITE 사용자의 UID ROOM CONFIG의 대상 USERLIST에 등록시 처리 실패 */
	public static final int MS_ERROR_MUC_USERCONFIG_INVITE_FAILED  			=			656938;		
	/** MessageServer, 카테고리가 이미 생성되어있는 경우 */
	public static final int MS_ERROR_MUC_ADD_CATEGORY_FAILED  				=			656939;		
	/** MessageServer, 카테고리 변경시 동일한 방이 존재하는 경우 */
	public static final int MS_ERROR_MUC_UPDATE_CATEGORY_FAILED  			=			656940;		
	/** MessageServer, 카테고리 삭제시 삭제 대상이 카테고리 이름이 없는 경우 */
	public static final int MS_ERROR_MUC_REMOVE_CATEGORY_FAILED  			=			656941;		
	/** MessageServer, 본인이 생성한 방 카운트가 관리자 설정 카운트 초과시 */
	public static final int MS_ERROR_MUC_EXCEEDED_SELFROOM_MAX_COUNT  		=			656942;		
	/** MessageServer, 비회원은 OWNER로 방 생성 안됨 */
	public static final int MS_ERROR_MUC_NOT_MEMBER  						=			656943;		
	/** MessageServer, 중복 로그인 */
	public static final int MS_ERROR_DUPULICATED_USER						=			655877;		
	/** MessageServer, 다른 세션에 의한 로그아웃에 의해 */
	public static final int MS_ERROR_FINALIZE_PRESENCE_BY_OTHERSESSION		=			655907;		
	/** MessageServer, 서버로부터정보를 획득하지 못함 */
	public static final int MS_ERROR_NOTFOUND_GROUPINFO						=			655908;		
	/** MessageServer, 운영자에 의한 현재 접속자 강제 졸속 종료 유도 */
	public static final int MS_ERROR_FINALIZE_PRESENCE_BY_ADMIN			=			655909;		
	/** MessageServer, 로그인시 재접속을 권고 */
	public static final int MS_ERROR_PUNISHED_LOGIN							=			655910;		
	/** MessageServer, 모바일 플랫폼에서 쿼리를 못하는 부분에 대해 오류 처리 */
	public static final int MS_ERROR_QUERY_MOBILE_USERLIST  				=			655911;  		
	/** MessageServer, 알수 없는 게임코드 */
	public static final int MS_ERROR_UNKNOWN_GAMECODE						=			655912;		
	/** MessageServer, 게임코드의 글자수를 초과함 */
	public static final int MS_ERROR_EXCEEDED_GAMECODE_MAX_LEN				=			655913;		
	/** MessageServer, The user already exists in the group chatting room */
	public static final int MS_ERROR_ROSTER_ALREADY_ROSTER 					=			656385;
	/** MessageServer, Roster 추가시 오류 */
	public static final int MS_ERROR_ROSTER_ADD_ROSTER 						=			656386;
	/** MessageServer, Roster 삭제시 오류 */
	public static final int MS_ERROR_ROSTER_REMOVE_ROSTER 					=			656387;
	/** MessageServer, Roster 변경시 오류 */
	public static final int MS_ERROR_ROSTER_UPDATE_ROSTER 					=			656388;
	/** MessageServer, The contacts already exist in the group chatting room */
	public static final int MS_ERROR_ROSTER_LINK_ENTRY_ROSTER 				=			656389;
	/** MessageServer, Pairs of accounts in the contact(오류 발생시 무시) */
	public static final int MS_ERROR_ROSTER_MISMATCH_ACCOUNTID 				=			656390;
	/** MessageServer, ID카드 중복시 오류 */
	public static final int MS_ERROR_ROSTER_OWN_FAULT 						=			656391;
	/** MessageServer, Invalid group name */
	public static final int MS_ERROR_ROSTER_INVALID_GROUPNAME 				=			656392;
	/** MessageServer, Cannot find the group */
	public static final int MS_ERROR_ROSTER_NOT_EXIST_GROUPNAME 			=			656393;
	/** MessageServer, 그룹 최대 개수를 초과함 */
	public static final int MS_ERROR_ROSTER_EXCEEDED_ROSTERGROUP_MAX_COUNT  =			656394;
	/** MessageServer, 그룹 삭제시 오류 */
	public static final int MS_ERROR_ROSTER_REMOVE_GROUP 					=			656395;
	/** MessageServer, 해당 ID카드 정보 읽어오기 오류 */
	public static final int MS_ERROR_ROSTER_GETROSTER 						=			656396;
	/** MessageServer, 해당계정의 중복ID 카드 정보 읽어오기 오류 */
	public static final int MS_ERROR_ROSTER_GETROSTERLIST 					=			656397;
	/** MessageServer, 해당계정의 중복 그룹명 정보 읽어오기 오류 */
	public static final int MS_ERROR_ROSTER_GETROSTERGROUPLIST 				=			656398;
	/** MessageServer, 해당 계정 그룹순위 변경시 오류 */
	public static final int MS_ERROR_ROSTER_EXCHANGE_ROSTERGROUPRANK 		=			656399;
	/** MessageServer, 그룹명이 이미 존재할시 오류 */
	public static final int MS_ERROR_ROSTER_ALREADY_EXIST_GROUPNAME 		=			656400;
	/** MessageServer, 그룹을 더 추가할필요 없음 메시지(오류 발생시 무시) */
	public static final int MS_ERROR_ROSTER_LIMIT_GROUPNAME 				=			656401;
	/** MessageServer, 게임쪽에서 허용한 최대 블럭로스터 수 를 넘었을시  오류발생 */
	public static final int MS_ERROR_ROSTER_LIMIT_BLOCKROSTER 				=			656402;
	/** MessageServer, 저장된수가 많을경우 알려주는 오류 */
	public static final int MS_ERROR_ROSTER_LIMIT_ROSTER 					=			656403;
	/** MessageServer, 블럭로스터 추가시 오류 */
	public static final int MS_ERROR_ROSTER_ADD_BLOCKROSTER 				=			656404;
	/** MessageServer, 블럭로스터 정보 가져오기 오류 */
	public static final int MS_ERROR_ROSTER_GET_BLOCKROSTER 				=			656405;
	/** MessageServer, 블럭로스터 삭제시 오류 */
	public static final int MS_ERROR_ROSTER_REMOVE_BLOCKROSTER 			=			656406;
	/** MessageServer, 이미 블럭로스터 정보가 등록되어있을경우 */
	public static final int MS_ERROR_ROSTER_ALREADY_BLOCKROSTER 			=			656407;
	/** MessageServer, 해당 그룹명이 너무 길때 */
	public static final int MS_ERROR_ROSTER_GROUPNAME_MAX_LEN 				=			656408;
	/** MessageServer, 해당그룹에 등록된 아이디카드가 존재하는경우 */
	public static final int MS_ERROR_ROSTER_NOT_EMPTYGROUP 					=			656409;
	/** MessageServer, 해당 그룹명이 이미 존재하면 오류 */
	public static final int MS_ERROR_ROSTER_EXIST_GROUPENTRY 				=			656410;
	/** MessageServer, 디폴트 그룹명은 삭제할 수 없음 */
	public static final int MS_ERROR_ROSTER_CANNOT_REMOVE_DEFAULTGROUP 		=			656411;
	/** MessageServer, 해당 ID카드는 존재하지 않음 */
	public static final int MS_ERROR_ROSTER_NOTFOUND_ROSTER 				=			656412;
	/** MessageServer, 해당 계정의 아이디카드를 해당그룹에서 삭제시 */
	public static final int MS_ERROR_ROSTER_REMOVE_ROSTER_FROM_GROUP 		=			656413;
	/** MessageServer, 해당 계정 중복된 그룹명에 해당 아이디카드 이동시 오류 */
	public static final int MS_ERROR_ROSTER_MOVE_ROSTER_FROM_GROUP 		=			656414;
	/** MessageServer, 해당 블럭로스터 정보가 존재하지 않은 경우 */
	public static final int MS_ERROR_ROSTER_NOTFOUND_BLOCKROSTER 			=			656415;
	/** MessageServer, 게임쪽에서 허용한 최대 ReverseRoster 수 를 넘었을시 오류발생 */
	public static final int MS_ERROR_ROSTER_LIMIT_REVERSEROSTER 			=			656416;
	
	/** MessageServer, MUC 서비스에서 방생성시 그룹명 중복일 때 */
	public static final int MS_ERROR_MUC_ALREADY_GROUPNAME					=			656899;
	
	/** MessageServer, MUC 서비스에서 대화방 비밀번호 틀렸을 때 */
	public static final int MS_ERROR_MUC_INCORRECT_PASSWORD					=			656898;
	
	/** MessageServer, MUC 서비스에서 Outcast user 일경우 */
	public static final int MS_ERROR_MUC_OUTCASTUSER						=			656897;
	

	/** SignServer, 시스템 오류 */
	public static final int SS_ERROR_SYSTEM									=			1048833;		
	/** SignServer, 환경설정 오류 */
	public static final int SS_ERROR_CONFIG									=			1048834;		
	/** SignServer, 힙메모리 할당 오류 */
	public static final int SS_ERROR_NOT_ENOUGH_MEMORY						=			1048835;		
	/** SignServer, 초기화 하지 않은 상태에서 사용 */
	public static final int SS_ERROR_NOT_INIT								=			1048836;		
	/** SignServer, 타임아웃 */
	public static final int SS_ERROR_TIMEOUT								=			1048837;		
	/** SignServer, 해당데이터가 없음 */
	public static final int SS_ERROR_NOTFOUND_DATA							=			1048838;		
	/** SignServer, 핸들이 유효하지 않은 상태 */
	public static final int SS_ERROR_INVALID_HANDLE							=			1048839;		
	/** SignServer, 유효하지 않은 파라미터 */
	public static final int SS_ERROR_INVALID_PARAM							=			1048840;		
	/** SignServer, 유효하지 않은 상태에서 사용 */
	public static final int SS_ERROR_INVALID_STATE							=			1048841;		
	/** SignServer, 유효하지 않은 값 */
	public static final int SS_ERROR_INVALID_VALUE							=			1048842;		
	/** SignServer, 접속 오류 */
	public static final int SS_ERROR_CONNECT_FAIL							=			1048843;		
	/** SignServer, 서버가 초기화 되지 않은 상태 */
	public static final int SS_ERROR_SERVER_NOT_READY						=			1048844;		
	/** SignServer, 이미 동일한 시크릿키로 접속 중 */
	public static final int SS_ERROR_DUPULICATED_SERVERKEY					=			1048845;		
	/** SignServer, 간편아이디와 비밀번호 조합 오류 */
	public static final int SS_ERROR_NOT_COMBINATION_PASSWORD				=			1048846;		
	/** SignServer, 간편아이디와 비밀번호가 같을시 오류 */
	public static final int SS_ERROR_EQUAL_SIMPLEID_PASSWORD				=			1048847;		
	/** SignServer, 간편아이디와 특수문자나 한글포함시 오류 */
	public static final int SS_ERROR_EQUAL_CHAR_PASSWORD					=			1048848;		
	/** SignServer, 비밀번호 길이가 유효하지 않음 */
	public static final int SS_ERROR_INVALID_LENGTH_PASSWORD				=			1048849;		
	/** SignServer, 한글포함시 오류  */
	public static final int SS_ERROR_INVALID_CHAR_PASSWORD					=			1048850;		
	/** SignServer, 간편아이디비밀번호에 특수문자 입력시 오류 */
	public static final int SS_ERROR_CHAIN_CHAR_PASSWORD					=			1048851;		
	/** SignServer, 기타 데이터 파싱 오류 */
	public static final int SS_ERROR_DATA_PARSE_FAIL						=			1049346;		
	/** SignServer, Http 오류 */
	public static final int SS_ERROR_HTTP_ERROR								=			1049345;		
	/** SignServer, 토큰이 유효하지 않음 */
	public static final int SS_ERROR_INVALID_TOKEN							=			1049089;		
	/** SignServer, 서명 토큰이 유효하지 않음 */
	public static final int SS_ERROR_INVALID_SIGNTOKEN						=			1049090;		
	/** SignServer, 지속용 서명 토큰이 유효하지 않음 */
	public static final int SS_ERROR_INVALID_PERSISTENTTOKEN				=			1049091;		
	/** SignServer, 이미 등록된 인스턴스 아이디로 접속 중 */
	public static final int SS_ERROR_DUPULICATED_INSTANTID					=			1049602;		
	/** SignServer, 세션정보를 찾을 수 없음 */
	public static final int SS_ERROR_NOTFOUND_SESSIONINFO					=			1049601;		
	/** SignServer, 게임이 존재하지 않거나 지정할 수 없는 게임 */
	public static final int SS_ERROR_NOT_PERMISSION							=			1049603;		

}
