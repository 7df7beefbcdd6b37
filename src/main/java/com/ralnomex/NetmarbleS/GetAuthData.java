/*
 * Sends a user's id and password as a form POST to the sign server on a background thread, then
 * hands the response body, the persistent-token header and any error text to a listener. sendData
 * must run first: it stores the listener and userId, builds the request through makeHttpPost and
 * makeEntity, and starts HttpClientAsyncTask. The worker thread writes result, error and
 * persistentToken straight into the outer fields, then posts a message to HttpHandler, whose
 * handleMessage reads those same fields and calls AuthListener.onReceive.
 */
package com.ralnomex.NetmarbleS;

import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.net.URLDecoder;
import java.util.Vector;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.params.ConnManagerParams;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;

public class GetAuthData
{
	String userIP;
    String error;
    String result;
    /**
     * Set only when a response carries a PersistentSignToken header; nothing clears it before
     * another send.
     */
    String persistentToken;
	HttpPost request;
    /**
     * Set true just before each message is posted; sendData resets it to false before starting a
     * request.
     */
    boolean bPostExecute;
    boolean getCookie;
    boolean authOkay;
    String userId;
    
    /**
     * Built with the object, so under Android's Handler rules its messages are delivered on the
     * looper of the thread that constructed this GetAuthData.
     */
    private HttpHandler handler = new HttpHandler(this);
    
    private AuthListener listener = null;
    
	public GetAuthData() {
		this.userIP = "";
		this.error = "";
		this.result = "";
		this.persistentToken = "";
		this.request = null;
		this.bPostExecute = false;
		this.getCookie = false;
		this.authOkay = false;
		this.userId = "";
	}

    /**
     * Ignores msg and reports the fields the worker wrote before posting; listener is non-null
     * here because sendData returns before starting the thread when it is null.
     */
    protected void handleMessage(Message msg)
    {
    	listener.onReceive(error, result, persistentToken, userId);
    }
    
	protected class HttpClientAsyncTask 
	{
		private HttpClient client = new DefaultHttpClient();
		private HttpPost post = null;

		public void execute(HttpPost post)
		{
			this.post = post;
			
			Thread thread = new Thread(doInBackground);
			thread.start();
		}
		private Runnable doInBackground = new Runnable()
		{
			@Override
			public void run() 
			{
				HttpParams httpParams = client.getParams();
				// Values are milliseconds, so a stalled connect, read or connection-manager wait
				// gives up after 5 seconds.
				int timeoutConnection = 5000;
				HttpConnectionParams.setConnectionTimeout(httpParams, timeoutConnection);
				int timeoutSocket = 5000;
				HttpConnectionParams.setSoTimeout(httpParams, timeoutSocket);
				ConnManagerParams.setTimeout(httpParams, timeoutSocket);

				int maxAttempts = 3;
				// Cleared so text from an earlier run does not carry into this one.
				error = "";
				
				for(int i = 0; i< maxAttempts; i++)
				{
					try 
					{
						HttpResponse resp = client.execute(post);
						HttpEntity respEntity = resp.getEntity();
						
						if (respEntity == null) 
						{
							result = "";
						}
						else
						{
							result = EntityUtils.toString(respEntity);
							
							Header[] headers = resp.getHeaders("PersistentSignToken");
							if(headers.length > 0) {
								persistentToken = headers[0].getValue();
							}
							
							// A missing ResultCode header counts as "0", so error stays empty and
							// only the body is reported.
							String resultCode = "0";
							headers = resp.getHeaders("ResultCode");
							if(headers.length > 0) {
								resultCode = headers[0].getValue();
							}
							
							// Only a code other than "0" fills error, using the ResultMessage
							// header URL-decoded as UTF-8.
							if (!resultCode.equals("0")) {
								headers = resp.getHeaders("ResultMessage");
								if(headers.length > 0) {
									error = URLDecoder.decode(headers[0].getValue(), "utf-8");
								}
							}
						}
					} 
					catch (Exception e) 
					{
						e.printStackTrace();
						// An exception ends the loop at once with no further attempt, reporting
						// the fixed connect-failure text.
						error = "서버에 접속할 수 없습니다. 잠시 후 다시 시도해 주시기 바랍니다.";
						
						bPostExecute = true;
						handler.obtainMessage(0, GetAuthData.this).sendToTarget();
						return;
					}
					
					// An empty body, including a null entity, is retried after a 3 second pause;
					// with maxAttempts 3 that is at most three requests and about 9 seconds of
					// sleep before the failure text below.
					if(result.equals(""))
					{
						SystemClock.sleep(3000);
					}
					else
					{
						bPostExecute = true;
						handler.obtainMessage(0, GetAuthData.this).sendToTarget();
						return;
					}
					
				}
				error = "서버에 접속할 수 없습니다. 잠시 후 다시 시도해 주시기 바랍니다.";
				
				bPostExecute = true;				
				handler.obtainMessage(0, GetAuthData.this).sendToTarget();
			}
		};
	}

    /**
     * Returns false without sending when listener is null, though userId is already stored;
     * otherwise returns true as soon as the thread starts, before any response arrives.
     */
    protected boolean sendData( String userId, String userPW, int serviceType, boolean isPersisted, AuthListener listener ) throws Exception 
    {
    	this.userId = userId;
		if( null == listener ) {
			return false;
		} else {
			this.listener = listener;
		}

		//url
    	String strUrl = NetmarbleS.getSignServerUrl();
		
		request = makeHttpPost( userId, userPW, serviceType, isPersisted, strUrl );
		
		bPostExecute = false;
		HttpClientAsyncTask httpClient =  new HttpClientAsyncTask();
		httpClient.execute(request);
		
		return true;
    }
    
	protected String getAuthData() {
		return this.result;
	}
	
	protected String getPersistentToken() {
		return this.persistentToken;
	}
	
	protected String getErrorMsg() {
		return this.error;
	}
	
	
	/**
	 * 내마블의 토큰 획득할때 필요한 HttpPost를 만든다.
	 */
	private HttpPost makeHttpPost (String userId, String userPW, int serviceType, boolean isPersisted, String url) throws Exception
	{
		HttpPost request = new HttpPost(url);
		Vector<BasicNameValuePair> nameValue = new Vector<BasicNameValuePair>();
		
		nameValue.add(new BasicNameValuePair("id", userId));
		nameValue.add(new BasicNameValuePair("password", userPW));
		nameValue.add(new BasicNameValuePair("domain", "netmarble.net"));		
		nameValue.add(new BasicNameValuePair("serverName", ""));
		// serviceType 1 maps to serviceCode "200"; any other value, such as 0 or 2, maps to "201".
		if(serviceType == 1) 
		{
			nameValue.add(new BasicNameValuePair("serviceCode", "200"));
		} 
		else 
		{
			nameValue.add(new BasicNameValuePair("serviceCode", "201"));
		}
		nameValue.add(new BasicNameValuePair("url", ""));
		nameValue.add(new BasicNameValuePair("remoteAddress", ""));
		if(isPersisted) 
		{
			nameValue.add(new BasicNameValuePair("isPersisted", "true"));
		} 
		else 
		{
			nameValue.add(new BasicNameValuePair("isPersisted", "false"));
		}
				
		request.setEntity ( this.makeEntity ( nameValue ) );
		
		return request;
	}
	
	/**
	 * HttpPost의 entity를 만든다.
	 */
	private HttpEntity makeEntity ( Vector<BasicNameValuePair> nameValue )
			throws Exception
	{
		HttpEntity entity = null;
		
		try {
			// The form is encoded as EUC-KR; if that charset were unsupported, the exception is
			// printed and null becomes the entity.
			UrlEncodedFormEntity formEntity = new UrlEncodedFormEntity(nameValue, "euc-kr");
			formEntity.setContentEncoding("euc-kr");
			entity = formEntity;
		} catch (UnsupportedEncodingException ue) {
			ue.printStackTrace();
		}

		return entity;
	}
	
	/**
	 * Static, and holds the outer object weakly; each message carries the object, which nothing
	 * else holds once its thread ends, so the reply is not lost to the collector.
	 */
	private static class HttpHandler extends Handler {
        private final WeakReference<GetAuthData> getAuthData;

        public HttpHandler(GetAuthData getAuthData) {
        	this.getAuthData = new WeakReference<GetAuthData>(getAuthData);
        }
        
        @Override
        public void handleMessage(Message msg) {
        	// When the object has already been collected, the message is dropped and no listener
        	// is called.
        	GetAuthData getAuthData = this.getAuthData.get();
            if (getAuthData != null) {
            	getAuthData.handleMessage(msg);
            }
        }
    }
	
	/**
	 * error is empty on success; userId is the value passed to sendData.
	 */
	protected interface AuthListener {
		void onReceive( String error, String result, String persistentToken, String userId );
	}
}
