/*
 * Reacts to focus changes on a catalog card: the focused card grows to 1.1 scale, its cell is
 * lifted in Z, a frame around it appears, and the item bound at the holder's position goes to the
 * owning screen for display. One listener class serves two screens. The kind value picks the types
 * that the owner, the adapter items and the display call are cast to, so the constructor arguments
 * must match the chosen kind or the casts throw.
 */
package app.core;

import kotlin.Lazy;
import android.view.View;
import android.widget.FrameLayout;

import com.lantatix.canales.temas.netflix2.CategoriaCineActivity;
import com.lantatix.canales.temas.original.CategoriaEo;

import java.util.List;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class CardFocusListener implements View.OnFocusChangeListener {
    /**
     * Zero selects the CategoriaCineActivity path with ContentItem entries; every other value
     * selects the CategoriaEo path with CatalogItem3 entries.
     */
    public final int kind;
    public final FrameLayout card;
    public final FrameLayout cell;
    public final BaseActivity owner;
    public final View frame;
    public final androidx.recyclerview.widget.RecyclerView.Adapter adapter;
    /**
     * Despite its name this holds the card's view holder, cast to CardViewHolder2, whose binding
     * position is read at focus time rather than when the listener is built.
     */
    public final androidx.recyclerview.widget.RecyclerView.ViewHolder layoutManager;

    public CardFocusListener(FrameLayout card, FrameLayout cell, BaseActivity owner, View frame, androidx.recyclerview.widget.RecyclerView.Adapter adapter,
            androidx.recyclerview.widget.RecyclerView.ViewHolder layoutManager, int kind) {
        this.kind = kind;
        this.card = card;
        this.cell = cell;
        this.owner = owner;
        this.frame = frame;
        this.adapter = adapter;
        this.layoutManager = layoutManager;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        androidx.recyclerview.widget.RecyclerView.ViewHolder layoutManager = this.layoutManager;
        androidx.recyclerview.widget.RecyclerView.Adapter adapter = this.adapter;
        View frame = this.frame;
        BaseActivity owner = this.owner;
        View cell = this.cell;
        View card = this.card;
        switch (kind) {
            case 0:
                {
                    // Each captured value is checked, and a null one makes the Kotlin runtime
                    // throw before any view is touched.
                    Intrinsics.checkNotNullParameter(card, "$tarjeta");
                    Intrinsics.checkNotNullParameter(cell, "$celda");
                    CategoriaCineActivity activity = (CategoriaCineActivity) owner;
                    Intrinsics.checkNotNullParameter(activity, "this$0");
                    Intrinsics.checkNotNullParameter(frame, "$marco");
                    ContentAdapter categoryAdapter = (ContentAdapter) adapter;
                    Intrinsics.checkNotNullParameter(categoryAdapter, "this$1");
                    androidx.recyclerview.widget.RecyclerView.ViewHolder holder = (CardViewHolder2) layoutManager;
                    Intrinsics.checkNotNullParameter(holder, "$h");
                    // X scale is set on the card's animator directly, and the same factor plus a
                    // 120 value go to StringUtils3.animateScale; gaining focus uses 1.1 and losing
                    // it returns to 1.0.
                    StringUtils3.animateScale(card.animate().scaleX(hasFocus ? 1.1f : 1.0f), hasFocus ? 1.1f : 1.0f, 120L);
                    float f;
                    if (hasFocus) {
                        Lazy lazyValue = CategoriaCineActivity.fallbackLazy;
                        // The lift comes from the owner's dp(6) conversion; losing focus returns
                        // the cell to zero so no unfocused card stays raised above its neighbours.
                        f = activity.dp(6);
                    } else {
                        f = 0.0f;
                    }
                    cell.setTranslationZ(f);
                    // INVISIBLE, so the frame keeps its layout space while hidden.
                    frame.setVisibility(hasFocus ? View.VISIBLE : View.INVISIBLE);
                    if (hasFocus) {
                        List items = categoryAdapter.getItems();
                        // getOrNull yields null instead of throwing when the position is outside
                        // the list, for example -1 for a holder no longer bound, or an index past
                        // the end after the list shrank; such a card still updates its visuals but
                        // shows nothing.
                        ContentItem item = (ContentItem) CollectionsKt.getOrNull(items, holder.getBindingAdapterPosition());
                        if (item != null) {
                            Lazy lazyValue = CategoriaCineActivity.fallbackLazy;
                            activity.showItem(item);
                        }
                    }
                    return;
                }
            default:
                {
                    Intrinsics.checkNotNullParameter(card, "$tarjeta");
                    Intrinsics.checkNotNullParameter(cell, "$celda");
                    CategoriaEo eo = (CategoriaEo) owner;
                    Intrinsics.checkNotNullParameter(eo, "this$0");
                    Intrinsics.checkNotNullParameter(frame, "$marco");
                    ContentAdapter categoryAdapter = (ContentAdapter) adapter;
                    Intrinsics.checkNotNullParameter(categoryAdapter, "this$1");
                    androidx.recyclerview.widget.RecyclerView.ViewHolder holder = (CardViewHolder2) layoutManager;
                    Intrinsics.checkNotNullParameter(holder, "$h");
                    StringUtils3.animateScale(card.animate().scaleX(hasFocus ? 1.1f : 1.0f), hasFocus ? 1.1f : 1.0f, 120L);
                    float f;
                    if (hasFocus) {
                        Lazy lazyValue42 = CategoriaEo.fallbackLazy;
                        f = eo.dp(6);
                    } else {
                        f = 0.0f;
                    }
                    cell.setTranslationZ(f);
                    frame.setVisibility(hasFocus ? View.VISIBLE : View.INVISIBLE);
                    if (hasFocus) {
                        List items = categoryAdapter.getItems();
                        CatalogItem3 entry = (CatalogItem3) CollectionsKt.getOrNull(items, holder.getBindingAdapterPosition());
                        if (entry != null) {
                            Lazy lazyValue42 = CategoriaEo.fallbackLazy;
                            eo.bindItem(entry);
                        }
                    }
                    return;
                }
        }
    }
}
