/*
 * Message holding a list of GameDownloadInfo entries. Copy rebuilds each entry through
 * GameDownloadInfo.Copy, and LoadJSON parses each element of the "infos" array as its own JSON
 * text.
 */
package Magpie.SS.GameMaster;

import Magpie.SS.IDarMsg;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GameDownloadInfoList extends IDarMsg {
	public List<GameDownloadInfo>				infos = new ArrayList<GameDownloadInfo>();

	public GameDownloadInfoList() {
	}

	@Override
	public String GetMessageName() {
		return "Magpie.SS.GameMaster.GameDownloadInfoList";
	}

	public boolean Copy(final GameDownloadInfoList rhs) {
		if (this == rhs)
			return false;

		infos.clear();
		for (int i = 0; i < rhs.infos.size(); ++i) {
			final GameDownloadInfo add = new GameDownloadInfo();
			add.Copy(rhs.infos.get(i));
			infos.add( add );
		}
		return true;
	}

	public boolean LoadJSON(final String strJsonFormat) {
		try {
			// Clearing first means malformed input returns false with an empty list, while a
			// missing or null "infos" returns true with an empty list.
			infos.clear();

			final JSONObject json = new JSONObject(strJsonFormat);

			if ( !json.isNull("infos") ) {
				final JSONArray arrayIterm = json.getJSONArray("infos");

				for (int i = 0; i < arrayIterm.length(); i++) {
					final GameDownloadInfo add = new GameDownloadInfo();
					// The per-entry result is ignored, so a bad element still appears, holding
					// constructor defaults for any fields it could not read.
					add.LoadJSON(arrayIterm.getString(i));
					infos.add(add);
				}
			}

			return true;
		} catch (final JSONException e) {
			e.printStackTrace();
		}
		return false;
	}
}
