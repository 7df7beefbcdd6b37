/*
 * Declares an activity whose creation only runs BaseActivity's onCreate, adding no behaviour or
 * content of its own.
 */
package com.ralnomex.NetmarbleS.dashboard.myhome.memo.write;

import android.os.Bundle;

import com.ralnomex.NetmarbleS.dashboard.commons.view.BaseActivity;

public class NMSDMyhomeMemoWriteSelectReceiverActivity extends BaseActivity{
	@Override
	public void onCreate(Bundle savedInstances) {
        super.onCreate(savedInstances);
	}
}
