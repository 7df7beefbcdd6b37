/*
 * Builds and runs a game comment board screen: a top bar with a message box, a send button and a
 * byte counter, sitting above a scrolling list of comments. open() registers this controller as
 * the connect manager's listener, and update() clears the list and asks for the first page.
 * Results arrive in onPlatformResult, which hands the three comment message ids to _setContent.
 * That method puts a posted comment at the top, drops a removed one, or appends a page. Each
 * comment row is tagged with its comment uid so it can be found for removal, and a trailing row
 * tagged "button" loads the next page. Clicks post the typed text or open a commenter's home, and
 * deleting one's own comment goes through NMSDGameBoardUtility's confirmation dialog.
 */
package com.ralnomex.NetmarbleS.dashboard.game.home.board;

import Magpie.SS.GameComment.GameCommentInfo;
import Magpie.SS.GameComment.GameCommentInfoList;
import Magpie.SS.IDarMsg;
import Magpie.SS.Profile.ProfileInfo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ralnomex.NetmarbleS.NetmarbleS;
import com.ralnomex.NetmarbleS.dashboard.NMSDManager;
import com.ralnomex.NetmarbleS.dashboard.NMSDResources;
import com.ralnomex.NetmarbleS.dashboard.NMSDStyles;
import com.ralnomex.NetmarbleS.dashboard.commons.manager.NMSDConnectListener;
import com.ralnomex.NetmarbleS.dashboard.commons.manager.NMSDConnectManager;
import com.ralnomex.NetmarbleS.dashboard.commons.manager.NMSDLoadingManager;
import com.ralnomex.NetmarbleS.dashboard.commons.manager.NetmarbleSListener;
import com.ralnomex.NetmarbleS.dashboard.commons.util.ImageDownloader;
import com.ralnomex.NetmarbleS.dashboard.commons.util.NMSDDate;
import com.ralnomex.NetmarbleS.dashboard.commons.util.NMSDErrorMessage;
import com.ralnomex.NetmarbleS.dashboard.home.NMSDHomeController;
import com.ralnomex.NetmarbleS.dashboard.list.NMSDMessageWrapper;
import com.ralnomex.uilib.controller.SingleViewController;
import com.ralnomex.uilib.util.ByteLengthFilter;

public class NMSDGameBoardController extends SingleViewController implements OnClickListener, NMSDConnectListener {
	private NMSDConnectManager	m_platformManager		= null;
	private NMSDLoadingManager	m_loadingManager		= null;
	
	private ScrollView			m_layoutBoardScroll		= null;
	private LinearLayout		m_llBoardRoot			= null;
		
	private Button				m_btnSend				= null;
	private EditText			m_editMessage			= null;
	private TextView			m_txtByteCount			= null;
	
	/**
	 * Read from the launching intent's nm_game_code extra and passed to every list and post
	 * request; it is null when the extra is absent.
	 */
	private String				m_gameCode				= null;
	
	public NMSDGameBoardController(Activity activity) {
		super(activity);
		m_platformManager = new NMSDConnectManager(getContext());
		m_gameCode = getIntent().getStringExtra("nm_game_code");
		
		RelativeLayout rlLabelTop = new RelativeLayout(activity);
		rlLabelTop.setBackgroundDrawable(NMSDResources.getTopFunctionGradientDrawable());
		rlLabelTop.setPadding(NMSDStyles.getPx(10, activity), NMSDStyles.getPx(10, activity), NMSDStyles.getPx(10, activity), NMSDStyles.getPx(10, activity));
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);		
		params.bottomMargin = NMSDStyles.getPx(1, activity);
		rlLabelTop.setLayoutParams(params);
		rlLabelTop.setMinimumHeight(NMSDStyles.getTopFunctionHeight(activity));		
		
		m_btnSend = new Button(activity);		
		m_btnSend.setBackgroundDrawable(NMSDResources.getTopFunctionBlueButtonDrawable(getContext()));		
		NMSDStyles.setTextColor(m_btnSend, Color.WHITE, Color.WHITE, 0x66FFFFFF);
		// The button needs a view id before the byte counter and the message box can be placed
		// with BELOW, ALIGN_LEFT, ALIGN_RIGHT and LEFT_OF rules against it; its hash code serves
		// as that id.
		m_btnSend.setId(m_btnSend.hashCode());
		m_btnSend.setText("등록");
		m_btnSend.setTextColor(Color.WHITE);
		m_btnSend.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
		m_btnSend.setOnClickListener(this);	
		RelativeLayout.LayoutParams rlparams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);		
		rlparams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		rlparams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		rlparams.setMargins(NMSDStyles.getPx(5, activity), 0, 0, 0);
		m_btnSend.setLayoutParams(rlparams);
		rlLabelTop.addView(m_btnSend);
		
		m_txtByteCount = new TextView(activity);			
		m_txtByteCount.setGravity(Gravity.CENTER);
		m_txtByteCount.setTextColor(0xFF666666);
		m_txtByteCount.setPadding(0, NMSDStyles.getPx(5, activity), 0, NMSDStyles.getPx(5, activity));
		NMSDStyles.setByteCountStyle(activity, m_txtByteCount);
		rlparams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);		
		rlparams.addRule(RelativeLayout.BELOW, m_btnSend.getId());
		rlparams.addRule(RelativeLayout.ALIGN_LEFT, m_btnSend.getId());
		rlparams.addRule(RelativeLayout.ALIGN_RIGHT, m_btnSend.getId());		
		m_txtByteCount.setLayoutParams(rlparams);
		rlLabelTop.addView(m_txtByteCount);	
		
		m_editMessage = new EditText(activity);
		m_editMessage.setBackgroundResource(NMSDResources.getDrawableId(activity, "nm_top_function_txt"));
		m_editMessage.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
		m_editMessage.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
		m_editMessage.setHint("게임 재밌게 하셨나요?");
		m_editMessage.setTextColor(Color.BLACK);
		m_editMessage.setHintTextColor(0xFF999999);
		m_editMessage.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
		m_editMessage.setMaxLines(3);
		// The 140 here and the 140 in the counter text set by _checkEnableButton describe one
		// limit, and both measure through ByteLengthFilter with "utf-8", so they must change
		// together.
		m_editMessage.setFilters(new InputFilter[] {new ByteLengthFilter(140, "utf-8")});
		m_editMessage.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// For account type 0, typing never updates the send button, so it keeps the state
				// set during update(); onClick also refuses to post for that type.
				if (NMSDManager.getAccountType() != 0) {
					_checkEnableButton();
				}
			}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}
			@Override
			public void afterTextChanged(Editable s) {}
		});
		rlparams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);		
		rlparams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		rlparams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		rlparams.addRule(RelativeLayout.LEFT_OF, m_btnSend.getId());
		m_editMessage.setLayoutParams(rlparams);
		rlLabelTop.addView(m_editMessage);
		
		// Index 0 places the top bar ahead of whatever the root layout already holds.
		getRootLayout().addView(rlLabelTop, 0);
		
		m_layoutBoardScroll = new ScrollView(getContext());
		m_layoutBoardScroll.setLayoutParams(new ViewGroup.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));

		{
			int paddingDip = NMSDStyles.getPx(10, activity);
			m_llBoardRoot = new LinearLayout(getContext());
			m_llBoardRoot.setOrientation(LinearLayout.VERTICAL);
			m_llBoardRoot.setPadding(paddingDip, paddingDip, paddingDip, paddingDip);
			m_llBoardRoot.setLayoutParams(new ViewGroup.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
			m_layoutBoardScroll.addView(m_llBoardRoot);
		}
		getSubLayout().addView(m_layoutBoardScroll);
		
		{
			m_loadingManager = new NMSDLoadingManager(getActivity());
			getSubLayout().addView(m_loadingManager.getRootLayout());
		}		
		
		NMSDStyles.setRootViewStyle(activity, getRootLayout());
		NMSDStyles.setRootInnerViewStyle(activity, getSubLayout());
	}
	
	@Override
	public void open() {		
		// Registering first makes this controller the receiver of the list result that update()
		// asks for.
		m_platformManager.setListener(this);
		update();
	}
		
	/**
	 * Applies one platform result to the board when errorCode is 0. Message 10500 carries a single
	 * GameCommentInfo, 10501 carries the removed comment's uid in params[0], and 10502 carries a
	 * GameCommentInfoList page with the paging count in params[1]. Any other errorCode shows an
	 * error text for the same three ids.
	 */
	private void _setContent(int msgid, int errorCode, IDarMsg msg, String... params){		
		if (errorCode == 0) {
			switch (msgid) {
			case 10500: {
				// Clearing the box also fires onTextChanged, which disables the send button for
				// non-zero account types.
				m_editMessage.setText("");
				m_editMessage.clearFocus();
				
				final GameCommentInfo gameCommentInfo = (GameCommentInfo)msg;
				NMSDMessageWrapper wrapper = new NMSDMessageWrapper(getActivity());
				View view = wrapper.getBase();
				wrapper.setContentText(gameCommentInfo.content);
	        	wrapper.setNicknameText(gameCommentInfo.profileInfo.nickName);
	        	wrapper.setDateText(NMSDDate.getHistory(gameCommentInfo.creationDate));
	        	wrapper.setViewID(gameCommentInfo.gameCommentUid);
	        	view.setTag(gameCommentInfo.gameCommentUid);
	        	
	        	ImageDownloader.download(gameCommentInfo.profileInfo.profileImage, 20, wrapper.getImageView());
	        	
                // Index 0 puts the newly posted comment above every loaded row and leaves any
                // trailing more button at the end.
                m_llBoardRoot.addView(view, 0);
                
                wrapper.getImageButton().setTag(gameCommentInfo.profileInfo);
                wrapper.getImageButton().setOnClickListener(this);             
                
				// Only comments whose instantID matches the current user id get a visible remove
				// button.
				if (gameCommentInfo.instantID.equals(NMSDManager.getUserId())) {
                	wrapper.getRemoveButton().setVisibility(View.VISIBLE);
					wrapper.getRemoveButton().setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							if(!NMSDLoadingManager.isProgressShowing()) {
								NMSDGameBoardUtility.requestRemoveArticle(getActivity(), gameCommentInfo.gameCommentUid);	
							}
						}
					});
				}
					
				// An empty status text clears the no-posts message that an empty board shows.
				m_loadingManager.setStatusText("", m_llBoardRoot);
				m_llBoardRoot.setVisibility(View.VISIBLE);
				break;
			}
			case 10501: {
				String gameCommentUid = params[0];				
				// Rows are matched on the String tag set when they were added. The more button's
				// "button" tag is also a String, so the cast holds for the children this class
				// adds. Only the first match is removed.
				for (int i=0; i < m_llBoardRoot.getChildCount(); i++) {
					if (((String)m_llBoardRoot.getChildAt(i).getTag()).equals(gameCommentUid)) {							
						m_llBoardRoot.removeViewAt(i);
						break;
					}
				}
				// Removing the last row returns the board to the empty status.
				if (m_llBoardRoot.getChildCount() == 0) {
					m_loadingManager.setStatusText("등록된 게시글이 없습니다.", m_llBoardRoot);
					m_llBoardRoot.setVisibility(View.INVISIBLE);
				} else {
					m_loadingManager.setLoaded(true);
					m_llBoardRoot.setVisibility(View.VISIBLE);
				}
				break;
			}
			case 10502: {								
				GameCommentInfoList gameCommentInfoList = (GameCommentInfoList)msg;
				int i;
				int pagingCount = Integer.parseInt(params[1]);
				
				m_loadingManager.setLoaded(true, m_llBoardRoot);
				int itemCount = m_llBoardRoot.getChildCount();
				// A more button left by the previous page is removed first, so the new rows append
				// after the existing comments, and itemCount then marks the insert position.
				if (itemCount > 0) {
					String tag = (String)m_llBoardRoot.getChildAt(itemCount-1).getTag();
					if(tag.equals("button")) {
						m_llBoardRoot.removeViewAt(itemCount-1);
						itemCount--;
					}
				}
				
				// A full page holds one extra item that is not shown; it only signals that more comments exist
				int end = gameCommentInfoList.infos.size();
				// Example: with 16 items returned and a paging count of 16, end becomes 15, so
				// rows 0 to 14 are shown. With 10 items returned, all 10 are shown and no more
				// button is added.
				if (pagingCount == end) {
					end--;
				}
				
				for (i=0; i < end; i++) {
					NMSDMessageWrapper wrapper = new NMSDMessageWrapper(getActivity());
					View view = wrapper.getBase();	
					
					final GameCommentInfo gameCommentInfo = gameCommentInfoList.infos.get(i);			
					wrapper.setContentText(gameCommentInfo.content);
		        	wrapper.setNicknameText(gameCommentInfo.profileInfo.nickName);
		        	wrapper.setDateText(NMSDDate.getHistory(gameCommentInfo.creationDate));
		        	wrapper.setViewID(gameCommentInfo.gameCommentUid);
		        	view.setTag(gameCommentInfo.gameCommentUid);
		        	
		        	ImageDownloader.download(gameCommentInfo.profileInfo.profileImage, 20, wrapper.getImageView());
	                // itemCount + i keeps this page in the received order after the rows already
	                // shown.
	                m_llBoardRoot.addView(view, itemCount + i);
	                
	                wrapper.getImageButton().setTag(gameCommentInfo.profileInfo);
	                wrapper.getImageButton().setOnClickListener(this);             
	                
	                if (gameCommentInfo.instantID.equals(NMSDManager.getUserId())) {
	                	wrapper.getRemoveButton().setVisibility(View.VISIBLE);
	                	wrapper.getRemoveButton().setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View v) {
								if(!NMSDLoadingManager.isProgressShowing()) {
									NMSDGameBoardUtility.requestRemoveArticle(getActivity(), gameCommentInfo.gameCommentUid);	
								}
							}
						});
	                }
				}
				
				if (pagingCount == gameCommentInfoList.infos.size()){						
					// The next request starts from index pagingCount-2, the last shown row, rather
					// than the hidden extra item; for 16 items that is index 14.
					final GameCommentInfo startGameCommentInfo = gameCommentInfoList.infos.get(pagingCount-2);
					
					Button btnMoreComment = new Button(getActivity());
					btnMoreComment.setGravity(Gravity.CENTER);
					NMSDStyles.setTextColor(btnMoreComment, Color.WHITE, Color.WHITE, 0x66FFFFFF);
					btnMoreComment.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
					btnMoreComment.setBackgroundDrawable(NMSDResources.getSquareButtonDrawable(getActivity()));	
					btnMoreComment.setPadding(
							NMSDStyles.getPx(9, getActivity()), 
							NMSDStyles.getPx(9, getActivity()), 
							NMSDStyles.getPx(9, getActivity()), 
							NMSDStyles.getPx(9, getActivity()));
					btnMoreComment.setText("더보기");
					
					LinearLayout.LayoutParams btnParams = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);					
					btnMoreComment.setLayoutParams(btnParams);
					btnMoreComment.setTag("button");
					btnMoreComment.setOnClickListener(new OnClickListener() {									
						@Override
						public void onClick(View v) {
							if(!NMSDLoadingManager.isProgressShowing()) {
								m_loadingManager.setLoaded(false);
								// Asks for the next 16 comments starting from the last shown
								// comment's uid.
								NetmarbleS.reqGameCommentList(m_gameCode, 16, startGameCommentInfo.gameCommentUid);
								NMSDManager.sendRDCode(201207230120l);
							}						
						}
					});
					
					m_llBoardRoot.addView(btnMoreComment);
				}
				
				// An empty page shows the no-posts status text in place of the list.
				if (gameCommentInfoList.infos.size() > 0) {
					m_llBoardRoot.setVisibility(View.VISIBLE);	
				} else {
					m_loadingManager.setStatusText("등록된 게시글이 없습니다.", m_llBoardRoot);
					m_llBoardRoot.setVisibility(View.INVISIBLE);
				}
				break;
			}
			default:
				break;
			}
		} else {
			switch (msgid) {
			// A failed post or delete only ends the loading state and shows a toast; the list and
			// the typed text are left as they were.
			case 10500: {
				m_loadingManager.setLoaded(true);
				String errorMsg = NMSDErrorMessage.getErrorMessage(errorCode, "게시글이 등록되지 않았습니다.");
				NMSDErrorMessage.showErrorMessageByToast(getContext(), errorMsg, 3, Gravity.CENTER); 
				break;
			}
			case 10501: {
				m_loadingManager.setLoaded(true);
				String errorMsg = NMSDErrorMessage.getErrorMessage(errorCode, "게시글이 삭제되지 않았습니다.");
				NMSDErrorMessage.showErrorMessageByToast(getContext(), errorMsg, 3, Gravity.CENTER); 
				break;
			}
			case 10502: {
				// A failed page load puts the error text in the status area and hides the list.
				String errorMsg = NMSDErrorMessage.getErrorMessage(errorCode, "데이터를 불러올 수 없습니다.");
				m_loadingManager.setStatusText(errorMsg, m_llBoardRoot);
				m_llBoardRoot.setVisibility(View.INVISIBLE);
				break;
			}
			default:
				break;
			}
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Restores this controller as the connect manager's listener after another activity
		// returns a result; the board itself is not reloaded.
		m_platformManager.setListener(this);
	};
	
	@Override
	public void onBackPressed() {
	}
	
	/**
	 * Resets the board to a fresh first page: it shows loading, refreshes the send button and
	 * counter, and drops every row, including any more button. It then requests 16 comments with
	 * an empty start uid.
	 */
	public void update() {
		m_loadingManager.setLoaded(false, m_llBoardRoot);
		_checkEnableButton();
		m_llBoardRoot.removeAllViews();
		
		NetmarbleS.reqGameCommentList(m_gameCode, 16, "");
	}
	
	@Override
	public void onPlatformResult(int msgid, int errorCode, IDarMsg msg,
			String... params) {
		switch (msgid) {
		// On a successful 10019 result, the app listener, if one is set, gets event 10012, login
		// is marked complete and open() reloads the board; failures are ignored here.
		case 10019: {
			if (errorCode == 0) {
				NetmarbleSListener listener = NMSDManager.getListener();
				if (listener != null) {
					listener.onNetmarbleSEvent(10012, errorCode, null);					
				}				
				NMSDManager.setLoginComplete(true);
				open();
			}
			break;
		}
		case 10500: {
			// All three comment ids go through _setContent, which separates success from failure.
			_setContent(msgid, errorCode, msg, params);			
			break;
		}
		case 10501: {
			_setContent(msgid, errorCode, msg, params);	
			break;
		}
		case 10502: {
			_setContent(msgid, errorCode, msg, params);	
			break;
		}
		default: {
			break;							
		}
		}
	}

	private void _checkEnableButton() {
		// Whitespace-only text still enables the button, but onClick rejects it after trimming.
		m_btnSend.setEnabled(!(m_editMessage.getText().length() == 0));	
		// The counter shows only once the text wraps past two lines, and its text is refreshed
		// only while it is shown.
		m_txtByteCount.setVisibility(m_editMessage.getLineCount() > 2 ? View.VISIBLE : View.GONE);
		if(m_txtByteCount.getVisibility() == View.VISIBLE) {
			m_txtByteCount.setText(String.format("%d/140", ByteLengthFilter.getByteLength(m_editMessage.getText().toString(), "utf-8")));
		}
	}
	
	@Override
	public void onClick(View v) {
		// While a progress indicator is showing, both send and profile clicks are ignored.
		if(!NMSDLoadingManager.isProgressShowing()) {
			if(v.equals(m_btnSend)) {
				if (NMSDManager.getAccountType() == 0) {
					return;
				}					
				String gameComment = m_editMessage.getText().toString();
				if (gameComment == null || gameComment.length() == 0 || gameComment.trim().length() == 0) {
					return;
				}
				
				// Loading starts before the request, and the keyboard is hidden after it is sent;
				// the 10500 result then clears the box and adds the comment.
				m_loadingManager.setLoaded(false);
				NetmarbleS.reqAddGameComment(m_gameCode, gameComment);				
				InputMethodManager imm = (InputMethodManager)getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(m_editMessage.getWindowToken(), 0);
				NMSDManager.sendRDCode(201207230119l);
				
			} else if(v.getTag() != null) {
				ProfileInfo profile = (ProfileInfo)v.getTag();
				NMSDHomeController.goHome(
						getContext(), 
						profile.instantID, 
						profile.nickName,
						true);
				NMSDManager.sendRDCode(201207210093l);		
			}
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {		
		Context context = getContext();
		// Only one menu item is added, so onOptionsItemSelected treats any selection as that item
		// and closes the dashboard.
		menu.add(0, 0, 0, "게임으로 나가기");
		menu.getItem(0).setIcon(NMSDResources.getDrawableId(context, "nm_menu_icon_exit"));
        return true;
	}
	
	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
	    return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		NMSDManager.close(getActivity());
		return true;
	}
}
