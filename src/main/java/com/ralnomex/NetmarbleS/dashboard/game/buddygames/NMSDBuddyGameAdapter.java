/*
 * Binds a list of buddy games to the list view owned by NMSDBuddyGameController and opens a game's
 * home screen when its row is tapped. setData stores the list, attaches this adapter to the list
 * view and installs the click listener. initViewItem builds a row around an NMSDTypeG_Wrapper and
 * stores the wrapper as the view's tag, and setViewItem reads that tag back to fill the title,
 * install text, button and thumbnail for the item at a position.
 */
package com.ralnomex.NetmarbleS.dashboard.game.buddygames;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.ralnomex.NetmarbleS.dashboard.NMSDManager;
import com.ralnomex.NetmarbleS.dashboard.commons.model.NMSDBuddyGame;
import com.ralnomex.NetmarbleS.dashboard.commons.util.ImageDownloader;
import com.ralnomex.NetmarbleS.dashboard.game.NMSDGameButtonUtility;
import com.ralnomex.NetmarbleS.dashboard.game.home.NMSDGameHomeController;
import com.ralnomex.NetmarbleS.dashboard.list.NMSDTypeG_Wrapper;
import com.ralnomex.uilib.controller.ListViewAdapter;

import java.util.List;

public class NMSDBuddyGameAdapter extends ListViewAdapter<NMSDBuddyGame>
{
   public NMSDBuddyGameAdapter(NMSDBuddyGameController controller)
   {
      super(controller);
   }

   public void setData(List<NMSDBuddyGame> data)
   {
      super.setData(data);

      // The adapter is attached only when the list is non-null, but the click listener is
      // installed either way.
      if (getData() != null)
      {
         getListView().setAdapter(this);
      }
      getListView().setOnItemClickListener(new AdapterView.OnItemClickListener() {

         public void onItemClick(AdapterView<?> adapterView, View clickedView, final int position, long id) {
            // The click listener indexes the current getData() by the tapped position.
            NMSDBuddyGame buddyGame = getData().get(position);
            // Opens the game home on its INFO page for the tapped game, then sends a fixed code
            // through NMSDManager.sendRDCode.
            NMSDGameHomeController.goHome(getController().getContext(), NMSDGameHomeController.INFO, buddyGame.gameCode);
            NMSDManager.sendRDCode(201207210081L);
         }
      });
   }

   public View initViewItem(int gamePosition, ViewGroup parent) {
      NMSDTypeG_Wrapper wrapper = new NMSDTypeG_Wrapper(getController().getActivity());
      View base = wrapper.getBase();
      // The tag lets setViewItem get the wrapper back from a recycled row without building a new
      // one.
      base.setTag(wrapper);
      return base;
   }

   public void setViewItem(int gamePosition, View convertView, ViewGroup parent) {
      NMSDTypeG_Wrapper wrapper = (NMSDTypeG_Wrapper) convertView.getTag();
      ImageView imgGame = wrapper.getImageView();
      NMSDBuddyGame buddyGame = getData().get(gamePosition);

      wrapper.setTitleText(NMSDManager.getGameTitle(buddyGame.gameCode));
      // A play count of zero shows a fixed message; any other count is formatted with grouping
      // separators, so 1234 appears as "1,234" inside the text.
      wrapper.setContentText((buddyGame.playCount == 0) ? "\uce5c\uad6c\uac8c\uc784\uc774 \uc5c6\uc2b5\ub2c8\ub2e4." : String.format("\uce5c\uad6c %,d\uba85 \uc124\uce58", buddyGame.playCount));
      // The game that is currently running gets blank button text instead of the usual button
      // setup.
      if (NMSDManager.getGameID().equals(buddyGame.gameCode))
      {
         wrapper.setButtonText("");
      }
      else
      {
         NMSDGameButtonUtility.setButton(getController().getActivity(), buddyGame, wrapper);
      }
      // The thumbnail is downloaded only when NMSDManager knows the game code; otherwise the image
      // view's background drawable is cleared.
      if (NMSDManager.getGame(buddyGame.gameCode) != null)
         ImageDownloader.download(NMSDManager.getGame(buddyGame.gameCode).thumbUrl, 20, imgGame);
      else
         imgGame.setBackgroundDrawable(null);
   }
}
