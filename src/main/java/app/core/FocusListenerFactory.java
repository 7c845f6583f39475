/*
 * One focus listener serves four behaviours, chosen by kind. first and second hold the objects
 * captured for that case and are cast to match it. Kinds 0 and 1 hand the holder and focus state
 * to static methods of the live activity. Kind 2 debounces which stream has been selected. Any
 * other kind scales the view and tints an image.
 */
package app.core;

import android.graphics.PorterDuff;
import android.view.View;
import android.widget.ImageView;

import com.lantatix.canales.model.LiveStream;
import com.lantatix.canales.temas.miarea.VivoMiareaActivity;
import com.lantatix.canales.temas.netflix2.VivoFacilActivity;
import kotlin.jvm.internal.Intrinsics;

public final class FocusListenerFactory implements View.OnFocusChangeListener {
    /**
     * The types of first and second depend on kind; a pairing that does not match fails with
     * ClassCastException in onFocusChange.
     */
    public final int kind; public final Object first; public final Object second;
    public FocusListenerFactory(Object first, int kind, Object second) { this.kind=kind; this.first=first; this.second=second; }
    @Override public final void onFocusChange(View view, boolean hasFocus) { switch (kind) {
        case 0: { VivoFacilActivity vivoFacilActivity = (VivoFacilActivity) first;
        Intrinsics.checkNotNullParameter(vivoFacilActivity, "this$0");
        androidx.recyclerview.widget.RecyclerView.ViewHolder facilChannelHolder = (androidx.recyclerview.widget.RecyclerView.ViewHolder) second;
        Intrinsics.checkNotNullParameter(facilChannelHolder, "this$1");
        VivoFacilActivity.bindStreamItem(vivoFacilActivity, facilChannelHolder, hasFocus); return; }
        case 1: { com.lantatix.canales.temas.netflix2.VivoFacilActivity vivoFacilActivity = (com.lantatix.canales.temas.netflix2.VivoFacilActivity) first;
        Intrinsics.checkNotNullParameter(vivoFacilActivity, "this$0");
        ChannelViewHolder channelViewHolder = (ChannelViewHolder) second;
        Intrinsics.checkNotNullParameter(channelViewHolder, "this$1");
        com.lantatix.canales.temas.netflix2.VivoFacilActivity.updateFocus(vivoFacilActivity, channelViewHolder, hasFocus); return; }
        case 2: { int i = VivoMiareaActivity.STATE_IDLE;
        VivoMiareaActivity vivoMiareaActivity = (VivoMiareaActivity) first;
        Intrinsics.checkNotNullParameter(vivoMiareaActivity, "this$0");
        LiveStream liveStream = (LiveStream) second;
        Intrinsics.checkNotNullParameter(liveStream, "$ch");
        // Only gaining focus acts. The pending stallRunnable is removed and reposted 300 ms later,
        // so a fast run of focus moves fires it once, for the last stream stored.
        if (hasFocus) {
            vivoMiareaActivity.unusedStream = liveStream;
            vivoMiareaActivity.mainHandler.removeCallbacks(vivoMiareaActivity.stallRunnable);
            vivoMiareaActivity.mainHandler.postDelayed(vivoMiareaActivity.stallRunnable, 300L);
        } return; }
        default: { Integer num = (Integer) first;
        Intrinsics.checkNotNullParameter((ImageView) second, "$img");
        // The view scales to 1.15 when focused and back to 1.0 otherwise, over 120 ms.
        StringUtils3.animateScale(view.animate().scaleX(hasFocus ? 1.15f : 1.0f), hasFocus ? 1.15f : 1.0f, 120L);
        // With no base colour in first, only the scale changes and the image keeps its current
        // tint.
        if (num != null) {
            int intValue = num.intValue();
            // A focused image is tinted -1, which is opaque white as an ARGB int; an unfocused one
            // gets the base colour.
            int iIntValue = hasFocus ? -1 : intValue;
            VpnManager vpnManager = VpnManager.INSTANCE;
            Integer numQ = null;
            // When the VPN is enabled, its state picks the tint and focus is ignored: one colour
            // for CONECTADA and another for any other state.
            if (VpnManager.isEnabled()) {
                if (VpnManager.INSTANCE.getState() == EstadoVpn.CONECTADA) {
                    numQ = -13577896;
                } else {
                    numQ = -15821;
                }
            }
            ((ImageView) second).setColorFilter(numQ != null ? numQ.intValue() : iIntValue, PorterDuff.Mode.SRC_IN);
        } return; }
    } }
}
