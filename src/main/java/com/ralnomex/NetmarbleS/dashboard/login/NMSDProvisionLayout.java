/*
 * Builds one horizontal row that reads, in Korean, "terms and privacy policy agree". It holds a
 * checkbox, two link-styled buttons and two plain labels. The owner reads and sets the checkbox
 * through setChecked and isChecked. Checkbox clicks also go to an optional ICheckBox listener.
 * Each link button opens its own document activity and sends its own RD code through NMSDManager,
 * but only while NMSDLoadingManager shows no progress.
 */
package com.ralnomex.NetmarbleS.dashboard.login;

import android.content.Context;
import android.content.Intent;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralnomex.NetmarbleS.dashboard.NMSDManager;
import com.ralnomex.NetmarbleS.dashboard.NMSDResources;
import com.ralnomex.NetmarbleS.dashboard.NMSDStyles;
import com.ralnomex.NetmarbleS.dashboard.commons.manager.NMSDLoadingManager;
import com.ralnomex.NetmarbleS.dashboard.login.privacy.NMSDPrivacyPolicyActivity;
import com.ralnomex.NetmarbleS.dashboard.login.provision.NMSDProvisionActivity;

public class NMSDProvisionLayout extends LinearLayout {

	// Fields :
	// ========================================

	private CheckBox m_checkAgree;
	private Button m_btnProvision;
	private Button m_btnPrivacyPolicy;

	/**
	 * Public and null by default; the owner assigns it to hear about checkbox clicks, and while it
	 * is null a click only toggles the box.
	 */
	public ICheckBox m_iCheckBox = null;

	// Constructors :
	// ========================================

	public NMSDProvisionLayout(Context _context) {
		super(_context);

		// Horizontal padding shared by both link buttons: 3 converted to pixels for this context
		// by NMSDStyles.
		final int PROVISION_BTN_PADDING = NMSDStyles.getPx(3, _context);

		// Style :
		this.setOrientation(HORIZONTAL);
		this.setGravity(Gravity.CENTER);

		// Check box :
		m_checkAgree = new CheckBox(_context);
		m_checkAgree.setButtonDrawable(NMSDResources.getCheckButtonDrawable(_context));
		// With the background removed, only the drawable from NMSDResources is drawn, and 15 on
		// each side spaces the box from the text.
		m_checkAgree.setBackgroundDrawable(null);
		m_checkAgree.setPadding(NMSDStyles.getPx(15, _context), 0, NMSDStyles.getPx(15, _context), 0);
		m_checkAgree.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// The listener is read at click time, so it can be set or replaced after
				// construction.
				if (m_iCheckBox != null) {
					m_iCheckBox.onClick(v);
				}
			}
		});
		// Children are added in reading order (box, terms, "and", privacy policy, "agree"), so
		// changing the addView order changes the sentence.
		this.addView(m_checkAgree);

		// 약관 버튼 :
		m_btnProvision = new Button(_context);
		m_btnProvision.setText("약관");
		m_btnProvision.setTextColor(0xff1883f3);
		m_btnProvision.setPaintFlags(8);
		m_btnProvision.setPadding(PROVISION_BTN_PADDING, 0, PROVISION_BTN_PADDING, 0);
		m_btnProvision.setBackgroundDrawable(null);
		m_btnProvision.setGravity(Gravity.CENTER_VERTICAL);
		m_btnProvision.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
		m_btnProvision.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Taps are ignored while a loading progress is showing, so no screen opens over a
				// pending operation.
				if(NMSDLoadingManager.isProgressShowing() == false) {
				Context context = getContext();
				Intent intent = new Intent(context, NMSDProvisionActivity.class);
				// Started with startActivity and no request code, so no result comes back to the
				// login flow.
				context.startActivity(intent);

				// The RD code is sent only after the activity is started, and only for taps that
				// passed the progress check.
				NMSDManager.sendRDCode(201207210074L);
				}
			}
		});
		this.addView(m_btnProvision);

		// Text :
		TextView txtAnd = new TextView(_context);
		txtAnd.setText("및");
		txtAnd.setTextColor(0xff000000);
		txtAnd.setGravity(Gravity.CENTER_VERTICAL);
		txtAnd.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
		this.addView(txtAnd);

		// 개인정보 취급방침 버튼 :
		m_btnPrivacyPolicy = new Button(_context);
		m_btnPrivacyPolicy.setText("개인정보취급방침");
		m_btnPrivacyPolicy.setTextColor(0xff1883f3);
		m_btnPrivacyPolicy.setPaintFlags(8);
		m_btnPrivacyPolicy.setPadding(PROVISION_BTN_PADDING, 0, PROVISION_BTN_PADDING, 0);
		m_btnPrivacyPolicy.setBackgroundDrawable(null);
		m_btnPrivacyPolicy.setGravity(Gravity.CENTER_VERTICAL);
		m_btnPrivacyPolicy.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
		m_btnPrivacyPolicy.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Same progress guard as the terms button; this button sends its own, different RD
				// code.
				if(NMSDLoadingManager.isProgressShowing() == false) {
					Context context = getContext();
					Intent intent = new Intent(context, NMSDPrivacyPolicyActivity.class);
					context.startActivity(intent);

					NMSDManager.sendRDCode(201207210075L);
				}
			}
		});
		this.addView(m_btnPrivacyPolicy);

		// 동의 텍스트 :
		TextView txtAgree = new TextView(_context);
		txtAgree.setText("동의");
		txtAgree.setTextColor(0xff000000);
		txtAgree.setGravity(Gravity.CENTER_VERTICAL);
		txtAgree.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
		this.addView(txtAgree);
	}

	// Actions :
	// ========================================

	public void setChecked(boolean value) {
		// Calling setChecked on a CheckBox does not fire its OnClickListener, so changes made here
		// never reach m_iCheckBox.
		m_checkAgree.setChecked(value);
	}

	public boolean isChecked() {
		return m_checkAgree.isChecked();
	}

	// Interfaces :
	// ========================================

	public interface ICheckBox {
		/**
		 * v is the checkbox that was clicked.
		 */
		void onClick(View v);
	}
}
