/*
 * Deferred action for BuscadorLatinoActivity, picked by index. 0 moves focus into the first result
 * row, and any other value runs a search for the field's current text.
 */
package app.core;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.lantatix.canales.temas.latino.BuscadorLatinoActivity;
import kotlin.jvm.internal.Intrinsics;

/**
 * Acciones diferidas del buscador Latino: llevar el foco a la lista de la
 * primera fila de resultados o buscar el texto del campo.
 */
public final class LatinoSearchRunnable implements Runnable {
    public final int index;

    public final BuscadorLatinoActivity activity;

    public LatinoSearchRunnable(BuscadorLatinoActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final void run() {
        Object tag;
        BuscadorLatinoActivity buscadorLatinoActivity = this.activity;
        switch (this.index) {
            case 0: {
                Intrinsics.checkNotNullParameter(buscadorLatinoActivity, "this$0");
                // Throws when rv has not yet been assigned.
                RecyclerView rv = buscadorLatinoActivity.rv;
                if (rv == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("rv");
                    throw null;
                }
                // Position 0 has no holder when that row is not laid out. In that case, or when
                // its tag is not a SectionViews or its list is null, the action does nothing.
                RecyclerView.ViewHolder holder = rv.findViewHolderForAdapterPosition(0);
                tag = null;
                View itemView;
                if (holder != null && (itemView = holder.itemView) != null) {
                    tag = itemView.getTag();
                }
                SectionViews sectionViews;
                if (tag instanceof SectionViews) {
                    sectionViews = (SectionViews)tag;
                } else {
                    sectionViews = null;
                }
                if (sectionViews == null) return;
                RecyclerView list = sectionViews.list;
                if (list == null) return;
                // Scrolls to and focuses item 0 of that row's inner list through
                // CommonUtils2.scrollAndFocusAlt.
                CommonUtils2.scrollAndFocusAlt(list, 0, 10);
                return;
            }
        }
        // Every index other than 0 falls through to here and searches the field's text as typed,
        // with no trimming; an unset field throws.
        Intrinsics.checkNotNullParameter(buscadorLatinoActivity, "this$0");
        EditText field = buscadorLatinoActivity.campo;
        if (field == null) {
            Intrinsics.throwUninitializedPropertyAccessException("campo");
            throw null;
        }
        buscadorLatinoActivity.search(field.getText().toString());
    }
}
