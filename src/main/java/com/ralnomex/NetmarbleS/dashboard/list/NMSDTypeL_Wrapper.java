/*
 * Type-B row whose title text is limited to at most two lines.
 */
package com.ralnomex.NetmarbleS.dashboard.list;

import android.app.Activity;

public class NMSDTypeL_Wrapper extends NMSDTypeB_Wrapper {
	
	public NMSDTypeL_Wrapper(Activity activity) {
		super(activity);
		
		getTitleTextView().setMaxLines(2);	
	}
}
