/*
 * RatingBar that loads extra attributes through a CallbackWrapper and, when that helper holds a
 * bitmap, sets its width to one bitmap per star.
 */
package app.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RatingBar;

import com.ziontv.tv.R;

public final class RatingBarView extends RatingBar {
    public final CallbackWrapper drawHelper;

    public RatingBarView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, R.attr.ratingBarStyle);
        ThemeUtils.checkAppCompatTheme(this, getContext());
        this.drawHelper = new CallbackWrapper(this, 0);
        this.drawHelper.loadAttributes(attributeSet, R.attr.ratingBarStyle);
    }

    @Override
    public final synchronized void onMeasure(int i, int i2) {
        super.onMeasure(i, i2);
        // Example: a 24 px bitmap with 5 stars requests 120 px, resolved against the width spec;
        // the measured height is left unchanged.
        Bitmap bitmap = (Bitmap) this.drawHelper.bitmap;
        if (bitmap != null) {
            setMeasuredDimension(View.resolveSizeAndState(bitmap.getWidth() * getNumStars(), i, 0), getMeasuredHeight());
        }
    }
}
