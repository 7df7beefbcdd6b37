/*
 * List message of BuddyInfo entries. Copy rebuilds the list from another list with freshly copied
 * entries. LoadJSON clears the list, then builds one entry per element of the "infos" JSON array.
 */
package Magpie.SS.Buddy;

import Magpie.SS.IDarMsg;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BuddyInfoList extends IDarMsg
{
	public List<BuddyInfo> infos;
	
	public BuddyInfoList()
	{
		infos = new ArrayList<BuddyInfo>();
	}
	
	@Override
	public String GetMessageName()
	{
		return "Magpie.SS.Buddy.BuddyInfoList";
	}
	
	public boolean Copy(BuddyInfoList rhs)
	{
		if(this != rhs)
		{
			// Clears first, then appends a new BuddyInfo per source entry, so element objects are
			// not shared between lists.
			infos.clear();
			for(int i=0; i<rhs.infos.size(); i++)
			{
				BuddyInfo buddyInfo = new BuddyInfo();
				buddyInfo.Copy(rhs.infos.get(i));
				infos.add(buddyInfo);
			}
			return true;
		}
		return false;		
	}
	
	public boolean LoadJSON(String strJsonFormat)
	{
		try 
		{
			// Clearing first means a parse failure part-way leaves only the entries added before
			// it.
			infos.clear();
			JSONObject jsonObj = new JSONObject(strJsonFormat);
			// A missing or null "infos" key yields an empty list and a true result.
			if(jsonObj.isNull("infos") == false)
			{
				JSONArray jsonArr = jsonObj.getJSONArray("infos");
				for(int i=0; i<jsonArr.length(); ++i)
				{
					BuddyInfo info = new BuddyInfo();
					// The entry is appended whatever its LoadJSON returns.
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
