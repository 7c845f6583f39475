/*
 * Gives a view a rounded-rectangle outline covering its full width and height, with a 6 dp corner
 * radius scaled by display density; density 2.0 gives 12 pixels.
 */
package app.core;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;
import kotlin.jvm.internal.Intrinsics;

public final class RoundedOutlineProvider2 extends ViewOutlineProvider {
    @Override
    public final void getOutline(View view, Outline outline) {
        Intrinsics.checkNotNullParameter(view, "v");
        Intrinsics.checkNotNullParameter(outline, "o");
        outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), view.getResources().getDisplayMetrics().density * 6.0f);
    }
}
