/*
 * Two-page game home screen with an INFO page and a BOARD page, each backed by a
 * SingleViewController that is created only when first needed. The constructor builds the header,
 * loading panel, navigation buttons and red-ball counters, then picks the starting page from the
 * launching intent's "nm_game_content" extra. goHome is the static entry that builds that intent.
 * When a page is shown, initContent caches the page's root layout, setContent opens its controller
 * and zeroes the previous page's counter, and open(int) sends a fixed code for each page. Activity
 * results go only to the current page's controller.
 */
package com.ralnomex.NetmarbleS.dashboard.game.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.ralnomex.NetmarbleS.dashboard.NMSDManager;
import com.ralnomex.NetmarbleS.dashboard.NMSDResources;
import com.ralnomex.NetmarbleS.dashboard.NMSDStyles;
import com.ralnomex.NetmarbleS.dashboard.commons.manager.NMSDHeadManager;
import com.ralnomex.NetmarbleS.dashboard.commons.manager.NMSDLoadingManager;
import com.ralnomex.NetmarbleS.dashboard.game.home.board.NMSDGameBoardController;
import com.ralnomex.NetmarbleS.dashboard.game.home.info.NMSDGameInfoController;
import com.ralnomex.uilib.controller.MultiViewController;
import com.ralnomex.uilib.controller.RedBallController;
import com.ralnomex.uilib.controller.SingleViewController;

public class NMSDGameHomeController extends MultiViewController
{
   /**
    * INFO and BOARD index getNaviBtns(), getViews() and the red-ball counters, and they match the
    * page count 2 passed to MultiViewController.
    */
   public static final int INFO = 0;
   public static final int BOARD = 1;

   private NMSDGameInfoController m_gameInfoController = null;
   private NMSDGameBoardController m_gameBoardController = null;

   private RedBallController m_redCtrl = null;
   private TextView []m_aTxtReds = null;
   private NMSDLoadingManager m_loadingManager = null;
   private NMSDHeadManager m_headManager = null;

   public NMSDGameHomeController(Activity activity)
   {
      super(activity, 2);

      m_headManager = new NMSDHeadManager(activity);
      // The header shows the game title plus a fixed suffix when the intent carries
      // "nm_game_code", and a fixed generic heading when it does not.
      m_headManager.setText(getIntent().hasExtra("nm_game_code")?String.format("%s \ud648", NMSDManager.getGameTitle(getIntent().getStringExtra("nm_game_code"))):"\uac8c\uc784\ud648");
      // Inserted at index 0 so the header sits above everything already in the root layout.
      getRootLayout().addView(m_headManager.getRootLayout(), 0);
      m_loadingManager = new NMSDLoadingManager(getActivity());
      getSubLayout().addView(m_loadingManager.getRootLayout());
      getNaviBtns()[INFO].setText("\uac8c\uc784\uc18c\uac1c");
      getNaviBtns()[BOARD].setText("\ud55c\ub9c8\ub514");

      // 1: left button style, 3: right button style
      NMSDStyles.setTopNaviButtonStyle(getActivity(), getNaviBtns()[NMSDGameHomeController.INFO], 1);
      NMSDStyles.setTopNaviButtonStyle(getActivity(), getNaviBtns()[NMSDGameHomeController.BOARD], 3);
      NMSDStyles.setTopNaviBackgroundStyle(getActivity(), getNaviLayout());
      NMSDStyles.setRootViewStyle(activity, getRootLayout());
      NMSDStyles.setRootInnerViewStyle(activity, getSubLayout());

      setContentView(getRootLayout());

      // One TextView per page is handed to RedBallController together with the navigation frames,
      // and both counters start at zero.
      m_aTxtReds = new TextView[2];
      m_aTxtReds[0] = new TextView(activity);
      m_aTxtReds[1] = new TextView(activity);
      m_redCtrl = new RedBallController(activity, m_aTxtReds, getNaviFrames(), 21, NMSDStyles.getPx(3, activity));

      m_redCtrl.setCount(0, 0);
      m_redCtrl.setCount(1, 0);

      // The starting page defaults to INFO (0) when the extra is missing. A launch straight onto
      // BOARD hides the navigation bar.
      setContentNumber(getIntent().getIntExtra("nm_game_content", 0));
      if (getContentNumber() == NMSDGameHomeController.BOARD)
         getNaviLayout().setVisibility(View.GONE);
   }

   public void open()
   {
      super.open();
   }

   public void open(int contentNumber)
   {
      super.open(contentNumber);

      // Sends a fixed code per page; any other number sends nothing.
      switch (contentNumber)
      {
      case INFO:
         NMSDManager.sendRDCode(201207230118L);
         break;
      case BOARD:
         NMSDManager.sendRDCode(201207230117L);
         break;
      default:

         break;
      }

   }

   public void initContent(int contentNumber)
   {
      // Only the first call for a page creates its controller and stores its root layout; later
      // calls keep the stored view.
      if (getViews()[contentNumber] == null)
         getViews()[contentNumber] = _getController(contentNumber).getRootLayout();
   }

   public void setContent(int contentNumber)
   {
      super.setContent(contentNumber);

      // _getController returns null for any number other than INFO or BOARD, so contentNumber must
      // be one of those two constants.
      _getController(contentNumber).open();

      // -1 means there is no previous page. Otherwise the counter of the page being left is
      // zeroed, so switching from INFO to BOARD sets counter 0 to zero.
      if (getPreviousContentNumber() != -1)
         m_redCtrl.setCount(getPreviousContentNumber(), 0);
   }

   private SingleViewController _getController(int contentNumber)
   {
      SingleViewController controller = null;

      switch (contentNumber)
      {
      case INFO:
         if (m_gameInfoController == null)
            m_gameInfoController = new NMSDGameInfoController(this.getActivity());
         controller = m_gameInfoController;
         break;
      case BOARD:
         if (m_gameBoardController == null)
            m_gameBoardController = new NMSDGameBoardController(this.getActivity());
         controller = m_gameBoardController;
         break;

      default:
         break;
      }

      return controller;
   }

   public void onActivityResult(int requestCode, int resultCode, Intent data)
   {
      // Results are routed by the current page, and a page controller that was never created
      // receives nothing.
      switch (getContentNumber())
      {
      case INFO:
         if (m_gameInfoController != null)
            m_gameInfoController.onActivityResult(requestCode, resultCode, data);
         break;
      case BOARD:
         if (m_gameBoardController != null)
            m_gameBoardController.onActivityResult(requestCode, resultCode, data);
         break;
      default:

         break;
      }

   }

   public void onBackPressed()
   {
      // Ends through the header and then finishes with RESULT_CANCELED, so the caller's
      // onActivityResult sees a cancel.
      m_headManager.endActivity(getActivity());
      this.finish(Activity.RESULT_CANCELED);
   }

   public void update(){
      
   }


   
   /**
    * Casts context to Activity, so callers must pass an Activity. The result comes back with
    * request code 0.
    */
   public static void goHome(Context context, int contentNumber, String gameCode)
   {
      Intent intent = new Intent(context, NMSDGameHomeActivity.class);
      intent.putExtra("nm_game_code", gameCode);
      intent.putExtra("nm_game_content", contentNumber);
      ((Activity) context).startActivityForResult(intent, 0);
   }
   
   public boolean onCreateOptionsMenu(Menu menu)
   {
      // The menu is filled in onPrepareOptionsMenu instead, which clears it first so the single
      // item is not added again on each prepare.
      return true;
   }

   public boolean onPrepareOptionsMenu(Menu menu)
   {
      Context context = getContext();

      menu.clear();
      menu.add(Menu.NONE, 0, Menu.NONE, "\uac8c\uc784\uc73c\ub85c \ub098\uac00\uae30");
      menu.getItem(0).setIcon(NMSDResources.getDrawableId(context, "nm_menu_icon_exit"));

      return true;
   }

   public boolean onOptionsItemSelected(MenuItem item)
   {
      // The switch has no cases, so every item falls through to closing the dashboard.
      switch (item.getItemId())
      {
      }

      NMSDManager.close(getActivity());

      return true;
   }
}
