/*
 * Reads button-drawable and tint attributes for a compound button or checked text view, and puts
 * that tint onto the view's drawable. loadFromAttributes takes the drawable, tint list and tint
 * mode from styled attributes and passes the tint to CompoundButtonTint. The two apply methods
 * read the tint fields of this class. Each apply method wraps and mutates the current drawable,
 * and sets the tint and mode only when their has-flags are set. If the drawable is stateful, it
 * copies the view's drawable state, then puts the result back on the view.
 */
package app.core;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import androidx.appcompat.widget.TintTypedArray;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.CheckedTextView;
import android.widget.CompoundButton;
import android.widget.TextView;

import java.lang.reflect.Field;
import androidx.core.graphics.drawable.DrawableCompat;

public final class CompoundButtonTintHelper {
    public boolean applied;
    public ColorStateList buttonTintList = null;
    public PorterDuff.Mode buttonTintMode = null;
    /**
     * Decides whether buttonTintList is applied at all; when this is true, a null list is still
     * passed to setTintList.
     */
    public boolean hasButtonTint = false;
    public boolean hasButtonTintMode = false;
    public final TextView view;

    public CompoundButtonTintHelper(TextView textView) {
        this.view = textView;
    }

    /**
     * Needs view to be a CompoundButton, because the cast throws ClassCastException otherwise.
     * Does nothing when no button drawable can be found or when neither has-flag is set.
     */
    public void applyButtonDrawableTint() {

        CompoundButton compoundButton = (CompoundButton) this.view;
        Drawable buttonDrawable;
        // API 23 and above get the drawable through CompatButtons. Older levels read the private
        // mButtonDrawable field by reflection.
        if (Build.VERSION.SDK_INT >= 23) {

            buttonDrawable = CompatButtons.getButtonDrawable(compoundButton);
        } else {
            // The reflective lookup runs only once, because lookupDone is set even when the field
            // is absent. Later calls go straight to the cached field or null.
            if (!BuildFlags.lookupDone) {
                try {
                    Field declaredField = CompoundButton.class.getDeclaredField("mButtonDrawable");
                    BuildFlags.buttonDrawableField = declaredField;
                    declaredField.setAccessible(true);
                } catch (NoSuchFieldException unused) {
                }
                BuildFlags.lookupDone = true;
            }
            Field field = BuildFlags.buttonDrawableField;
            if (field != null) {
                try {
                    buttonDrawable = (Drawable) field.get(compoundButton);
                } catch (IllegalAccessException unused2) {
                    // Clearing the cached field after an access failure stops later calls from
                    // trying reflection again.
                    BuildFlags.buttonDrawableField = null;
                    buttonDrawable = null;
                }
            } else {
                buttonDrawable = null;
            }
        }
        if (buttonDrawable != null) {
            if (hasButtonTint || hasButtonTintMode) {
                // Wrapping and then mutating gives a drawable whose tint can change without
                // altering the state it shares with other drawables from the same resource.
                Drawable mutate = DrawableCompat.wrap(buttonDrawable).mutate();

                if (hasButtonTint) {
                    DrawableCompat.setTintList(mutate, buttonTintList);
                }
                if (hasButtonTintMode) {
                    DrawableCompat.setTintMode(mutate, buttonTintMode);
                }
                // Copying the view's drawable state lets a state-dependent tint list pick the
                // colour for the current state at once.
                if (mutate.isStateful()) {
                    mutate.setState(compoundButton.getDrawableState());
                }
                compoundButton.setButtonDrawable(mutate);
            }
        }
    }

    /**
     * Does the same tinting as applyButtonDrawableTint, but for the check mark, so view must be a
     * CheckedTextView.
     */
    public void applyCheckMarkTint() {

        CheckedTextView checkedTextView = (CheckedTextView) view;
        Drawable checkMarkDrawable = checkedTextView.getCheckMarkDrawable();
        if (checkMarkDrawable == null) {
            return;
        }
        if (hasButtonTint || hasButtonTintMode) {
            Drawable mutate = DrawableCompat.wrap(checkMarkDrawable).mutate();
            if (hasButtonTint) {
                DrawableCompat.setTintList(mutate, buttonTintList);
            }
            if (hasButtonTintMode) {
                DrawableCompat.setTintMode(mutate, buttonTintMode);
            }
            if (mutate.isStateful()) {
                mutate.setState(checkedTextView.getDrawableState());
            }
            checkedTextView.setCheckMarkDrawable(mutate);
        }
    }

    /**
     * i is the default style attribute used for the styled lookup. The typed array is recycled in
     * finally, whatever happens while the drawables load.
     */
    public void loadFromAttributes(AttributeSet attributeSet, int i) {
        int resourceId;
        int resourceId2;

        CompoundButton compoundButton = (CompoundButton) this.view;
        Context context = compoundButton.getContext();
        ResultList obtainStyled = ResultList.obtainStyled(context, attributeSet, StyleableIds2.ATTRS_HEADER, i, 0);
        TypedArray typedArray = ((TintTypedArray) obtainStyled.source).getWrappedTypeArray();
        ViewCache.cacheStyledAttributes(compoundButton, compoundButton.getContext(), StyleableIds2.ATTRS_HEADER, attributeSet, ((TintTypedArray) obtainStyled.source).getWrappedTypeArray(), i);
        try {
            // the fallback button drawable (index 0) is used when index 1 is missing or fails to load
            boolean buttonDrawableSet = false;
            if (typedArray.hasValue(1) && (resourceId = typedArray.getResourceId(1, 0)) != 0) {
                try {
                    compoundButton.setButtonDrawable(CommonUtils.getDrawableFromResource(compoundButton.getContext(), resourceId));
                    buttonDrawableSet = true;
                } catch (Resources.NotFoundException unused) {
                }
            }
            if (!buttonDrawableSet && typedArray.hasValue(0) && (resourceId2 = typedArray.getResourceId(0, 0)) != 0) {
                // A NotFoundException from this fallback load is not caught; it propagates after
                // the attributes are recycled.
                compoundButton.setButtonDrawable(CommonUtils.getDrawableFromResource(compoundButton.getContext(), resourceId2));
            }
            if (typedArray.hasValue(2)) {
                CompoundButtonTint.setButtonTint(compoundButton, obtainStyled.getColorStateListCompat(2));
            }
            if (typedArray.hasValue(3)) {
                // A missing mode reads as -1, which parseTintMode receives together with null as
                // its fallback.
                CompoundButtonTint.setButtonTintMode(compoundButton, TintModes.parseTintMode(typedArray.getInt(3, -1), null));
            }
        } finally {
            obtainStyled.recycleAttributes();
        }
    }
}
