/*
 * Fetches a JSON list of game banners on a background thread and picks one at random, weighted by
 * each banner's probability. downloadBannerInfo starts the POST and returns at once with whatever
 * bannerInfo already holds. The worker thread later fills bannerInfoList and maxProbability, which
 * getBannerInfo reads to choose a banner.
 */
package com.ralnomex.NetmarbleS.dashboard.commons.manager;

import android.os.SystemClock;

import com.ralnomex.NetmarbleS.dashboard.NMSDConstants;
import com.ralnomex.NetmarbleS.dashboard.commons.model.NMSDBannerInfo;
import com.ralnomex.NetmarbleS.dashboard.commons.model.NMSDBannerInfoList;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.params.ConnManagerParams;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;

public class NMSDGameBannerManager {
	private NMSDBannerInfoList bannerInfoList = null;
	private NMSDBannerInfo bannerInfo = null;
	private HttpPost request = null;
	
	/**
	 * Sum of all banner probabilities from the last parsed response; 0 until one arrives.
	 */
	private int maxProbability = 0;
	
	public NMSDBannerInfo downloadBannerInfo(String a_gameCode) {
		String apiUrl = NMSDConstants.getGameBannerUrl( a_gameCode );
		request = new HttpPost( apiUrl );
		request.addHeader("Accept", "application/json");

		HttpClientAsyncTask httpClient = new HttpClientAsyncTask();
		httpClient.execute( request );
				
		// The thread has only been started here, so the result is the banner chosen by an earlier
		// call, or null.
		return bannerInfo;
	}
	
	//Banner 보여지는 정보 취득
	public NMSDBannerInfo getBannerInfo() {
		// A value in [0, maxProbability); with a sum of 0 it is always 0.
		int picked = (int) ( Math.random() * maxProbability );
		
		// Show random banner
		int sum = 0;
		if( bannerInfoList != null ) {
			// Example: probabilities 30, 50 and 20 with picked 45. The first banner makes sum 30
			// (≤45), the second makes it 80, and the third stops the loop because 80 > 45, so the
			// second banner is chosen. The first banner is the fallback.
			for ( NMSDBannerInfo info : bannerInfoList.infos ) {
				if ( sum == 0 ) {
					bannerInfo = info;
				}
				
				if ( sum <= picked ) {
					sum += info.probability;
					bannerInfo = info;
				}
				else break;
			}
		}
		
		return bannerInfo;
	}
	
	protected class HttpClientAsyncTask {
		private HttpClient client = new DefaultHttpClient();
		private HttpPost post = null;
		
		public void execute( HttpPost request ) {
			this.post = request;
			
			Thread t = new Thread(doInBackground);
			t.start();
		}
		
		private Runnable doInBackground = new Runnable() {
			
			public void run() {
				HttpParams params = client.getParams();
				HttpConnectionParams.setConnectionTimeout(params, 5000);
				HttpConnectionParams.setSoTimeout(params, 5000);
				ConnManagerParams.setTimeout(params, 5000);
				
				int i = 0;
				String strResponse;
				
				// Up to three attempts. An empty body or an exception waits 3 s and retries, and
				// the first non-empty body ends the loop.
				while ( i < 3 ) {
					strResponse = "";
					
					try {
						HttpResponse response = client.execute( post );
						HttpEntity resEntity = response.getEntity();
						
						if (resEntity == null) {
							strResponse = "";
						}
						else {
							byte [] bChuck = EntityUtils.toByteArray(resEntity);
							strResponse = new String(bChuck, "utf-8");
						}
					}
					catch ( Exception e ) {
						e.printStackTrace();
					}
					
					if ( strResponse.equals( "" ) ) {
						SystemClock.sleep( 3000 );
						i++;
					}
					else {
						bannerInfoList = new NMSDBannerInfoList();
						bannerInfoList.LoadJSON(strResponse);
						
						// Reset before summing so that a repeated download does not add to the old
						// total.
						maxProbability = 0;
						
						for ( NMSDBannerInfo info : bannerInfoList.infos ) {
							maxProbability += info.probability;
						}
						
						break;
					}
				}
			}
		};
	}
}
