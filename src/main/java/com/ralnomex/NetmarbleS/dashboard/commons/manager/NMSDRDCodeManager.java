/*
 * Reports an RD code by sending an HTTP GET to the URL from NMSDConstants.getRDCodeUrl on a new
 * background thread. It neither waits for nor reads the response. Each call creates its own task,
 * DefaultHttpClient and thread, and request holds only the latest request.
 */
package com.ralnomex.NetmarbleS.dashboard.commons.manager;

import com.ralnomex.NetmarbleS.dashboard.NMSDConstants;

import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.conn.params.ConnManagerParams;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

public class NMSDRDCodeManager {
	private HttpGet request = null;

	public void sendRDCode(final long rdcode) {
		String url = NMSDConstants.getRDCodeUrl(rdcode);

		request = new HttpGet(url);

		HttpClientAsyncTask httpClient = new HttpClientAsyncTask();
		httpClient.execute(request);
	}

	protected class HttpClientAsyncTask {
		private HttpClient client = new DefaultHttpClient();
		private HttpGet httpGet = null;

		private Runnable doInBackground = new Runnable() {
			@Override
			public void run() {
				// 1000 ms is applied to the connect, socket read and connection-manager wait
				// timeouts; any failure is only printed.
				final int TIMEOUT = 1000;

				HttpParams httpParams = client.getParams();
				HttpConnectionParams.setConnectionTimeout(httpParams, TIMEOUT);
				HttpConnectionParams.setSoTimeout(httpParams, TIMEOUT);
				ConnManagerParams.setTimeout(httpParams, TIMEOUT);

				try {
					client.execute(httpGet);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		};

		public void execute(HttpGet httpGet) {
			// The request must be stored before the thread starts, because run reads this field.
			this.httpGet = httpGet;

			Thread thread = new Thread(doInBackground);
			thread.start();
		}

	}

}
