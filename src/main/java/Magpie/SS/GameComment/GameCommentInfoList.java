/*
 * Message holding a list of GameCommentInfo entries, deep-copied element by element or parsed from
 * JSON whose "infos" array holds each comment's own JSON text.
 */
package Magpie.SS.GameComment;

import Magpie.SS.IDarMsg;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GameCommentInfoList extends IDarMsg {
	public List<GameCommentInfo>				infos = new ArrayList<GameCommentInfo>();

	public GameCommentInfoList() {
	}

	@Override
	public String GetMessageName() {
		return "Magpie.SS.GameMaster.GameCommentInfoList";
	}

	public boolean Copy(final GameCommentInfoList rhs) {
		if (this == rhs)
			return false;

		infos.clear();
		// Each entry is rebuilt through GameCommentInfo.Copy, so the two lists share no element
		// objects.
		for (int i = 0; i < rhs.infos.size(); ++i) {
			final GameCommentInfo add = new GameCommentInfo();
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
					final GameCommentInfo add = new GameCommentInfo();
					// Each array element is read as text and handed to GameCommentInfo.LoadJSON;
					// its result is ignored, so an entry that fails to parse is still added with
					// the fields it reached.
					add.LoadJSON(arrayIterm.getString(i) );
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
