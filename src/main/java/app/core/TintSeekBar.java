package app.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.SeekBar;

import com.ziontv.tv.R;

/**
 * SeekBar that also draws a tick-mark drawable through SeekBarTintHelper.
 */
public final class TintSeekBar extends SeekBar {

    public final SeekBarTintHelper themeEngine;

    public TintSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs, R.attr.seekBarStyle);
        ThemeUtils.checkAppCompatTheme(this, getContext());
        SeekBarTintHelper themeEngine = new SeekBarTintHelper(this);
        this.themeEngine = themeEngine;
        themeEngine.init(attrs, R.attr.seekBarStyle);
    }

    @Override // android.view.View
    public final void drawableStateChanged() {
        super.drawableStateChanged();
        SeekBarTintHelper seekBarTintHelper = this.themeEngine;
        Drawable drawable = seekBarTintHelper.tickMark;
        // Keeps the tick mark's state in step with the bar's and redraws only when setState
        // reports a change.
        if (drawable != null && drawable.isStateful()) {
            View view = seekBarTintHelper.seekBar;
            if (drawable.setState(view.getDrawableState())) {
                view.invalidateDrawable(drawable);
            }
        }
    }

    @Override // android.view.View
    public final void jumpDrawablesToCurrentState() {
        super.jumpDrawablesToCurrentState();
        Drawable drawable = this.themeEngine.tickMark;
        // Skips any state-change animation on the tick mark.
        if (drawable != null) {
            drawable.jumpToCurrentState();
        }
    }

    @Override // android.widget.ProgressBar, android.view.View
    public final synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Drawn after super, so ticks sit above what the bar itself draws.
        this.themeEngine.drawTickMarks(canvas);
    }
}
