/*
 * Shows the player's game play history as a list, one row per game, and marks the game the
 * player's presence says is running. The adapter attaches itself to the controller's list view
 * once it has non-null data. It builds each row from an NMSDTypeG_Wrapper kept in the row's tag,
 * and fills it from the history entry and the stored presence. Tapping a row opens that game's
 * home screen through NMSDGameHomeController.
 */
package com.ralnomex.NetmarbleS.dashboard.home.game;

import Magpie.SS.GameMaster.GamePlayHistoryInfo;
import Magpie.SS.Presence.PresenceInfo;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.ralnomex.NetmarbleS.dashboard.NMSDManager;
import com.ralnomex.NetmarbleS.dashboard.commons.util.ImageDownloader;
import com.ralnomex.NetmarbleS.dashboard.commons.util.NMSDDate;
import com.ralnomex.NetmarbleS.dashboard.game.NMSDGameButtonUtility;
import com.ralnomex.NetmarbleS.dashboard.game.home.NMSDGameHomeController;
import com.ralnomex.NetmarbleS.dashboard.list.NMSDTypeG_Wrapper;
import com.ralnomex.uilib.controller.ListViewAdapter;

import java.util.List;

public class NMSDHomeGameAdapter extends ListViewAdapter<GamePlayHistoryInfo>
{
    private PresenceInfo m_presenceInfo = null;

    public NMSDHomeGameAdapter(NMSDHomeGameController controller)
    {
        super(controller);
        getListView().setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                // The click position indexes straight into the adapter's data list, so that list
                // must not change between binding and the click.
                GamePlayHistoryInfo game = getData().get(position);
                NMSDGameHomeController.goHome(getController().getContext(), 0, game.gameCode);
            }
        });
    }

    @Override
    public void setData(List<GamePlayHistoryInfo> data)
    {
        // The adapter attaches itself to the list view only when the stored data is non-null, so
        // passing null leaves the list without an adapter.
        super.setData(data);
        if(getData()!=null) getListView().setAdapter(this);
    }

    @Override
    public View initViewItem(int index, ViewGroup parent)
    {
        // Each new row view carries its wrapper in its tag, so a recycled row in setViewItem can
        // get its child views back without searching the tree.
        NMSDTypeG_Wrapper wrapper = new NMSDTypeG_Wrapper(getController().getActivity());
        View item = wrapper.getBase();
        item.setTag(wrapper);
        return item;
    }

    @Override
    public void setViewItem(int index, View item, ViewGroup parent)
    {
        NMSDTypeG_Wrapper wrapper = (NMSDTypeG_Wrapper)item.getTag();
        ImageView imageView = wrapper.getImageView();
        GamePlayHistoryInfo game = getData().get(index);
        wrapper.setTitleText(NMSDManager.getGameTitle(game.gameCode));
        // Rows show the Korean "running" label in green only when the presence show flag is 0 and
        // the presence gameinfo equals this row's game code. For example, with show 0, gameinfo
        // "A" and rows "A" and "B", row A reads running and row B shows its history date in grey.
        // Any other show value gives every row the history text.
        if(m_presenceInfo.show==0)
        {
            if(!m_presenceInfo.gameinfo.equals(game.gameCode))
            {
                wrapper.setContentText(NMSDDate.getGameHistory(game));
                wrapper.setContentTextColor(0xFF808080);
            }
            else
            {
                wrapper.setContentText("실행중");
                wrapper.setContentTextColor(0xFF5F990B);
            }
        }
        else
        {
            wrapper.setContentText(NMSDDate.getGameHistory(game));
            wrapper.setContentTextColor(0xFF808080);
        }
        wrapper.setNewText("");
        // The row for the game this dashboard belongs to gets an empty button label, and every
        // other row gets its button from NMSDGameButtonUtility.
        if(NMSDManager.getGameID().equals(game.gameCode))
        {
            wrapper.setButtonText("");
        }
        else
        {
            NMSDGameButtonUtility.setButton(getController().getActivity(), game.gameCode, wrapper);
        }
        // A game found in the manager gets its thumbnail downloaded into the image view, and an
        // unknown one gets its background cleared, so a recycled row does not keep the last game's
        // picture.
        if(NMSDManager.getGame(game.gameCode)!=null)
            ImageDownloader.download(NMSDManager.getGame(game.gameCode).thumbUrl, 20, imageView);
        else
            imageView.setBackgroundDrawable(null);
    }

    /**
     * This must be called before any row is bound, because setViewItem reads the presence fields
     * for every row.
     */
    public void setPresenceInfo(PresenceInfo presenceInfo)
    {
        m_presenceInfo = presenceInfo;
    }
}
