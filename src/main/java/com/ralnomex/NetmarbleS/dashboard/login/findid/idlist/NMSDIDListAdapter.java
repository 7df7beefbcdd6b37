/*
 * Shows a list of user ID strings in the controller's list view, one row per ID, with each row
 * titled by a partly masked copy of the ID. A row is built once with an NMSDTypeA_Wrapper stored
 * in the view's tag and is refilled for each position from that tag. Masking keeps the first three
 * characters and stars the rest, or for longer IDs also keeps the last three.
 */
package com.ralnomex.NetmarbleS.dashboard.login.findid.idlist;

import android.view.View;
import android.view.ViewGroup;

import com.ralnomex.NetmarbleS.dashboard.NMSDStyles;
import com.ralnomex.NetmarbleS.dashboard.list.NMSDTypeA_Wrapper;
import com.ralnomex.uilib.controller.ListViewAdapter;
import com.ralnomex.uilib.controller.ListViewController;

import java.util.List;

public class NMSDIDListAdapter extends ListViewAdapter<String>
{
    public NMSDIDListAdapter(ListViewController controller)
    {
        super(controller);
    }

    public void setData(List<String> data)
    {
        super.setData(data);
        // The list is bound to this adapter only when there is data, and the controller relies on
        // this call to do the binding after it has added its footer.
        if(getData() != null)
            getListView().setAdapter(this);
    }

    protected View initViewItem(int index, ViewGroup parent)
    {
        NMSDTypeA_Wrapper wrapper = new NMSDTypeA_Wrapper(getController().getActivity());
        View item = wrapper.getBase();
        // The tag holds the wrapper so that setViewItem can reach the row's parts again when the
        // row view is reused.
        item.setTag(wrapper);

        return item;
    }

    protected void setViewItem(int index, View item, ViewGroup parent)
    {
        String userID = getData().get(index);

        String hidingID = getHidingID(userID);

        int px15 = NMSDStyles.getPx(15, getController().getActivity());
        int px12 = NMSDStyles.getPx(12, getController().getActivity());

        NMSDTypeA_Wrapper wrapper = (NMSDTypeA_Wrapper) item.getTag();
        wrapper.setTitleText(hidingID);
        // Uses 12dp on the sides and 15dp top and bottom, the same padding the controller gives
        // the footer that holds its OK button.
        wrapper.setPadding(px12, px15, px12, px15);
    }

    private String getHidingID(String id)
    {
        boolean bEmailForm = id.contains("@");

        StringBuffer result = new StringBuffer();
        int index = 0;

        // For a plain ID under nine characters the first three are kept, so "abcdefg" becomes
        // "abc****"; at nine or more the last three are kept as well, so "abcdefghij" becomes
        // "abc****hij".
        if(!bEmailForm)
        {
            int length = id.length();
            // 123***
            if(length < 9)
            {
                int i;
                for(i = 0; i < 3; i++)
                {
                    result.append(id.charAt(i));
                }
                for(; i < length; i++)
                    result.append("*");
            }

            // 123***789
            else
            {
                int i;
                for(i = 0; i < 3; i++)
                {
                    result.append(id.charAt(i));
                }
                for(; i < length - 3; i++)
                    result.append("*");
                for(; i < length; i++)
                    result.append(id.charAt(i));
            }
        }
        else
        {
            // Only the first "@" splits the ID, and the domain part keeps that "@" and is never
            // masked.
            index = id.indexOf("@");
            String domain = id.substring(index);
            String user = id.substring(0, index);

            // For a user part of up to three characters every character is starred, so "ab"
            // becomes "**". From four to eight the first three are kept, so "abcde" becomes
            // "abc**". At nine or more three are kept at each end, as for plain IDs, and the three
            // ranges cover every length.
            int length = user.length();

            // ***@example.com
            if(length <= 3)
            {
                int i;
                for(i = 0; i < length; i++)
                    result.append("*");
                result.append(domain);
            }
            // 123***@example.com
            else if(length >= 4 && length <= 8)
            {
                int i;
                for(i = 0; i < 3; i++)
                {
                    result.append(user.charAt(i));
                }
                for(; i < length; i++)
                    result.append("*");
                result.append(domain);
            }
            // 123***789@example.com
            else if(length >= 9)
            {
                int i;
                for(i = 0; i < 3; i++)
                {
                    result.append(user.charAt(i));
                }
                for(; i < length - 3; i++)
                    result.append("*");
                for(; i < length; i++)
                    result.append(user.charAt(i));

                result.append(domain);
            }
        }

        return result.toString();
    }
}
