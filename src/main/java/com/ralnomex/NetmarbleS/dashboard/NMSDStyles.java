/*
 * Applies a shared look to dashboard widgets: colors, dp-based text sizes, padding, backgrounds,
 * compound icons and layout params, set in code instead of XML. Each public method styles one
 * widget passed in by the caller, and several build on shared helpers: setTextColor builds
 * state-dependent colors, and getPx turns dp into pixels using a screen density cached in s_dpi on
 * first use. Many methods keep a widget's existing layout params and create defaults only when
 * none are set, while others always replace them. Methods that cast layout params to a specific
 * container type expect the widget to already sit in that kind of parent.
 */
package com.ralnomex.NetmarbleS.dashboard;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.GradientDrawable.Orientation;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.ralnomex.uilib.view.StrokeTextView;

public class NMSDStyles {
    /**
     * Shared text colors, in ARGB. The *_DISABLED variants reuse the base RGB with alpha 0x66 (102
     * of 255, about 40% opacity), so disabled text looks faded rather than recolored.
     */
    public static final int COLOR_TEXT = 0xFF000000;
    public static final int COLOR_TEXT_DISABLED = 0x66000000;
    public static final int COLOR_SUB = 0xFF808080;
    public static final int COLOR_SUB_DISABLED = 0x66808080;
    public static final int COLOR_POINT = 0xFF0066FF;
    public static final int COLOR_WHITE_HIGHLIGHT = 0xFFFFFFFF;

    /**
     * Text sizes in dp; every use passes TypedValue.COMPLEX_UNIT_DIP, so these scale with screen
     * density, not with the user's font-size setting.
     */
    public static final int TEXT_SIZE_XSMALL = 10;
    public static final int TEXT_SIZE_SMALL = 12;
    public static final int TEXT_SIZE_NORMAL = 13;
    public static final int TEXT_SIZE_LARGE = 15;
    public static final int TEXT_SIZE_XLARGE = 17;

    /**
     * Cached densityDpi for getDpi. Zero means not yet read, and is never reset afterward.
     */
    private static int s_dpi = 0;

    /**
     * Fixed 54dp converted to pixels, e.g. 54 * 240 / 160 = 81px on a 240dpi screen.
     */
    public static int getTopFunctionHeight(Context context) {
        return getPx(54, context);
    }

    // Shrinks the horizontal text scale step by step until the text fits the available width.
    public static void adjustTextScale(TextView text) {
        // Only the left compound drawable is looked at. Its width comes from getBounds, so it
        // counts only if bounds were set, as the style methods below do with intrinsic size;
        // otherwise it adds zero.
        int buttonDrawableWidth = text.getCompoundDrawables()[0] != null ?
                text.getCompoundDrawables()[0].getBounds().width() - text.getCompoundDrawablePadding() : 0;
        // getMeasuredWidth is zero until the view has been measured. If called earlier, this goes
        // negative, no scale fits, and the loop runs to its smallest step.
        int maxTextWidth = text.getMeasuredWidth() - buttonDrawableWidth - text.getPaddingLeft() - text.getPaddingRight();

        // Steps down by 0.05 from full scale. Example: measured width 200 with 10px padding on
        // each side gives 180; text that measures 200 at scale 1 fails at 1 and 0.95 and stops at
        // 0.9, which measures 180. If nothing fits, the last and smallest scale stays applied.
        for (float i = 1; i > 0; i -= 0.05) {
            text.setTextScaleX(i);
            // Paint.measureText takes the text scale just set into account, so each pass measures
            // the text at the candidate scale.
            if (text.getPaint().measureText(text.getText().toString()) <= maxTextWidth) {
                break;
            }
        }
    }

    /**
     * Replaces any existing layout params with LinearLayout params, so the layout is expected to
     * sit inside a LinearLayout.
     */
    public static void setTopNaviBackgroundStyle(Context context, LinearLayout layout) {
        layout.setBackgroundResource(NMSDResources.getDrawableId(context, "nm_top_bar_bg_light"));
        // getBackground returns the drawable just set from the resource id, so it is non-null here
        // as long as that resource resolved.
        layout.getBackground().setDither(true);

        // 3dp side padding; top and bottom are zero so the bar height follows its content.
        int space = getPx(3, context);
        layout.setPadding(space, 0, space, 0);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

        layout.setLayoutParams(params);
    }

    public static void setTopNaviButtonStyle(Context context, Button button, int resourceIndex) {
        // Black normally; white when pressed or disabled.
        setTextColor(button, Color.rgb(0, 0, 0), Color.rgb(255, 255, 255), Color.rgb(255, 255, 255));

        // Existing params are kept so sizes set by the parent or by XML survive; defaults are made
        // only when the button has none.
        ViewGroup.LayoutParams params = button.getLayoutParams();

        if(params == null) {
            params = new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        }

        button.setLayoutParams(params);
        button.setTextSize(TypedValue.COMPLEX_UNIT_DIP, TEXT_SIZE_NORMAL);
        button.setGravity(Gravity.CENTER);
        button.setBackgroundDrawable(NMSDResources.getTopNaviDrawable(context, resourceIndex));
    }

    /**
     * Two states cover every case: pressed uses pressColor, anything else uses normalColor. There
     * is no separate disabled color here.
     */
    public static void setTextColor(TextView text, int normalColor, int pressColor) {
        ColorStateList colorList = new ColorStateList(
                new int[][] {
                        new int[] {
                                android.R.attr.state_pressed,
                        },
                        new int[] {
                                -android.R.attr.state_pressed,
                        },
                },
                new int[] {
                        pressColor,
                        normalColor,
                }
        );

        text.setTextColor(colorList);
    }

    /**
     * ColorStateList uses the first spec that matches, so the disabled entry must stay first. A
     * disabled button that is somehow pressed still shows disabledColor. Reordering would let the
     * pressed entry win.
     */
    public static void setTextColor(TextView text, int normalColor, int pressColor, int disabledColor) {
        ColorStateList colorList = new ColorStateList(
                new int[][] {
                        new int[] {
                                -android.R.attr.state_enabled
                        },
                        new int[] {
                                android.R.attr.state_pressed,
                        },
                        new int[] {
                                -android.R.attr.state_pressed,
                        },
                },
                new int[] {
                        disabledColor,
                        pressColor,
                        normalColor,
                }
        );

        text.setTextColor(colorList);
    }

    /**
     * Zero as drawableId means no icon, so the overload below clears any compound drawables.
     */
    public static void setBottomButtonStyle(Context context, Button button) {
        setBottomButtonStyle(context, button, 0);
    }

    public static void setBottomButtonStyle(Context context, Button button, int drawableId) {
        // White text in every state, with 40% alpha when disabled.
        setTextColor(button, 0xFFFFFFFF, 0xFFFFFFFF, 0x66FFFFFF);

        ViewGroup.LayoutParams params = button.getLayoutParams();
        if(params == null) {
            params = new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        }

        button.setLayoutParams(params);
        button.setTextSize(TypedValue.COMPLEX_UNIT_DIP, TEXT_SIZE_LARGE);
        button.setGravity(Gravity.CENTER);
        button.setBackgroundDrawable(NMSDResources.getBottomButtonDrawable(context));

        if(drawableId != 0) {
            // Resources.getDrawable throws NotFoundException for an unknown non-zero id.
            Drawable drawable = context.getResources().getDrawable(drawableId);
            // setCompoundDrawables draws using the bounds already on the drawable, so the
            // intrinsic size has to be set first or the icon would not appear. adjustTextScale
            // also reads these bounds.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            button.setCompoundDrawables(drawable, null, null, null);
            button.setCompoundDrawablePadding(getPx(5, context));
        } else {
            button.setCompoundDrawables(null, null, null, null);
            button.setCompoundDrawablePadding(0);
        }
    }

    /**
     * Same as setBottomButtonStyle except for the background drawable. Zero means no icon.
     */
    public static void setBottomBlueButtonStyle(Context context, Button button) {
        setBottomBlueButtonStyle(context, button, 0);
    }

    /**
     * Mirrors setBottomButtonStyle step for step. Only the background drawable from NMSDResources
     * differs.
     */
    public static void setBottomBlueButtonStyle(Context context, Button button, int drawableId) {
        setTextColor(button, 0xFFFFFFFF, 0xFFFFFFFF, 0x66FFFFFF);

        ViewGroup.LayoutParams params = button.getLayoutParams();
        if(params == null) {
            params = new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        }

        button.setLayoutParams(params);
        button.setTextSize(TypedValue.COMPLEX_UNIT_DIP, TEXT_SIZE_LARGE);
        button.setGravity(Gravity.CENTER);
        button.setBackgroundDrawable(NMSDResources.getBottomBlueButtonDrawable(context));

        if(drawableId != 0) {
            Drawable drawable = context.getResources().getDrawable(drawableId);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            button.setCompoundDrawables(drawable, null, null, null);
            button.setCompoundDrawablePadding(getPx(5, context));
        } else {
            button.setCompoundDrawables(null, null, null, null);
            button.setCompoundDrawablePadding(0);
        }
    }


    /**
     * Only the text size changes; color and layout are left as they are.
     */
    public static void setByteCountStyle(Context context, TextView byteCount) {
        byteCount.setTextSize(TypedValue.COMPLEX_UNIT_DIP, TEXT_SIZE_XSMALL);
    }

    /**
     * Lays children out in a row, centered, then adds the shared bottom-bar background and
     * padding.
     */
    public static void setBottomLinearStyle(Context context, LinearLayout layout) {
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER);


        setBottomBaseStyle(context, layout);
    }

    /**
     * Takes a plain View so non-LinearLayout containers can share the bottom-bar look. Padding is
     * 10dp horizontal and 13dp vertical.
     */
    public static void setBottomBaseStyle(Context context, View layout) {
        layout.setBackgroundResource(NMSDResources.getDrawableId(context, "nm_bottom_bar_bg"));
        layout.setPadding(getPx(10, context), getPx(13, context), getPx(10, context), getPx(13, context));
    }

    /**
     * Order matters: orientation, gravity and padding are applied first, then the gradient
     * background is put on top of them.
     */
    public static void setTopFunctionFrameStyle(Context context, LinearLayout layout) {
        setTopFunctionNoBackgroundFrameStyle(context, layout);

        layout.setBackgroundDrawable(NMSDResources.getTopFunctionGradientDrawable());
    }

    /**
     * Same frame setup as setTopFunctionFrameStyle but keeps whatever background the layout
     * already has.
     */
    public static void setTopFunctionNoBackgroundFrameStyle(Context context, LinearLayout layout) {
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER);
        layout.setPadding(getPx(10, context), getPx(10, context), getPx(10, context), getPx(10, context));
    }

    public static void setTopFunctionButtonStyle(Context context, Button button) {
        setTopFunctionButtonStyle(context, button, 0);
    }

    public static void setTopFunctionButtonStyle(Context context, Button button, int drawableId) {
        // Same black for normal and pressed; only the disabled state fades.
        setTextColor(button, COLOR_TEXT, COLOR_TEXT, COLOR_TEXT_DISABLED);

        ViewGroup.LayoutParams params = button.getLayoutParams();
        if(params == null) {
            // Unlike the top-navi and bottom buttons, the default here is wrap_content in both
            // directions, so several of these buttons can share a row.
            params = new ViewGroup.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        }

        button.setLayoutParams(params);
        button.setTextSize(TypedValue.COMPLEX_UNIT_DIP, TEXT_SIZE_NORMAL);
        button.setGravity(Gravity.CENTER);
        button.setBackgroundDrawable(NMSDResources.getTopFunctionButtonDrawable(context));
        // Keeps the label to one line, which suits adjustTextScale shrinking text horizontally
        // rather than wrapping it.
        button.setMaxLines(1);

        if(drawableId != 0) {
            Drawable drawable = context.getResources().getDrawable(drawableId);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            button.setCompoundDrawables(drawable, null, null, null);
            // The icon gap is only 1dp, tighter than the 5dp used by bottom buttons.
            button.setCompoundDrawablePadding(getPx(1, context));
        } else {
            button.setCompoundDrawables(null, null, null, null);
            button.setCompoundDrawablePadding(0);
        }

    }

    /**
     * Vertical, centered column with 10dp padding on every side.
     */
    public static void setHomeFrameStyle(Context context, LinearLayout layout) {
        layout.setOrientation(LinearLayout.VERTICAL);

        layout.setPadding(getPx(10, context), getPx(10, context), getPx(10, context), getPx(10, context));

        layout.setGravity(Gravity.CENTER);

        layout.setBackgroundDrawable(NMSDResources.getGradientCellHead());
    }

    public static void setSetupButtonStyle(Context context, Button button) {
        setSetupButtonStyle(context, button, 0);
    }

    public static void setSetupButtonStyle(Context context, Button button, int icon) {
        // Black normally, white when pressed, mid-gray (153,153,153) when disabled.
        setTextColor(button, Color.BLACK, Color.WHITE, Color.rgb(153, 153, 153));

        // The cast needs the button to already sit in a FrameLayout, or have FrameLayout params.
        // Params from another parent type throw ClassCastException; null falls through to the
        // default below.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams)button.getLayoutParams();
        if(params == null) {
            params = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        }

        button.setLayoutParams(params);
        button.setTextSize(TypedValue.COMPLEX_UNIT_DIP, TEXT_SIZE_LARGE);
        button.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        button.setBackgroundDrawable(NMSDResources.getGradientCellBody());
        // Horizontal padding of 15dp matches the right margin used by setSetupTextNoArrowStyle, so
        // right-aligned text lines up with the button's content edge when there is no arrow.
        button.setPadding(getPx(15, context), getPx(12, context), getPx(15, context), getPx(12, context));

        // The arrow is always attached on the right; only the left icon is optional.
        Drawable arrow = context.getResources().getDrawable(NMSDResources.getDrawableId(context, "nm_myhome_arrow"));
        arrow.setBounds(0, 0, arrow.getIntrinsicWidth(), arrow.getIntrinsicHeight());

        Drawable iconDrawable = null;

        // Zero leaves iconDrawable null, which setCompoundDrawables treats as no left drawable.
        if(icon != 0) {
            iconDrawable = context.getResources().getDrawable(icon);
            iconDrawable.setBounds(0, 0, iconDrawable.getIntrinsicWidth(), iconDrawable.getIntrinsicHeight());
        }

        button.setCompoundDrawables(iconDrawable, null,  arrow, null);
        button.setCompoundDrawablePadding(getPx(9, context));
    }

    public static void setSetupButtonNoArrowStyle(Context context, Button button) {
        // A single fixed color, not a state list. Since the button is disabled below, a disabled
        // color from setTextColor would otherwise fade it.
        button.setTextColor(Color.BLACK);

        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams)button.getLayoutParams();
        if(params == null) {
            params = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        }

        button.setLayoutParams(params);
        button.setTextSize(TypedValue.COMPLEX_UNIT_DIP, TEXT_SIZE_LARGE);
        button.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        // Disabled and non-clickable, so the row acts as a static label with no press feedback and
        // no arrow.
        button.setEnabled(false);
        button.setClickable(false);

        // Vertical gradient from pure white at the top to near-white (250,250,250) at the bottom.
        GradientDrawable gradient = new GradientDrawable(Orientation.TOP_BOTTOM, new int[]{Color.WHITE, Color.rgb(250, 250, 250)});

        button.setBackgroundDrawable(gradient);

        button.setPadding(getPx(15, context), getPx(12, context), getPx(15, context), getPx(12, context));
    }

    public static void setSetupBottomButtonStyle(Context context, Button button) {
        // Two-state color: dark gray normally and the point blue when pressed. There is no
        // disabled color.
        setTextColor(button, 0xFF333333, 0xFF0066FF);

        // No background, so the button looks like plain text.
        button.setBackgroundDrawable(null);
        button.setTextSize(TypedValue.COMPLEX_UNIT_DIP, TEXT_SIZE_NORMAL);
        button.setMaxLines(1);

        button.setPadding(0, getPx(4, context), 0, getPx(4, context));
    }

    /**
     * Used as a fixed separator: the text is overwritten with a vertical bar in gray.
     */
    public static void setSetupBottomTextStyle(Context context, TextView text) {
        text.setTextColor(Color.rgb(153, 153, 153));

        text.setBackgroundDrawable(null);
        text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, TEXT_SIZE_LARGE);
        text.setMaxLines(1);

        text.setPadding(getPx(8, context), getPx(4, context), getPx(8, context), getPx(4, context));

        text.setText("|");
    }

    public static void setSetupImageStyle(Context context, ImageView image) {
        // Same FrameLayout-params cast rule as setSetupButtonStyle. Default size is a 30dp square.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams)image.getLayoutParams();
        if(params == null) {
            params = new FrameLayout.LayoutParams(getPx(30, context), getPx(30, context));
        }

        // Gravity and margin are applied even to existing params, so the image always ends up
        // vertically centered at the right edge.
        params.gravity = Gravity.CENTER_VERTICAL | Gravity.RIGHT;

        // The 33dp right margin is larger than the 15dp used by setSetupTextNoArrowStyle; the
        // arrow variant of the setup button draws an arrow at that edge.
        params.setMargins(0, 0, getPx(33, context), 0);

        image.setLayoutParams(params);
    }

    /**
     * Text color is the same value as COLOR_POINT, written out directly.
     */
    public static void setSetupTextStyle(Context context, StrokeTextView text) {
        text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, TEXT_SIZE_LARGE);
        text.setTextColor(0xFF0066FF);

        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams)text.getLayoutParams();
        if(params == null) {
            params = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        }

        params.gravity = Gravity.CENTER_VERTICAL | Gravity.RIGHT;

        // Right margin of 33dp, as in setSetupImageStyle, placing the text at the same horizontal
        // spot as the image.
        params.setMargins(0, 0, getPx(33, context), 0);

        text.setLayoutParams(params);
    }

    public static void setSetupTextNoArrowStyle(Context context, StrokeTextView text) {
        text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, TEXT_SIZE_LARGE);
        text.setTextColor(0xFF0066FF);

        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams)text.getLayoutParams();
        if(params == null) {
            params = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        }

        params.gravity = Gravity.CENTER_VERTICAL | Gravity.RIGHT;

        // 15dp right margin, equal to the setup button's right padding, for rows styled without
        // the arrow.
        params.setMargins(0, 0, getPx(15, context), 0);

        text.setLayoutParams(params);
    }

    public static void setSetupFrameStyle(Context context, FrameLayout frame) {
        // Always replaces params with LinearLayout params, so the frame is expected to be a child
        // of a LinearLayout.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        frame.setLayoutParams(params);

        // The light-gray background shows only through the 1px bottom padding below the child. If
        // the child covers the rest, this draws a one-pixel line under the row.
        frame.setBackgroundColor(Color.LTGRAY);

        // One raw pixel, not converted with getPx, so the line stays one pixel thick on every
        // density.
        frame.setPadding(0, 0, 0, 1);
    }

    public static void setSetupProfileTitleStyle(Context context, TextView title) {
        title.setTextColor(Color.BLACK);
        title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, TEXT_SIZE_LARGE);

        title.setPadding(0, getPx(5, context), 0, getPx(5, context));

        // Passing null as the typeface keeps the default family and only asks for the bold style.
        title.setTypeface(null, Typeface.BOLD);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // A 5dp top margin sits on top of the 5dp top padding, spacing the title from the row
        // above.
        params.topMargin = getPx(5, context);

        title.setLayoutParams(params);
    }

    /**
     * Takes a TextView so both EditText and plain text fields can share the look. The hint is
     * light gray to set it apart from entered black text.
     */
    public static void setSetupEditTextStyle(Context context, TextView edittext) {
        edittext.setTextColor(Color.BLACK);
        edittext.setHintTextColor(Color.LTGRAY);
        edittext.setTextSize(TypedValue.COMPLEX_UNIT_DIP, TEXT_SIZE_LARGE);

        edittext.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);

        // Bottom padding (8dp) is larger than top (5dp), leaving room above the background's
        // bottom edge.
        edittext.setPadding(0, getPx(5, context), 0, getPx(8, context));

        edittext.setBackgroundResource(NMSDResources.getDrawableId(context, "nm_common_square_txt"));

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

        edittext.setLayoutParams(params);

    }

    public static void setSetupRadioButtonStyle(Context context, RadioButton radio) {
        radio.setTextColor(Color.BLACK);
        // Left padding is reduced by 6dp from its current value, so each call shrinks it again;
        // call this once per button. Right padding is 20 raw pixels, not dp.
        radio.setPadding(radio.getPaddingLeft() - getPx(6, context), 0, 20, 0);
        radio.setBackgroundDrawable(null);
        // The default radio button drawable is replaced with one from NMSDResources.
        radio.setButtonDrawable(NMSDResources.getRadioButtonDrawable(context));
    }

    public static void setMainNaviButtonStyle(Context context, Button button) {
        // Same FrameLayout-params cast rule as the setup styles.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) button.getLayoutParams();

        if(params == null) {
            params = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        }

        // Width and height are forced to wrap_content even when params already existed, overriding
        // any size from XML.
        params.width = android.widget.FrameLayout.LayoutParams.WRAP_CONTENT;
        params.height = android.widget.FrameLayout.LayoutParams.WRAP_CONTENT;

        params.gravity = Gravity.CENTER;

        button.setLayoutParams(params);
        // Text sits at the bottom center; the 6dp bottom padding below lifts it off the edge.
        button.setGravity(Gravity.CENTER | Gravity.BOTTOM);
        button.setPadding(0, 0, 0, getPx(6, context));
        button.setTextSize(TypedValue.COMPLEX_UNIT_DIP, TEXT_SIZE_NORMAL);
    }

    public static void setRootViewStyle(Context context, View view) {
        // getLayoutParams must be non-null here, since there is no fallback and a null value
        // throws NullPointerException. The view must therefore already be attached or have params
        // set.
        view.getLayoutParams().width = android.widget.FrameLayout.LayoutParams.MATCH_PARENT;
        view.getLayoutParams().height = android.widget.FrameLayout.LayoutParams.MATCH_PARENT;

        // The changed params object is passed back so the view picks up the new size and lays
        // itself out again.
        view.setLayoutParams(view.getLayoutParams());

        // Opaque medium gray behind the whole root view.
        view.setBackgroundColor(0xFFAAAAAA);
    }

    public static void setRootInnerViewStyle(Context context, View view) {
        // Casts without a null check: the view needs non-null LinearLayout params, or this throws.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)view.getLayoutParams();

        // The constants come from FrameLayout.LayoutParams, but MATCH_PARENT has the same value in
        // every ViewGroup.LayoutParams subclass, so it applies to these LinearLayout params too.
        params.width = android.widget.FrameLayout.LayoutParams.MATCH_PARENT;
        params.height = android.widget.FrameLayout.LayoutParams.MATCH_PARENT;

        view.setLayoutParams(params);
        view.setBackgroundDrawable(NMSDResources.getBackgroundPattern(context));
    }

    public static void setExpandableListViewStyle(Context context, ExpandableListView expandable) {
        // Cache color hint matches the divider color, which the list uses as its background color
        // for drawing while it scrolls.
        expandable.setCacheColorHint(0xFFEEEEEE);

        expandable.setDivider(new ColorDrawable(0xFFEEEEEE));
        // A 1dp group divider; child rows get the same color, with their height left as the list
        // sets it.
        expandable.setDividerHeight(getPx(1, context));

        expandable.setChildDivider(new ColorDrawable(0xFFEEEEEE));
        // Null removes the default expand/collapse indicator from group rows.
        expandable.setGroupIndicator(null);
    }

    public static void setListViewStyle(Context context, ListView list) {
        setScrollViewStyle(context, list);

        // Same light-gray divider and cache hint as the expandable list, 1dp thick.
        list.setCacheColorHint(0xFFEEEEEE);
        list.setDivider(new ColorDrawable(0xFFEEEEEE));
        list.setDividerHeight(getPx(1, context));
    }

    public static void setCellRightTextStyle(Context context, TextView textView) {
        // Gray sub-text normally, white when pressed, faded gray when disabled.
        setTextColor(textView, COLOR_SUB, COLOR_WHITE_HIGHLIGHT, COLOR_SUB_DISABLED);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, TEXT_SIZE_SMALL);
    }

    public static void setCellButtonWhiteStyle(Context context, Button button) {
        setCellButtonWhiteStyle(context, button, 0);
    }

    /**
     * Text color is fixed, not a state list, so this button shows no disabled or pressed tint on
     * the text.
     */
    public static void setCellButtonWhiteStyle(Context context, Button button, int resourceId) {
        button.setTextColor(Color.rgb(0, 0, 0));
        button.setTextSize(TypedValue.COMPLEX_UNIT_DIP, TEXT_SIZE_SMALL);
        button.setGravity(Gravity.CENTER);
        button.setBackgroundDrawable(NMSDResources.getCellWhiteButtonDrawable(context));
        // Exactly one line, so the button height stays the same whatever the label length.
        button.setLines(1);

        if(resourceId != 0) {
            Drawable drawable = context.getResources().getDrawable(resourceId);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            button.setCompoundDrawables(drawable, null, null, null);
            // Left icon with a 3dp gap, the same spacing as setCellButtonBlueStyle.
            button.setCompoundDrawablePadding(getPx(3, context));
        } else {
            button.setCompoundDrawables(null, null, null, null);
            button.setCompoundDrawablePadding(0);
        }
    }

    /**
     * Unlike the other buttons, the icon goes on the right side. The disabled color is faded white
     * rather than faded gray.
     */
    public static void setViewMoreButtonStyle(Context context, Button button, int drawableId) {
        setTextColor(button, 0xFF333333, 0xFF0066FF, 0x66FFFFFF);
        // Literal 12 equals TEXT_SIZE_SMALL.
        button.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        button.setGravity(Gravity.CENTER);

        button.setPadding(0, getPx(5, context), 0, getPx(5, context));

        button.setBackgroundDrawable(null);

        if(drawableId != 0) {
            Drawable drawable = context.getResources().getDrawable(drawableId);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            button.setCompoundDrawables(null, null, drawable, null);
            button.setCompoundDrawablePadding(getPx(5, context));
        } else {
            button.setCompoundDrawables(null, null, null, null);
            button.setCompoundDrawablePadding(0);
        }
    }

    public static void setMyhomeMainButtonStyle(Context context, Button button) {
        setMyhomeMainButtonStyle(context, button, 0);
    }

    public static void setMyhomeMainButtonStyle(Context context, Button button, int drawableId) {
        // Black normally, white when pressed or disabled.
        setTextColor(button, Color.rgb(0, 0, 0), Color.rgb(255, 255, 255), Color.rgb(255, 255, 255));
        button.setTextSize(TypedValue.COMPLEX_UNIT_DIP, TEXT_SIZE_LARGE);
        button.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        button.setBackgroundDrawable(NMSDResources.getMainButtonDrawable());
        // Padding is uneven: 5dp left and 10dp right, with 4dp top and bottom.
        button.setPadding(getPx(5, context), getPx(4, context), getPx(10, context), getPx(4, context));

        // The arrow is always attached on the right, as in setSetupButtonStyle.
        Drawable arrow = context.getResources().getDrawable(NMSDResources.getDrawableId(context, "nm_myhome_arrow"));
        arrow.setBounds(0, 0, arrow.getIntrinsicWidth(), arrow.getIntrinsicHeight());

        if(drawableId != 0) {
            Drawable drawable = context.getResources().getDrawable(drawableId);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            button.setCompoundDrawables(drawable, null, arrow, null);
            // Padding is zero in both branches, so the icon and arrow sit right against the text.
            button.setCompoundDrawablePadding(0);
        } else {
            button.setCompoundDrawables(null, null, arrow, null);
            button.setCompoundDrawablePadding(0);
        }
    }

    public static void setCellButtonBlueStyle(Context context, Button button) {
        setCellButtonBlueStyle(context, button, 0);
    }

    public static void setCellButtonBlueStyle(Context context, Button button, int resourceId) {
        // Fixed white text with no state list, matching the white-style cell button's fixed color
        // approach.
        button.setTextColor(Color.rgb(255, 255, 255));
        button.setTextSize(TypedValue.COMPLEX_UNIT_DIP, TEXT_SIZE_SMALL);
        button.setGravity(Gravity.CENTER);
        button.setBackgroundDrawable(NMSDResources.getCellBlueButtonDrawable(context));

        if(resourceId != 0) {
            Drawable drawable = context.getResources().getDrawable(resourceId);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            button.setCompoundDrawables(drawable, null, null, null);
            button.setCompoundDrawablePadding(getPx(3, context));
        } else {
            button.setCompoundDrawables(null, null, null, null);
            button.setCompoundDrawablePadding(0);
        }
    }

    /**
     * Reads the layout params without using them; it changes nothing on the view.
     */
    public static void setScrollViewStyle(Context context, View view) {
        view.getLayoutParams();
    }

    public static void setTagButtonStyle(Context context, Button button) {
        button.setTextSize(TypedValue.COMPLEX_UNIT_DIP, TEXT_SIZE_NORMAL);
        button.setTextColor(Color.BLACK);
        button.setBackgroundDrawable(NMSDResources.getMemoTagButtonDrawable(context));
        button.setMaxLines(1);

        // Always replaces params with LinearLayout params carrying 2dp side margins, so tags
        // placed in a row are spaced 4dp apart.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

        int margin = NMSDStyles.getPx(2, context);
        params.setMargins(margin, 0, margin, 0);

        button.setLayoutParams(params);
    }

    /**
     * The single size is used as the left and right margin, with zero top and bottom margin.
     */
    public static void setRedBallStyle(Context context, TextView ball, int gravity, int size) {
        setRedBallStyle(context, ball, gravity, size, 0);
    }

    /**
     * Margins are applied as given, in raw pixels; callers wanting dp must convert with getPx
     * first.
     */
    public static void setRedBallStyle(Context context, TextView ball, int gravity, int widthMargin, int heightMargin) {
        // Literal 10 equals TEXT_SIZE_XSMALL.
        ball.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
        ball.setTextColor(Color.WHITE);
        ball.setTypeface(null, Typeface.BOLD);
        ball.setBackgroundResource(NMSDResources.getDrawableId(context, "nm_redball"));

        ball.setGravity(Gravity.CENTER);
        // Starts hidden; the caller has to make it visible when there is something to show.
        ball.setVisibility(View.INVISIBLE);

        // A fresh FrameLayout params object replaces any existing one, so the ball is expected
        // inside a FrameLayout and placed by the given gravity.
        FrameLayout.LayoutParams txtRedParams = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        txtRedParams.gravity = gravity;
        txtRedParams.setMargins(widthMargin, heightMargin, widthMargin, heightMargin);

        ball.setLayoutParams(txtRedParams);
    }

    /**
     * Same margin mapping as setRedBallStyle: size becomes the horizontal margin, vertical margin
     * is zero.
     */
    public static void setBlueBallStyle(Context context, TextView ball, int gravity, int size) {
        setBlueBallStyle(context, ball, gravity, size, 0);
    }

    /**
     * Same layout and hidden start as setRedBallStyle, but with large blue bold text and no
     * background.
     */
    public static void setBlueBallStyle(Context context, TextView ball, int gravity, int widthMargin, int heightMargin) {
        ball.setTextSize(TypedValue.COMPLEX_UNIT_DIP, TEXT_SIZE_LARGE);
        ball.setTextColor(0xFF0066CC);
        ball.setTypeface(null, Typeface.BOLD);
        ball.setBackgroundDrawable(null);

        ball.setGravity(Gravity.CENTER);
        ball.setVisibility(View.INVISIBLE);

        FrameLayout.LayoutParams txtRedParams = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        txtRedParams.gravity = gravity;
        txtRedParams.setMargins(widthMargin, heightMargin, widthMargin, heightMargin);

        ball.setLayoutParams(txtRedParams);
    }
    
    public static int getDpi(Context context) {
    	// The first context passed decides the cached density; later calls ignore their context
    	// and return that value.
    	if(s_dpi == 0) {
    		s_dpi = context.getResources().getDisplayMetrics().densityDpi;
    	}
    	
    	return s_dpi;
    }
    
    /**
     * dip times dpi is computed in int, then divided by 160f and truncated toward zero. Example:
     * 3dp at 240dpi gives 720 / 160 = 4.5, which becomes 4px; 54dp at 480dpi gives 162px.
     */
    public static int getPx(int dip, Context context){
        return (int)(dip * getDpi(context) / 160f);
    }
}
