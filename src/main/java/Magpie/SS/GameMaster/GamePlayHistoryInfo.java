/*
 * Message recording, for one instant ID and game code, the last login and logout date strings,
 * copied from another instance or read from JSON keys of the same names.
 */
package Magpie.SS.GameMaster;

import Magpie.SS.IDarMsg;

import org.json.JSONException;
import org.json.JSONObject;

public class GamePlayHistoryInfo extends IDarMsg {
	public String				instantID;
	public String				gameCode;
	public String				lastLoginDate;
	public String				lastLogoutDate;

	public GamePlayHistoryInfo() {
		instantID = new String("");
		gameCode = new String("");
		lastLoginDate = new String("");
		lastLogoutDate = new String("");
	}

	@Override
	public String GetMessageName() {
		return "Magpie.SS.GameMaster.GamePlayHistoryInfo";
	}

	public boolean Copy(final GamePlayHistoryInfo rhs) {
		// Self-copy returns false; otherwise all four strings are replaced with new String copies.
		if (this == rhs)
			return false;

		instantID = new String(rhs.instantID);
		gameCode = new String(rhs.gameCode);
		lastLoginDate = new String(rhs.lastLoginDate);
		lastLogoutDate = new String(rhs.lastLogoutDate);

		return true;
	}

	public boolean LoadJSON(final String strJsonFormat) {
		try {
			// Keys are read in order, so a missing one returns false after earlier fields were
			// already overwritten.
			final JSONObject json = new JSONObject(strJsonFormat);

			instantID = new String(json.getString("instantID"));
			gameCode = new String(json.getString("gameCode"));
			lastLoginDate = new String(json.getString("lastLoginDate"));
			lastLogoutDate = new String(json.getString("lastLogoutDate"));

			return true;
		} catch (final JSONException e) {
			e.printStackTrace();
		}
		return false;
	}
}
