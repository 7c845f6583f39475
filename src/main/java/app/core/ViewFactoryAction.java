/*
 * Builds the container view for a section screen from a Context: a gradient backdrop when
 * useGradient is set, otherwise a plain LinearLayout.
 */
package app.core;

import android.content.Context;
import android.view.View;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ViewFactoryAction extends Lambda implements Function1 {
    public final boolean useGradient;
    public final SectionHomeScreen screen;

    public ViewFactoryAction(boolean useGradient, SectionHomeScreen screen) {
        super(1);
        this.useGradient = useGradient;
        this.screen = screen;
    }

    @Override
    public final Object invoke(Object obj) {
        View simpleLinearLayout;
        Context it = (Context) obj;
        // A null Context throws here, before any view is built.
        Intrinsics.checkNotNullParameter(it, "it");
        if (this.useGradient) {
            SectionHomeScreen sectionHomeScreen = this.screen;
            // Fails if screen is null; the backdrop itself depends only on the context and the
            // palette colors.
            sectionHomeScreen.getClass();
            // Only the first two entries are read, so the dark blue gradient must hold at least two
            // colors.
            int[] colors = ColorPalettes.darkBlueGradient;
            simpleLinearLayout = StreamFactory.buildBackdropLayout(it, null, colors[0], colors[1]);
        } else {
            simpleLinearLayout = new android.widget.LinearLayout(it);
        }
        return simpleLinearLayout;
    }
}
