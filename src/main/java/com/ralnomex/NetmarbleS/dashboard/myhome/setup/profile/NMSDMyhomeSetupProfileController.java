/*
 * Builds and runs a profile settings screen for the signed-in user: a scrolling column with a
 * thumbnail and tappable nickname and intro-text fields, kept hidden until data arrives. open()
 * shows the loading state, registers this controller with the connect manager and requests the
 * profile list for the current user id. Replies come back through onPlatformResult, which sends
 * the profile-related message ids to _setContent to fill the fields or show error toasts. Each
 * edit goes through a dialog that is built on first use, locks the screen, changes the shared
 * m_profileInfo copy or sends a nickname, and waits for the matching reply to unlock. Birthday
 * values are kept as year, month and day, and a year equal to the current year counts as unset.
 */
package com.ralnomex.NetmarbleS.dashboard.myhome.setup.profile;

import Magpie.SS.Common.InstantIDList;
import Magpie.SS.IDarMsg;
import Magpie.SS.Profile.ProfileInfo;
import Magpie.SS.Profile.ProfileInfoList;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.text.InputFilter;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ralnomex.NetmarbleS.NetmarbleS;
import com.ralnomex.NetmarbleS.dashboard.NMSDManager;
import com.ralnomex.NetmarbleS.dashboard.NMSDResources;
import com.ralnomex.NetmarbleS.dashboard.NMSDStyles;
import com.ralnomex.NetmarbleS.dashboard.commons.manager.NMSDConnectListener;
import com.ralnomex.NetmarbleS.dashboard.commons.manager.NMSDConnectManager;
import com.ralnomex.NetmarbleS.dashboard.commons.manager.NMSDHeadManager;
import com.ralnomex.NetmarbleS.dashboard.commons.manager.NMSDLoadingManager;
import com.ralnomex.NetmarbleS.dashboard.commons.manager.NetmarbleSListener;
import com.ralnomex.NetmarbleS.dashboard.commons.util.ImageDownloader;
import com.ralnomex.NetmarbleS.dashboard.commons.util.NMSDErrorMessage;
import com.ralnomex.NetmarbleS.dashboard.myhome.setup.profile.image.NMSDMyhomeEditProfileImageActivity;
import com.ralnomex.uilib.controller.SingleViewController;
import com.ralnomex.uilib.util.ByteLengthFilter;

import java.util.Calendar;

public class NMSDMyhomeSetupProfileController extends SingleViewController implements View.OnClickListener, NMSDConnectListener {
	/**
	 * Read once when the controller is built. m_iBirthYear starts at this value, and
	 * _setBirthdayText shows empty text whenever the year still equals it, so it marks "no
	 * birthday".
	 */
	private final int CURRENT_YEAR = Calendar.getInstance().get(Calendar.YEAR);
	
	private NMSDHeadManager			m_headManager		= null;	
	/**
	 * Connect manager that open() points at this controller as its listener. Its context is also
	 * used for the nickname error toasts.
	 */
	private NMSDConnectManager		m_platformManager	= null;
	/**
	 * Set to not loaded before each request and back to loaded with m_scrollInner after each
	 * reply. While its static progress check reports a showing indicator, onClick ignores every
	 * tap.
	 */
	private NMSDLoadingManager		m_loadingManager	= null;
	
	private LinearLayout			m_llContentRoot		= null;
	
	private Button					m_btnEditThumbnail	= null;
	private ImageView				m_imgThumbnail		= null;
	
	/**
	 * These dialogs are built on first use and then reused. That is why each editor's text is
	 * reset from its display field before every show.
	 */
	private Dialog					m_dlgEditNickname	= null;
	private Dialog					m_dlgEditMessage	= null;
	private Dialog					m_dlgEditGender		= null;
	private DatePickerDialog		m_datedlgEditBirthday	= null;
	private AlertDialog				m_dlgFaliedEditNickname	= null;
	
	/**
	 * These fields cannot take focus and act as buttons: a tap reaches onClick, which opens the
	 * matching editor. Their text mirrors m_profileInfo.
	 */
	private EditText				m_editNicknameBtn	= null;
	private EditText				m_editMessageBtn	= null;
	private EditText				m_editBirthdayBtn	= null;
	
	private EditText				m_editNickname		= null;
	private EditText				m_editMessage		= null;
	
	private RadioButton				m_rbtnGenderMale	= null;
	private RadioButton				m_rbtnGenderFemale	= null;

	private ScrollView				m_scrollInner	= null;
	
	/**
	 * Null until the first 10102 reply fills it. The 10101 and 10100 branches and the message and
	 * gender dialogs all write through it, so a profile list must have arrived before any of them
	 * runs.
	 */
	private ProfileInfo m_profileInfo;
	
	/**
	 * Used as the request code for the image editor. Nothing here changes it, and onActivityResult
	 * ignores it.
	 */
	private int						m_iThumbnail		= 0;
	private int						m_iBirthYear		= CURRENT_YEAR;
	/**
	 * Month is 1-based here, while DatePicker months are 0-based. So onClick subtracts 1 and
	 * onDateSet adds 1: March is 3 here and 2 in the picker.
	 */
	private int						m_iBirthMonth		= 1;
	private int						m_iBirthDay			= 1;
	
	
	/**
	 * Builds the whole view tree once. The scroll view goes into the sub layout with the content
	 * column inside it. The loading manager's layout is added after it, and the header is inserted
	 * into the root. Fields are wired to this controller as their click listener.
	 */
	public NMSDMyhomeSetupProfileController(Activity activity) {
		super(activity);
		
		m_platformManager = new NMSDConnectManager(getContext());
		
		m_scrollInner = new ScrollView(activity);
		m_scrollInner.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		this.getSubLayout().addView(m_scrollInner);
		
		m_llContentRoot = new LinearLayout(this.getContext());
		m_llContentRoot.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		m_llContentRoot.setGravity(Gravity.TOP);
		
		// 10 units are converted to pixels by getPx and applied to all four sides of the content
		// column.
		int iPadding = NMSDStyles.getPx(10, activity);
		m_llContentRoot.setPadding(iPadding, iPadding, iPadding, iPadding);
		
		m_llContentRoot.setOrientation(LinearLayout.VERTICAL);
		
		m_scrollInner.addView(m_llContentRoot);
		
		m_loadingManager = new NMSDLoadingManager(getActivity());
        this.getSubLayout().addView(m_loadingManager.getRootLayout());
		
		m_headManager = new NMSDHeadManager(this.getActivity());
		m_headManager.setText("프로필");
        // Index 0 puts the header before every other child of the root layout, so it sits above
        // the content.
        this.getRootLayout().addView(m_headManager.getRootLayout(), 0);
		
		// 프로필 사진
        FrameLayout btnEditThumbnailLayout = new FrameLayout(this.getContext());
        btnEditThumbnailLayout.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        
        m_btnEditThumbnail = new Button(this.getContext());
        m_btnEditThumbnail.setText("프로필 이미지 변경");
        m_btnEditThumbnail.setOnClickListener(this);
        
        m_btnEditThumbnail.setBackgroundDrawable(NMSDResources.getProfileButtonDrawable(this.getContext()));
        
        m_btnEditThumbnail.setText("편집");
        m_btnEditThumbnail.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        m_btnEditThumbnail.setPadding(0, 0, 0, NMSDStyles.getPx(4, activity));
        m_btnEditThumbnail.setTextColor(Color.WHITE);
        m_btnEditThumbnail.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f);
        
        m_imgThumbnail = new ImageView(this.getContext());
        // The thumbnail is 54 units square after getPx and centered in the frame. The edit button
        // is added after it, so the FrameLayout draws the button on top of the image.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(NMSDStyles.getPx(54, activity), NMSDStyles.getPx(54, activity));
        params.gravity = Gravity.CENTER;
        
        m_imgThumbnail.setLayoutParams(params);
        btnEditThumbnailLayout.addView(m_imgThumbnail);
		
        btnEditThumbnailLayout.addView(m_btnEditThumbnail);
        
		m_llContentRoot.addView(btnEditThumbnailLayout);
		// 닉네임
		TextView textNicknameTitle = new TextView(activity);
		NMSDStyles.setSetupProfileTitleStyle(activity, textNicknameTitle);
		
		textNicknameTitle.setText("닉네임");
		m_llContentRoot.addView(textNicknameTitle);
		
		m_editNicknameBtn = new EditText(activity);
		
		NMSDStyles.setSetupEditTextStyle(activity, m_editNicknameBtn);
		
		m_editNicknameBtn.setHint("닉네임을 입력해 주세요");
		m_editNicknameBtn.setSingleLine();
		// Not focusable, so tapping the field itself does not open the keyboard. The click still
		// reaches onClick, which opens a dialog editor instead.
		m_editNicknameBtn.setFocusable(false);
		m_editNicknameBtn.setOnClickListener(this);
		
		m_llContentRoot.addView(m_editNicknameBtn);
		
		// 소개글
		TextView textMessageTitle = new TextView(activity);
		NMSDStyles.setSetupProfileTitleStyle(activity, textMessageTitle);
		
		textMessageTitle.setText("소개글");
		m_llContentRoot.addView(textMessageTitle);
		
		m_editMessageBtn= new EditText(activity);
		
		NMSDStyles.setSetupEditTextStyle(activity, m_editMessageBtn);
		
		m_editMessageBtn.setHint("소개글을 입력해 주세요");
		m_editMessageBtn.setSingleLine();
		m_editMessageBtn.setFocusable(false);
		m_editMessageBtn.setOnClickListener(this);
		
		m_llContentRoot.addView(m_editMessageBtn);
		
		// 성별 (created but not added to the layout)
		TextView textGenderTitle = new TextView(activity);
		NMSDStyles.setSetupProfileTitleStyle(activity, textGenderTitle);
		
		textGenderTitle.setText("성별");
		
		RadioGroup rgGender = new RadioGroup(activity);
		rgGender.setOrientation(RadioGroup.HORIZONTAL);
		rgGender.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
		
		m_rbtnGenderMale = new RadioButton(activity);
		
		m_rbtnGenderMale.setText("남자");
		m_rbtnGenderMale.setOnClickListener(this);
		NMSDStyles.setSetupRadioButtonStyle(activity, m_rbtnGenderMale);
		
		m_rbtnGenderFemale = new RadioButton(activity);
		
		m_rbtnGenderFemale.setText("여자");
		m_rbtnGenderFemale.setOnClickListener(this);
		NMSDStyles.setSetupRadioButtonStyle(activity, m_rbtnGenderFemale);
		
		// 생년월일 (created but not added to the layout)
		TextView textBirthdayTitle = new TextView(activity);
		NMSDStyles.setSetupProfileTitleStyle(activity, textBirthdayTitle);
		
		textBirthdayTitle.setText("생년월일 설정");

		m_editBirthdayBtn = new EditText(activity);
		
		NMSDStyles.setSetupEditTextStyle(activity, m_editBirthdayBtn);
		
		m_editBirthdayBtn.setHint("생년월일을 입력해 주세요");
		m_editBirthdayBtn.setSingleLine();
		m_editBirthdayBtn.setFocusable(false);
		m_editBirthdayBtn.setOnClickListener(this);
		
		// style
		NMSDStyles.setRootViewStyle(activity, getRootLayout());
		NMSDStyles.setRootInnerViewStyle(activity, getSubLayout());
		
		// Styling of the root and sub layouts is applied first, then the root becomes the activity
		// content.
		setContentView(this.getRootLayout());
		
		// INVISIBLE keeps the layout space but hides the fields until a reply hands m_scrollInner
		// back to the loading manager.
		m_scrollInner.setVisibility(View.INVISIBLE);
	}
	
	@Override
	public void open() {
		// Called from a successful 10019 result and from onActivityResult, so each call locks the
		// screen and reloads from scratch.
		m_loadingManager.setLoaded(false);
		m_platformManager.setListener(this);

        InstantIDList instantIDList = new InstantIDList();
        // The list holds a single id, the current user's. The reply is expected as msgid 10102.
        instantIDList.instantList.add(NMSDManager.getUserId());
        NetmarbleS.reqProfileInfoList(instantIDList);
	}

	/**
	 * Handles the three profile reply ids. The extra strings in params are only read by the
	 * nickname branch, as params[0].
	 */
	private void _setContent(int msgid, int errorcode, IDarMsg data, String... params) {
		switch (msgid) {
		case 10102:	// profile info list
			if (errorcode == 0) {
                ProfileInfoList profileInfoList = (ProfileInfoList) data;
                // A fresh ProfileInfo is copied for each entry, so if several arrive, the last one
                // wins. With one requested id the loop runs once per entry returned.
                for (ProfileInfo info : profileInfoList.infos) {
                    m_profileInfo = new ProfileInfo();
                    m_profileInfo.Copy(info);

                    ImageDownloader.download(m_profileInfo.profileImage, 10, m_imgThumbnail);

                    m_editNicknameBtn.setText(m_profileInfo.nickName);
                    m_editMessageBtn.setText(m_profileInfo.introduceText);
                    _setBirthdayText();

                    // The screen is unlocked only on success. On an error the loading state stays
                    // and its status text shows the message instead.
                    m_loadingManager.setLoaded(true, m_scrollInner);
        		}
            } else {
                String errorMsg = NMSDErrorMessage.getErrorMessage(errorcode,
                        "데이터를 불러올 수 없습니다.");

                m_loadingManager.setStatusText(errorMsg);
            }
			break;
		case 10101:	// profile info
	        if (errorcode == 0) {
				ProfileInfo profileInfo = (ProfileInfo) data;
				
				// Copies into the existing instance instead of replacing it, so m_profileInfo must
				// already be set by a 10102 reply.
				m_profileInfo.Copy(profileInfo);

				ImageDownloader.download(m_profileInfo.profileImage, 10, m_imgThumbnail);

	            m_editNicknameBtn.setText(m_profileInfo.nickName);
	            m_editMessageBtn.setText(m_profileInfo.introduceText);
	            _setBirthdayText();

	            m_loadingManager.setLoaded(true, m_scrollInner);
			} else {
				String errorMsg = NMSDErrorMessage.getErrorMessage(errorcode, "프로필 정보가 수정되지 않았습니다.");
				
				NMSDErrorMessage.showErrorMessageByToast(getContext(), errorMsg, 3, Gravity.CENTER);
				
				m_loadingManager.setLoaded(true, m_scrollInner);
			}
			break;
		case 10100:	// nickname update
			if (errorcode == 0) {
				// On success the new nickname from params[0] updates the local copy, the display
				// field and the nickname stored by NMSDManager.
				String nickName = params[0];

				m_profileInfo.nickName = nickName;
				m_editNicknameBtn.setText(nickName);
				
				NMSDManager.setUserNickName(nickName);

				NMSDManager.sendRDCode(201207210121L);
			} else {
				// Three server codes get fixed toasts. Any other code goes through getErrorMessage
				// with a generic fallback.
				switch (errorcode) {
				case 1053955:
					// toast : 이미 사용되고 있는 닉네임입니다.
					NMSDErrorMessage.showErrorMessageByToast(m_platformManager.getContext(),
							"이미 사용되고 있는 닉네임입니다.",
							3,
							Gravity.CENTER);
					break;
				case 1053956:
					// toast : 사용할 수 없는 닉네임입니다.
					NMSDErrorMessage.showErrorMessageByToast(m_platformManager.getContext(),
							"사용할 수 없는 닉네임입니다.",
							3,
							Gravity.CENTER);
					break;
				case 1053957:
					// toast : 닉네임은 한글 2~8자, 영문 기준 4~24자 사이로 입력해주세요.
					NMSDErrorMessage.showErrorMessageByToast(m_platformManager.getContext(),
							"닉네임은 한글 2~8자, 영문 기준 4~24자 사이로 입력해주세요.",
							3,
							Gravity.CENTER);
					break;
				default:
					String errorMsg = NMSDErrorMessage.getErrorMessage(errorcode, "닉네임을 다시 입력해주세요.");
					
					NMSDErrorMessage.showErrorMessageByToast(m_platformManager.getContext(),
							errorMsg,
							3,
							Gravity.CENTER);
				}
			}
			// Unlocks on both success and failure, unlike the 10102 branch.
			m_loadingManager.setLoaded(true, m_scrollInner);
			break;
		}
	}
	
	protected void actRightButton() {
	}

    public void update() {
    	
	}
	
	@Override
	public void onPlatformResult(int msgid, int errorcode, IDarMsg e, String... params) {
		switch (msgid) {
		case 10019:
			if (errorcode == 0) {
				NetmarbleSListener listener = NMSDManager.getListener();
				
				if (listener != null) {
					listener.onNetmarbleSEvent(10012, errorcode, null);
				}
				
				NMSDManager.setLoginComplete(true);
				
	        	open();
			}
			break;
		case 10102:
		case 10101:
		case 10100:
			_setContent(msgid, errorcode, e, params);
			break;
		}
	}
	
	@Override
	public void onActivityResult(int reqCode, int resCode, Intent intent) {
		open();
	}
	
	@Override
	public void onBackPressed() {
        // The header manager ends the activity first, then the controller finishes with code 0.
        m_headManager.endActivity(this.getActivity());
        this.finish(0);
	}

	@Override
	public void onClick(View v) {
		if (NMSDLoadingManager.isProgressShowing()) {
			return;
		}
		
		if (v.equals(m_btnEditThumbnail)) {
			startActivityForResult(new Intent(getContext(), NMSDMyhomeEditProfileImageActivity.class), m_iThumbnail);
			
        	NMSDManager.sendRDCode(201207210134L);
		} else if (v.equals(m_editNicknameBtn)) {
			_startEditNickname();
		} else if (v.equals(m_editMessageBtn)) {
			if (m_editMessage == null) {
				m_editMessage = new EditText(getContext());
				m_editMessage.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
				// Limits the intro text by its UTF-8 byte length, 45 bytes. For example, 45 ASCII
				// letters fit, or 15 Hangul syllables at 3 bytes each.
				m_editMessage.setFilters(new InputFilter[] { new ByteLengthFilter(45, "utf-8") });
				m_editMessage.setSingleLine();
				m_editMessage.setImeActionLabel("확인", EditorInfo.IME_ACTION_DONE);
				m_editMessage.setImeOptions(EditorInfo.IME_ACTION_DONE);
			}
			
			// Refilled from the display field each time, so text typed in a cancelled edit is
			// thrown away.
			m_editMessage.setText(m_editMessageBtn.getText());
			m_editMessage.setSelection(m_editMessage.length());
			
			if (m_dlgEditMessage == null) {
				m_dlgEditMessage = new AlertDialog.Builder(getContext())
					.setTitle("소개글")
					.setView(m_editMessage)
					.setPositiveButton("확인", new DialogInterface.OnClickListener() {
	    				@Override
	    				public void onClick(DialogInterface dialog, int which) {
							// Locks the screen, writes the text into the shared copy and sends the
							// whole copy. The 10101 branch unlocks when the reply comes.
							m_loadingManager.setLoaded(false);
	    					m_profileInfo.introduceText = m_editMessage.getText().toString();
							NetmarbleS.reqUpdateProfileInfo(m_profileInfo);
	    					dialog.dismiss();
	    					
	    					NMSDManager.sendRDCode(201207210122L);
	    				}
					})
					.setNegativeButton("취소", new DialogInterface.OnClickListener() {
	    				@Override
	    				public void onClick(DialogInterface dialog, int which) {
	    					dialog.dismiss();
	    				}
					})
	    		.create();
			}
			m_dlgEditMessage.show();
			
			// The 250 ms delay lets the dialog show before the keyboard is forced up for the
			// editor.
			Handler handler = new Handler();
	        handler.postDelayed(new Runnable() {
	            public void run() {
	                InputMethodManager mgr = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
	                mgr.showSoftInput(m_editMessage, InputMethodManager.SHOW_FORCED);
	            }
	        }, 250);
		} else if (v.equals(m_editBirthdayBtn)) {
			// The date dialog is built once. Later taps move it to the stored date with
			// updateDate. Choosing a date only updates the local fields and text; no request is
			// sent.
			if (m_datedlgEditBirthday == null) {
				m_datedlgEditBirthday = new DatePickerDialog(getContext(), new DatePickerDialog.OnDateSetListener() {
					@Override
					public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
						_setBirthdayText(year, monthOfYear + 1, dayOfMonth);
					}
				}, m_iBirthYear, m_iBirthMonth - 1, m_iBirthDay);
			} else {
				m_datedlgEditBirthday.updateDate(m_iBirthYear, m_iBirthMonth - 1, m_iBirthDay);
			}
			
			m_datedlgEditBirthday.show();
			// AlertDialog buttons exist only once the dialog is shown, so focus is moved to the
			// positive button after show().
			m_datedlgEditBirthday.getButton(DatePickerDialog.BUTTON_POSITIVE).requestFocus();
		} else if (v.equals(m_rbtnGenderMale) || v.equals(m_rbtnGenderFemale)) {
			// Confirm sends m_profileInfo as it stands. Cancel calls _setGenderRadio(0), which
			// unchecks both buttons and leaves them enabled.
			if (m_dlgEditGender == null) {
				m_dlgEditGender = new AlertDialog.Builder(getContext())
					.setTitle("성별")
					.setMessage("성별은 한 번 선택하면 변경할 수 없습니다. 선택하시겠습니까?")
					.setPositiveButton("확인", new DialogInterface.OnClickListener() {
	    				@Override
	    				public void onClick(DialogInterface dialog, int which) {
							NetmarbleS.reqUpdateProfileInfo(m_profileInfo);
							dialog.dismiss();
	    				}
					})
					.setNegativeButton("취소", new DialogInterface.OnClickListener() {
	    				@Override
	    				public void onClick(DialogInterface dialog, int which) {
	    					_setGenderRadio(0);
	    					dialog.dismiss();
	    				}
					})
	    		.create();
			}
			m_dlgEditGender.show();
		}
	}

	/**
	 * Also re-entered from the failed-nickname dialog, so the editor reopens with the current
	 * display text.
	 */
	private void _startEditNickname() {
		if (m_editNickname == null) {
			m_editNickname = new EditText(getContext());
			// Caps the nickname at 24 UTF-8 bytes. That matches the limit in the error text: 8
			// Hangul syllables or 24 ASCII letters.
			m_editNickname.setFilters(new InputFilter[] { new ByteLengthFilter(24, "utf-8") });
			m_editNickname.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			m_editNickname.setSingleLine();
			m_editNickname.setImeActionLabel("확인", EditorInfo.IME_ACTION_DONE);
			m_editNickname.setImeOptions(EditorInfo.IME_ACTION_DONE);
			// Returning false leaves the IME action to the default handling.
			m_editNickname.setOnEditorActionListener(new TextView.OnEditorActionListener() {
				@Override
				public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
					return false;
				}
			});
		}
		
		m_editNickname.setText(m_editNicknameBtn.getText());
		m_editNickname.setSelection(m_editNickname.length());
		
		if (m_dlgEditNickname == null) {
			m_dlgEditNickname = new AlertDialog.Builder(getContext())
				.setTitle("원하시는 닉네임으로 변경할 수 있습니다.")
				.setView(m_editNickname)
				.setPositiveButton("확인", new DialogInterface.OnClickListener() {
    				@Override
    				public void onClick(DialogInterface dialog, int which) {
    					// The edit dialog is dismissed before validation, so the failure dialog or
    					// the loading state replaces it.
    					dialog.dismiss();
    					_setNickname();
    				}
				})
				.setNegativeButton("취소", new DialogInterface.OnClickListener() {
    				@Override
    				public void onClick(DialogInterface dialog, int which) {
    					dialog.dismiss();
    				}
				})
    		.create();
		}
		m_dlgEditNickname.show();
		
		Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            public void run() {
                InputMethodManager mgr = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
                mgr.showSoftInput(m_editNickname, InputMethodManager.SHOW_FORCED);
            }
        }, 250);
	}
	
	/**
	 * Under 2 bytes is rejected locally: "a" (1 byte) fails, "ab" (2 bytes) passes, and one Hangul
	 * syllable (3 bytes) passes. Valid names lock the screen and are sent, and the 10100 branch
	 * reads them back from params[0].
	 */
	private void _setNickname() {
		String strNickName = m_editNickname.getText().toString();
		
		if (ByteLengthFilter.getByteLength(strNickName, "utf-8") < 2) {
			if (m_dlgFaliedEditNickname == null) {
				m_dlgFaliedEditNickname = new AlertDialog.Builder(getContext())
					.setTitle("닉네임을 다시 입력해주세요.")
					.setMessage("닉네임은 한글 2~8자, 영문 기준 4~24자 사이로 입력해주세요.")
					.setPositiveButton("확인", new DialogInterface.OnClickListener() {
	    				@Override
	    				public void onClick(DialogInterface dialog, int which) {
	    					dialog.dismiss();
	    					// Reopens the nickname editor, so the user can retry straight after
	    					// the warning.
	    					_startEditNickname();
	    				}
					})
	    		.create();
			}
			m_dlgFaliedEditNickname.show();
		} else {
			m_loadingManager.setLoaded(false);
			NetmarbleS.reqUpdateNickName(strNickName);
		}
	}

	// gender: 0 = not set, 1 = male, 2 = female
	private void _setGenderRadio(int gender) {
		// Each button is checked only when its code matches, so 0 or any other value unchecks
		// both.
		m_rbtnGenderMale.setChecked(gender == 1);
		m_rbtnGenderFemale.setChecked(gender == 2);
		
		// Any nonzero value disables both buttons and dims their text to alpha 80 of 255, so the
		// choice cannot be changed again. 0 leaves the enabled state unchanged.
		if (gender != 0) {
			m_rbtnGenderMale.setEnabled(false);
			m_rbtnGenderMale.setTextColor(m_rbtnGenderMale.getTextColors().withAlpha(80));
			m_rbtnGenderFemale.setEnabled(false);
			m_rbtnGenderFemale.setTextColor(m_rbtnGenderMale.getTextColors().withAlpha(80));
		}
	}
	
	private void _setBirthdayText(int year, int month, int day) {
		// Stores the picked date, then redraws through the no-argument overload.
		m_iBirthYear = year;
		m_iBirthMonth = month;
		m_iBirthDay = day;
		
		_setBirthdayText();
	}
	
	private void _setBirthdayText() {
		// %2d pads single digits with a space: 1990, 3, 7 gives "1990년  3월  7일". While the year
		// equals CURRENT_YEAR the field shows empty text and its hint.
		m_editBirthdayBtn.setText((m_iBirthYear != CURRENT_YEAR) ?
				String.format("%d년 %2d월 %2d일", m_iBirthYear, m_iBirthMonth, m_iBirthDay) :
				"");
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		Context context = getContext();
		
		// Adds one item with no id and order 0. getItem(0) then reads back the first item to set
		// its icon.
		menu.add(Menu.NONE, Menu.NONE, 0, "게임으로 나가기");
		menu.getItem(0).setIcon(NMSDResources.getDrawableId(context, "nm_menu_icon_exit"));
		
		return true;
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Any selected item closes the dashboard, since the item is not checked.
		NMSDManager.close(getActivity());
		
		return true;
	}
}
