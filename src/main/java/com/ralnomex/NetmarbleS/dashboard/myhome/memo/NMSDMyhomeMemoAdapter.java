/*
 * Declares a class in the memo package that has no fields or methods.
 */
package com.ralnomex.NetmarbleS.dashboard.myhome.memo;

public class NMSDMyhomeMemoAdapter {
}
