/*
 * Builds the user's own home screen in code and then fills it from the profile service. open
 * registers this controller as the connection listener and calls update. update hides the content
 * under the loading overlay and asks for the profile of the user's own ID. The answer arrives as
 * 10102 in onPlatformResult, and _setContent reads NMSDManager's personal info rather than the
 * message. A successful 10019 marks login complete and reopens, which starts the load again.
 * Buttons open the user's home, friend search and the game's comment board, each also sending an
 * RD code.
 */
package com.ralnomex.NetmarbleS.dashboard.myhome;

import Magpie.SS.Common.InstantIDList;
import Magpie.SS.IDarMsg;
import Magpie.SS.Profile.ProfileInfo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralnomex.NetmarbleS.NetmarbleS;
import com.ralnomex.NetmarbleS.dashboard.NMSDConstants;
import com.ralnomex.NetmarbleS.dashboard.NMSDManager;
import com.ralnomex.NetmarbleS.dashboard.NMSDResources;
import com.ralnomex.NetmarbleS.dashboard.NMSDStyles;
import com.ralnomex.NetmarbleS.dashboard.buddy.find.NMSDFindBuddyController;
import com.ralnomex.NetmarbleS.dashboard.commons.manager.NMSDConnectListener;
import com.ralnomex.NetmarbleS.dashboard.commons.manager.NMSDConnectManager;
import com.ralnomex.NetmarbleS.dashboard.commons.manager.NMSDLoadingManager;
import com.ralnomex.NetmarbleS.dashboard.commons.manager.NetmarbleSListener;
import com.ralnomex.NetmarbleS.dashboard.commons.util.ImageDownloader;
import com.ralnomex.NetmarbleS.dashboard.commons.util.NMSDErrorMessage;
import com.ralnomex.NetmarbleS.dashboard.game.home.NMSDGameHomeController;
import com.ralnomex.NetmarbleS.dashboard.home.NMSDHomeController;
import com.ralnomex.NetmarbleS.dashboard.myhome.setup.NMSDMyhomeSetupController;
import com.ralnomex.uilib.controller.SingleViewController;

/**
 * My home tab: the user's own picture, nickname and introduction, with entries to the user's
 * home, find friends and the current game's comment board; settings are in the menu.
 */
public class NMSDMyhomeController extends SingleViewController implements NMSDConnectListener {
	/**
	 * Created once in the constructor. Platform results reach this controller only after
	 * setListener(this), which open and onActivityResult both call.
	 */
	private NMSDConnectManager m_platformManager 	= null;
	/**
	 * Covers m_llContent while loading and shows error text in its place on failure.
	 */
	private NMSDLoadingManager m_loadingManager 	= null;
	
	/**
	 * Holds everything the loading manager hides and shows. _addMainButton appends to it, so it
	 * must exist before any button is made.
	 */
	private LinearLayout m_llContent 	= null;
	/**
	 * ImageDownloader fills it through its tag and background, not its image source.
	 */
	private ImageView m_imgThumbnail 	= null;
	private TextView m_txtNickname 		= null;
	private TextView m_txtMessage 		= null;
	
	public NMSDMyhomeController(Activity activity) {
		super(activity);
		
		m_platformManager = new NMSDConnectManager(getContext());
		m_loadingManager = new NMSDLoadingManager(getActivity());
		
		m_llContent = new LinearLayout(activity);
		m_llContent.setOrientation(LinearLayout.VERTICAL);
		m_llContent.setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
		
		// 내 정보
		LinearLayout llSet = new LinearLayout(activity);
		NMSDStyles.setHomeFrameStyle(activity, llSet);
		llSet.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
		
		LinearLayout llMyInfo = new LinearLayout(activity);
		llMyInfo.setOrientation(LinearLayout.HORIZONTAL);
		llMyInfo.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
		
		FrameLayout flImage = new FrameLayout(activity);
		{
			// The frame is sized from getPx(56) and the thumbnail inside it from getPx(51), so the
			// centred picture has a border around it.
			LinearLayout.LayoutParams flImageParams = new LinearLayout.LayoutParams(NMSDStyles.getPx(56, activity), NMSDStyles.getPx(56, activity));
			flImageParams.gravity = (Gravity.CENTER_VERTICAL|Gravity.LEFT);
			flImageParams.setMargins(0, 0, NMSDStyles.getPx(10, activity), 0);
			flImage.setLayoutParams(flImageParams);
		}
		
		FrameLayout.LayoutParams imgThumbnailParams = new FrameLayout.LayoutParams(NMSDStyles.getPx(51, activity), NMSDStyles.getPx(51, activity));
		imgThumbnailParams.gravity = Gravity.CENTER;
		m_imgThumbnail = new ImageView(activity);
		m_imgThumbnail.setScaleType(ImageView.ScaleType.FIT_XY);
		m_imgThumbnail.setLayoutParams(imgThumbnailParams);
		
		FrameLayout.LayoutParams imgOnThumbParams = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		imgOnThumbParams.gravity = (Gravity.BOTTOM|Gravity.CENTER_HORIZONTAL);
		ImageView imgOnThumb = new ImageView(activity);
		imgOnThumb.setImageResource(NMSDResources.getDrawableId(activity, "nm_myhome_profile_bg"));
		imgOnThumb.setLayoutParams(imgOnThumbParams);
		
		// Order matters: the overlay image is added second, so it draws above the thumbnail.
		flImage.addView(m_imgThumbnail);
		flImage.addView(imgOnThumb);
		
		LinearLayout llTexts = new LinearLayout(activity);
		llTexts.setOrientation(LinearLayout.VERTICAL);
		{
			LinearLayout.LayoutParams llTextsParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			llTextsParams.gravity = Gravity.CENTER_VERTICAL|Gravity.LEFT;
			llTexts.setLayoutParams(llTextsParams);
		}
		
		m_txtNickname = new TextView(activity);
		m_txtNickname.setTextColor(Color.rgb(0, 102, 255));
		m_txtNickname.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15f);
		m_txtNickname.setPadding(0, 0, 0, NMSDStyles.getPx(2, activity));
		// One line only, so a long nickname cannot make the block taller. The introduction below
		// does the same.
		m_txtNickname.setMaxLines(1);
		
		m_txtMessage = new TextView(activity);
		m_txtMessage.setTextColor(Color.BLACK);
		m_txtMessage.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13f);
		m_txtMessage.setMaxLines(1);
		
		llTexts.addView(m_txtNickname);
		llTexts.addView(m_txtMessage);
		
		llMyInfo.addView(flImage);
		llMyInfo.addView(llTexts);
		llSet.addView(llMyInfo);
		m_llContent.addView(llSet);
		
		// 내 프로필 보기
		Button btnProfile = _addMainButton("내 프로필 보기", "nm_myhome_myinfo_icon_left");
		// Shows the user's own home through goHome, passing the user's own ID and nickname from
		// NMSDManager.
		btnProfile.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				NMSDHomeController.goHome(getActivity(), NMSDManager.getUserId(), NMSDManager.getNickName(), false);
				NMSDManager.sendRDCode(NMSDConstants.RD_MYHOME_PROFILE);
			}
		});
		
		// 친구찾기
		Button btnFindBuddy = _addMainButton(NMSDConstants.FIND_BUDDY, "nm_myhome_myinfo_icon_center");
		btnFindBuddy.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				NMSDFindBuddyController.start(getActivity());
				NMSDManager.sendRDCode(NMSDConstants.RD_MYHOME_FIND_BUDDY);
			}
		});
		
		// 게임별 한마디: the bar names the current game and its more button opens the board
		LinearLayout llGameBar = new LinearLayout(activity);
		llGameBar.setOrientation(LinearLayout.HORIZONTAL);
		llGameBar.setGravity(Gravity.CENTER_VERTICAL);
		llGameBar.setBackgroundResource(NMSDResources.getDrawableId(activity, "nm_myhome_game_bar"));
		llGameBar.setPadding(NMSDStyles.getPx(10, activity), 0, NMSDStyles.getPx(10, activity), 0);
		{
			LinearLayout.LayoutParams llGameBarParams = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
			llGameBarParams.topMargin = NMSDStyles.getPx(10, activity);
			llGameBar.setLayoutParams(llGameBarParams);
		}
		
		TextView txtGameBoard = new TextView(activity);
		// The game title is read once, at construction. update does not refresh this text.
		txtGameBoard.setText(String.format(NMSDConstants.GAME_BOARD_FORMAT, NMSDManager.getGameTitle()));
		txtGameBoard.setTextColor(Color.BLACK);
		txtGameBoard.setTextSize(TypedValue.COMPLEX_UNIT_DIP, NMSDStyles.TEXT_SIZE_NORMAL);
		txtGameBoard.setMaxLines(1);
		// Zero width with weight 1 gives the title all the room the more button leaves.
		txtGameBoard.setLayoutParams(new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
		
		Button btnMore = new Button(activity);
		btnMore.setText(NMSDConstants.GAME_BOARD_MORE);
		btnMore.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		NMSDStyles.setViewMoreButtonStyle(activity, btnMore, NMSDResources.getDrawableId(activity, "nm_icon_view_more"));
		btnMore.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Opens the game home on its BOARD tab for the current game ID.
				NMSDGameHomeController.goHome(getActivity(), NMSDGameHomeController.BOARD, NMSDManager.getGameID());
				NMSDManager.sendRDCode(NMSDConstants.RD_MYHOME_MORE_GAME_COMMENT);
			}
		});
		
		llGameBar.addView(txtGameBoard);
		llGameBar.addView(btnMore);
		m_llContent.addView(llGameBar);
		
		getSubLayout().addView(m_llContent);
		// The loading overlay is added after the content, so it covers it while loading.
		getSubLayout().addView(m_loadingManager.getRootLayout());
		
		NMSDStyles.setRootViewStyle(activity, getRootLayout());
		NMSDStyles.setRootInnerViewStyle(activity, getSubLayout());
	}
	
	/**
	 * Adds a full-width main button with the named icon below the profile.
	 */
	private Button _addMainButton(String text, String iconName) {
		Button button = new Button(getContext());
		LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		// Each button gets left, top and right margins but no bottom margin, so the gap below
		// comes from the next item's top margin.
		buttonParams.setMargins(NMSDStyles.getPx(10, getActivity()), NMSDStyles.getPx(10, getActivity()), NMSDStyles.getPx(10, getActivity()), 0);
		button.setLayoutParams(buttonParams);
		button.setText(text);
		NMSDStyles.setMyhomeMainButtonStyle(getActivity(), button, NMSDResources.getDrawableId(getContext(), iconName));
		// Appended at the end of m_llContent. Buttons therefore appear in creation order, after
		// the profile block and before the game bar added later.
		m_llContent.addView(button);
		return button;
	}
	
	@Override
	public void open() {
		// Registers before update, so the 10102 answer reaches this controller.
		m_platformManager.setListener(this);
		update();
	}
	
	/**
	 * Asks for the user's own profile; NMSDConnectManager stores the 10102 answer as the personal
	 * info before _setContent shows it.
	 */
	public void update() {
		// The content stays hidden from here until a 10102 answer arrives.
		m_loadingManager.setLoaded(false, m_llContent);
		
		InstantIDList instantIDList = new InstantIDList();
		// A one-item list holding only the user's own ID, so exactly one profile is requested.
		instantIDList.instantList.add(NMSDManager.getUserId());
		NetmarbleS.reqProfileInfoList(instantIDList);
	}
	
	public void _setContent(final int msgid, final int result, IDarMsg msg, final String... args) {
		// msg and args are not read. What is shown comes from NMSDManager.getPersonalInfo().
		if ( result == 0 ) {
			ProfileInfo info = NMSDManager.getPersonalInfo();
			
			// An empty nickname or introduction shows a placeholder constant instead. Both fields
			// must be non-null, since equals is called on them.
			m_txtNickname.setText((info.nickName.equals("") ? NMSDConstants.MYHOME_NO_NICKNAME : info.nickName));
			m_txtMessage.setText((info.introduceText.equals("") ? NMSDConstants.MYHOME_NO_MESSAGE : info.introduceText));
			// An alpha of 100 dims the placeholder text, as on a player's home.
			m_txtMessage.setTextColor(m_txtMessage.getTextColors().withAlpha((!info.introduceText.equals("") ? 255 : 100)));
			
			// Radius 10 rounds the corners in the picture's own pixels. An empty URL clears the
			// thumbnail and fetches nothing.
			ImageDownloader.download(info.profileImage, 10, m_imgThumbnail);
			
			// The content is shown once the texts are set. The picture can arrive later on its own
			// thread.
			m_loadingManager.setLoaded(true, m_llContent);
		} else {
			// On failure the overlay shows an error message for the result code in place of the
			// content.
			m_loadingManager.setStatusText(NMSDErrorMessage.getErrorMessage(result, NMSDConstants.CANNOT_LOADING), m_llContent);
		}
	}
	
	public void onPlatformResult(final int msgid, final int result, IDarMsg msg, final String... args) {
		switch (msgid) {
		// A successful 10019 reports event 10012 to the game's listener, if one is set, then marks
		// login complete and reopens, which reloads the profile. A failed 10019 is ignored.
		case 10019:
			if( result == 0 ) {
				NetmarbleSListener listener = NMSDManager.getListener();
				if( listener != null ) {
					listener.onNetmarbleSEvent(10012, result, null);
				}
				
				NMSDManager.setLoginComplete(true);
				
				open();
			}
			break;
		// Only the profile answer fills the screen. Every other message ID falls to default and is
		// dropped.
		case 10102:
			_setContent(msgid, result, msg, args);
			break;
		default:
			break;
		}
	}
	
	public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
		// Registers again on return from another activity, so results come back to this
		// controller.
		m_platformManager.setListener(this);
	}
	
	public void onBackPressed() {
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;	// menu items are built in onPrepareOptionsMenu
	}
	
	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		Context context = getContext();
		// The menu is cleared and rebuilt each time it is prepared, so items never pile up. ID 0
		// is setup and 1 closes the platform, matching onOptionsItemSelected.
		menu.clear();
		menu.add(0, 0, 0, NMSDConstants.SETUP);
		menu.getItem(0).setIcon(NMSDResources.getDrawableId(context, "nm_menu_icon_setup"));
		menu.add(0, 1, 1, NMSDConstants.END_PLATFORM);
		menu.getItem(1).setIcon(NMSDResources.getDrawableId(context, "nm_menu_icon_exit"));
		return true;
	}
	
	@Override 
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case 0:
			// Each item acts first and then sends its RD code. true is returned for every item,
			// unknown IDs included.
			NMSDMyhomeSetupController.startSetup(getActivity());
			NMSDManager.sendRDCode(NMSDConstants.RD_MYHOME_MENU_SETUP);
			break;
		case 1:
			NMSDManager.close(getActivity());
			NMSDManager.sendRDCode(NMSDConstants.RD_MYHOME_MENU_END_PLATFORM);
			break;
		default:
			break;
		}
		
		return true;
	}
	
}
