/*
 * Builds a message list row: a 40 dp thumbnail on the left and a speech-balloon area that fills
 * the rest of the width. The thumbnail is an image view with a button drawn over it, stacked in a
 * frame. The balloon is a RelativeLayout: content text on top, nickname below it, the date to the
 * nickname's right at the bottom, and a delete button at the bottom right. Getters expose each
 * child view so callers can fill them and attach listeners. A string view id travels with the row.
 */
package com.ralnomex.NetmarbleS.dashboard.list;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralnomex.NetmarbleS.dashboard.NMSDResources;
import com.ralnomex.NetmarbleS.dashboard.NMSDStyles;
import com.ralnomex.uilib.controller.BaseWrapper;

public class NMSDMessageWrapper extends BaseWrapper
{
    /* * * * * * * * * * * * * * * * * * * * * * * * * * *
     * Private variables
     * * * * * * * * * * * * * * * * * * * * * * * * * * */

    private TextView m_contentTextView = null;
    private TextView m_nicknameTextView = null;
    private TextView m_dateTextView = null;

    private ImageView m_imageView = null;
    private ImageButton m_btnImageCover = null;
    private Button m_btnRemove = null;

    /**
     * Starts as an empty string, so getViewID returns "" rather than null until setViewID is
     * called.
     */
    private String m_viewID = "";
    /* * * * * * * * * * * * * * * * * * * * * * * * * * *
     * Constructor/Destructor
     * * * * * * * * * * * * * * * * * * * * * * * * * * */

    public NMSDMessageWrapper(View base)
    {
        super(base);
    }

    public NMSDMessageWrapper(Activity activity)
    {
        super(new LinearLayout(activity));
        ((LinearLayout)getBase()).setOrientation(LinearLayout.HORIZONTAL);

        // The thumbnail frame is 40 by 40 dp with a 4 dp gap before the balloon.
        FrameLayout flImage = new FrameLayout(activity);
        LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(NMSDStyles.getPx(40, activity), NMSDStyles.getPx(40, activity));
        imageParams.rightMargin = NMSDStyles.getPx(4, activity);
        flImage.setLayoutParams(imageParams);
        ((LinearLayout)getBase()).addView(flImage);

        m_imageView = new ImageView(activity);
        m_imageView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.FILL_PARENT));
        flImage.addView(m_imageView);

        // The cover button is added after the image and fills the same frame, so it draws over the
        // picture and receives its touches.
        m_btnImageCover = new ImageButton(activity);
        m_btnImageCover.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.FILL_PARENT));
        m_btnImageCover.setBackgroundDrawable(NMSDResources.getThumbnailButtonDrawable(activity));
        flImage.addView(m_btnImageCover);

        RelativeLayout balloonLayout = new RelativeLayout(activity);
        balloonLayout.setBackgroundResource(NMSDResources.getDrawableId(activity, "nm_myhome_balloon"));
        // The balloon takes the full remaining width, wraps its height, and leaves 10 dp below it
        // before the next row.
        LinearLayout.LayoutParams relateParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        relateParams.bottomMargin = NMSDStyles.getPx(10, activity);
        balloonLayout.setLayoutParams(relateParams);
        ((LinearLayout)getBase()).addView(balloonLayout);

        m_contentTextView = new TextView(activity);
        m_contentTextView.setTextColor(0xFF000000);
        m_contentTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
        // The hash code serves as the view id so the nickname's BELOW rule can refer to the
        // content view.
        m_contentTextView.setId(m_contentTextView.hashCode());
        RelativeLayout.LayoutParams contentParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        contentParams.bottomMargin = NMSDStyles.getPx(3, activity);
        m_contentTextView.setLayoutParams(contentParams);
        balloonLayout.addView(m_contentTextView);

        m_nicknameTextView = new TextView(activity);
        m_nicknameTextView.setTextColor(0xFF0066FF);
        m_nicknameTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
        m_nicknameTextView.setId(m_nicknameTextView.hashCode());
        RelativeLayout.LayoutParams nickParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Placing the nickname below the content id needs the content view's id set first, which
        // the earlier setId does.
        nickParams.addRule(RelativeLayout.BELOW, m_contentTextView.getId());
        m_nicknameTextView.setLayoutParams(nickParams);
        balloonLayout.addView(m_nicknameTextView);

        m_dateTextView = new TextView(activity);
        m_dateTextView.setTextColor(0xFF666666);
        m_dateTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
        RelativeLayout.LayoutParams dateParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // The date sits at the balloon's bottom and 6 dp to the right of the nickname, so the
        // nickname also needed an id. The date itself gets none because no rule refers to it.
        dateParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        dateParams.addRule(RelativeLayout.RIGHT_OF, m_nicknameTextView.getId());
        dateParams.leftMargin = NMSDStyles.getPx(6, activity);
        m_dateTextView.setLayoutParams(dateParams);
        balloonLayout.addView(m_dateTextView);

        m_btnRemove = new Button(activity);
        m_btnRemove.setText("삭제");
        // The delete label uses two colours, red and a lighter red, given to
        // NMSDStyles.setTextColor.
        NMSDStyles.setTextColor(m_btnRemove, Color.RED, 0xFFFF9999);
        m_btnRemove.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
        m_btnRemove.setBackgroundDrawable(null);
        m_btnRemove.setPadding(0, 0, 0, 0);
        Drawable removeIcon = activity.getResources().getDrawable(NMSDResources.getDrawableId(activity, "nm_cell_icon_remove"));
        // setCompoundDrawables draws each drawable at its own bounds, so the icon is sized to its
        // intrinsic width and height first; without this it would have zero size.
        removeIcon.setBounds(0, 0, removeIcon.getIntrinsicWidth(), removeIcon.getIntrinsicHeight());
        m_btnRemove.setCompoundDrawables(removeIcon, null, null, null);
        m_btnRemove.setCompoundDrawablePadding(NMSDStyles.getPx(4, activity));
        RelativeLayout.LayoutParams removeParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        removeParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        removeParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        m_btnRemove.setLayoutParams(removeParams);
        // The delete button starts hidden and takes no space, and callers must make it visible to
        // offer deletion.
        m_btnRemove.setVisibility(View.GONE);
        balloonLayout.addView(m_btnRemove);
    }

    /* * * * * * * * * * * * * * * * * * * * * * * * * * *
     * Public methods
     * * * * * * * * * * * * * * * * * * * * * * * * * * */

    public Button getRemoveButton()
    {
        return m_btnRemove;
    }

    public ImageButton getImageButton()
    {
        return m_btnImageCover;
    }

    public ImageView getImageView()
    {
        return m_imageView;
    }

    public TextView getContentTextView()
    {
        return m_contentTextView;
    }

    public void setContentText(String str)
    {
        getContentTextView().setText(str);
    }

    public TextView getNicknameTextView()
    {
        return m_nicknameTextView;
    }

    public void setNicknameText(String str)
    {
        getNicknameTextView().setText(str);
    }

    public TextView getDateTextView()
    {
        return m_dateTextView;
    }

    public void setDateText(String str)
    {
        getDateTextView().setText(str);
    }

    public String getViewID()
    {
        return m_viewID;
    }

    /**
     * Stores a new String built from the argument. Passing null throws NullPointerException from
     * the String constructor.
     */
    public void setViewID(String viewID)
    {
        m_viewID = new String(viewID);
    }
}
