/*
 * Message holding a list of GameMasterInfo entries, deep-copied one by one or parsed from a JSON
 * "infos" array whose elements each hold one game's JSON text.
 */
package Magpie.SS.GameMaster;

import Magpie.SS.IDarMsg;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GameMasterInfoList extends IDarMsg {
	public List<GameMasterInfo>				infos = new ArrayList<GameMasterInfo>();

	public GameMasterInfoList() {
	}

	@Override
	public String GetMessageName() {
		return "Magpie.SS.GameMaster.GameMasterInfoList";
	}

	public boolean Copy(final GameMasterInfoList rhs) {
		if (this == rhs)
			return false;

		infos.clear();
		// Each copy goes through GameMasterInfo.Copy, which also rebuilds that game's download
		// list.
		for (int i = 0; i < rhs.infos.size(); ++i) {
			final GameMasterInfo add = new GameMasterInfo();
			add.Copy(rhs.infos.get(i));
			infos.add( add );
		}
		return true;
	}

	public boolean LoadJSON(final String strJsonFormat) {
		try {
			infos.clear();

			final JSONObject json = new JSONObject(strJsonFormat);

			if ( !json.isNull("infos") ) {
				final JSONArray arrayIterm = json.getJSONArray("infos");

				for (int i = 0; i < arrayIterm.length(); i++) {
					final GameMasterInfo add = new GameMasterInfo();
					// Per-entry failures are not checked, so the entry is still added with
					// whatever fields it read.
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
