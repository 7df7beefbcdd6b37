package com.ralnomex.NetmarbleS.dashboard.commons.manager;

import Magpie.SS.IDarMsg;

/**
 * <pre>
 * [개요]
 * NetmarbleS에 대한 이벤트 처리를 담당하는 리스너 클래스입니다.
*/
public interface NetmarbleSListener {
	/**
	 * <pre>
	 * [개요]
	 * 파라미터는 아래와 같습니다.
	 * 
	 * [상세내용]
	 * 1. 이벤트 코드
	 * 2. return 값
	 * 3. data
	 * 4. token
	*/
	void onNetmarbleSEvent(int event, int ret, IDarMsg data, String... token);
}
