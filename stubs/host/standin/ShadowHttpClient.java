/*
 * Stand-in for the platform's web servers (maintenance, sign server, game banner, RD tracking, and
 * the image server for profile and game pictures): a Robolectric shadow of the HTTP client's
 * execute (httpclient 4.0.3's AbstractHttpClient, which DefaultHttpClient runs through). Each
 * request is matched against the URL getters of the environment the app gave NMSDManager and
 * answered from standin.PlatformServer. Nothing reaches the network: any other address fails as an
 * unknown host does.
 */
package standin;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.net.UnknownHostException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import javax.imageio.ImageIO;

import org.apache.http.HttpEntityEnclosingRequest;
import org.apache.http.HttpHost;
import org.apache.http.HttpRequest;
import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.impl.client.AbstractHttpClient;
import org.apache.http.message.BasicHttpResponse;
import org.apache.http.protocol.HttpContext;
import org.apache.http.util.EntityUtils;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;

import com.ralnomex.NetmarbleS.dashboard.NMSDEnvironment;
import com.ralnomex.NetmarbleS.dashboard.NMSDManager;

@Implements(value = AbstractHttpClient.class, isInAndroidSdk = false)
public class ShadowHttpClient {
	/** The placeholder picture: one solid colour. */
	private static final int PICTURE_RGB = 0x7f8fa6, PICTURE_SIZE = 64;

	/** Every execute form of the client comes down to this one. */
	@Implementation
	protected HttpResponse execute(HttpHost target, HttpRequest request, HttpContext context) throws IOException {
		String url = request.getRequestLine().getUri();
		if (url.startsWith("/")) {
			url = target.toURI() + url;
		}
		NMSDEnvironment env = environment();
		if (env != null) {
			if (url.equals(env.getMaintenanceUrl())) {
				return answer(PlatformServer.maintenance().getBytes(StandardCharsets.UTF_8));
			}
			if (url.equals(env.getSignServerUrl())) {
				return sign(form(request));
			}
			if (url.startsWith(env.getGameBannerUrl())) {
				return answer(PlatformServer.banner(url.substring(env.getGameBannerUrl().length())).getBytes(StandardCharsets.UTF_8));
			}
			if (url.startsWith(env.getRDCodeUrl())) {
				return answer(new byte[0]);
			}
			if (url.startsWith(env.getImageServerUrl())) {
				return answer(picture());
			}
		}
		// Every address not matched above fails as an unknown host, even one the real client could
		// reach; no connection is ever opened.
		throw new UnknownHostException(target == null ? url : target.getHostName());
	}

	/** A picture's address on the image server ("" and a full address, as the app saves, stay as they are). */
	static String imageUrl(String name) {
		NMSDEnvironment env = environment();
		return name.isEmpty() || env == null || name.contains("://") ? name : env.getImageServerUrl() + name;
	}

	private static NMSDEnvironment environment() {
		return ReflectionHelpers.callStaticMethod(NMSDManager.class, "getEnvironment");
	}

	/** The sign server: the body is the sign token, or error headers with a URL-encoded message. */
	private static HttpResponse sign(Map<String, String> form) throws IOException {
		String[] tokens = PlatformServer.signIn(form.get("id"), form.get("password"),
				"200".equals(form.get("serviceCode")) ? PlatformServer.SIMPLE : PlatformServer.MEMBER, "true".equals(form.get("isPersisted")));
		if (tokens == null) {
			HttpResponse response = answer("FAIL".getBytes(StandardCharsets.UTF_8));
			response.addHeader("ResultCode", "1");
			response.addHeader("ResultMessage", URLEncoder.encode("아이디 또는 비밀번호가 일치하지 않습니다.", "UTF-8"));
			return response;
		}
		HttpResponse response = answer(tokens[0].getBytes(StandardCharsets.UTF_8));
		response.addHeader("ResultCode", "0");
		if (!tokens[1].isEmpty()) {
			response.addHeader("PersistentSignToken", tokens[1]);
		}
		return response;
	}

	/** The request's form fields (the sign form is EUC-KR). */
	private static Map<String, String> form(HttpRequest request) throws IOException {
		Map<String, String> fields = new HashMap<String, String>();
		if (request instanceof HttpEntityEnclosingRequest && ((HttpEntityEnclosingRequest) request).getEntity() != null) {
			for (String pair : EntityUtils.toString(((HttpEntityEnclosingRequest) request).getEntity(), "US-ASCII").split("&")) {
				int eq = pair.indexOf('=');
				if (eq > 0) {
					fields.put(URLDecoder.decode(pair.substring(0, eq), "EUC-KR"), URLDecoder.decode(pair.substring(eq + 1), "EUC-KR"));
				}
			}
		}
		return fields;
	}

	private static HttpResponse answer(byte[] body) {
		HttpResponse response = new BasicHttpResponse(HttpVersion.HTTP_1_1, 200, "OK");
		response.setEntity(new ByteArrayEntity(body));
		return response;
	}

	private static byte[] picture() throws IOException {
		BufferedImage image = new BufferedImage(PICTURE_SIZE, PICTURE_SIZE, BufferedImage.TYPE_INT_RGB);
		for (int y = 0; y < PICTURE_SIZE; y++) {
			for (int x = 0; x < PICTURE_SIZE; x++) {
				image.setRGB(x, y, PICTURE_RGB);
			}
		}
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		ImageIO.write(image, "png", png);
		return png.toByteArray();
	}
}
