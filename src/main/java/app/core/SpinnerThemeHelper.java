/*
 * Sets a ThemedSpinnerAdapter's drop-down theme only when Objects.equals finds it differs from the
 * current one. Equal themes, or two nulls, skip the setter.
 */
package app.core;

import android.content.res.Resources;
import android.widget.ThemedSpinnerAdapter;

import java.util.Objects;
import java.util.Objects;

public abstract class SpinnerThemeHelper {
    public static void setDropDownTheme(ThemedSpinnerAdapter  themedSpinnerAdapter, Resources.Theme theme) {
        if (!Objects.equals(themedSpinnerAdapter.getDropDownViewTheme(), theme)) {
            themedSpinnerAdapter.setDropDownViewTheme(theme);
        }
    }
}
