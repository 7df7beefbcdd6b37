/*
 * A mutable banner record holding a title, image URL, link URL, probability and code. It is filled
 * either by copying another instance or by parsing a JSON object text.
 */
package com.ralnomex.NetmarbleS.dashboard.commons.model;

import org.json.JSONException;
import org.json.JSONObject;

public class NMSDBannerInfo {

	public String title = "";
	public String bannerUrl = "";
	public String linkUrl = "";
	public int probability = 0;
	public long rdCode = 0;
	
	public NMSDBannerInfo(){		
	}
	
	public boolean Copy(NMSDBannerInfo rhs) {
		// Copying onto itself returns false and changes nothing; any other source is copied field
		// by field and the call returns true.
		if(this == rhs) return false;
		title = new String(rhs.title);
		bannerUrl = new String(rhs.bannerUrl);
		linkUrl = new String(rhs.linkUrl);
		probability = rhs.probability;
		rdCode = rhs.rdCode;
		return true;
	}
	
	public boolean LoadJSON(String strJsonFormat){
		try {
            JSONObject jsonResponse = new JSONObject(strJsonFormat);
            
            // isNull is true both for a missing key and for a JSON null, so each absent field
            // keeps its current value, which on a fresh instance is the default.
            if(!jsonResponse.isNull("title"))
            	title = new String(jsonResponse.getString("title"));
            
            if(!jsonResponse.isNull("bannerUrl"))
            	bannerUrl = new String(jsonResponse.getString("bannerUrl"));
            
            if(!jsonResponse.isNull("linkUrl"))
            	linkUrl = new String(jsonResponse.getString("linkUrl"));
            
            if(!jsonResponse.isNull("probability"))
            	probability = jsonResponse.getInt("probability");
            
            if(!jsonResponse.isNull("rdCode"))
            	rdCode = jsonResponse.getLong("rdCode");
		} catch (JSONException e) {
			// Fields assigned before the failing key stay changed, so a false result can leave a
			// partly updated object.
			e.printStackTrace();
			return false;
		}
		return true;
	}

}
