/*
 * Declares a class in the memo write package that has no fields or methods.
 */
package com.ralnomex.NetmarbleS.dashboard.myhome.memo.write;

public class NMSDMyhomeMemoWriteSelectReceiverController {
	
}
