/*
 * Keeps an ordered list of banner records. The list is built either as a deep copy of another list
 * or from a JSON object whose "list" array holds one banner JSON text per element.
 */
package com.ralnomex.NetmarbleS.dashboard.commons.model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NMSDBannerInfoList {

	public List<NMSDBannerInfo> infos = new ArrayList<NMSDBannerInfo>();
	
	public boolean Copy(NMSDBannerInfoList rhs) {
		if(this == rhs) return false;
		
		infos.clear();
		// Each source element is copied into a new instance, so the two lists share no banner
		// objects.
		for(int i=0; i<rhs.infos.size(); i++) {
			NMSDBannerInfo bannerInfo = new NMSDBannerInfo();
			bannerInfo.Copy(rhs.infos.get(i));
			infos.add(bannerInfo);
		}
		return true;
	}
	
	public boolean LoadJSON(String strJsonFormat){
		
		try {
			String strResult = strJsonFormat;
			// Clearing first means a parse failure leaves the list empty or holding only the
			// banners read before the error; a missing "list" key gives an empty list and true.
			infos.clear();
            JSONObject jsonResponse = new JSONObject(strResult);
            if( !jsonResponse.isNull("list") ){
            	JSONArray aJsonResponse = jsonResponse.getJSONArray("list");
            	for(int i=0; i < aJsonResponse.length(); i++) {
            		String strJsonTmp = aJsonResponse.getString(i);
            		// Empty strings add no entry.
            		if(strJsonTmp.equals("")) {
            			continue;
            		}
            		strJsonTmp = aJsonResponse.getString(i);

	        		NMSDBannerInfo bannerInfo = new NMSDBannerInfo();
	    			bannerInfo.LoadJSON(strJsonTmp);
	    			// The banner is added whatever its LoadJSON returns, so an element that fails
	    			// to parse still appears with default values.
	    			infos.add(bannerInfo);
            	}
            }
		} catch (JSONException e) {
			e.printStackTrace();
			return false;
		}
		return true;
	}
}
