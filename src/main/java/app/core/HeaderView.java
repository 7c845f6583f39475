/*
 * Builds a screen header as a FrameLayout with three layers: a full-size wave background, a logo
 * at the top left, and a title text at the top right. In live mode the title is hidden and a badge
 * takes its place. Children are stacked in the order they are added, so the wave view is drawn
 * behind the rest.
 */
package app.core;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;

public final class HeaderView extends FrameLayout {
    public final TextView titleView;

    public HeaderView(Activity a, boolean liveMode) {
        super(a);
        Intrinsics.checkNotNullParameter(a, "a");
        ViewFactory f = new ViewFactory(a, 0);

        TextView createTextWithSize = f.createTextWithSize("", 44, -1, false, 1);
        // Gravity END | CENTER_VERTICAL keeps the text against the right edge of its box and
        // centred in its height.
        createTextWithSize.setGravity(8388629);
        this.titleView = createTextWithSize;

        WaveProgressView ola = new WaveProgressView(a);
        int i3 = f.matchParent;
        // It is added first and matches the parent in both directions, so it fills the header
        // beneath the logo and the title.
        addView(ola, new FrameLayout.LayoutParams(i3, i3));

        ImageView imageView = new ImageView(a);
        imageView.setScaleType(ImageView.ScaleType.FIT_START);
        imageView.setAdjustViewBounds(false);
        Lazy jsonMapper = ActivationStore.jsonMapper;
        new SettingsStore(a);
        ActivationStore.showDefaultLogo(imageView);

        int width = f.scaleDimen(420);
        int height = f.scaleDimen(140);
        FrameLayout.LayoutParams logoLayout = new FrameLayout.LayoutParams(width, height);
        logoLayout.leftMargin = f.scaleDimen(110);
        logoLayout.topMargin = f.scaleDimen(20);
        addView(imageView, logoLayout);

        int titleWidth = f.scaleDimen(1240);
        int titleHeight = f.scaleDimen(110);
        int i10 = f.wrapContent;
        // Gravity TOP | END pins the title box to the top right corner, inset by the right and top
        // margins set below.
        FrameLayout.LayoutParams titleLayout = new FrameLayout.LayoutParams(titleWidth, titleHeight, 8388661);
        titleLayout.rightMargin = f.scaleDimen(110);
        titleLayout.topMargin = f.scaleDimen(48);
        addView(this.titleView, titleLayout);

        // The title becomes GONE rather than being removed, and a wrap-content-width BadgeView
        // reuses the same height, gravity and margins, so it sits in the title's slot.
        if (liveMode) {
            this.titleView.setVisibility(View.GONE);

            BadgeView liveBadge = new BadgeView(a, 48, 24);
            FrameLayout.LayoutParams liveLayout = new FrameLayout.LayoutParams(i10, f.scaleDimen(110), 8388661);
            liveLayout.rightMargin = f.scaleDimen(110);
            liveLayout.topMargin = f.scaleDimen(48);
            addView(liveBadge, liveLayout);
        }
    }

    /**
     * Returns the same TextView the header lays out, so text set through it appears in the header.
     */
    public final TextView getTitulo() {
        return this.titleView;
    }
}
