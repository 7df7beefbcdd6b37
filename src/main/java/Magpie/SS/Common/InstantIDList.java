/*
 * Message holding a list of instant ID strings, replaced either by copying another instance or by
 * parsing JSON whose "instantList" key is a string array.
 */
package Magpie.SS.Common;

import Magpie.SS.IDarMsg;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class InstantIDList extends IDarMsg {
	public List<String>							instantList = new ArrayList<String>();

	public InstantIDList() {
	}

	@Override
	public String GetMessageName() {
		return "Magpie.SS.Common.InstantIDList";
	}

	public boolean Copy(final InstantIDList rhs) {
		// Self-copy returns false and leaves the list as it is.
		if (this == rhs)
			return false;

		instantList.clear();
		instantList.addAll(rhs.instantList);

		return true;
	}

	public boolean LoadJSON(final String strJsonFormat) {

		try {
			instantList.clear();

			final JSONObject json = new JSONObject(strJsonFormat);

			// A missing or null key gives an empty list and true, while malformed text gives an
			// empty list and false because the list was cleared first.
			if ( !json.isNull("instantList") ) {
				final JSONArray arrayIterm = json.getJSONArray("instantList");

				for (int i = 0; i < arrayIterm.length(); i++) {
					final String newFileName = new String(arrayIterm.getString(i));
					instantList.add(newFileName);
				}
			}

			return true;
		} catch (final JSONException e) {
			e.printStackTrace();
		}

		return false;
	}
}
