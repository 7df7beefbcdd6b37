package com.ralnomex.NetmarbleS.dashboard.commons.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.conn.params.ConnManagerParams;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;

/**
 * Fetches a picture on its own thread and shows it as the background of an ImageView, its corners
 * rounded by the given radius in the picture's pixels (0 keeps them square). The view is tagged
 * with its URL, so a picture that arrives after the row was bound to another URL is dropped.
 */
public class ImageDownloader {

	/**
	 * url must not be null. Call this on the main thread, since it sets the view's tag and
	 * background directly.
	 */
	public static void download(final String url, final int round, final ImageView imageView) {
		// A view bound to another URL loses the old picture at once; an empty URL leaves it clear.
		if (!url.equals(imageView.getTag())) {
			imageView.setTag(url);
			imageView.setBackgroundDrawable(null);
		}
		if (url.equals("")) return;
		
		final Handler handler = new Handler(Looper.getMainLooper());
		// Each call starts a new thread, with no limit and no cancelling. A view rebound quickly
		// still downloads every URL it was given.
		Thread thread = new Thread(new Runnable() {
			@Override
			public void run() {
				final Bitmap bitmap = _download(url, round);
				if (bitmap == null) return;
				
				handler.post(new Runnable() {
					@Override
					public void run() {
						// Checked again on the main thread, because the view may have been bound
						// to another URL during the download.
						if (url.equals(imageView.getTag())) {
							imageView.setBackgroundDrawable(new BitmapDrawable(imageView.getResources(), bitmap));
						}
					}
				});
			}
		});
		thread.start();
	}
	
	/**
	 * Returns null when the request fails or the body is not a picture.
	 */
	private static Bitmap _download(String url, int round) {
		HttpClient client = new DefaultHttpClient();
		HttpParams params = client.getParams();
		// 5000 ms each for connecting, for reading and for getting a pooled connection, so a
		// stalled phase gives up after about 5 s.
		HttpConnectionParams.setConnectionTimeout(params, 5000);
		HttpConnectionParams.setSoTimeout(params, 5000);
		ConnManagerParams.setTimeout(params, 5000);
		
		try {
			HttpResponse response = client.execute(new HttpGet(url));
			HttpEntity entity = response.getEntity();
			if (entity == null) return null;
			
			byte[] body = EntityUtils.toByteArray(entity);
			Bitmap bitmap = BitmapFactory.decodeByteArray(body, 0, body.length);
			// The radius is in the picture's own pixels. A radius of 10 on a 500 px picture shown
			// in a 51 dp view looks about a tenth as round as on a 50 px one.
			if (bitmap == null || round == 0) return bitmap;
			
			// ARGB_8888 keeps the cut-away corners transparent.
			Bitmap rounded = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
			Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
			paint.setShader(new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
			new Canvas(rounded).drawRoundRect(new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight()), round, round, paint);
			return rounded;
		} catch (Exception e) {
			// Every failure, timeouts and bad URLs included, ends as null, and then no picture is
			// shown.
			e.printStackTrace();
			return null;
		}
	}
}
