package app.core;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Image frame of the catalogue cards (CatalogoViewFactory): laid out with the card's full width and
 * a wrap height, it takes a height equal to its width, so the cover it holds is square.
 */
public final class ImageFrame extends FrameLayout {

    public ImageFrame(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width spec is used for both sides: children filling the frame get a square.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
