package com.ralnomex.uilib.controller;

import android.app.Activity;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.ralnomex.NetmarbleS.dashboard.commons.manager.NMSDLoadingManager;

/**
 * Controller that manages multiple content views
 */
public abstract class MultiViewController extends SingleViewController {

    /** Set naviBtns corresponding to the contents(views) */
    private Button[] m_aNaviBtns = null;

    /** Set naviFrames corresponding to the naviBtns */
    private FrameLayout[] m_aNaviFrames = null;

    /** Set ViewStubs */
    private ViewStub[] m_aViewStubs = null;

    /** Prepare to save inflated views */
    private View[] m_aViews = null;

    /** App pkg name */
    private String m_strPackageName = null;

    /** Prepare ViewStub Names similar to {String prefix}_{Index} */
    private String m_strViewStubName = null;

    /** Prepare Button Names similar to {String prefix}_{Index} */
    private String m_strBtnName = null;

    /** Contents' number */
    private int m_contentSize = 0;

    /** Current contentsNumber */
    private int m_contentNumber = -1;

    /** Previous contentsNumber */
    private int m_previousContentNumber = -1;

    /**
     * This is created lazily by getNaviLayout and holds one weighted frame per navi button.
     */
    private LinearLayout m_naviLinearLayout = null;

    /**
     * Constructor for {@link MultiViewController}
     * 
     * @param activity Activity
     * @param size the size of tablayout button
     */
    public MultiViewController(Activity activity, int size) {
        super(activity);

        // All per-content arrays share the length size, and every index loop relies on that.
        m_aNaviBtns = new Button[size];
        m_aNaviFrames = new FrameLayout[size];
        m_aViews = new View[size];
        m_contentSize = size;
        // The weight sum equals size, and each frame below has weight 1, so each button gets
        // 1/size of the width.
        getNaviLayout().setWeightSum(size);

        for (int i = 0; i < size; i++) {
            getNaviBtns()[i] = new Button(getContext());
            getNaviBtns()[i].setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.FILL_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));

            // The index is stored as a tag so one listener shape can report which button was
            // pressed.
            getNaviBtns()[i].setTag(i);
            getNaviBtns()[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The click thread is blocked for 200 ms before the progress check.
                    SystemClock.sleep(200);
                    // Clicks made while isProgressShowing reports true are dropped.
                    if (!NMSDLoadingManager.isProgressShowing()) {
                        int num = (Integer) v.getTag();
                        onClickNaviBtn(num);
                    }
                }
            });

            getNaviFrames()[i] = new FrameLayout(getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.FILL_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            params.weight = 1.0f;
            getNaviFrames()[i].setLayoutParams(params);
            getNaviFrames()[i].addView(getNaviBtns()[i]);
            getNaviLayout().addView(getNaviFrames()[i]);
        }

        // Index 0 puts the navi bar above any child already added to the root layout, such as the
        // sub layout.
        getRootLayout().addView(getNaviLayout(), 0);

    }

    /**
     * Get the horizontal layout holding the navi buttons
     * 
     * @return LinearLayout
     */
    protected final LinearLayout getNaviLayout() {
        if (m_naviLinearLayout == null) {
            m_naviLinearLayout = new LinearLayout(getActivity());
            m_naviLinearLayout.setOrientation(LinearLayout.HORIZONTAL);
            m_naviLinearLayout
                    .setLayoutParams(new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.FILL_PARENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT));
            m_naviLinearLayout.setGravity(Gravity.CENTER);
        }

        return m_naviLinearLayout;
    }

    @Deprecated
    protected void init(String packageName, String viewStubName, String btnName, int size) {
        // Prepare pkg name to get resources
        m_strPackageName = packageName;

        // Prepare ViewStub Names similar to {Prefix}_{Index}
        m_strViewStubName = viewStubName;

        // Prepare Btn Names similar to {Prefix}_{Index}
        m_strBtnName = btnName;

        // Contents' number
        m_contentSize = size;

        // Initialize content related members with contentNumber
        m_aNaviBtns = new Button[size];
        // In this mode, content comes from ViewStubs inflated on demand instead of views supplied
        // by the caller.
        m_aViewStubs = new ViewStub[size];
        m_aViews = new View[size];

        for (int i = 0; i < size; i++) {
            // Ids are resolved by name, for example prefix "tab" and i=2 give "tab_2". An unknown
            // name gives id 0, and the view is then null.
            m_aViewStubs[i] = (ViewStub) findViewById(getResources()
                    .getIdentifier(m_strViewStubName + "_" + i, "id", m_strPackageName)
                    );

            m_aNaviBtns[i] = (Button) findViewById(getResources()
                    .getIdentifier(m_strBtnName + "_" + i, "id", m_strPackageName)
                    );
            // A missing button is skipped, so m_aNaviBtns may contain nulls; later loops check for
            // null.
            if (m_aNaviBtns[i] != null) {

                m_aNaviBtns[i].setTag(i);
                m_aNaviBtns[i].setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!NMSDLoadingManager.isProgressShowing()) {
                            int num = (Integer) v.getTag();
                            onClickNaviBtn(num);
                        }
                    }
                });
            }
        }
    }

    /**
     * Constructor for {@link MultiViewController}
     * 
     * @param activity Activity
     * @param packageName package name
     * @param viewStubName prefix for viewStub
     * @param btnName prefix for Btn
     * @param size the size of tablayout button
     */
    @Deprecated
    public MultiViewController(Activity activity, String packageName, String viewStubName, String btnName, int size) {
        super(activity);
        init(packageName, viewStubName, btnName, size);
    }

    /**
     * Constructor for {@link MultiViewController}
     * 
     * @param activity Activity
     * @param layoutResID
     * @param packageName package name
     * @param viewStubName prefix for viewStub
     * @param btnName prefix for Btn
     * @param size the size of tablayout button
     */
    @Deprecated
    public MultiViewController(Activity activity, int layoutResID, String packageName, String viewStubName,
            String btnName, int size) {
        super(activity, layoutResID);
        init(packageName, viewStubName, btnName, size);
    }

    // ------------------------Navi Btn Related Methods------------------------------------
    /**
     * Adjust text scale for textButtons
     */
    public void adjustNaviSize() {
        for (int i = 0; i < m_contentSize; i++) {
            if (m_aNaviBtns[i] != null) {
                adjustTextScale(m_aNaviBtns[i]);
            }
        }
    }

    /**
     * Adjust text scale on the textButtons
     * 
     * @param btn the btn to adjust text
     */
    public static void adjustTextScale(Button btn) {
        float textScale = 1f;
        int btnPadding = btn.getPaddingLeft() + btn.getPaddingRight();
        // This is the space available for text: the measured width minus horizontal padding. It is
        // 0 or negative before layout.
        int btnWidth = btn.getMeasuredWidth() - btnPadding;

        while (true) {
            // This stops the shrink loop when the scale would reach zero or below, even if the
            // text still does not fit.
            if (textScale <= 0) {
                break;
            }

            btn.setTextScaleX(textScale);
            float textWidth = btn.getPaint().measureText(btn.getText()
                    .toString());

            if (textWidth <= btnWidth) {
                break;
            }
            // The scale drops by 0.05 on each step. For example, 1.0 becomes 0.95, then 0.90, and
            // so on until the text width fits.
            textScale -= 0.05;
        }
    }

    /**
     * Get and Open Previous Content by PreviousContentNumber
     */
    public void openPrevious() {
        // When nothing has been opened before (-1), content 0 opens.
        int num = m_previousContentNumber == -1 ? 0 : m_previousContentNumber;
        open(num);
    }

    /**
     * Open the default content
     */
    @Override
    public void open() {
        // This reopens the current content, or content 0 if none has been opened yet.
        int num = m_contentNumber == -1 ? 0 : m_contentNumber;
        open(num);
    }

    /**
     * OnClick event for the pressed naviBtn
     * 
     * @param num the btn number
     */
    public void onClickNaviBtn(int num) {
        open(num);
    }

    /**
     * Open the content corresponding to a number
     * 
     * @param num content position
     */
    public void open(int num) {
        initContent(num);
        // A view already attached to a parent is not added again, which would throw. A null entry
        // here causes a NullPointerException.
        if (getViews()[num].getParent() == null) {
            getSubLayout().addView(getViews()[num]);
        }
        // This must run after the view is attached so that visibility and button state apply to
        // the attached view.
        setContent(num);
    }

    /**
     * Initialize the content corresponding to a number
     * 
     * @param num content position
     */
    protected void initContent(int num) {
        // Only stub-based controllers inflate here. Otherwise, subclasses must fill
        // getViews()[num] before open(num).
        if (getViews()[num] == null && getViewStubs() != null) {
            // A ViewStub can be inflated only once, and the null check keeps it to one inflation.
            getViews()[num] = getViewStubs()[num].inflate();
        }
    }

    /**
     * Set the parameters of naviBtns and Views
     * 
     * @param num the selected btn number
     */
    protected void setContent(int num) {
        setNaviBtns(num);
        setViews(num);
        // Previous is updated before current, so reopening the same content makes both equal.
        m_previousContentNumber = m_contentNumber;
        m_contentNumber = num;
    }

    protected void setNaviBtns(int num) {
        // Disable the selected naviBtn and enable the others
        for (int i = 0; i < m_contentSize; i++) {
            if (getNaviBtns()[i] != null) {
                // The selected button is disabled, which marks it as active and ignores repeat
                // taps.
                getNaviBtns()[i].setEnabled(i != num);
            }
        }
    }

    protected void setViews(int num) {
        // Show the selected view and hide the others
        for (int i = 0; i < m_contentSize; i++) {
            if (getViews()[i] != null) {
                getViews()[i].setVisibility(i == num ? View.VISIBLE : View.GONE);
            }
        }
    }

    /**
     * @return the m_aNaviBtns
     */
    protected final Button[] getNaviBtns() {
        return m_aNaviBtns;
    }

    /**
     * @return the m_aNaviFrames
     */
    protected final FrameLayout[] getNaviFrames() {
        return m_aNaviFrames;
    }

    /**
     * @return the m_aViewStubs
     */
    @Deprecated
    protected final ViewStub[] getViewStubs() {
        return m_aViewStubs;
    }

    /**
     * @return the m_aViews
     */
    protected final View[] getViews() {
        return m_aViews;
    }

    /**
     * @return the m_contentSize
     */
    protected final int getContentSize() {
        return m_contentSize;
    }

    /**
     * @return the current m_contentNumber
     */
    protected final int getContentNumber() {
        // The -1 value meaning none opened is reported as 0, unlike getPreviousContentNumber,
        // which returns -1 raw.
        return m_contentNumber == -1 ? 0 : m_contentNumber;
    }

    /**
     * Set the current content number
     * 
     * @param num
     */
    protected void setContentNumber(int num) {
        m_contentNumber = num;
    }

    /**
     * @return the previous m_previousContentNumber
     */
    protected final int getPreviousContentNumber() {
        return m_previousContentNumber;
    }
}
