/*
 * Builds Android drawables for the dashboard UI: two-color gradient fills from fixed ARGB colors,
 * and state selectors made from image resources looked up by name. Each image method builds a
 * resource name string and turns it into an id through getDrawableId. That method hands the class
 * from NMSDManager.getNMClass(context) and the name to Utility. The image is then loaded from the
 * context's resources and added to a StateListDrawable, where the first matching entry wins.
 * GRADIENT_HOME is the only shared state; every other method builds a new selector or gradient on
 * each call and needs a Context whose resources hold the named images.
 */
package com.ralnomex.NetmarbleS.dashboard;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Shader.TileMode;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.GradientDrawable.Orientation;
import android.graphics.drawable.StateListDrawable;

import com.ralnomex.uilib.util.Utility;

public class NMSDResources {
	/**
	 * Values for the nType argument of getTopNaviDrawable: 1 to 3 pick the left, center and right
	 * image families, while DEFAULT and any other number fall through to the "default" family.
	 */
	public static final int DEFAULT = 0;
	public static final int LEFT = 1;
	public static final int CENTER = 2;
	public static final int RIGHT = 3;

	
	/**
	 * Unlike the getter methods, which build a fresh GradientDrawable on every call, this instance
	 * is created once when the class loads and is the same object for every caller that reads the
	 * field, so a change made to it through one caller (bounds, alpha, colors) is seen by all the
	 * others.
	 */
	public static GradientDrawable GRADIENT_HOME = new GradientDrawable(Orientation.TOP_BOTTOM, new int[] { 0xFFF0F0F0, 0xFFCCCCCC }); // 그레이 그라디언트
	
	/**
	 * Pairs two gradients from getCellHeadGradientDrawable into a press selector: the first entry
	 * matches while pressed, the second while not pressed, so between them every state is covered
	 * and no catch-all is needed.
	 */
	public static StateListDrawable getGradientCellHead(){
		StateListDrawable gradient = new StateListDrawable();
		gradient.addState(new int[] { android.R.attr.state_pressed },
				getCellHeadGradientDrawable(android.R.attr.state_pressed));
		// The negated attribute does two jobs here: in the state set it means "not pressed", and
		// as the switch argument it differs from state_pressed, so the default branch supplies the
		// idle colors.
		gradient.addState(new int[] { -android.R.attr.state_pressed },
				getCellHeadGradientDrawable(-android.R.attr.state_pressed));
		
		return gradient;
	}
	
	/**
	 * Same press-selector shape as getGradientCellHead, but built from
	 * getCellBodyGradientDrawable, whose pressed colors are the same pair the main button uses
	 * when pressed.
	 */
	public static StateListDrawable getGradientCellBody(){
		StateListDrawable gradient = new StateListDrawable();
		gradient.addState(new int[] { android.R.attr.state_pressed },
				getCellBodyGradientDrawable(android.R.attr.state_pressed));
		gradient.addState(new int[] { -android.R.attr.state_pressed },
				getCellBodyGradientDrawable(-android.R.attr.state_pressed));
		
		return gradient;
	}
	
	/**
	 * Press selector for the main button; its idle gradient uses the same two colors as the idle
	 * cell head gradient.
	 */
	public static StateListDrawable getMainButtonDrawable() {
		StateListDrawable stateButton = new StateListDrawable();
		stateButton.addState(new int[] { android.R.attr.state_pressed },
				getMainButtonGradientDrawable(android.R.attr.state_pressed));
		stateButton.addState(new int[] { -android.R.attr.state_pressed },
				getMainButtonGradientDrawable(-android.R.attr.state_pressed));
		return stateButton;
	}

	/**
	 * Only a value exactly equal to state_pressed selects the pressed pair; its negation, zero or
	 * any unrelated attribute all take the default branch, so this method can produce only these
	 * two looks.
	 */
	public static GradientDrawable getMainButtonGradientDrawable(int state) {
		GradientDrawable ret;
		switch (state) {
		case android.R.attr.state_pressed:
			ret = new GradientDrawable(Orientation.TOP_BOTTOM, new int[] { 0xFF3399FF, 0xFF0066CC });
			break;
		default:
			ret = new GradientDrawable(Orientation.TOP_BOTTOM, new int[] { 0xFFf4f4f4, 0xFFe2e2e2 });
			break;
		}
		return ret;
	}
	
	/**
	 * These fixed-color getters, down to getHeadGradientDrawable, take no state and return a new
	 * top-to-bottom GradientDrawable on each call, with the first color at the top. Callers can
	 * therefore change one result without affecting the others.
	 */
	public static GradientDrawable getTopFunctionGradientDrawable() {
		return new GradientDrawable(Orientation.TOP_BOTTOM, new int[] { 0xFFF0F0F0, 0xFFE4E4E4 });
	}
	
	public static GradientDrawable getHalfFunctionGradientDrawable() {
		return new GradientDrawable(Orientation.TOP_BOTTOM, new int[] { 0xFFebebeb, 0xFFe1e1e1 });
	}

	public static GradientDrawable getTopNavigationGradientDrawable() {
		return new GradientDrawable(Orientation.TOP_BOTTOM, new int[] { 0xFFCCCCCC, 0xFFAAAAAA });
	}
	
	public static GradientDrawable getHeadBgGradientDrawable() {
		return new GradientDrawable(Orientation.TOP_BOTTOM, new int[] { 0xFF555555, 0xFF000000 });
	}

	public static GradientDrawable getHeadGradientDrawable() {
		return new GradientDrawable(Orientation.TOP_BOTTOM, new int[] { 0xFF444444, 0xFF333333 });
	}
	
	/**
	 * Follows the same switch rule as getMainButtonGradientDrawable: exactly state_pressed gives
	 * the pressed pair, and everything else gives the idle pair, which matches the main button's
	 * idle colors.
	 */
	public static GradientDrawable getCellHeadGradientDrawable(int state) {
		GradientDrawable gdDefault;
		switch (state) {
		case android.R.attr.state_pressed:
			gdDefault = new GradientDrawable(Orientation.TOP_BOTTOM, new int[] {0xFFd6d6d6, 0xFFCccCcC});
			break;
		default:
			gdDefault = new GradientDrawable(Orientation.TOP_BOTTOM, new int[] { 0xFFf4f4f4, 0xFFe2e2e2 });
			break;
		}
		return gdDefault;
	}
	
	/**
	 * The pressed colors here equal the main button's pressed colors; the idle pair is returned
	 * for every state value other than state_pressed.
	 */
	public static GradientDrawable getCellBodyGradientDrawable(int state) {
		GradientDrawable ret;
		switch (state) {
		case android.R.attr.state_pressed:
			ret = new GradientDrawable(Orientation.TOP_BOTTOM, new int[] { 0xFF3399FF, 0xFF0066CC });
			break;
		default:
			ret = new GradientDrawable(Orientation.TOP_BOTTOM, new int[] { 0xFFFFFFFF, 0xFFf8f8f8 });
			break;
		}
		return ret;
	}

	/**
	 * Builds a tab selector from two images whose names are made at run time. tabNo is joined into
	 * the name as a decimal number, so tabNo 2 gives "nm_navi_tab_2_pressed" for the pressed
	 * entry.
	 */
	public static StateListDrawable getMainNaviImage(Context context, int tabNo, boolean mybookTab) {
		// When mybookTab is true, the "normal" name also ends in "_pressed", so for tabNo 2 both
		// entries load "nm_navi_tab_2_pressed" and the tab looks pressed in every state. When
		// false, the idle entry loads "nm_navi_tab_2_normal".
		String nameNaviTabNormal = "nm_navi_tab_" + tabNo
				+ (mybookTab ? "_pressed" : "_normal");

		String nameNaviTabPressed = "nm_navi_tab_" + tabNo + "_pressed";

		StateListDrawable stateDrawable = new StateListDrawable();
		// The name becomes an id through getDrawableId; if that id names no drawable in the
		// context's resources, Resources.getDrawable throws NotFoundException instead of returning
		// null.
		Drawable pressedDrawable = context.getResources().getDrawable(
				getDrawableId(context, nameNaviTabPressed));
		stateDrawable.addState(new int[] { android.R.attr.state_pressed },
				pressedDrawable);

		Drawable normalDrawable = context.getResources().getDrawable(
				getDrawableId(context, nameNaviTabNormal));
		// The negated attribute makes this entry match whenever the view is not pressed; together
		// with the pressed entry it covers every state without an empty-set fallback.
		stateDrawable.addState(new int[] { -android.R.attr.state_pressed },
				normalDrawable);

		return stateDrawable;
	}

	/**
	 * Decodes the "nm_bg_pattern" image into a bitmap and wraps it as a drawable that repeats on
	 * both axes, so it fills a view of any size by tiling.
	 */
	public static BitmapDrawable getBackgroundPattern(Context context) {
		BitmapDrawable bitmapLineDrawable = new BitmapDrawable(
				BitmapFactory.decodeResource(context.getResources(),
						getDrawableId(context, "nm_bg_pattern")));
		// Without REPEAT on X and Y, the BitmapDrawable would use its default fill gravity and
		// stretch the single bitmap to the view bounds instead of tiling it.
		bitmapLineDrawable.setTileModeXY(TileMode.REPEAT, TileMode.REPEAT);
		return bitmapLineDrawable;
	}

	/**
	 * nType chooses the image family; for example CENTER (2) builds "nm_top_btn_center_pressed"
	 * and "nm_top_btn_center_normal".
	 */
	public static StateListDrawable getTopNaviDrawable(Context context, int nType) {
		// This starting value covers DEFAULT and every number outside 1 to 3; for example nType 7
		// loads the "nm_top_btn_default_" images.
		String leftTopName = "default";
		if( nType == NMSDResources.LEFT ) leftTopName = "left";
		else if( nType == NMSDResources.CENTER ) leftTopName = "center";
		else if( nType == NMSDResources.RIGHT ) leftTopName = "right";
		
		StateListDrawable stateListDrawable = new StateListDrawable();
		String nameLeftTopPressed = "nm_top_btn_" + leftTopName + "_pressed";
		Drawable leftTopDrawablePressed = context.getResources().getDrawable(
				getDrawableId(context, nameLeftTopPressed));
		// StateListDrawable picks the first entry, in the order added, whose state set matches, so
		// this disabled entry is checked before the pressed one. Both show the pressed image, so a
		// disabled button looks the same as a pressed one.
		stateListDrawable.addState(new int[] { -android.R.attr.state_enabled },
				leftTopDrawablePressed);
		leftTopDrawablePressed = context.getResources().getDrawable(
				getDrawableId(context, nameLeftTopPressed));
		stateListDrawable.addState(new int[] { android.R.attr.state_pressed },
				leftTopDrawablePressed);

		String nameLeftTopNormal = "nm_top_btn_" + leftTopName + "_normal";
		Drawable leftTopDrawableNormal = context.getResources().getDrawable(
				getDrawableId(context, nameLeftTopNormal));
		// The empty state set matches any state, so it has to be added last; any entry added after
		// it would never be reached.
		stateListDrawable.addState(new int[] { }, leftTopDrawableNormal);

		return stateListDrawable;
	}

	/**
	 * All three entries load the same "nm_help_btn" image, so the button keeps one look whether it
	 * is disabled, pressed or idle.
	 */
	public static StateListDrawable getLoginHelpButtonDrawable(Context context) {
		String drawableName;
		StateListDrawable stateListDrawable = new StateListDrawable();

		drawableName = "nm_help_btn";
		Drawable leftTopDrawablePressed = context.getResources().getDrawable(
				getDrawableId(context, drawableName));
		stateListDrawable.addState(new int[] { -android.R.attr.state_enabled },
				leftTopDrawablePressed);
		leftTopDrawablePressed = context.getResources().getDrawable(
				getDrawableId(context, drawableName));
		stateListDrawable.addState(new int[] { android.R.attr.state_pressed },
				leftTopDrawablePressed);

		drawableName = "nm_help_btn";
		Drawable leftTopDrawableNormal = context.getResources().getDrawable(
				getDrawableId(context, drawableName));
		stateListDrawable.addState(new int[] { }, leftTopDrawableNormal);

		return stateListDrawable;
	}
	
	/**
	 * Uses three distinct images for disabled, pressed and idle. The disabled entry comes first,
	 * so a disabled button shows the disabled image even if it also reports pressed.
	 */
	public static StateListDrawable getTopFunctionBlueButtonDrawable(Context context) {
		String drawableName;
		StateListDrawable stateListDrawable = new StateListDrawable();

		drawableName = "nm_top_blue_btn_disabled";
		Drawable leftTopDrawablePressed = context.getResources().getDrawable(
				getDrawableId(context, drawableName));
		stateListDrawable.addState(new int[] { -android.R.attr.state_enabled },
				leftTopDrawablePressed);
		drawableName = "nm_top_blue_btn_pressed";
		leftTopDrawablePressed = context.getResources().getDrawable(
				getDrawableId(context, drawableName));
		stateListDrawable.addState(new int[] { android.R.attr.state_pressed },
				leftTopDrawablePressed);

		drawableName = "nm_top_blue_btn_normal";
		Drawable leftTopDrawableNormal = context.getResources().getDrawable(
				getDrawableId(context, drawableName));
		stateListDrawable.addState(new int[] { }, leftTopDrawableNormal);

		return stateListDrawable;
	}
	
	/**
	 * The disabled entry reuses the idle image, so disabling this button changes nothing visually;
	 * only pressing it shows a different image.
	 */
	public static StateListDrawable getTopFunctionButtonDrawable(Context context) {
		String drawableName;
		StateListDrawable stateListDrawable = new StateListDrawable();

		drawableName = "nm_top_function_btn_normal";
		Drawable leftTopDrawablePressed = context.getResources().getDrawable(
				getDrawableId(context, drawableName));
		stateListDrawable.addState(new int[] { -android.R.attr.state_enabled },
				leftTopDrawablePressed);
		drawableName = "nm_top_function_btn_pressed";
		leftTopDrawablePressed = context.getResources().getDrawable(
				getDrawableId(context, drawableName));
		stateListDrawable.addState(new int[] { android.R.attr.state_pressed },
				leftTopDrawablePressed);

		drawableName = "nm_top_function_btn_normal";
		Drawable leftTopDrawableNormal = context.getResources().getDrawable(
				getDrawableId(context, drawableName));
		stateListDrawable.addState(new int[] { }, leftTopDrawableNormal);

		return stateListDrawable;
	}
	
	/**
	 * Shares the disabled and pressed images with getTopFunctionButtonDrawable but uses
	 * "nm_top_function_btn_unblock_normal" as the catch-all. As a result, a disabled button shows
	 * the plain idle image, while an enabled idle button shows the unblock image.
	 */
	public static StateListDrawable getTopFunctionUnblockButtonDrawable(Context context) {
		String drawableName;
		StateListDrawable stateListDrawable = new StateListDrawable();

		drawableName = "nm_top_function_btn_normal";
		Drawable leftTopDrawablePressed = context.getResources().getDrawable(
				getDrawableId(context, drawableName));
		stateListDrawable.addState(new int[] { -android.R.attr.state_enabled },
				leftTopDrawablePressed);
		drawableName = "nm_top_function_btn_pressed";
		leftTopDrawablePressed = context.getResources().getDrawable(
				getDrawableId(context, drawableName));
		stateListDrawable.addState(new int[] { android.R.attr.state_pressed },
				leftTopDrawablePressed);
		drawableName = "nm_top_function_btn_unblock_normal";
		Drawable leftTopDrawableNormal = context.getResources().getDrawable(
				getDrawableId(context, drawableName));
		stateListDrawable.addState(new int[] { }, leftTopDrawableNormal);
		
		
		return stateListDrawable;
	}
	
	/**
	 * Has no disabled entry, so a disabled button falls through to the catch-all idle image unless
	 * it is also pressed.
	 */
	public static StateListDrawable getProfileButtonDrawable(Context context) {
		String drawableName;
		StateListDrawable stateListDrawable = new StateListDrawable();

		drawableName = "nm_myhome_profile_btn_pressed";
		Drawable leftTopDrawablePressed = context.getResources().getDrawable(
				getDrawableId(context, drawableName));
		stateListDrawable.addState(new int[] { android.R.attr.state_pressed },
				leftTopDrawablePressed);

		drawableName = "nm_myhome_profile_btn_normal";
		Drawable leftTopDrawableNormal = context.getResources().getDrawable(
				getDrawableId(context, drawableName));
		stateListDrawable.addState(new int[] { }, leftTopDrawableNormal);

		return stateListDrawable;
	}

	/**
	 * Same two-entry layout as getProfileButtonDrawable: the pressed frame first, then the idle
	 * frame, which matches any other state.
	 */
	public static StateListDrawable getThumbnailButtonDrawable(Context context) {
		String drawableName;
		StateListDrawable stateListDrawable = new StateListDrawable();

		drawableName = "nm_cell_thumbnail_frame_pressed";
		Drawable leftTopDrawablePressed = context.getResources().getDrawable(
				getDrawableId(context, drawableName));
		stateListDrawable.addState(new int[] { android.R.attr.state_pressed },
				leftTopDrawablePressed);

		drawableName = "nm_cell_thumbnail_frame_normal";
		Drawable leftTopDrawableNormal = context.getResources().getDrawable(
				getDrawableId(context, drawableName));
		stateListDrawable.addState(new int[] { }, leftTopDrawableNormal);

		return stateListDrawable;
	}

	/**
	 * Standard three-entry order: disabled, pressed, then the empty-set catch-all. Moving the
	 * catch-all earlier would hide every entry after it.
	 */
	public static StateListDrawable getSquareButtonDrawable(Context context) {
		String drawableName;
		StateListDrawable stateListDrawable = new StateListDrawable();

		drawableName = "nm_common_square_btn_disabled";
		Drawable leftTopDrawablePressed = context.getResources().getDrawable(
				getDrawableId(context, drawableName));
		stateListDrawable.addState(new int[] { -android.R.attr.state_enabled },
				leftTopDrawablePressed);

		drawableName = "nm_common_square_btn_pressed";
		leftTopDrawablePressed = context.getResources().getDrawable(
				getDrawableId(context, drawableName));
		stateListDrawable.addState(new int[] { android.R.attr.state_pressed },
				leftTopDrawablePressed);

		drawableName = "nm_common_square_btn_normal";
		Drawable leftTopDrawableNormal = context.getResources().getDrawable(
				getDrawableId(context, drawableName));
		stateListDrawable.addState(new int[] { }, leftTopDrawableNormal);

		return stateListDrawable;
	}

	/**
	 * Same layout as getSquareButtonDrawable, using the "nm_common_square_white_btn_" image
	 * family.
	 */
	public static StateListDrawable getSquareWhiteButtonDrawable(Context context) {
		String drawableName;
		StateListDrawable stateListDrawable = new StateListDrawable();

		drawableName = "nm_common_square_white_btn_disabled";
		Drawable leftTopDrawablePressed = context.getResources().getDrawable(
				getDrawableId(context, drawableName));
		stateListDrawable.addState(new int[] { -android.R.attr.state_enabled },
				leftTopDrawablePressed);

		drawableName = "nm_common_square_white_btn_pressed";
		leftTopDrawablePressed = context.getResources().getDrawable(
				getDrawableId(context, drawableName));
		stateListDrawable.addState(new int[] { android.R.attr.state_pressed },
				leftTopDrawablePressed);

		drawableName = "nm_common_square_white_btn_normal";
		Drawable leftTopDrawableNormal = context.getResources().getDrawable(
				getDrawableId(context, drawableName));
		stateListDrawable.addState(new int[] { }, leftTopDrawableNormal);

		return stateListDrawable;
	}

	/**
	 * Six entries cover every combination without a catch-all: the two disabled entries come
	 * first, then four enabled ones split by checked and pressed. For a checked, enabled, not
	 * pressed button, entries one to four each fail one condition and the fifth matches, giving
	 * "nm_common_radio_on_normal". A checked, disabled, pressed button stops at the first entry
	 * and shows "nm_common_radio_on_disabled".
	 */
	public static StateListDrawable getRadioButtonDrawable(Context context) {
		String drawableName;
		StateListDrawable stateListDrawable = new StateListDrawable();

		drawableName = "nm_common_radio_on_disabled";
		Drawable leftTopDrawablePressed = context.getResources().getDrawable(
				getDrawableId(context, drawableName));
		stateListDrawable.addState(new int[] { android.R.attr.state_checked,
				-android.R.attr.state_enabled }, leftTopDrawablePressed);

		drawableName = "nm_common_radio_off_disabled";
		leftTopDrawablePressed = context.getResources().getDrawable(
				getDrawableId(context, drawableName));
		stateListDrawable.addState(new int[] { -android.R.attr.state_checked,
				-android.R.attr.state_enabled }, leftTopDrawablePressed);

		drawableName = "nm_common_radio_on_pressed";
		leftTopDrawablePressed = context.getResources().getDrawable(
				getDrawableId(context, drawableName));
		stateListDrawable.addState(new int[] { android.R.attr.state_checked,
				android.R.attr.state_pressed }, leftTopDrawablePressed);

		drawableName = "nm_common_radio_off_pressed";
		leftTopDrawablePressed = context.getResources().getDrawable(
				getDrawableId(context, drawableName));
		stateListDrawable.addState(new int[] { -android.R.attr.state_checked,
				android.R.attr.state_pressed }, leftTopDrawablePressed);

		drawableName = "nm_common_radio_on_normal";
		leftTopDrawablePressed = context.getResources().getDrawable(
				getDrawableId(context, drawableName));
		// Every state is either checked or not and either pressed or not, so one of the last four
		// entries always matches, and no empty-set fallback is needed.
		stateListDrawable.addState(new int[] { android.R.attr.state_checked,
				-android.R.attr.state_pressed }, leftTopDrawablePressed);

		drawableName = "nm_common_radio_off_normal";
		Drawable leftTopDrawableNormal = context.getResources().getDrawable(
				getDrawableId(context, drawableName));
		stateListDrawable.addState(new int[] { -android.R.attr.state_checked,
				-android.R.attr.state_pressed }, leftTopDrawableNormal);

		return stateListDrawable;
	}

	/**
	 * Same six-entry order and matching as getRadioButtonDrawable, using the "nm_check_box_"
	 * images; for example an unchecked, enabled, pressed box reaches the fourth entry and shows
	 * "nm_check_box_off_pressed".
	 */
	public static StateListDrawable getCheckButtonDrawable(Context context) {
		String drawableName;
		StateListDrawable stateListDrawable = new StateListDrawable();

		drawableName = "nm_check_box_on_disabled";
		Drawable leftTopDrawablePressed = context.getResources().getDrawable(
				getDrawableId(context, drawableName));
		stateListDrawable.addState(new int[] { android.R.attr.state_checked,
				-android.R.attr.state_enabled }, leftTopDrawablePressed);

		drawableName = "nm_check_box_off_disabled";
		leftTopDrawablePressed = context.getResources().getDrawable(
				getDrawableId(context, drawableName));
		stateListDrawable.addState(new int[] { -android.R.attr.state_checked,
				-android.R.attr.state_enabled }, leftTopDrawablePressed);

		drawableName = "nm_check_box_on_pressed";
		leftTopDrawablePressed = context.getResources().getDrawable(
				getDrawableId(context, drawableName));
		stateListDrawable.addState(new int[] { android.R.attr.state_checked,
				android.R.attr.state_pressed }, leftTopDrawablePressed);

		drawableName = "nm_check_box_off_pressed";
		leftTopDrawablePressed = context.getResources().getDrawable(
				getDrawableId(context, drawableName));
		stateListDrawable.addState(new int[] { -android.R.attr.state_checked,
				android.R.attr.state_pressed }, leftTopDrawablePressed);

		drawableName = "nm_check_box_on_normal";
		leftTopDrawablePressed = context.getResources().getDrawable(
				getDrawableId(context, drawableName));
		stateListDrawable.addState(new int[] { android.R.attr.state_checked,
				-android.R.attr.state_pressed }, leftTopDrawablePressed);

		drawableName = "nm_check_box_off_normal";
		Drawable leftTopDrawableNormal = context.getResources().getDrawable(
				getDrawableId(context, drawableName));
		stateListDrawable.addState(new int[] { -android.R.attr.state_checked,
				-android.R.attr.state_pressed }, leftTopDrawableNormal);

		return stateListDrawable;
	}

	/**
	 * Three entries in disabled, pressed, catch-all order; a disabled spinner matches the first
	 * entry before its pressed state is considered.
	 */
	public static StateListDrawable getCommonSpinnerDrawable(Context context) {
		String drawableName;
		StateListDrawable stateListDrawable = new StateListDrawable();

		drawableName = "nm_combo_box_disabled";
		Drawable leftTopDrawablePressed = context.getResources().getDrawable(
				getDrawableId(context, drawableName));
		stateListDrawable.addState(new int[] { -android.R.attr.state_enabled },
				leftTopDrawablePressed);

		drawableName = "nm_combo_box_pressed";
		leftTopDrawablePressed = context.getResources().getDrawable(
				getDrawableId(context, drawableName));
		stateListDrawable.addState(new int[] { android.R.attr.state_pressed },
				leftTopDrawablePressed);

		drawableName = "nm_combo_box_normal";
		Drawable leftTopDrawableNormal = context.getResources().getDrawable(
				getDrawableId(context, drawableName));
		stateListDrawable.addState(new int[] { }, leftTopDrawableNormal);

		return stateListDrawable;
	}

	/**
	 * Two entries keyed only on checked, one requiring it and one requiring its absence, so every
	 * state matches one of them and pressing changes nothing.
	 */
	public static StateListDrawable getCellSelectDrawable(Context context) {
		String drawableName;
		StateListDrawable stateListDrawable = new StateListDrawable();

		drawableName = "nm_cell_select_on_normal";
		Drawable selectDrawableNormal = context.getResources().getDrawable(
				getDrawableId(context, drawableName));
		stateListDrawable.addState(new int[] { android.R.attr.state_checked },
				selectDrawableNormal);

		drawableName = "nm_cell_select_off_normal";
		selectDrawableNormal = context.getResources().getDrawable(
				getDrawableId(context, drawableName));
		stateListDrawable.addState(new int[] { -android.R.attr.state_checked },
				selectDrawableNormal);

		return stateListDrawable;
	}

	/**
	 * The on flag fixes the image family when the selector is built. True loads
	 * "nm_cell_favorite_on_pressed" and "nm_cell_favorite_on_normal", and false loads the "off"
	 * pair. Showing the other family needs a new call, since the selector holds no checked entry.
	 */
	public static StateListDrawable getCellFavoriteDrawable(Context context, boolean on) {
		String drawableName;
		String stateString = "off";
		if(on) {
			stateString = "on";
		}
		
		StateListDrawable stateListDrawable = new StateListDrawable();

		drawableName = "nm_cell_favorite_" + stateString + "_pressed";
		Drawable selectDrawableNormal = context.getResources().getDrawable(
				getDrawableId(context, drawableName));
		stateListDrawable.addState(new int[] { android.R.attr.state_pressed },
				selectDrawableNormal);

		drawableName = "nm_cell_favorite_" + stateString + "_normal";
		selectDrawableNormal = context.getResources().getDrawable(
				getDrawableId(context, drawableName));
		stateListDrawable.addState(new int[] { },
				selectDrawableNormal);

		return stateListDrawable;
	}

	/**
	 * Two-entry press selector: the pressed image first, then the idle image under the empty set,
	 * which matches every other state.
	 */
	public static StateListDrawable getCellMemoDrawable(Context context) {
		String drawableName;
		StateListDrawable stateListDrawable = new StateListDrawable();

		drawableName = "nm_cell_memo_pressed";
		Drawable selectDrawableNormal = context.getResources().getDrawable(
				getDrawableId(context, drawableName));
		stateListDrawable.addState(new int[] { android.R.attr.state_pressed },
				selectDrawableNormal);

		drawableName = "nm_cell_memo_normal";
		selectDrawableNormal = context.getResources().getDrawable(
				getDrawableId(context, drawableName));
		stateListDrawable.addState(new int[] { },
				selectDrawableNormal);

		return stateListDrawable;
	}

	/**
	 * Same pressed-then-catch-all layout with the white cell button images; the pressed entry must
	 * stay ahead of the empty set or it would never be chosen.
	 */
	public static StateListDrawable getCellWhiteButtonDrawable(Context context) {
		String drawableName;
		StateListDrawable stateListDrawable = new StateListDrawable();

		drawableName = "nm_cell_btn_white_pressed";
		Drawable selectDrawableNormal = context.getResources().getDrawable(
				getDrawableId(context, drawableName));
		stateListDrawable.addState(new int[] { android.R.attr.state_pressed },
				selectDrawableNormal);

		drawableName = "nm_cell_btn_white_normal";
		selectDrawableNormal = context.getResources().getDrawable(
				getDrawableId(context, drawableName));
		stateListDrawable.addState(new int[] { },
				selectDrawableNormal);

		return stateListDrawable;
	}

	/**
	 * There is no disabled entry here, so a disabled blue cell button shows
	 * "nm_cell_btn_blue_normal" unless it is pressed.
	 */
	public static StateListDrawable getCellBlueButtonDrawable(Context context) {
		String drawableName;
		StateListDrawable stateListDrawable = new StateListDrawable();

		drawableName = "nm_cell_btn_blue_pressed";
		Drawable selectDrawableNormal = context.getResources().getDrawable(
				getDrawableId(context, drawableName));
		stateListDrawable.addState(new int[] { android.R.attr.state_pressed },
				selectDrawableNormal);

		drawableName = "nm_cell_btn_blue_normal";
		selectDrawableNormal = context.getResources().getDrawable(
				getDrawableId(context, drawableName));
		stateListDrawable.addState(new int[] { },
				selectDrawableNormal);

		return stateListDrawable;
	}

	/**
	 * Pressed and idle images for the memo add button; the empty-set entry added last catches
	 * every state that is not pressed.
	 */
	public static StateListDrawable getMemoAddButtonDrawable(Context context) {
		String drawableName;
		StateListDrawable stateListDrawable = new StateListDrawable();

		drawableName = "nm_memo_btn_add_pressed";
		Drawable selectDrawableNormal = context.getResources().getDrawable(
				getDrawableId(context, drawableName));
		stateListDrawable.addState(new int[] { android.R.attr.state_pressed },
				selectDrawableNormal);

		drawableName = "nm_memo_btn_add_normal";
		selectDrawableNormal = context.getResources().getDrawable(
				getDrawableId(context, drawableName));
		stateListDrawable.addState(new int[] { },
				selectDrawableNormal);

		return stateListDrawable;
	}

	/**
	 * Same two-entry layout for the tag button, using the "nm_memo_btn_tag_" images.
	 */
	public static StateListDrawable getMemoTagButtonDrawable(Context context) {
		String drawableName;
		StateListDrawable stateListDrawable = new StateListDrawable();

		drawableName = "nm_memo_btn_tag_pressed";
		Drawable selectDrawableNormal = context.getResources().getDrawable(
				getDrawableId(context, drawableName));
		stateListDrawable.addState(new int[] { android.R.attr.state_pressed },
				selectDrawableNormal);

		drawableName = "nm_memo_btn_tag_normal";
		selectDrawableNormal = context.getResources().getDrawable(
				getDrawableId(context, drawableName));
		stateListDrawable.addState(new int[] { },
				selectDrawableNormal);

		return stateListDrawable;
	}

	/**
	 * Disabled, pressed, then catch-all; a button that is both disabled and pressed matches the
	 * first entry and shows "nm_bottom_btn_disabled".
	 */
	public static StateListDrawable getBottomButtonDrawable(Context context) {
		String drawableName;
		StateListDrawable stateListDrawable = new StateListDrawable();

		drawableName = "nm_bottom_btn_disabled";
		Drawable leftTopDrawablePressed = context.getResources().getDrawable(
				getDrawableId(context, drawableName));
		stateListDrawable.addState(new int[] { -android.R.attr.state_enabled },
				leftTopDrawablePressed);

		drawableName = "nm_bottom_btn_pressed";
		leftTopDrawablePressed = context.getResources().getDrawable(
				getDrawableId(context, drawableName));
		stateListDrawable.addState(new int[] { android.R.attr.state_pressed },
				leftTopDrawablePressed);

		drawableName = "nm_bottom_btn_normal";
		Drawable leftTopDrawableNormal = context.getResources().getDrawable(
				getDrawableId(context, drawableName));
		stateListDrawable.addState(new int[] { }, leftTopDrawableNormal);

		return stateListDrawable;
	}

	/**
	 * Same layout as getBottomButtonDrawable, with the blue image family in the same three slots.
	 */
	public static StateListDrawable getBottomBlueButtonDrawable(Context context) {
		String drawableName;
		StateListDrawable stateListDrawable = new StateListDrawable();

		drawableName = "nm_bottom_blue_btn_disabled";
		Drawable leftTopDrawablePressed = context.getResources().getDrawable(
				getDrawableId(context, drawableName));
		stateListDrawable.addState(new int[] { -android.R.attr.state_enabled },
				leftTopDrawablePressed);

		drawableName = "nm_bottom_blue_btn_pressed";
		leftTopDrawablePressed = context.getResources().getDrawable(
				getDrawableId(context, drawableName));
		stateListDrawable.addState(new int[] { android.R.attr.state_pressed },
				leftTopDrawablePressed);

		drawableName = "nm_bottom_blue_btn_normal";
		Drawable leftTopDrawableNormal = context.getResources().getDrawable(
				getDrawableId(context, drawableName));
		stateListDrawable.addState(new int[] { }, leftTopDrawableNormal);

		return stateListDrawable;
	}

	/**
	 * The single-image getters from here through getLoadingTextDrawable carry no state. Each one
	 * resolves a fixed name through getDrawableId and returns the drawable loaded from the
	 * context's resources.
	 */
	public static Drawable getDlgBackground(Context context) {
		Drawable bgDrawable = context.getResources().getDrawable(
				NMSDResources.getDrawableId(context,
						"nm_nickname_dlg_background"));

		return bgDrawable;
	}
	
	public static Drawable getCSPhoneNumber(Context context) {
		Drawable bgDrawable = context.getResources().getDrawable(
				NMSDResources.getDrawableId(context,
						"nm_cs_phone_number"));
		
		return bgDrawable;
	}
	
	public static Drawable getCommonSquareDrawable(Context context) {
		Drawable bgDrawable = context.getResources().getDrawable(
				NMSDResources.getDrawableId(context, "nm_common_square"));

		return bgDrawable;
	}
	
	public static Drawable getBlitTextViewDrawable(Context context) {
		return context.getResources().getDrawable(
				NMSDResources.getDrawableId(context, "nm_blit_text"));
	}

	public static Drawable getIntroduceNetmarbleSDrawable(Context context) {
		return context.getResources().getDrawable(
				NMSDResources.getDrawableId(context, "nm_introduce_netmarbles"));
	}
	
	public static Drawable getBINetmarbleSDrawable(Context context) {
		return context.getResources().getDrawable(
				NMSDResources.getDrawableId(context, "nm_bi_netmarbles"));
	}
	
	public static Drawable getLogoNetmarbleSDrawable(Context context) {
		return context.getResources().getDrawable(
				NMSDResources.getDrawableId(context, "nm_logo_netmarbles"));
	}
	
	public static Drawable getLoadingTextDrawable(Context context) {
		return context.getResources().getDrawable(
				NMSDResources.getDrawableId(context, "nm_loading_text"));
	}

	
	/**
	 * open picks the suffix: true gives "nm_cell_head_indicator_up" and false gives
	 * "nm_cell_head_indicator_down".
	 */
	public static Drawable getCellIndicatorDrawable(Context context, boolean open) {
		String imageOpen = "nm_cell_head_indicator_";
		if(open) {
			imageOpen += "up";
		} else {
			imageOpen += "down";
		}
		return context.getResources().getDrawable(
				NMSDResources.getDrawableId(context, imageOpen));
	}
		
	/**
	 * The id lookups below all pass the class returned by NMSDManager.getNMClass(context) to
	 * Utility together with the name, so every name-based getter in this class resolves against
	 * that same class.
	 */
	public static int getResIdByName(Context context, String type, String name) {
		return Utility
				.getResIdByName(NMSDManager.getNMClass(context), type, name);
	}

	public static int getAnimId(Context context, String name) {
		return Utility.getAnimId(NMSDManager.getNMClass(context), name);
	}

	/**
	 * Every image getter above turns its built name into an id here before loading the image from
	 * the context's resources or decoding it.
	 */
	public static int getDrawableId(Context context, String name) {
		return Utility.getDrawableId(NMSDManager.getNMClass(context), name);
	}

	public static int getViewId(Context context, String name) {
		return Utility.getViewId(NMSDManager.getNMClass(context), name);
	}

	/**
	 * Unlike getAnimId, getDrawableId and getViewId, which each call a type-specific Utility
	 * method, this one calls Utility.getResIdByName with the type fixed to "layout".
	 */
	public static int getLayoutId(Context context, String name) {
		return Utility.getResIdByName(NMSDManager.getNMClass(context), "layout",
				name);
	}
}
