/*
 * Message describing one game: code, name, thumbnail URL, a long priority, its package names and a
 * nested GameDownloadInfoList. Copy duplicates all of these and rebuilds the nested list, and
 * LoadJSON reads the same keys from a JSON object. gameDownloadInfoList stays null until one of
 * these two calls creates it.
 */
package Magpie.SS.GameMaster;

import Magpie.SS.IDarMsg;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GameMasterInfo extends IDarMsg {
	public List<String>				packageNameList;
	public GameDownloadInfoList		gameDownloadInfoList;
	public String					gameCode;
	public String					gameName;
	public String					thumbUrl;
	public long						priority;

	public GameMasterInfo() {
		gameCode = new String("");
		gameName = new String("");
		thumbUrl = new String("");
		priority = 0;

		packageNameList = new ArrayList<String>();
	}

	@Override
	public String GetMessageName() {
		return "Magpie.SS.GameMaster.GameMasterInfo";
	}

	public boolean Copy(final GameMasterInfo rhs) {
		if (this == rhs)
			return false;

		gameCode = new String(rhs.gameCode);
		gameName = new String(rhs.gameName);
		thumbUrl = new String(rhs.thumbUrl);
		priority = rhs.priority;

		// The package list is refilled in place rather than replaced, so callers holding a
		// reference to it see the new names.
		packageNameList.clear();
		packageNameList.addAll(rhs.packageNameList);

		gameDownloadInfoList = new GameDownloadInfoList();
		gameDownloadInfoList.Copy(rhs.gameDownloadInfoList);

		return true;
	}

	public boolean LoadJSON(final String strJsonFormat) {
		try {
			final JSONObject json = new JSONObject(strJsonFormat);

			gameCode = new String(json.getString("gameCode"));
			gameName = new String(json.getString("gameName"));
			thumbUrl = new String(json.getString("thumbUrl"));
			priority = json.getLong("priority");

			// Scalar keys are read before this clear, so a missing one returns false with the old
			// package list intact.
			packageNameList.clear();

			if ( !json.isNull("packageNameList") ) {
				final JSONArray arrayIterm = json.getJSONArray("packageNameList");

				for (int i = 0; i < arrayIterm.length(); i++) {
					final String newFileName = new String(arrayIterm.getString(i));
					packageNameList.add(newFileName);
				}
			}

			gameDownloadInfoList = new GameDownloadInfoList();
			// The download list is read as text under "gameDownloadInfoList"; a failure here
			// returns false after the package list was already replaced.
			gameDownloadInfoList.LoadJSON(json.getString("gameDownloadInfoList"));

			return true;
		} catch (final JSONException e) {
			e.printStackTrace();
		}

		return false;
	}
}
