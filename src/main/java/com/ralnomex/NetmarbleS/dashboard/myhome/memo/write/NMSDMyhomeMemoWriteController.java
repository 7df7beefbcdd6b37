package com.ralnomex.NetmarbleS.dashboard.myhome.memo.write;

/**
 * @class NMSDMyhomeMemoWriteController
 * @brief 쪽지쓰기 컨트롤러 클래스
 */
public class NMSDMyhomeMemoWriteController {
	
}
