/*
 * Shows a channel badge: a colored circle with up to three letters, covered by a logo image loaded
 * through Coil when a logo string is given. The constructor stacks the text label under the image,
 * both filling the frame. bindChannel updates the letters and circle color on every call, but only
 * touches the image when the logo string differs from currentLogo, so binding the same channel
 * again starts no new load.
 */
package app.core;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import coil.ImageLoader;
import coil.request.ImageRequest;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class ChannelLogoView extends FrameLayout {

    public final TextView label;

    public final ImageView logoView;

    /**
     * Logo from the last bind; null until the first bindChannel, so the first call always passes
     * the equality check because logo is non-null.
     */
    public String currentLogo;

    public ChannelLogoView(Context context, int i, ViewStyler viewStyler) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "c");
        Intrinsics.checkNotNullParameter(viewStyler, "p");
        TextView textView = viewStyler.createText(i, -1, "", 2, 1);
        // 17 is Gravity.CENTER, which centers the letters inside the circle.
        textView.setGravity(17);
        this.label = textView;
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        this.logoView = imageView;
        addView(textView, new LayoutParams(-1, -1));
        // Added after the label, so the image draws on top of it.
        addView(imageView, new LayoutParams(-1, -1));
    }

    public final void bindChannel(int color, String nombre, String sigla, String logo) {
        Intrinsics.checkNotNullParameter(nombre, "nombre");
        Intrinsics.checkNotNullParameter(sigla, "sigla");
        Intrinsics.checkNotNullParameter(logo, "logo");
        TextView textView = this.label;
        // A blank abbreviation falls back to initials taken from the name.
        if (StringsKt.isBlank(sigla)) {
            sigla = SportsSchedule.initials(nombre);
        }
        // Only the first three characters are shown; for example, "ABCD" becomes "ABC".
        textView.setText(StringsKt.take(sigla, 3));
        GradientDrawable gradientDrawable = new GradientDrawable();
        // Shape 1 is GradientDrawable.OVAL, which gives the label a round background.
        gradientDrawable.setShape(1);
        gradientDrawable.setColor(color);
        textView.setBackground(gradientDrawable);
        if (!logo.equals(this.currentLogo)) {
            this.currentLogo = logo;
            // A blank logo clears and hides the image and shows the letters instead.
            if (StringsKt.isBlank(logo)) {
                ImageView imageView = this.logoView;
                imageView.setImageDrawable(null);
                imageView.setVisibility(View.GONE);
                textView.setVisibility(View.VISIBLE);
                return;
            }
            // INVISIBLE rather than GONE keeps the label in the layout while the image covers it.
            textView.setVisibility(View.INVISIBLE);
            ImageView imageView2 = this.logoView;
            imageView2.setVisibility(View.VISIBLE);
            ImageLoader imageLoader = coil.Coil.imageLoader(imageView2.getContext());
            ImageRequest.Builder requestBuilder = new ImageRequest.Builder(imageView2.getContext());
            requestBuilder.data(logo);
            requestBuilder.target(imageView2);
            // Crossfade 0 makes the loaded logo appear without a fade.
            requestBuilder.crossfade(0);
            requestBuilder.listener(new ContentBinder(this, 2, logo));
            imageLoader.enqueue(requestBuilder.build());
        }
    }
}
