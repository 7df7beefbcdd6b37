/*
 * Message describing one game comment: five string fields plus a nested ProfileInfo, copied field
 * by field from another instance or read from a JSON object with matching keys. profileInfo stays
 * null until Copy or LoadJSON builds it.
 */
package Magpie.SS.GameComment;

import Magpie.SS.IDarMsg;
import Magpie.SS.Profile.ProfileInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class GameCommentInfo extends IDarMsg {
	public String			gameCommentUid;
	public String			gameCode;
	public String			instantID;
	public String			content;
	public String			creationDate;
	public ProfileInfo		profileInfo;
	
	public GameCommentInfo() {
		gameCommentUid = new String("");
		gameCode = new String("");
		instantID = new String("");
		content = new String("");
		creationDate = new String("");
	}

	@Override
	public String GetMessageName() {
		return "Magpie.SS.GameComment.GameCommentInfo";
	}

	public boolean Copy(final GameCommentInfo rhs) {
		if (this == rhs)
			return false;
		
		gameCommentUid = new String(rhs.gameCommentUid);
		gameCode = new String(rhs.gameCode);
		instantID = new String(rhs.instantID);
		content = new String(rhs.content);
		creationDate = new String(rhs.creationDate);
		// A fresh ProfileInfo is created on each copy, so the two instances do not share that
		// object.
		profileInfo = new ProfileInfo();
		profileInfo.Copy(rhs.profileInfo);
		
		return true;
	}

	public boolean LoadJSON(final String strJsonFormat) {
		try {
			// A missing key throws, the stack trace is printed and false is returned, and fields
			// assigned before that key keep their new values.
			final JSONObject json = new JSONObject(strJsonFormat);

			gameCommentUid = new String(json.getString("gameCommentUid"));
			gameCode = new String( json.getString("gameCode") );
			instantID = new String( json.getString("instantID") );
			content = new String( json.getString("content") );
			creationDate = new String( json.getString("creationDate") );
			
			profileInfo = new ProfileInfo();
			// The text under "profileInfo" is parsed by ProfileInfo's own LoadJSON, whose result
			// is not checked.
			profileInfo.LoadJSON(json.getString("profileInfo"));
			return true;
		} catch (final JSONException e) {
			e.printStackTrace();
		}
		return false;
	}
}
