/*
 * Builds one row of a channel list from a ChannelModel, in one of two shapes. A header model gets
 * an uppercased title and a thin divider, and the constructor stops there. Any other model gets a
 * placeholder box, a logo picked from the model's fields and the channel name as its title. Sizes
 * and positions go through the owner's layoutParams and the ViewStyler scale. The two highlight
 * backgrounds are only created when they are first read.
 */
package app.core;

import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.lantatix.canales.temas.googletv.VivoGtv;
import com.ziontv.tv.R;

import java.util.Locale;
import kotlin.Lazy;

public final class ChannelCardView extends FrameLayout {
    public final ChannelModel can;
    public final View divider;
    /**
     * Set to -1 by the constructor, which never assigns any other value.
     */
    public int index;
    // Width, in unscaled units, last given to the card box (placeholder) by the screen.
    public int boxWidth = 92;
    /**
     * Kotlin lazy wrappers, so the LazyFactory3 (argument 0 here, 1 for selectedBackground) only
     * runs on first access, and a card that is never focused or selected builds no background.
     */
    public final Lazy focusedBackground;
    public final Lazy selectedBackground;
    /**
     * Assigned only when the card falls back to an icon logo; headers and image, flag or text
     * logos leave it null.
     */
    public ImageView logoView;
    public final View placeholder;
    public final VivoGtv owner;
    public final TextView titleView;

    public ChannelCardView(VivoGtv vivoGtv, ChannelModel channelModel) {
        super(vivoGtv);
        this.owner = vivoGtv;
        this.can = channelModel;
        View view = new View(getContext());
        this.placeholder = view;
        boolean header = channelModel.isHeader;
        // Headers use text size 21 and a different colour; channel titles use 26.
        int i = 26;
        if (header) {
            i = 21;
        }
        Typeface typeface = FontHolder.primary;
        TextView label = vivoGtv.makeText(i, header ? -6643546 : -2433824, FontHolder.secondary, 1);
        this.titleView = label;
        View view2 = new View(getContext());
        view2.setBackgroundColor(1090519039);
        this.divider = view2;
        this.focusedBackground = kotlin.LazyKt.lazy(new LazyFactory3(vivoGtv, 0));
        this.selectedBackground = kotlin.LazyKt.lazy(new LazyFactory3(vivoGtv, 1));
        this.index = -1;
        String str = this.can.name;
        // Cabecera de sección: título en mayúsculas con una línea separadora.
        if (header) {
            // Uppercasing with an explicit locale keeps the result independent of the device
            // default, e.g. "Deportes" becomes "DEPORTES".
            Locale es = vivoGtv.isSpanish() ? new Locale("es") : Locale.US;
            String upperCase = str.toUpperCase(es);
            label.setText(upperCase);
            label.setLetterSpacing(0.06f);
            addView(label, vivoGtv.layoutParams(30, 12, 330, 36));
            addView(view2, vivoGtv.layoutParams(38, 27, 40, 2));
            // The content description keeps the original, non-uppercased name.
            setContentDescription(str);
            // Returning here means headers never get the placeholder, a logo or a title at the
            // channel-title position.
            return;
        }
        setContentDescription(str);
        // The placeholder width of 92 matches the boxWidth default.
        addView(view, vivoGtv.layoutParams(12, 6, 92, 72));
        // Logo del canal: imagen propia, bandera, texto o icono por defecto.
        View logo;
        // Logo priority: a non-zero imageRes wins, then a non-null flagCode, then an icon when
        // label is null or empty, and otherwise label as text.
        if (channelModel.imageRes != 0) {
            ImageView imageView = new ImageView(getContext());
            logo = imageView;
            imageView.setImageResource(channelModel.imageRes);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            ViewStyler p = vivoGtv.p;
            imageView.setBackground(ViewStyler.roundedBackground(p, 0, p.scaled(4), 0, 0, false, 28));
            imageView.setClipToOutline(true);
        } else if (channelModel.flagCode != null) {
            FrameLayout frameLayout = new FrameLayout(getContext());
            logo = frameLayout;
            View view3 = new View(frameLayout.getContext());
            view3.setBackground(new CountryFlagDrawable(channelModel.flagCode));
            int width = vivoGtv.p.scaled(48);
            int height = vivoGtv.p.scaled(32);
            // The flag view has a fixed 48 by 32 size, scaled by the styler, inside a frame that
            // fills the logo slot, so the flag is not stretched to that slot.
            frameLayout.addView(view3, new FrameLayout.LayoutParams(width, height, 17));
        } else if (channelModel.label == null || (channelModel.label.length() == 0)) {
            ImageView imageView2 = new ImageView(getContext());
            int i3 = channelModel.iconRes;
            if (i3 == 0) {
                // An iconRes of 0 means no icon was given, so the generic TV drawable is used.
                i3 = R.drawable.eo_ic_tv;
            }
            imageView2.setImageResource(i3);
            imageView2.setScaleType(ImageView.ScaleType.FIT_CENTER);
            this.logoView = imageView2;
            logo = this.logoView;
        } else {
            TextView textView = new TextView(getContext());
            logo = textView;
            textView.setText(channelModel.label);
            textView.setGravity(17);
            textView.setIncludeFontPadding(false);
            textView.setTextColor(-1);
            // The size is given in raw pixels, so 28 is multiplied by the styler scale; with a
            // scale of 1.5 the text is 42 px.
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, 28.0f * vivoGtv.p.scale);
        }
        // All four logo kinds share this one slot.
        addView(logo, vivoGtv.layoutParams(20, 24, 54, 36));
        TextView textView2 = this.titleView;
        textView2.setText(str);
        addView(textView2, vivoGtv.layoutParams(88, 18, 272, 48));
    }
}
