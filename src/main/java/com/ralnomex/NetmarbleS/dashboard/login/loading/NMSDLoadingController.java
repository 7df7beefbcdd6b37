/*
 * Shows a full-screen loading splash and, three seconds after open(), moves on to
 * NMSDLoginActivity. The constructor builds a FrameLayout with a logo in the center, an intro
 * image at the top left, another image at the bottom right and a spinner with a text image near
 * the bottom, then reads the optional extras nm_login_select and nm_user_id from the launching
 * intent. open() queues a delayed Handler message whose handler forwards those two values to the
 * login activity and then finishes this screen. Back presses and results are ignored, and the menu
 * callbacks all return true.
 */
package com.ralnomex.NetmarbleS.dashboard.login.loading;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.ralnomex.NetmarbleS.dashboard.NMSDResources;
import com.ralnomex.NetmarbleS.dashboard.NMSDStyles;
import com.ralnomex.NetmarbleS.dashboard.login.NMSDLoginActivity;
import com.ralnomex.uilib.controller.SingleViewController;

/**
 * 넷마블 에스 로딩 컨트롤러 클래스<br>
 * 넷마블 에스 로딩 기능을 제공합니다.
 */
public class NMSDLoadingController extends SingleViewController {
    /**
     * 선택 값
     */
    private int m_contentNumber = 0;
    /**
     * ID
     */
    private String m_netmarbleID = "";
    /**
     * 핸들러
     */
    private Handler m_handler = null;
	
    /**
     * 클래스 생성자입니다.
     * @param activity 부모 액티비티
     */
	public NMSDLoadingController(Activity activity) {
		super(activity);
		
		// The spacing values: 90 lifts the loading group off the bottom edge, 30 and 25 offset the
		// corner images vertically and horizontally, and 9 spaces the spinner and its text image.
		final int n_bigPadding = NMSDStyles.getPx(90, activity);
        final int n_middlePadding = NMSDStyles.getPx(30, activity);
        final int n_smallPadding = NMSDStyles.getPx(25, activity);
        final int n_loadingPadding = NMSDStyles.getPx(9, activity);
        
        // 컨텐츠 영역
        FrameLayout flContentRoot = new FrameLayout(activity);
        flContentRoot.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        flContentRoot.setBackgroundColor(0xFF6179CC);
        this.getRootLayout().addView(flContentRoot);
        
        // 넷마블 에스 로고
        ImageView logoImage = new ImageView(activity);
        FrameLayout.LayoutParams logoImageParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        logoImageParams.gravity = Gravity.CENTER;
        logoImage.setLayoutParams(logoImageParams);
        logoImage.setImageDrawable(NMSDResources.getLogoNetmarbleSDrawable(activity));
        logoImage.setScaleType(ImageView.ScaleType.CENTER);
        flContentRoot.addView(logoImage);
        
        // 소개 문구 이미지
        ImageView introduceImage = new ImageView(activity);
        FrameLayout.LayoutParams introduceImageParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        introduceImageParams.gravity = Gravity.LEFT | Gravity.TOP;
        introduceImageParams.setMargins(n_smallPadding, n_middlePadding, 0, 0);
        introduceImage.setLayoutParams(introduceImageParams);
        introduceImage.setImageDrawable(NMSDResources.getIntroduceNetmarbleSDrawable(activity));
        flContentRoot.addView(introduceImage);
        
        // BI
        ImageView biImage = new ImageView(activity);
        FrameLayout.LayoutParams biImageParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        biImageParams.gravity = Gravity.RIGHT | Gravity.BOTTOM;
        biImageParams.setMargins(0, 0, n_smallPadding, n_middlePadding);
        biImage.setLayoutParams(biImageParams);
        biImage.setImageDrawable(NMSDResources.getBINetmarbleSDrawable(activity));
        flContentRoot.addView(biImage);
        
        // 로딩 출력
        LinearLayout loadingLayout = new LinearLayout(activity);
        FrameLayout.LayoutParams loadingLayoutParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        loadingLayoutParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
        loadingLayoutParams.setMargins(0, 0, 0, n_bigPadding);
        loadingLayout.setLayoutParams(loadingLayoutParams);
        loadingLayout.setOrientation(LinearLayout.VERTICAL);
        flContentRoot.addView(loadingLayout);
        
        // The spinner and the loading text image share this one params object, so any change to it
        // affects both.
        LinearLayout.LayoutParams loadingParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        loadingParams.gravity = Gravity.CENTER;
        loadingParams.setMargins(0, n_loadingPadding, 0, n_loadingPadding);

        // 프로그레스 바 생성
        ProgressBar progressBar = new ProgressBar(activity, null, android.R.attr.progressBarStyle);
        progressBar.setLayoutParams(loadingParams);
        loadingLayout.addView(progressBar);
        
        // 로딩 텍스트 이미지
        ImageView loadingTextImage = new ImageView(activity);
        loadingTextImage.setLayoutParams(loadingParams);
        loadingTextImage.setImageDrawable(NMSDResources.getLoadingTextDrawable(activity));
        loadingLayout.addView(loadingTextImage);
        
        NMSDStyles.setRootViewStyle(activity, this.getRootLayout());
        NMSDStyles.setRootInnerViewStyle(activity, this.getSubLayout());
        setContentView(getRootLayout());
        
        // Both extras are optional: without them the selection and ID keep their initial field
        // values, and those are what get forwarded to the login activity.
        if (this.getIntent().hasExtra("nm_login_select")) {
        	this.m_contentNumber = this.getIntent().getIntExtra(
        			"nm_login_select", 0);
        }
        
        if (this.getIntent().hasExtra("nm_user_id")) {
        	this.m_netmarbleID = this.getIntent().getStringExtra("nm_user_id");
        }
        
	}
	
	@Override
	public void open() {
		// 일정 시간 후 로그인 화면으로 이동
		m_handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				// Runs on the thread that called open(), since the Handler is built without a
				// Looper argument and binds to that thread's Looper; NMSDLoadingActivity calls
				// open() from onCreate, so this is the main thread.
				Context context = getContext();
				Intent intent = new Intent(context, NMSDLoginActivity.class);
				intent.putExtra("nm_login_select", m_contentNumber);
				intent.putExtra("nm_user_id", m_netmarbleID);
				context.startActivity(intent);
				finish(0);
			}
		};
		// 0 is the message code, which the handler ignores; 3000 is the delay in milliseconds.
		// Each open() call creates a new Handler and queues one more message, and each message
		// starts the login activity once.
		this.m_handler.sendEmptyMessageDelayed(0, 3000);
	}
	
    /**
     * Empty, so the back key cannot leave the splash before the timed switch.
     */
    @Override
    public void onBackPressed() {
        
    }
    
	/**
	 * Results are ignored; the handler launches the login activity with startActivity, not
	 * startActivityForResult.
	 */
	@Override
	public void onActivityResult(int requestcode, int resultCode, Intent data) {
		
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// true lets the options menu be displayed, though nothing is added to it.
		return true;
	}
	
	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// true reports every selected item as handled.
		return true;
	}
}
