/*
 * List message of BlackBuddyInfo entries. Copy rebuilds the list from another list with freshly
 * copied entries. LoadJSON clears the list, then parses each element of the "infos" JSON array
 * into a new entry.
 */
package Magpie.SS.Buddy;

import Magpie.SS.IDarMsg;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BlackBuddyInfoList extends IDarMsg
{
	public List<BlackBuddyInfo> infos;
	
	public BlackBuddyInfoList()
	{
		infos = new ArrayList<BlackBuddyInfo>();
	}
	
	@Override
	public String GetMessageName()
	{
		return "Magpie.SS.Buddy.BlackBuddyInfoList";
	}
	
	/**
	 * Clears first, then adds a new BlackBuddyInfo per source entry, so the two lists never share
	 * element objects.
	 */
	public boolean Copy(BlackBuddyInfoList rhs)
	{
		if(this != rhs)
		{
			infos.clear();
			for(int i=0; i<rhs.infos.size(); i++)
			{
				BlackBuddyInfo blackInfo = new BlackBuddyInfo();
				blackInfo.Copy(rhs.infos.get(i));
				infos.add(blackInfo);
			}
			return true;
		}
		return false;		
	}
	
	public boolean LoadJSON(String strJsonFormat)
	{
		try 
		{
			// Clearing happens before parsing, so an exception part-way leaves only the entries
			// already added.
			infos.clear();
			JSONObject jsonObj = new JSONObject(strJsonFormat);
			// A missing or JSON-null "infos" key leaves the list empty and still returns true.
			if(jsonObj.isNull("infos") == false)
			{
				JSONArray jsonArr = jsonObj.getJSONArray("infos");
				for(int i=0; i<jsonArr.length(); ++i)
				{
					BlackBuddyInfo info = new BlackBuddyInfo();
					// The entry is added whatever its LoadJSON returns, so an unparsable element
					// appears with default or partly set fields.
					info.LoadJSON(jsonArr.getString(i));
					infos.add(info);
				}
			}
			return true;
		} 
		catch (JSONException e) 
		{
			e.printStackTrace();
		}
		return false;
	}	
}
