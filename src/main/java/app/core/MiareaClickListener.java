/*
 * Click listener for one live-match entry. Index 0 starts the event activity with the match key in
 * the ma_evento extra. Any other index hands the whole match to the activity's openEvent.
 */
package app.core;

import android.content.Intent;
import android.view.View;

import com.lantatix.canales.temas.miarea.DeportesMiareaActivity;
import com.lantatix.canales.temas.miarea.EventoMiareaActivity;
import kotlin.jvm.internal.Intrinsics;

public final class MiareaClickListener implements View.OnClickListener {
    /**
     * Fixed per instance; it selects which branch onClick runs.
     */
    public final int index;
    public final DeportesMiareaActivity activity;
    public final LiveMatch event;

    public MiareaClickListener(DeportesMiareaActivity activity, LiveMatch event, int index) {
        this.index = index;
        this.activity = activity;
        this.event = event;
    }

    @Override
    public final void onClick(View view) {
        LiveMatch event = this.event;
        DeportesMiareaActivity activity = this.activity;
        switch (index) {
            case 0: {
                int initialTab = DeportesMiareaActivity.INITIAL_TAB;
                // The captured activity and event are checked for null, and a null key is also
                // rejected before the Intent is built.
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intrinsics.checkNotNullParameter(event, "$e");
                String key = event.key;
                Intrinsics.checkNotNullParameter(key, "clave");
                // Only the key string goes into the Intent, not the event object.
                activity.startActivity(new Intent(activity, EventoMiareaActivity.class).putExtra("ma_evento", key));
                return;
            }
            default: {
                int initialTab = DeportesMiareaActivity.INITIAL_TAB;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intrinsics.checkNotNullParameter(event, "$e");
                // Here the event object itself is passed on, with no Intent involved.
                activity.openEvent(event);
                return;
            }
        }
    }
}
