/*
 * Declares a class in the memo view package that has no fields or methods.
 */
package com.ralnomex.NetmarbleS.dashboard.myhome.memo.view;

public class NMSDMyhomeMemoViewController {
	
}
