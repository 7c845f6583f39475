/*
 * Focus listener for a view in HomeLiveSection. It scales the view up when focus arrives and back
 * when focus leaves. When focus lands on a view whose key differs from the section's filterMode,
 * it records that key and re-runs HomeLiveSection.applyFilter with the captured list, adapter,
 * RecyclerView, empty text and arrow image.
 */
package app.core;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class FocusHighlightListener implements View.OnFocusChangeListener {
    public final RecyclerView recyclerView;
    public final HomeLiveSection owner;
    public final ItemAdapter8 ad;
    public final ImageView arrowView;
    public final List list;
    /**
     * Compared with the section's filterMode, and becomes that filterMode when this view gains
     * focus.
     */
    public final String key;
    public final TextView emptyText;

    public FocusHighlightListener(HomeLiveSection homeLiveSection, String key, List list, ItemAdapter8 adapter, RecyclerView recyclerView, TextView textView, ImageView imageView) {
        this.owner = homeLiveSection;
        this.key = key;
        this.list = list;
        this.ad = adapter;
        this.recyclerView = recyclerView;
        this.emptyText = textView;
        this.arrowView = imageView;
    }

    @Override  
    public final void onFocusChange(View view, boolean hasFocus) {
        HomeLiveSection section = this.owner;
        // These checks throw if any captured value except the list is null.
        Intrinsics.checkNotNullParameter(section, "this$0");
        String clave = this.key;
        Intrinsics.checkNotNullParameter(clave, "$clave");
        List lista = this.list;
        ItemAdapter8 ad = this.ad;
        Intrinsics.checkNotNullParameter(ad, "$ad");
        RecyclerView rv = this.recyclerView;
        Intrinsics.checkNotNullParameter(rv, "$rv");
        TextView vacio = this.emptyText;
        Intrinsics.checkNotNullParameter(vacio, "$vacio");
        ImageView flecha = this.arrowView;
        Intrinsics.checkNotNullParameter(flecha, "$flecha");

        // Slightly enlarge the focused view.
        float f = (hasFocus ? 1.05f : 1.0f);
        StringUtils3.animateScale(view.animate().scaleX(f), f, 120L);
        // Refocusing the view that already set filterMode skips applyFilter. filterMode is updated
        // before the call, so applyFilter already sees the section with the new key.
        if (hasFocus && !Intrinsics.areEqual(section.filterMode, clave)) {
            section.filterMode = clave;
            HomeLiveSection.applyFilter(lista, ad, rv, vacio, flecha, section);
        }
    }
}
