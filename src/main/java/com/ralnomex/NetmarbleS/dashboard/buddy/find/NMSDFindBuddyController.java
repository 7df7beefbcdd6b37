/*
 * Builds and drives the buddy-search screen. The constructor assembles a header, a search bar made
 * of an edit field and a button, a divider line, the result list, and the loading and ID-mapping
 * panels. open() registers this controller as the NMSDConnectManager listener and calls update(),
 * which asks for the user's buddy list. onPlatformResult dispatches replies by message id: 10300
 * stores the buddy list that the adapter consults, 10105 replaces the rows with the profiles
 * found, and 10301 appends a newly added buddy. Accounts of type 0 cannot search: their search
 * button stays disabled and the ID-mapping panel is shown instead.
 */
package com.ralnomex.NetmarbleS.dashboard.buddy.find;

import Magpie.SS.Buddy.BuddyInfo;
import Magpie.SS.Buddy.BuddyInfoList;
import Magpie.SS.Common.NickNameList;
import Magpie.SS.IDarMsg;
import Magpie.SS.Profile.ProfileInfoList;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralnomex.NetmarbleS.NetmarbleS;
import com.ralnomex.NetmarbleS.dashboard.NMSDManager;
import com.ralnomex.NetmarbleS.dashboard.NMSDResources;
import com.ralnomex.NetmarbleS.dashboard.NMSDStyles;
import com.ralnomex.NetmarbleS.dashboard.buddy.find.facebook.NMSDFindFacebookBuddyActivity;
import com.ralnomex.NetmarbleS.dashboard.buddy.find.twitter.NMSDFindTwitterBuddyActivity;
import com.ralnomex.NetmarbleS.dashboard.commons.manager.NMSDConnectListener;
import com.ralnomex.NetmarbleS.dashboard.commons.manager.NMSDConnectManager;
import com.ralnomex.NetmarbleS.dashboard.commons.manager.NMSDHeadManager;
import com.ralnomex.NetmarbleS.dashboard.commons.manager.NMSDLoadingManager;
import com.ralnomex.NetmarbleS.dashboard.commons.manager.NMSDMappingInstantIDManager;
import com.ralnomex.uilib.controller.ListViewController;

/**
 * Controller class to find buddy.
 */
public class NMSDFindBuddyController extends ListViewController implements View.OnClickListener, NMSDConnectListener
{
	/**
	 * Delivers platform replies to onPlatformResult once this controller is set as its listener,
	 * which happens in open and again in onActivityResult.
	 */
	private NMSDConnectManager				m_platformManager			= null;
	private NMSDHeadManager					m_headManager				= null;
	private NMSDMappingInstantIDManager		m_mappingInstantIDManager	= null;
	private NMSDLoadingManager				m_loadingManager			= null;
	
	private EditText						m_edtFindNickname			= null;
	private Button							m_btnFind					= null;
	private Button							m_btnFacebook				= null;
	private Button							m_btnTwitter				= null;

	private LinearLayout					m_llContent					= null;
	private NMSDFindBuddyAdapter			m_adapter					= null;
	
	/**
	 * Shared with the adapter through getBuddyInfoList and read for every row; a 10301 result
	 * modifies this list in place instead of replacing it.
	 */
	private BuddyInfoList					m_buddyList					= null;
	
	/**
	 * constructor
	 * 
	 * @param activity
	 * 			activity
	 * @remarks create instance
	 */
	public NMSDFindBuddyController(Activity activity)
	{
		super(activity);
		
		m_platformManager = new NMSDConnectManager(getContext());

		m_headManager = new NMSDHeadManager(getActivity());
		m_headManager.setText("친구찾기");
		// The search bar and the divider are later inserted at positions 1 and 2 of the root
		// layout, so their placement relative to this header depends on those fixed indices.
		getRootLayout().addView(m_headManager.getRootLayout());
		
		m_llContent = new LinearLayout(getContext());
		m_llContent.setLayoutParams(new ViewGroup.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
		m_llContent.setGravity(Gravity.TOP);
		m_llContent.setOrientation(LinearLayout.VERTICAL);
		// The content, mapping panel and loading panel are stacked in the sub layout in this
		// order.
		getSubLayout().addView(m_llContent);
		
		m_mappingInstantIDManager = new NMSDMappingInstantIDManager(getActivity());
		getSubLayout().addView(m_mappingInstantIDManager.getRootLayout());
		
		m_loadingManager = new NMSDLoadingManager(getActivity());
		getSubLayout().addView(m_loadingManager.getRootLayout());
		
		{
			RelativeLayout topFunctionframe = new RelativeLayout(activity);
			topFunctionframe.setBackgroundDrawable(NMSDResources.getTopFunctionGradientDrawable());
			topFunctionframe.setPadding(NMSDStyles.getPx(10, activity), NMSDStyles.getPx(10, activity), NMSDStyles.getPx(10, activity), NMSDStyles.getPx(10, activity));
			LinearLayout.LayoutParams frameParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, NMSDStyles.getTopFunctionHeight(activity));
			topFunctionframe.setLayoutParams(frameParams);
			getRootLayout().addView(topFunctionframe, 1);
			
			{
				m_btnFind = new Button(activity);
				
				m_btnFind.setBackgroundDrawable(NMSDResources.getTopFunctionBlueButtonDrawable(getContext()));
				NMSDStyles.setTextColor(m_btnFind, Color.WHITE, Color.WHITE, 0x66FFFFFF);

				// The button needs an id before the edit field's LEFT_OF rule can refer to it,
				// which is why the button is built first.
				m_btnFind.setId(m_btnFind.hashCode());
				m_btnFind.setText("검색");
				m_btnFind.setTextColor(Color.WHITE);
				m_btnFind.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15.0f);
				m_btnFind.setOnClickListener(this);
				
				RelativeLayout.LayoutParams buttonParams = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				
				buttonParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
				buttonParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
				buttonParams.setMargins(NMSDStyles.getPx(5, activity), 0, 0, 0);
				m_btnFind.setLayoutParams(buttonParams);
				topFunctionframe.addView(m_btnFind);
			}
			
			{
				m_edtFindNickname = new EditText(getContext());
				m_edtFindNickname.setBackgroundResource(NMSDResources.getDrawableId(activity, "nm_top_search"));
				m_edtFindNickname.setHint("닉네임 검색");
				m_edtFindNickname.setMaxLines(1);
				m_edtFindNickname.setSingleLine();
				m_edtFindNickname.setImeActionLabel("검색", EditorInfo.IME_ACTION_SEARCH);
				m_edtFindNickname.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
				m_edtFindNickname.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
				m_edtFindNickname.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
				m_edtFindNickname.setTextColor(Color.BLACK);
				m_edtFindNickname.setHintTextColor(0xFF808080);
				m_edtFindNickname.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15.0f);
				// Pressing the keyboard's search key triggers the same search as the button, but
				// this path checks for empty text itself because the button's enabled state does
				// not guard it.
				m_edtFindNickname.setOnEditorActionListener(new TextView.OnEditorActionListener() {
					@Override
					public boolean onEditorAction(final TextView v, int actionId, KeyEvent event)
					{
						boolean handled = false;
						
						// The search action is reported as handled even when no request is sent (a
						// type-0 account or empty text), so the key is consumed either way.
						if (actionId == EditorInfo.IME_ACTION_SEARCH)
						{
							// search by nickname
							if(NMSDManager.getAccountType() != 0)
							{
								String nickname = v.getText().toString();
								
								if(nickname != null && !nickname.equals(""))
								{
									NickNameList nickList = new NickNameList();
									nickList.nickList.add(nickname);
									
									NetmarbleS.reqProfileInfoListByNickName(nickList);
								}
							}
							
							handled = true;
						}
						
						return handled;
					}
				});
				// Every edit re-evaluates the search button, so it becomes enabled as soon as
				// there is text and disabled again when the field is cleared.
				m_edtFindNickname.addTextChangedListener(new TextWatcher()
				{
					@Override
					public void onTextChanged(CharSequence s, int start, int before, int count)
					{
						_checkEnableButton();
					}

					@Override
					public void beforeTextChanged(CharSequence s, int start, int count, int after)
					{
					}
					
					@Override
					public void afterTextChanged(Editable s)
					{
					}
				});
				
				RelativeLayout.LayoutParams editMessageParams = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				
				editMessageParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
				editMessageParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
				// This keeps the edit field filling the width between the left edge and the search
				// button on the right.
				editMessageParams.addRule(RelativeLayout.LEFT_OF, m_btnFind.getId());
				m_edtFindNickname.setLayoutParams(editMessageParams);
				topFunctionframe.addView(m_edtFindNickname);
			}
			
		}
		
		{
			View line = new View(activity);
			line.setBackgroundColor(0xFFA5A5A5);
			line.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, NMSDStyles.getPx(1, activity)));
			getRootLayout().addView(line, 2);
		}

		{
			FrameLayout frame = new FrameLayout(getContext());
			NMSDStyles.setSetupFrameStyle(getActivity(), frame);
			
			m_btnFacebook = new Button(getContext());
			m_btnFacebook.setText("Facebook 친구찾기");
			m_btnFacebook.setOnClickListener(this);
			NMSDStyles.setSetupButtonStyle(getActivity(), m_btnFacebook, NMSDResources.getDrawableId(activity, "nm_cell_icon_fb"));
			
			frame.addView(m_btnFacebook);
		}

		{
			FrameLayout frame = new FrameLayout(getContext());
			NMSDStyles.setSetupFrameStyle(getActivity(), frame);
			
			m_btnTwitter = new Button(getContext());
			m_btnTwitter.setText("Twitter 친구찾기");
			m_btnTwitter.setOnClickListener(this);
			NMSDStyles.setSetupButtonStyle(getActivity(), m_btnTwitter, NMSDResources.getDrawableId(activity, "nm_cell_icon_twt"));
			
			frame.addView(m_btnTwitter);
		}

		NMSDStyles.setRootViewStyle(activity, getRootLayout());
		NMSDStyles.setRootInnerViewStyle(activity, getSubLayout());
		NMSDStyles.setListViewStyle(activity, getListView());

		setContentView(getRootLayout());
		
		m_btnFacebook.setEnabled(false);
		m_btnTwitter.setEnabled(false);
		
		m_adapter = new NMSDFindBuddyAdapter(this);
		// With null data the adapter only installs its click listener; it is attached to the list
		// when the first 10105 result provides data.
		m_adapter.setData(null);
		m_llContent.addView(getListView());
		
		NMSDStyles.setRootViewStyle(activity, getRootLayout());
		NMSDStyles.setRootInnerViewStyle(activity, getSubLayout());
		NMSDStyles.setListViewStyle(activity, getListView());
	}

	/**
	 * open controller
	 */
	public void open()
	{
		m_adapter.notifyDataSetChanged();

		// The listener is set before update() sends the buddy-list request, so its 10300 reply
		// reaches onPlatformResult.
		m_platformManager.setListener(this);
		m_llContent.setVisibility(View.VISIBLE);
		m_loadingManager.setLoaded(true);
		
		update();
	}
	
	/**
	 * get buddy info list
	 * 
	 * @return buddy info list
	 */
	protected BuddyInfoList getBuddyInfoList()
	{
		return m_buddyList;
	}
	
	/**
	 * Called only from onPlatformResult after a zero result code; the params argument is not read.
	 */
	private void _setContent(int msgid, int result, IDarMsg object, String... params)
	{
		switch(msgid)
		{
			case 10105:
				ProfileInfoList plist = (ProfileInfoList) object;
				
				// Non-null data attaches the adapter, and each row's type is recomputed against
				// the current buddy list.
				m_adapter.setData(plist.infos);
				m_adapter.notifyDataSetChanged();
				
				// An empty result keeps the list empty and shows a "no search results" message;
				// any other result clears the message.
				if(plist.infos.isEmpty())
				{
					m_loadingManager.setStatusText("검색결과가 없습니다.");
				}
				else
				{
					m_loadingManager.setStatusText("");
				}
				
				break;
				
			case 10301:
				
				BuddyInfo buddy = (BuddyInfo) object;
				
				// A newly added buddy is appended locally so rows switch to "already a buddy"
				// without fetching the list again, once a buddy list has been received.
				if(m_buddyList != null)
				{
					m_buddyList.infos.add(buddy);
				}
				
				m_adapter.notifyDataSetChanged();
				
				break;
		}
		
	}

	@Override
	public void onPlatformResult(int msgid, int result, IDarMsg object, String... params)
	{
		switch(msgid)
		{
			case 10300:
				
				// A failed 10300 leaves the previous list in place (null at first), so every other
				// user's row renders as "not a buddy yet".
				if(result == 0)
				{
					m_buddyList = (BuddyInfoList) object;
				}
				
				break;
				
			case 10105:
				if(result == 0)
				{
					_setContent(msgid, result, object, params);
				}
				else
				{
					// A failed search shows a "cannot load data" message and leaves the current
					// rows untouched.
					m_loadingManager.setLoaded(true);
					m_loadingManager.setStatusText("데이터를 불러올 수 없습니다.");
				}
				
				break;
				
			case 10301:
				
				// A failed 10301 is ignored, so the row keeps its add button; message ids other
				// than 10300, 10105 and 10301 are ignored entirely.
				if(result == 0)
				{
					_setContent(msgid, result, object, params);
				}
				
				break;
		}
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// Re-registers this controller as the listener when any started screen returns, whatever
		// the request or result code.
		m_platformManager.setListener(this);
	}
	
	public void onBackPressed()
	{
		m_headManager.endActivity(getActivity());
		
		// The screen is closed only after the header manager has been told to end the activity.
		finish(0);
	}
	public void update()
	{
		_checkEnableButton();
		
		// Type-0 accounts get the ID-mapping panel and no buddy-list request, so m_buddyList stays
		// null for them.
		if(NMSDManager.getAccountType() == 0)
		{
			m_mappingInstantIDManager.setVisibility(true);
		}
		else
		{
			// The reply comes back as message 10300 in onPlatformResult.
			NetmarbleS.reqBuddyList(NMSDManager.getUserId());
		}
	}

	@Override
	public void onClick(View v)
	{
		// All clicks are dropped while a progress indicator is showing, not just the search
		// button.
		if(NMSDLoadingManager.isProgressShowing())
		{
			return;
		}
		
		if(v.equals(m_btnFind))
		{
			// search by nickname
			if(NMSDManager.getAccountType() != 0)
			{
				NickNameList nickList = new NickNameList();
				
				// The text is sent as it is; empty searches are blocked only because
				// _checkEnableButton disables the button when the field is empty.
				nickList.nickList.add(m_edtFindNickname.getText().toString());
				
				NetmarbleS.reqProfileInfoListByNickName(nickList);
				NMSDManager.sendRDCode(201207210130L);
			}
		}
		else if(v.equals(m_btnFacebook))
		{
			// find facebook buddy
			Intent intent = new Intent(getContext(), NMSDFindFacebookBuddyActivity.class);
			// Request codes 1 and 2 are not distinguished on return, since onActivityResult only
			// re-registers the listener.
			startActivityForResult(intent, 1);
		}
		else if(v.equals(m_btnTwitter))
		{
			// find twitter buddy
			Intent intent = new Intent(getContext(), NMSDFindTwitterBuddyActivity.class);
			startActivityForResult(intent, 2);
		}
	}
	
	private void _checkEnableButton()
	{
		if(NMSDManager.getAccountType() != 0)
		{
			// For example, an account of type 1 with "abc" typed enables the button, and clearing
			// the field disables it; a type-0 account keeps it disabled whatever is typed.
			m_btnFind.setEnabled(m_edtFindNickname.getText().length() != 0);
		}
		else
		{
			m_btnFind.setEnabled(false);
		}
	}
	
	/**
	 * start activity
	 * 
	 * @param activity
	 *            activity
	 */
	public static void start(Activity activity)
	{
		Intent intent = new Intent(activity, NMSDFindBuddyActivity.class);
		
		// Request code 0 is the code the caller receives when this screen finishes.
		activity.startActivityForResult(intent, 0);
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		Context context = getContext();

		// A single "exit to game" item is added, with id 0.
		menu.add(0, 0, 0, "게임으로 나가기");
		menu.getItem(0).setIcon(NMSDResources.getDrawableId(context, "nm_menu_icon_exit"));

		return true;
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu)
	{
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		// Any selected item closes the dashboard, because this is the only item the menu contains.
		NMSDManager.close(getActivity());

		return true;
	}
}
