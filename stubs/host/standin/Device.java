/*
 * The device's part, for the start and the tests: a phone as the app would find it (storage
 * mounted, the manifest's permissions granted, a SIM and carrier), the engine calling MainActivity
 * from its own thread, and a user who taps, types and presses back. Between steps it lets the main
 * looper and the other threads settle, waits out the app's short delays, starts the activities the
 * app asks for and hands their results back, as the system would.
 */
package standin;

import static org.robolectric.Shadows.shadowOf;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowTelephonyManager;
import org.robolectric.util.ReflectionHelpers;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.syranor.rhythmsquare.MainActivity;
import com.unity3d.player.UnityPlayer;

public class Device {
	/** How long the user waits on a screen for the app's delayed steps (the loading screen's 3 s). */
	private static final long PATIENCE_MS = 10000;
	/** How long, in real time, settling waits for busy threads. */
	private static final long THREAD_WAIT_MS = 10000;

	private static final int RESUMED = 0, PAUSED = 1, STOPPED = 2;

	/** One activity on the back stack, with the one that started it and its request code. */
	private static class Screen {
		final ActivityController<? extends Activity> controller;
		final Intent intent;
		final Activity caller;
		final int requestCode;
		/** Results waiting to be handed to this activity when it resumes. */
		final List<Runnable> results = new ArrayList<Runnable>();
		int state;

		Screen(ActivityController<? extends Activity> controller, Intent intent, Activity caller, int requestCode) {
			this.controller = controller;
			this.intent = intent;
			this.caller = caller;
			this.requestCode = requestCode;
		}
	}

	private final Application m_app = RuntimeEnvironment.getApplication();
	private final ShadowLooper m_looper = shadowOf(Looper.getMainLooper());
	private final List<Screen> m_stack = new ArrayList<Screen>();
	private final Set<Thread> m_threadsBefore = new HashSet<Thread>(Thread.getAllStackTraces().keySet());
	private final ExecutorService m_engine = Executors.newSingleThreadExecutor(r -> {
		Thread thread = new Thread(r, "engine");
		thread.setDaemon(true);
		return thread;
	});
	private MainActivity m_main;
	private RoboMenu m_menu;
	private int m_messageMark, m_toastMark;
	private final List<Intent> m_outside = new ArrayList<Intent>();

	private Device() {
	}

	/** Sets the phone up, resets the platform stand-in, launches MainActivity and settles. */
	public static Device start() {
		Device device = new Device();
		device.setUpPhone();
		PlatformServer.reset();
		synchronized (UnityPlayer.messages) {
			UnityPlayer.messages.clear();
		}
		device.mark();
		Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setClass(device.m_app, MainActivity.class);
		device.m_main = (MainActivity) device.open(MainActivity.class, launch, null, -1).controller.get();
		device.settle();
		return device;
	}

	private void setUpPhone() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		try {
			PackageInfo info = m_app.getPackageManager().getPackageInfo(m_app.getPackageName(), PackageManager.GET_PERMISSIONS);
			shadowOf(m_app).grantPermissions(info.requestedPermissions);
		} catch (PackageManager.NameNotFoundException e) {
			throw new IllegalStateException(e);
		}
		ShadowTelephonyManager telephony = shadowOf((TelephonyManager) m_app.getSystemService(Context.TELEPHONY_SERVICE));
		// The SIM, country, carrier, device ID and number are fixed here, where a real phone
		// reports its own.
		telephony.setSimState(TelephonyManager.SIM_STATE_READY);
		telephony.setSimCountryIso("kr");
		telephony.setNetworkOperatorName("olleh");
		telephony.setDeviceId("356938035643809");
		telephony.setLine1Number("01012345678");
	}

	/** Calls a MainActivity public method from the engine's thread, as the engine does, then settles. */
	public void engine(String method, String... args) {
		Method target = engineMethod(method, args.length);
		closeMenu();
		mark();
		try {
			m_engine.submit(() -> {
				target.invoke(m_main, (Object[]) args);
				return null;
			}).get();
		} catch (ExecutionException e) {
			Throwable cause = e.getCause() instanceof InvocationTargetException ? e.getCause().getCause() : e.getCause();
			throw cause instanceof RuntimeException ? (RuntimeException) cause : new RuntimeException(cause);
		} catch (InterruptedException e) {
			throw new IllegalStateException(e);
		} finally {
			settle();
		}
	}

	private static Method engineMethod(String name, int count) {
		for (Method method : MainActivity.class.getMethods()) {
			if (method.getName().equals(name) && method.getParameterCount() == count
					&& Arrays.stream(method.getParameterTypes()).allMatch(t -> t == String.class)) {
				return method;
			}
		}
		throw new IllegalArgumentException("MainActivity has no public " + name + " with " + count + " string argument(s)");
	}

	/**
	 * Taps the control showing text (the showing dialog's, the open menu's, else the top
	 * activity's; an equal text first, else one containing it), or "#n" for the n-th control that
	 * shows no text. A list row is tapped as the list's item.
	 */
	public void tap(String text) {
		mark();
		if (m_menu != null) {
			MenuItem item = menuItem(text);
			closeMenu();
			top().onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, item);
			settle();
			return;
		}
		View view = find(text);
		if (!view.isEnabled()) {
			throw new IllegalStateException("'" + text + "' is disabled");
		}
		click(view);
		settle();
	}

	private static void click(View view) {
		for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
			if (v.hasOnClickListeners() || v instanceof CompoundButton) {
				v.performClick();
				return;
			}
			if (v.getParent() instanceof AdapterView) {
				AdapterView<?> list = (AdapterView<?>) v.getParent();
				int position = list.getPositionForView(v);
				list.performItemClick(v, position, list.getItemIdAtPosition(position));
				return;
			}
		}
		view.performClick();
	}

	/** Types text into the field whose hint is field (equal, else containing), or the n-th (1-based) visible field. */
	public void type(String field, String text) {
		closeMenu();
		mark();
		List<EditText> fields = new ArrayList<EditText>();
		for (View view : visibleViews(root())) {
			if (view instanceof EditText) {
				fields.add((EditText) view);
			}
		}
		EditText edit = null;
		if (field.matches("\\d+")) {
			int n = Integer.parseInt(field);
			edit = n >= 1 && n <= fields.size() ? fields.get(n - 1) : null;
		} else {
			for (int pass = 0; pass < 2 && edit == null; pass++) {
				for (EditText candidate : fields) {
					String hint = candidate.getHint() == null ? "" : candidate.getHint().toString().trim();
					if (pass == 0 ? hint.equals(field) : hint.contains(field)) {
						edit = candidate;
						break;
					}
				}
			}
		}
		if (edit == null) {
			throw new IllegalArgumentException("no field '" + field + "' on screen");
		}
		edit.requestFocus();
		edit.setText(text);
		edit.setSelection(edit.getText().length());
		settle();
	}

	/** Presses the back key: closes the open menu, or goes to the showing dialog, or to the top activity. */
	public void back() {
		mark();
		if (m_menu != null) {
			closeMenu();
			return;
		}
		Dialog dialog = dialog();
		for (int action : new int[] { KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP }) {
			KeyEvent key = new KeyEvent(action, KeyEvent.KEYCODE_BACK);
			if (dialog != null) {
				dialog.dispatchKeyEvent(key);
			} else if (top() != null) {
				top().dispatchKeyEvent(key);
			}
		}
		// No waiting here: a second back follows at once, as for "press back again to leave".
		settle(false);
	}

	/** Opens the top activity's options menu (the menu key) and returns its items' titles. */
	public List<String> menu() {
		mark();
		Activity top = top();
		m_menu = new RoboMenu(top);
		top.onCreateOptionsMenu(m_menu);
		top.onPrepareOptionsMenu(m_menu);
		settle();
		List<String> titles = new ArrayList<String>();
		for (int i = 0; i < m_menu.size(); i++) {
			if (m_menu.getItem(i).isVisible()) {
				titles.add(String.valueOf(m_menu.getItem(i).getTitle()));
			}
		}
		return titles;
	}

	private MenuItem menuItem(String title) {
		for (int i = 0; i < m_menu.size(); i++) {
			if (m_menu.getItem(i).isVisible() && title.equals(String.valueOf(m_menu.getItem(i).getTitle()))) {
				return m_menu.getItem(i);
			}
		}
		throw new IllegalArgumentException("the menu has no '" + title + "'");
	}

	private void closeMenu() {
		m_menu = null;
	}

	/** The activity on top, or null once the app has closed. */
	public Activity top() {
		return m_stack.isEmpty() ? null : m_stack.get(m_stack.size() - 1).controller.get();
	}

	/** The dialog showing over the top activity, or null. */
	public Dialog dialog() {
		List<Dialog> shown = ShadowDialog.getShownDialogs();
		for (int i = shown.size() - 1; i >= 0; i--) {
			Dialog dialog = shown.get(i);
			Activity owner = activityOf(dialog.getContext());
			if (dialog.isShowing() && (owner == null || owner == top())) {
				return dialog;
			}
		}
		return null;
	}

	private static Activity activityOf(Context context) {
		while (context instanceof ContextWrapper && !(context instanceof Activity)) {
			context = ((ContextWrapper) context).getBaseContext();
		}
		return context instanceof Activity ? (Activity) context : null;
	}

	/** The texts on the top activity, in order (a field's hint when it is empty; "#n" for a control without text). */
	public List<String> screenTexts() {
		return top() == null ? new ArrayList<String>() : texts(top().getWindow().getDecorView());
	}

	/** The texts on the showing dialog (title, message, fields, buttons), or an empty list. */
	public List<String> dialogTexts() {
		Dialog dialog = dialog();
		return dialog == null ? new ArrayList<String>() : texts(dialog.getWindow().getDecorView());
	}

	/** What the app sent the engine since the last call or touch began, as "object.method(param)". */
	public List<String> engineMessages() {
		synchronized (UnityPlayer.messages) {
			return new ArrayList<String>(UnityPlayer.messages.subList(m_messageMark, UnityPlayer.messages.size()));
		}
	}

	/** The toasts shown since the last call or touch began. */
	public List<String> toasts() {
		List<Toast> shown = shadowOf(m_app).getShownToasts();
		List<String> texts = new ArrayList<String>();
		for (Toast toast : shown.subList(Math.min(m_toastMark, shown.size()), shown.size())) {
			texts.add(ReflectionHelpers.<String>getField(Shadow.extract(toast), "text"));
		}
		return texts;
	}

	/** The last toast shown since the last call or touch began, or null. */
	public String lastToast() {
		List<String> texts = toasts();
		return texts.isEmpty() ? null : texts.get(texts.size() - 1);
	}

	/** Intents the app sent outside itself (another app's screen) since the last call or touch began. */
	public List<Intent> outsideIntents() {
		return new ArrayList<Intent>(m_outside);
	}

	private void mark() {
		synchronized (UnityPlayer.messages) {
			m_messageMark = UnityPlayer.messages.size();
		}
		m_toastMark = shadowOf(m_app).getShownToasts().size();
		m_outside.clear();
	}

	/**
	 * Settles: runs the main looper and waits for the other threads until all is quiet, starts the
	 * activities the app asked for, closes the finished ones handing their results back, and waits
	 * out the delayed steps due within a few seconds.
	 */
	public void settle() {
		settle(true);
	}

	private void settle(boolean wait) {
		long patience = SystemClock.uptimeMillis() + PATIENCE_MS;
		for (int round = 0; round < 10000; round++) {
			boolean switched = quiet();
			if (launchStarted() || closeFinished() || switched) {
				// a new screen's own delays count from when it shows
				patience = SystemClock.uptimeMillis() + PATIENCE_MS;
				continue;
			}
			long due = m_looper.getNextScheduledTaskTime().toMillis();
			// Delayed steps due after the patience are never run here, although on a device they
			// would run once their time came.
			if (!wait || due == 0 || due > patience) {
				return;
			}
			m_looper.idleFor(Duration.ofMillis(Math.max(0, due - SystemClock.uptimeMillis())));
		}
	}

	/** Runs the app until it is quiet; true if screens were switched meanwhile. */
	private boolean quiet() {
		boolean switched = false;
		// only the time spent waiting here counts, not the app's own work on the main thread
		for (long waited = 0; ; waited += 5) {
			while (!m_looper.isIdle()) {
				m_looper.runOneTask();
				// the system switches screens (and hands results back) between the app's steps,
				// before a reply from the network can come in
				while (launchStarted() || closeFinished()) {
					switched = true;
				}
			}
			PlatformServer.awaitIdle();
			// once the app's threads are still, the stand-in may yet hold what one of them just handed it
			if ((m_looper.isIdle() && !threadsBusy() && awaitPlatform()) || waited > THREAD_WAIT_MS) {
				return switched;
			}
			try {
				Thread.sleep(5);
			} catch (InterruptedException e) {
				throw new IllegalStateException(e);
			}
		}
	}

	/** Waits for the stand-in's answers; true if the main looper is still idle after them. */
	private boolean awaitPlatform() {
		PlatformServer.awaitIdle();
		return m_looper.isIdle();
	}

	/** True while a thread the app started is running (not waiting for work). */
	private boolean threadsBusy() {
		for (java.util.Map.Entry<Thread, StackTraceElement[]> entry : Thread.getAllStackTraces().entrySet()) {
			Thread thread = entry.getKey();
			if (m_threadsBefore.contains(thread) || thread == Thread.currentThread() || !thread.isAlive()) {
				continue;
			}
			Thread.State state = thread.getState();
			StackTraceElement[] stack = entry.getValue();
			boolean sleeping = state == Thread.State.TIMED_WAITING && stack.length > 0 && stack[0].getMethodName().startsWith("sleep");
			if (state == Thread.State.RUNNABLE || state == Thread.State.BLOCKED || sleeping) {
				return true;
			}
		}
		return false;
	}

	private boolean launchStarted() {
		ShadowActivity.IntentForResult started = shadowOf(m_main).getNextStartedActivityForResult();
		if (started == null) {
			return false;
		}
		Class<? extends Activity> activityClass = appActivity(started.intent.getComponent());
		Screen caller = m_stack.isEmpty() ? null : m_stack.get(m_stack.size() - 1);
		if (activityClass == null) {
			m_outside.add(started.intent);
			// Another app's screen is never opened here: it is only recorded, and a caller that
			// asked for a result gets RESULT_CANCELED at once, unlike Android, which starts that
			// app and returns whatever it answers.
			if (started.requestCode >= 0 && caller != null) {
				shadowOf(caller.controller.get()).receiveResult(started.intent, Activity.RESULT_CANCELED, null);
			}
			return true;
		}
		open(activityClass, started.intent, caller, started.requestCode);
		return true;
	}

	@SuppressWarnings("unchecked")
	private Class<? extends Activity> appActivity(ComponentName component) {
		if (component == null || !component.getPackageName().equals(m_app.getPackageName())) {
			return null;
		}
		try {
			return (Class<? extends Activity>) Class.forName(component.getClassName());
		} catch (ClassNotFoundException e) {
			return null;
		}
	}

	/** Puts a new activity on top: the one below pauses, the new one comes up, the one below stops. */
	private Screen open(Class<? extends Activity> activityClass, Intent intent, Screen caller, int requestCode) {
		if (caller != null && caller.state == RESUMED) {
			caller.controller.pause();
			caller.state = PAUSED;
		}
		Screen screen = new Screen(Robolectric.buildActivity(activityClass, intent), intent,
				caller == null ? null : caller.controller.get(), requestCode);
		m_stack.add(screen);
		screen.controller.setup();
		screen.state = RESUMED;
		if (caller != null && caller.state == PAUSED) {
			caller.controller.stop();
			caller.state = STOPPED;
		}
		return screen;
	}

	/** Takes finished activities off the stack, handing their results to their callers and resuming the one on top. */
	private boolean closeFinished() {
		// all the finishing ones go in one step, as the system closes them: their results go to
		// their callers, the one left on top comes back, and only then are they stopped
		List<Screen> closed = new ArrayList<Screen>();
		boolean topClosed = false;
		for (int i = m_stack.size() - 1; i >= 0; i--) {
			Screen screen = m_stack.get(i);
			Activity activity = screen.controller.get();
			if (!activity.isFinishing()) {
				continue;
			}
			topClosed |= i == m_stack.size() - 1;
			if (screen.state == RESUMED) {
				screen.controller.pause();
				screen.state = PAUSED;
			}
			m_stack.remove(i);
			if (screen.requestCode >= 0) {
				for (Screen s : m_stack) {
					if (s.controller.get() == screen.caller) {
						ShadowActivity result = shadowOf(activity);
						int code = result.getResultCode();
						Intent data = result.getResultIntent();
						s.results.add(() -> shadowOf(screen.caller).receiveResult(screen.intent, code, data));
					}
				}
			}
			closed.add(screen);
		}
		if (topClosed && !m_stack.isEmpty()) {
			resume(m_stack.get(m_stack.size() - 1));
		}
		for (Screen screen : closed) {
			if (screen.state != STOPPED) {
				screen.controller.stop();
				screen.state = STOPPED;
			}
			// The last activity is left stopped, not destroyed: its onDestroy ends the process
			// (NMSDManager.onDestroy), which would end the start or the test with it.
			if (!m_stack.isEmpty()) {
				screen.controller.destroy();
			}
		}
		return !closed.isEmpty();
	}

	private void resume(Screen screen) {
		if (screen.state == STOPPED) {
			screen.controller.restart();
		}
		for (Runnable result : screen.results) {
			result.run();
		}
		screen.results.clear();
		screen.controller.resume();
		screen.state = RESUMED;
	}

	private View root() {
		Dialog dialog = dialog();
		return dialog != null ? dialog.getWindow().getDecorView() : top().getWindow().getDecorView();
	}

	private View find(String text) {
		List<View> views = visibleViews(root());
		if (text.matches("#\\d+")) {
			int n = Integer.parseInt(text.substring(1));
			for (View view : views) {
				if (isTextless(view) && --n == 0) {
					return view;
				}
			}
		}
		for (int pass = 0; pass < 2; pass++) {
			View label = null;
			for (View view : views) {
				String shown = textOf(view);
				if (shown != null && (pass == 0 ? shown.equals(text) : shown.contains(text))) {
					// a control before a plain label with the same text (a screen's title and its button)
					if (view.hasOnClickListeners() || view instanceof CompoundButton) {
						return view;
					}
					label = label == null ? view : label;
				}
			}
			if (label != null) {
				return label;
			}
		}
		throw new IllegalArgumentException("nothing on screen shows '" + text + "'");
	}

	private static List<String> texts(View root) {
		List<String> texts = new ArrayList<String>();
		int textless = 0;
		for (View view : visibleViews(root)) {
			String shown = textOf(view);
			if (shown != null) {
				texts.add(shown);
			} else if (isTextless(view)) {
				texts.add("#" + (++textless));
			}
		}
		return texts;
	}

	/** The text a view shows (an empty field's hint), or null. */
	private static String textOf(View view) {
		if (!(view instanceof TextView)) {
			return null;
		}
		TextView textView = (TextView) view;
		CharSequence text = textView.getText();
		if ((text == null || text.length() == 0) && view instanceof EditText) {
			text = textView.getHint();
		}
		String shown = text == null ? "" : text.toString().trim();
		return shown.isEmpty() ? null : shown;
	}

	/** A control that can be tapped but shows no text in itself or inside. */
	private static boolean isTextless(View view) {
		if (!view.hasOnClickListeners()) {
			return false;
		}
		for (View inner : visibleViews(view)) {
			if (textOf(inner) != null) {
				return false;
			}
		}
		return true;
	}

	private static List<View> visibleViews(View root) {
		List<View> views = new ArrayList<View>();
		collect(root, views);
		return views;
	}

	private static void collect(View view, List<View> views) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		views.add(view);
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				collect(group.getChildAt(i), views);
			}
		}
	}
}
