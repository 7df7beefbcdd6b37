package com.ralnomex.NetmarbleS;

/**
 * 서버정보 인터페이스
 *
 */
public interface Environment {

	/**
	 * 비동기 함수의 타임아웃시간
	 * @return 타임아웃 시간(초 단위)
	 */
	public int getAsyncCallTimeout();
	
	/**
	 * 자동재접속 사용여부를 나타낸다.
	 * @return true면 자동재접속을 사용하고 false면 자동재접속을 사용하지 않는다.
	 */
	public boolean getAutoReconnect();
	
	/**
	 * 자동재접속을 할 경우, 접속시도 간격을 나타낸다.
	 * @return 접속시도 간격을 나타내며 단위는 초이다.
	 */
	public int getAutoReconnectInterval();
	
	/**
	 * MagpieGS서버 호스트 주소를 나타낸다.
	 * @return MagpieGS서버 호스트 주소
	 */
	public String getMagpieGSServerAddress();
	
	/**
	 * MagpieGS서버 포트 번호를 나타낸다.
	 * @return MagpieGS서버 포트번호
	 */
	public int getMagpieGSServerPort();
	
	/**
	 * 점검 주소를 나타낸다.
	 * @return 점검 주소
	 */
	public String getMaintenanceUrl();
	
	/**
	 * 인증서버의 주소를 나타낸다.
	 * @return 인증서버 주소
	 */
	public String getSignServerUrl();
	
	/**
	 * 서버에서 제공하는 로그를 IDE Console에 찍힐 수 있는 여부를 나타낸다.
	 * @return true이면 로그를 IDE Console에 찍고, false면 로그를 IDE Console에 찍지 않는다. 
	 */
	public boolean isLogging();
	
}
