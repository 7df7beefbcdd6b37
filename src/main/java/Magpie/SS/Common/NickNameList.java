/*
 * Message holding a list of nickname strings, filled either by copying another instance or by
 * parsing JSON whose "nickList" key is a string array.
 */
package Magpie.SS.Common;

import Magpie.SS.IDarMsg;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NickNameList extends IDarMsg {
	public List<String>				nickList = new ArrayList<String>();

	public NickNameList() {
	}

	@Override
	public String GetMessageName() {
		return "Magpie.SS.Common.NickNameList";
	}

	public boolean Copy(final NickNameList rhs) {
		// Self-copy returns false without touching the list.
		if (this == rhs)
			return false;

		nickList.clear();
		nickList.addAll(rhs.nickList);
		return true;
	}

	public boolean LoadJSON(final String strJsonFormat) {
		try {
			// Clearing first means malformed JSON ends with an empty list and false, while an
			// absent or null "nickList" ends empty and true.
			nickList.clear();

			final JSONObject json = new JSONObject(strJsonFormat);

			if ( !json.isNull("nickList") ) {
				final JSONArray arrayIterm = json.getJSONArray("nickList");

				for (int i = 0; i < arrayIterm.length(); i++) {
					final String newFileName = new String(arrayIterm.getString(i));
					nickList.add(newFileName);
				}
			}

			return true;
		} catch (final JSONException e) {
			e.printStackTrace();
		}

		return false;
	}
}
