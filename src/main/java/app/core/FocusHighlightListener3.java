/*
 * Restyles a tile when its focus changes. It replaces the background with a tinted shape from
 * ViewFactory2 and swaps the label's text color and the optional icon's tint between two fixed
 * values. It also passes a scale of 1.06 and a duration of 120 to StringUtils3.animateScale, and
 * sets elevation to 6 times owner.density. Losing focus restores unfocusedColor, a scale of 1.0
 * and zero elevation.
 */
package app.core;

import android.content.res.ColorStateList;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public final class FocusHighlightListener3 implements View.OnFocusChangeListener
{
    public final int elevationFactor;
    public final int unfocusedColor;
    public final ViewFactory2 owner;
    public final ImageView icon;
    public final TextView label;
    
    public FocusHighlightListener3(final ViewFactory2 owner, final int unfocusedColor, final int elevationFactor, final TextView label, final ImageView icon) {
        this.owner = owner;
        this.unfocusedColor = unfocusedColor;
        this.elevationFactor = elevationFactor;
        this.label = label;
        this.icon = icon;
    }
    
    @Override
    public final void onFocusChange(final View view, final boolean hasFocus) {
        final ViewFactory2 owner = this.owner;
        final TextView label = this.label;
        // Only the fill color depends on focus. The third argument is elevationFactor halved with
        // integer division, so 9 gives 4.
        view.setBackground(ViewFactory2.shapeDrawableTinted(owner, hasFocus ? -1644312 : this.unfocusedColor, this.elevationFactor / 2, 0, 0, false, 28));
        int textColor;
        if (hasFocus) {
            textColor = -16777216;
        }
        else {
            textColor = -1;
        }
        label.setTextColor(textColor);
        final ImageView icon = this.icon;
        // icon may be null; in that case only the label changes color.
        if (icon != null) {
            int imageTintList;
            if (hasFocus) {
                imageTintList = -16777216;
            }
            else {
                imageTintList = -1;
            }
            icon.setImageTintList(ColorStateList.valueOf(imageTintList));
        }
        StringUtils3.animateScale(view.animate().scaleX(hasFocus ? 1.06f : 1.0f), hasFocus ? 1.06f : 1.0f, 120L);
        float elevation;
        if (hasFocus) {
            elevation = 6.0f * owner.density;
        }
        else {
            elevation = 0.0f;
        }
        view.setElevation(elevation);
    }
}
