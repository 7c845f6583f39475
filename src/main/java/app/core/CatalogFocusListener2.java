/*
 * Reacts to focus changes inside CatalogoRqActivity, reading and writing that activity's fields.
 * Mode 0 serves the section list: on focus it stores the row as listIndex, puts that section's
 * title in the header and reschedules hideGridRunnable for 180 ms later. Any other mode serves
 * grid items: it lifts the focused view by translationZ and resets it to 0 when focus leaves.
 * Focus also stores the position as gridIndex and passes the item to showItem. A late-initialised
 * activity field that is still unset makes the handler throw UninitializedPropertyAccessException.
 */
package app.core;

import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lantatix.canales.temas.rqtv.CatalogoRqActivity;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class CatalogFocusListener2 implements View.OnFocusChangeListener {
    public final int mode;
    public final CatalogoRqActivity activity;

    public CatalogFocusListener2(CatalogoRqActivity catalogoRqActivity, int i) {
        this.mode = i;
        this.activity = catalogoRqActivity;
    }

    @Override
    public final void onFocusChange(View view, boolean z) {
        // Stays null when the adapter position is negative, as with RecyclerView.NO_POSITION for a
        // view that is not bound. In that case neither branch changes anything.
        Integer num = null;
        CatalogoRqActivity activity = this.activity;
        switch (this.mode) {
            case 0:
                int i = CatalogoRqActivity.DEFAULT_FLAGS;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // Only gaining focus has an effect; losing focus in this mode returns at once.
                if (z) {
                    RecyclerView recyclerView = activity.listView;
                    if (recyclerView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("lista");
                        throw null;
                    }
                    int childAdapterPosition = recyclerView.getChildAdapterPosition(view);
                    if (childAdapterPosition >= 0) {
                        num = Integer.valueOf(childAdapterPosition);
                    }
                    if (num != null) {
                        int intValue = num.intValue();
                        activity.listIndex = intValue;
                        HeaderView header = activity.header;
                        if (header == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("cabecera");
                            throw null;
                        }
                        TextView titulo = header.getTitulo();
                        // getOrNull yields null for a position past the end of sections, so the
                        // header shows an empty string instead of throwing.
                        ItemData item = (ItemData) CollectionsKt.getOrNull(activity.sections, intValue);
                        String str = item != null ? item.title : null;
                        if (str == null) {
                            str = "";
                        }
                        titulo.setText(str);
                        Handler handler = activity.handler;
                        UiActionRunnable task = activity.hideGridRunnable;
                        // Removing before posting debounces the task. If focus moves across five
                        // rows within 180 ms, only the post from the last row survives, and the
                        // task runs once, 180 ms after that last focus.
                        handler.removeCallbacks(task);
                        handler.postDelayed(task, 180L);
                        return;
                    }
                    return;
                }
                return;
            default:
                int i2 = CatalogoRqActivity.DEFAULT_FLAGS;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // scaler is checked only on focus gain, because on focus loss the ternary below
                // takes the 0 branch without reading it.
                if (z && activity.scaler == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                // The lift scales with the activity's factor: a scale of 1.5 gives a translationZ
                // of 12.
                view.setTranslationZ(z ? 8.0f * activity.scaler.scale : 0.0f);
                if (z) {
                    RecyclerView recyclerView2 = activity.gridView;
                    if (recyclerView2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("rejilla");
                        throw null;
                    }
                    int childAdapterPosition2 = recyclerView2.getChildAdapterPosition(view);
                    if (childAdapterPosition2 >= 0) {
                        num = Integer.valueOf(childAdapterPosition2);
                    }
                    if (num != null) {
                        int intValue2 = num.intValue();
                        activity.gridIndex = intValue2;
                        SettingsAdapter adapter = activity.gridAdapter;
                        if (adapter != null) {
                            // getOrNull passes null to showItem when the position lies beyond the
                            // adapter's item list.
                            activity.showItem((CatalogItem3) CollectionsKt.getOrNull((List) adapter.items, intValue2), intValue2);
                            return;
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("adRejilla");
                            throw null;
                        }
                    } else {
                        return;
                    }
                } else {
                    return;
                }
        }
    }
}
