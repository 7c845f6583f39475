/*
 * Adds tick-mark drawing and tinting to a SeekBar. applyAttributes reads the thumb, the tick
 * drawable and the tick tint from styled attributes, then installs the drawable. applyTickTint
 * wraps it in a mutated copy with the tint list and mode, and drawTickMarks spaces copies of it
 * evenly along the track. The tint fields persist between calls, so a later applyTickTint reuses
 * the last values read.
 */
package app.core;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import androidx.appcompat.widget.TintTypedArray;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.SeekBar;

import com.ziontv.tv.R;
import androidx.core.graphics.drawable.DrawableCompat;

public final class SeekBarTintHelper extends CallbackWrapper {
    public Drawable tickMark;
    /**
     * The has-flags record whether tint values were given, so that a null tint list can still
     * count as set.
     */
    public ColorStateList tickTintList = null;
    public PorterDuff.Mode tickTintMode = null;
    public boolean hasTickTint = false;
    public boolean hasTickTintMode = false;
    public final SeekBar seekBar;

    public SeekBarTintHelper(SeekBar seekBar) {
        super(seekBar, 0);
        this.seekBar = seekBar;
    }

    public final void applyTickTint() {
        Drawable drawable = this.tickMark;
        if (drawable != null) {
            // Without a tint list or a mode, the drawable is left as is and is not mutated.
            if (this.hasTickTint || this.hasTickTintMode) {
                // mutate is called so that the tint does not spread to other drawables that share
                // the same constant state.
                Drawable drawableWrapDrawable = Intrinsics.wrapDrawable(drawable.mutate());
                this.tickMark = drawableWrapDrawable;
                if (this.hasTickTint) {
                    DrawableCompat.setTintList(drawableWrapDrawable, this.tickTintList);
                }
                if (this.hasTickTintMode) {
                    DrawableCompat.setTintMode(this.tickMark, this.tickTintMode);
                }
                // After wrapping, the state is copied again so a stateful tick shows the seek
                // bar's current state.
                if (this.tickMark.isStateful()) {
                    this.tickMark.setState(this.seekBar.getDrawableState());
                }
            }
        }
    }

    public final void drawTickMarks(Canvas canvas) {
        if (this.tickMark != null) {
            SeekBar seekBar = this.seekBar;
            int max = seekBar.getMax();
            // With max 0 or 1 there would be at most two ticks, at the ends, so nothing is drawn.
            if (max <= 1) {
                return;
            }
            int intrinsicWidth = this.tickMark.getIntrinsicWidth();
            int intrinsicHeight = this.tickMark.getIntrinsicHeight();
            // A negative intrinsic size, such as -1 for a drawable with no size, becomes a
            // half-size of 1, and the bounds are centered on the origin.
            int i = intrinsicWidth >= 0 ? intrinsicWidth / 2 : 1;
            int i2 = intrinsicHeight >= 0 ? intrinsicHeight / 2 : 1;
            this.tickMark.setBounds(-i, -i2, i, i2);
            // The spacing is the track width between paddings divided by max. With width 220,
            // padding 10 on each side and max 4, the spacing is 50.
            float width = (float) ((seekBar.getWidth() - seekBar.getPaddingLeft()) - seekBar.getPaddingRight()) / max;
            int iSave = canvas.save();
            canvas.translate(seekBar.getPaddingLeft(), seekBar.getHeight() / 2);
            // Ticks are drawn max+1 times, one per step including both ends, so max 4 gives 5
            // ticks at offsets 0 to 200.
            for (int i3 = 0; i3 <= max; i3++) {
                this.tickMark.draw(canvas);
                canvas.translate(width, 0.0f);
            }
            // The canvas is restored so the translations do not reach later drawing on the same
            // canvas.
            canvas.restoreToCount(iSave);
        }
    }

    @Override // app.core.CallbackWrapper
    public final void applyAttributes(AttributeSet attributeSet, int i) {
        // The int argument is not used, and the seekBarStyle attribute is passed as the default
        // style instead.
        super.applyAttributes(attributeSet, R.attr.seekBarStyle);
        SeekBar seekBar = this.seekBar;
        Context context = seekBar.getContext();
        int[] iArr = StyleableIds2.ATTRS_SHADOW;
        // Styled indices used here: 0 is the thumb, 1 the tick mark, 2 the tick tint list and 3
        // the tick tint mode.
        ResultList resourceHolderObtainStyled = ResultList.obtainStyled(context, attributeSet, iArr, R.attr.seekBarStyle, 0);
        ViewCache.bind(seekBar, seekBar.getContext(), iArr, attributeSet, ((TintTypedArray) resourceHolderObtainStyled.source).getWrappedTypeArray(), R.attr.seekBarStyle);
        Drawable resourceDrawable = resourceHolderObtainStyled.getResourceDrawable(0);
        if (resourceDrawable != null) {
            seekBar.setThumb(resourceDrawable);
        }
        Drawable attrDrawable = resourceHolderObtainStyled.getDrawableFromResource(1);
        Drawable drawable = this.tickMark;
        if (drawable != null) {
            // The old drawable is detached so it no longer sends invalidation requests to this
            // seek bar.
            drawable.setCallback(null);
        }
        this.tickMark = attrDrawable;
        if (attrDrawable != null) {
            // The seek bar becomes the callback so that changes to the drawable redraw it. Layout
            // direction and state are then copied so the drawable matches right-to-left layout and
            // pressed or focused states.
            attrDrawable.setCallback(seekBar);
            Intrinsics.applyLayoutDirection(attrDrawable, seekBar.getLayoutDirection());
            if (attrDrawable.isStateful()) {
                attrDrawable.setState(seekBar.getDrawableState());
            }
            // This first tint pass uses the tint values held before this call, because the new
            // ones are read below.
            applyTickTint();
        }
        seekBar.invalidate();
        TypedArray typedArray = ((TintTypedArray) resourceHolderObtainStyled.source).getWrappedTypeArray();
        if (typedArray.hasValue(3)) {
            // An out-of-range or missing mode value falls back to the current tickTintMode.
            this.tickTintMode = DrawableCompat.parseTintMode(typedArray.getInt(3, -1), this.tickTintMode);
            this.hasTickTintMode = true;
        }
        if (typedArray.hasValue(2)) {
            this.tickTintList = resourceHolderObtainStyled.getColorStateListCompat(2);
            this.hasTickTint = true;
        }
        // The typed array is released before the final tint pass, which only uses the fields read
        // above.
        resourceHolderObtainStyled.recycleAttributes();
        applyTickTint();
    }
}
