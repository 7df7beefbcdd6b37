/*
 * Declares a class in the memo edit package that has no fields or methods.
 */
package com.ralnomex.NetmarbleS.dashboard.myhome.memo.edit;

public class NMSDMyhomeMemoEditAdapter {
	
}
