/*
 * Message holding a list of GamePlayHistoryInfo entries, deep-copied element by element or parsed
 * from a JSON "infos" array in which each element is one entry's JSON text.
 */
package Magpie.SS.GameMaster;

import Magpie.SS.IDarMsg;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GamePlayHistoryInfoList extends IDarMsg {
	public List<GamePlayHistoryInfo>				infos = new ArrayList<GamePlayHistoryInfo>();

	public GamePlayHistoryInfoList() {
	}

	@Override
	public String GetMessageName() {
		return "Magpie.SS.GameMaster.GamePlayHistoryInfoList";
	}

	public boolean Copy(final GamePlayHistoryInfoList rhs) {
		if (this == rhs)
			return false;

		infos.clear();
		for (int i = 0; i < rhs.infos.size(); ++i) {
			final GamePlayHistoryInfo add = new GamePlayHistoryInfo();
			add.Copy(rhs.infos.get(i));
			infos.add( add );
		}
		return true;
	}

	public boolean LoadJSON(final String strJsonFormat) {
		try {
			// Clearing before parsing means malformed input leaves an empty list and false, while
			// an absent or null "infos" gives an empty list and true.
			infos.clear();

			final JSONObject json = new JSONObject(strJsonFormat);

			if ( !json.isNull("infos") ) {
				final JSONArray arrayIterm = json.getJSONArray("infos");

				for (int i = 0; i < arrayIterm.length(); i++) {
					final GamePlayHistoryInfo add = new GamePlayHistoryInfo();
					// The entry's own LoadJSON result is ignored, so the entry is added even if
					// some of its keys were missing.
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
