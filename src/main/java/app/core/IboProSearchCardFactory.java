/*
 * A RecyclerView view-type factory for the search result rows. It is called with the parent and
 * the view type, uses neither beyond checking them, and picks the card by the kind fixed at
 * construction. Kind 0 builds a vertical card sized from the activity's uiFactory. Any other kind
 * hands off to BuscadorIboProActivity.createChannelCard. The card's tag is the only link to the
 * binder that later fills in the logo and the name.
 */
package app.core;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lantatix.canales.temas.ibopro.BuscadorIboProActivity;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Builds the cards of the BuscadorIboPro result sections. Kind 0 (channels) builds a card with the
 * channel logo fitted above its name, tagged Pair(logo, name) as SearchResultBinder2 kind 0 reads
 * it back; the movie and series kinds build BuscadorIboProActivity's poster card.
 */
public final class IboProSearchCardFactory extends Lambda implements Function2 {
    public final BuscadorIboProActivity activity;
    public final int kind;

    public IboProSearchCardFactory(BuscadorIboProActivity activity, int kind) {
        super(2);
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object parent, Object viewType) {
        // A null parent throws here, and a parent that is not a ViewGroup fails the cast; viewType
        // only has to be a Number, and its value is discarded.
        Intrinsics.checkNotNullParameter((ViewGroup) parent, "<anonymous parameter 0>");
        ((Number) viewType).intValue();
        BuscadorIboProActivity activity = this.activity;
        if (this.kind != 0) {
            return BuscadorIboProActivity.createChannelCard(activity);
        }
        ViewFactory2 f = activity.uiFactory;
        LinearLayout card = new LinearLayout(activity);
        card.setOrientation(LinearLayout.VERTICAL);
        card.setFocusable(true);
        card.setClickable(true);
        // The width is fixed at pxValue(160) while the height wraps, so the card's height comes
        // from the logo box and the name strip below.
        RecyclerView.LayoutParams cardParams = new RecyclerView.LayoutParams(f.pxValue(160), f.wrapSize);
        cardParams.setMarginEnd(f.pxValue(12));
        card.setLayoutParams(cardParams);
        FrameLayout logoBox = new FrameLayout(activity);
        logoBox.setBackgroundColor(0xFF0E0A0E);
        ImageView logo = new ImageView(activity);
        // Channel logos keep their shape: fitted with a margin instead of cropped.
        logo.setScaleType(ImageView.ScaleType.FIT_CENTER);
        logo.setPadding(f.pxValue(10), f.pxValue(10), f.pxValue(10), f.pxValue(10));
        logoBox.addView(logo, new FrameLayout.LayoutParams(f.fillSize, f.fillSize));
        // The logo box is pxValue(90) high and the name strip pxValue(32), so each card is their
        // sum high, whatever the logo's own size.
        card.addView(logoBox, new LinearLayout.LayoutParams(f.fillSize, f.pxValue(90)));
        TextView name = f.textViewCore("", 12.0f, -1, false, 1);
        name.setGravity(Gravity.CENTER);
        name.setBackgroundColor(-0xC1CEC6);
        name.setPadding(f.pxValue(4), 0, f.pxValue(4), 0);
        card.addView(name, new LinearLayout.LayoutParams(f.fillSize, f.pxValue(32)));
        card.setOnFocusChangeListener(new FocusColorListener(name, 0));
        // The order must stay logo first and name second, because the binder casts the pair's
        // members back in that order.
        card.setTag(new kotlin.Pair(logo, name));
        return card;
    }
}
