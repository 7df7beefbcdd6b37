/*
 * Fetches a JSON maintenance document over HTTP on a background thread and reports the minimum
 * version and maintenance info to a listener. reqMaintenanceInfo stores the listener and starts a
 * thread. That thread fills m_minVersion and m_maintenanceInfo, flags maintenance when the device
 * clock falls inside the parsed window, and posts to HttpHandler, which calls the listener. Both
 * fields are written on the background thread and read on the handler's thread, and they keep
 * earlier values unless a later response overwrites them.
 */
package com.ralnomex.NetmarbleS;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.conn.params.ConnManagerParams;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONObject;

public class MaintenanceManager {

	private String 			m_minVersion 		= "0.0.0";
	private MaintenanceInfo m_maintenanceInfo 	= null;
	private String 			m_url 				= "";
	private MaintenanceListener listener 		= null;
	
	/**
	 * Created along with the manager, so the no-argument Handler constructor binds it to the
	 * Looper of the constructing thread. That thread must have a Looper, and the listener later
	 * runs on it.
	 */
	private HttpHandler handler = new HttpHandler(this);
	/**
	 * Static class holding only a weak reference; each message carries the manager, which nothing
	 * else holds once its thread ends, so the reply is not lost to the collector.
	 */
	private static class HttpHandler extends Handler {	// define handler to communicate results from async task to app
		private final WeakReference<MaintenanceManager> manager;
		public HttpHandler(MaintenanceManager manager) {
			this.manager = new WeakReference<MaintenanceManager>(manager);
		}
		@Override
		public void handleMessage(Message msg){
			MaintenanceManager mgr = manager.get();
			if(mgr != null){
				mgr.handleMessage(msg);
			}
		}
	}
	
	public MaintenanceManager(String url){
		m_url = url;
		m_maintenanceInfo = new MaintenanceInfo();
	}
	
	/**
	 * Returns false only when listener is null, in which case no thread starts; otherwise it
	 * starts a fetch and returns true. With an empty URL the GET is null, so the thread skips the
	 * request and only runs the time check on existing info before notifying.
	 */
	protected boolean reqMaintenanceInfo(MaintenanceListener listener){
		boolean ret = false;
		HttpGet httpGet = null;
		if(!m_url.equals("")){
			httpGet = new HttpGet(m_url);
			httpGet.addHeader("Accept", "application/json");
		}
		
		if(listener == null) return ret;
		this.listener = listener;
		
		HttpClientAsyncTask client = new HttpClientAsyncTask();
		client.execute(httpGet);
		return true;
	}
	
	/**
	 * Ignores the message contents and always reports the current fields, so a failed request
	 * still reaches the listener with defaults or partly parsed values.
	 */
	protected void handleMessage(Message msg){
		listener.onReceive(m_minVersion, m_maintenanceInfo);
	}
	
	protected interface MaintenanceListener{
		void onReceive(String minVersion, MaintenanceInfo maintenanceInfo);
	}
	
	// async http request after thread start
	protected class HttpClientAsyncTask {
		
		private HttpClient client = new DefaultHttpClient();
		private HttpGet httpGet;
		
		private Runnable doInBackground = new Runnable() {
			@Override
			public void run() {
				String ret = null;
				
				// Connection, socket read and connection-pool waits are each limited to 2000 ms,
				// so a stalled server ends in an exception rather than a hung thread.
				HttpParams params = client.getParams();
				HttpConnectionParams.setConnectionTimeout(params, 2000);
				HttpConnectionParams.setSoTimeout(params, 2000);
				ConnManagerParams.setTimeout(params, 2000);
				
				if(httpGet != null){
					try {
						HttpResponse httpResponse = client.execute(httpGet);
						HttpEntity entity = httpResponse.getEntity();
						if (entity != null) {
				            byte[] body = EntityUtils.toByteArray(entity);
				            ret = new String(body, "utf-8");
				            
				            JSONObject json = new JSONObject(ret);
				            
				            // maintenance info parsing
				            if(json.has("maintenance") && !json.isNull("maintenance")){
				            	JSONObject jMaintenance = json.getJSONObject("maintenance");
				            	
				            	// This is the device locale's language code, for example "ko" for
				            	// Korean, and it is compared to each entry's language by exact
				            	// string equality.
				            	String language = Locale.getDefault().getLanguage();
				            	
				            	// time parsing
				            	SimpleDateFormat iso8601Format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
				            	iso8601Format.setTimeZone(TimeZone.getTimeZone("UTC"));
				            	
				            	if(jMaintenance.has("time") && !jMaintenance.isNull("time")){
				            		JSONObject jTime = jMaintenance.getJSONObject("time");
				            		if(jTime.has("start") && !jTime.isNull("start")){
				            			String startTime = jTime.getString("start");
				            			Date start = iso8601Format.parse(startTime);
				            			m_maintenanceInfo.setStartTime(start);
				            		}
				            		if(jTime.has("finish") && !jTime.isNull("finish")){
				            			String endTime = jTime.getString("finish");
				            			Date end = iso8601Format.parse(endTime);
				            			m_maintenanceInfo.setFinishTime(end);
				            		}
				            	}
				            	
				            	// content parsing
				            	if(jMaintenance.has("contents") && !jMaintenance.isNull("contents")){
				            		String sJsonInfo = jMaintenance.getString("contents");
				            		
				            		// Only contents that begin with '[' are parsed as an array of
				            		// messages.
				            		if(sJsonInfo.trim().startsWith("[")){	// when json includes several language contents
				            			JSONArray jMessages = new JSONArray(sJsonInfo);
					            		
					            		// The first entry whose language equals the device
					            		// language sets the content and ends the loop. Entries
					            		// with another language or with no language are skipped,
					            		// and a matching entry without a message leaves the
					            		// content unchanged.
					            		for(int i = 0; i < jMessages.length(); ++i){
					            			JSONObject jMessage = jMessages.getJSONObject(i);
					            			if(jMessage.has("language") && !jMessage.isNull("language")){
					            				String lang = jMessage.getString("language");
					            				if(lang.equals(language)){
					            					if(jMessage.has("message") && !jMessage.isNull("message")){
					            						m_maintenanceInfo.setContent(jMessage.getString("message"));
					            					}
					            					break;
					            				}
					            			}
					            		}
				            		}
				            		else{	// when only one language provided, do not support for array
				            			JSONObject jMessage = jMaintenance.getJSONObject("contents");
				            			if(jMessage.has("language") && !jMessage.isNull("language")){
				            				String lang = jMessage.getString("language");
				            				if(lang.equals(language)){
				            					if(jMessage.has("message") && !jMessage.isNull("message")){
				            						m_maintenanceInfo.setContent(jMessage.getString("message"));
				            					}
				            				}
				            			}
				            		}
				            	}
				            	
				            	if(jMaintenance.has("minVersion") && !jMaintenance.isNull("minVersion")){
				            		m_minVersion = jMaintenance.getString("minVersion");
				            	}
				            }
				            // Checked after the maintenance block, so a top-level minVersion
				            // overrides one found inside maintenance.
				            if(json.has("minVersion") && !json.isNull("minVersion")){
			            		m_minVersion = json.getString("minVersion");
			            	}

				        }
						
					} catch (Exception e) {
						e.printStackTrace();
						// On any failure, including a bad date or malformed JSON, the listener is
						// notified at once and the maintenance-window check below is skipped;
						// fields set before the failure remain.
						handler.obtainMessage(0, MaintenanceManager.this).sendToTarget();
						return;
					}
				}
				
				// determine whether device time is between maintenance times
				Date start = m_maintenanceInfo.getStartTime();
				Date end = m_maintenanceInfo.getFinishTime();
				if(start != null && end != null){
					Date curr = new Date();
					long timeStart = start.getTime();
					long timeEnd = end.getTime();
					long timeCurr = curr.getTime();
					
					// Both bounds are inclusive: with start at 1000 ms and end at 2000 ms, a clock
					// reading of 2000 ms counts as maintenance. The flag is only ever set to true
					// here, never cleared.
					if(timeStart <= timeCurr && timeCurr <= timeEnd){
						m_maintenanceInfo.setMaintenanceTime(true);
					}
				}
				
				handler.obtainMessage(0, MaintenanceManager.this).sendToTarget();
			}
		};
		
		public void execute(HttpGet g){
			httpGet = g;
			Thread thread = new Thread(doInBackground);
			thread.start();
		}
	}
	
}
