/*
 * A channel card that stacks a centred name label under a logo image in a frame, both filling the
 * card, on a rounded background clipped to its outline. Every sizing and styling call reads
 * activity.p, and each read throws if that property is not yet set. bind is called again for each
 * channel, so it resets the logo and label before loading.
 */
package app.core;

import android.graphics.Typeface;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.lantatix.canales.model.LiveStream;
import com.lantatix.canales.temas.googletv.VivoGtv;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

/**
 * The logo is created in a field initializer, which runs after super(activity), so getContext
 * already returns the activity.
 */
public final class GtvChannelCardView extends FrameLayout { public final VivoGtv activity; public final ImageView logo = new ImageView(this.getContext()); public final TextView label;
    public GtvChannelCardView(VivoGtv activity, int side) { super(activity); this.activity = activity;
            Typeface typeface = FontHolder.DEFAULT; VivoGtv.Companion companion = VivoGtv.Companion;
            TextView lbl = activity.makeText(side, -2433824, typeface, 1);
            // Gravity 17 is Gravity.CENTER.
            lbl.setGravity(17); label = lbl; ViewStyler ws = activity.p; if (ws != null) {
                setBackground(ViewStyler.createRoundedBackground(ws, -14013649, 12, 0, 0, false, 28)); }
                else Intrinsics.throwUninitializedPropertyAccessException("p"); setClipToOutline(true); ViewStyler ws2 = activity.p; if (ws2 != null) {
                // The label is added before the logo, so a loaded logo draws over it.
                addView(lbl, ViewStyler.createFrameLayoutParams(ws2, ws2.matchParent, ws2.matchParent)); } else Intrinsics.throwUninitializedPropertyAccessException("p");
            ImageView i = logo; ViewStyler ws3 = activity.p; if (ws3!=null) addView(i, ViewStyler.createFrameLayoutParams(ws3, ws3.matchParent, ws3.matchParent)); else Intrinsics.throwUninitializedPropertyAccessException("p"); }
    public final void bind(LiveStream ch) { Intrinsics.checkNotNullParameter(ch, "ch");
        TextView text = label; text.setText(TextFormat.cleanName(ch));
        // An empty icon string counts as no icon. Any earlier load is disposed and the image
        // cleared, so a reused card never shows the previous channel's logo.
        String url = ch.getStreamIcon(); if (url != null && url.length() == 0) url = null; ImageView i = logo; coil.util.CoilUtils.dispose(i); i.setImageDrawable(null);
        // With no logo the name is shown. With a logo the label goes INVISIBLE, keeping its
        // layout, while the image loads at 96 scaled units square.
        if (url == null) { label.setVisibility(View.VISIBLE); return; } label.setVisibility(View.INVISIBLE); VivoGtv gtvActivity = activity; ViewStyler ws = gtvActivity.p;
        if (ws == null) { Intrinsics.throwUninitializedPropertyAccessException("p"); return; } int sz = ws.scaled(96); ws = gtvActivity.p;
        if (ws == null) { Intrinsics.throwUninitializedPropertyAccessException("p"); return; } int sz2 = ws.scaled(96); ws = gtvActivity.p;
        // The lambda makes the name visible again whenever loadImageInto invokes it.
        if (ws == null) { Intrinsics.throwUninitializedPropertyAccessException("p"); return; } MediaHelpers.loadImageInto(i, url, sz, sz2, ws.scaled(6), () -> { label.setVisibility(View.VISIBLE); return kotlin.Unit.INSTANCE; }); }
}
