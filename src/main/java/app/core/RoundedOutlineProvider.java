/*
 * Clips a view to a rounded rectangle covering its full bounds, taking the corner radius from an
 * owner object whose type depends on kind. The owner must match kind, because each branch casts
 * it.
 */
package app.core;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;
import kotlin.jvm.internal.Intrinsics;

public final class RoundedOutlineProvider extends ViewOutlineProvider {
    public final int kind;
    public final Object owner;

    public RoundedOutlineProvider(Object obj, int i) {
        this.kind = i;
        this.owner = obj;
    }

    @Override
    public final void getOutline(View view, Outline outline) {
        Intrinsics.checkNotNullParameter(view, "v");
        Intrinsics.checkNotNullParameter(outline, "o");
        switch (this.kind) {
            case 0:
                // Kind 0 uses 4 times the factory's density; at a density of 2 that gives an 8 px
                // radius.
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), ((LiveChannelsScreen) this.owner).viewFactory.density * 4.0f);
                break;
            case 1:
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), ((ChannelHolder) this.owner).dpToPxFloat(16.0f));
                break;
            case 2:
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), ((ViewFactory6) this.owner).dpToPxFloat(16.0f));
                break;
            case 3:
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), ((ChannelCardAdapter) this.owner).getCornerRadiusPx());
                break;
            // Any kind other than 0 to 3 lands here and expects a ShowcaseView, with a radius of
            // 14 times its density.
            default:
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), 14 * ((ShowcaseView) this.owner).getDensity());
                break;
        }
    }
}
