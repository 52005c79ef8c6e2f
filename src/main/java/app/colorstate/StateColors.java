/*
 * Builds ColorStateLists whose colors are read from a base ColorStateList, one state combination
 * at a time, through getStateColor. The IS_LOLLIPOP flag is computed once when the class loads and
 * picks both the color adjustment in getStateColor and the layout of the list in
 * createColorStateList. The int arrays are shared state specs used both as list keys and as lookup
 * queries.
 */
package app.colorstate;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Build;
import android.util.StateSet;

import androidx.core.graphics.ColorUtils;

public abstract class StateColors {

    /**
     * True on API 21 and above; it selects the two-entry list and the doubled alpha.
     */
    public static final boolean IS_LOLLIPOP = Build.VERSION.SDK_INT >= 21;

    public static final int[] PRESSED_STATE = {android.R.attr.state_pressed};

    public static final int[] HOVERED_FOCUSED_STATE = {android.R.attr.state_hovered, android.R.attr.state_focused};

    public static final int[] FOCUSED_STATE = {android.R.attr.state_focused};

    public static final int[] HOVERED_STATE = {android.R.attr.state_hovered};

    public static final int[] SELECTED_PRESSED_STATE = {android.R.attr.state_selected, android.R.attr.state_pressed};

    public static final int[] SELECTED_HOVERED_FOCUSED_STATE = {android.R.attr.state_selected,
            android.R.attr.state_hovered, android.R.attr.state_focused};

    public static final int[] SELECTED_FOCUSED_STATE = {android.R.attr.state_selected, android.R.attr.state_focused};

    public static final int[] SELECTED_HOVERED_STATE = {android.R.attr.state_selected, android.R.attr.state_hovered};

    public static final int[] SELECTED_STATE = {android.R.attr.state_selected};

    /**
     * A null list yields color 0. On API 21+ the color goes to ColorUtils.setAlphaComponent with
     * its alpha doubled and capped at 255. For example, alpha 64 becomes 128 and alpha 200 becomes 255.
     */
    public static int getStateColor(ColorStateList csl, int[] stateSet) {
        int defaultColor = 0;
        if (csl != null) {
            // getColorForState returns the base list's default color when none of its specs
            // matches the queried state set.
            defaultColor = csl.getColorForState(stateSet, csl.getDefaultColor());
        }
        return IS_LOLLIPOP ?
                ColorUtils.setAlphaComponent(defaultColor, Math.min(Color.alpha(defaultColor) * 2, 255)) : defaultColor;
    }

    /**
     * Returns a new list; the base list is only read and may be null, in which case every
     * looked-up color is 0.
     */
    public static ColorStateList createColorStateList(ColorStateList base) {
        if (IS_LOLLIPOP) {
            // On API 21+ only two specs exist: any selected state gets the base's selected+pressed
            // color, and all other states fall through to StateSet.NOTHING with the base's pressed
            // color.
            return new ColorStateList(new int[][]{
                    {android.R.attr.state_selected},
                    StateSet.NOTHING},
                    new int[]{
                            getStateColor(base, SELECTED_PRESSED_STATE),
                            getStateColor(base, PRESSED_STATE)
                    }
            );
        }

        // ColorStateList returns the first spec that matches, so combined selected specs come
        // before plain SELECTED_STATE, and StateSet.NOTHING, which matches any state, is last. For
        // example, a view that is selected and focused matches SELECTED_FOCUSED_STATE before
        // SELECTED_STATE.
        return new ColorStateList(new int[][]{
                SELECTED_PRESSED_STATE,
                SELECTED_HOVERED_FOCUSED_STATE,
                SELECTED_FOCUSED_STATE,
                SELECTED_HOVERED_STATE,
                SELECTED_STATE,
                PRESSED_STATE,
                HOVERED_FOCUSED_STATE,
                FOCUSED_STATE,
                HOVERED_STATE,
                StateSet.NOTHING},
                new int[]{
                        getStateColor(base, SELECTED_PRESSED_STATE),
                        getStateColor(base, SELECTED_HOVERED_FOCUSED_STATE),
                        getStateColor(base, SELECTED_FOCUSED_STATE),
                        getStateColor(base, SELECTED_HOVERED_STATE),
                        0, // No change to un-selected state.
                        getStateColor(base, PRESSED_STATE),
                        getStateColor(base, HOVERED_FOCUSED_STATE),
                        getStateColor(base, FOCUSED_STATE),
                        getStateColor(base, HOVERED_STATE),
                        0 // No change to base state.
                }
        );
    }
}
