/*
 * Message pairing an app store type code from AppStoreType with that store's URL, copied from
 * another instance or read from the JSON keys "appStoreType" and "appStoreURL".
 */
package Magpie.SS.GameMaster;

import Magpie.SS.IDarMsg;

import org.json.JSONException;
import org.json.JSONObject;

public class GameDownloadInfo extends IDarMsg {
	public int					appStoreType;
	public String				appStoreURL;

	public GameDownloadInfo() {
		appStoreType = AppStoreType.APP;
		appStoreURL = new String("");
	}

	@Override
	public String GetMessageName() {
		return "Magpie.SS.GameMaster.GameDownloadInfo";
	}

	public boolean Copy(final GameDownloadInfo rhs) {
		if (this == rhs)
			return false;

		appStoreType = rhs.appStoreType;
		appStoreURL = new String(rhs.appStoreURL);
		return true;
	}

	public boolean LoadJSON(final String strJsonFormat) {
		try {
			final JSONObject json = new JSONObject(strJsonFormat);

			// If appStoreType parses but appStoreURL is missing, the new type is kept, false is
			// returned and the old URL remains.
			appStoreType = json.getInt("appStoreType");
			appStoreURL = new String(json.getString("appStoreURL"));

			return true;
		} catch (final JSONException e) {
			e.printStackTrace();
		}
		return false;
	}
}
