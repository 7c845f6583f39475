/*
 * Zero-argument click action for DeportesMiareaActivity, where variant picks the behaviour: 0
 * shows a searching toast and starts HotPicksTask, and any other value opens MultiMiareaActivity.
 */
package app.core;

import android.content.Intent;
import android.widget.Toast;

import com.lantatix.canales.temas.miarea.DeportesMiareaActivity;
import com.lantatix.canales.temas.miarea.MultiMiareaActivity;
import com.ziontv.tv.R;

import androidx.lifecycle.LifecycleOwnerKt;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

public final class DeportesMiareaClickHandler extends Lambda implements ResultSupplier {
    public final int variant;
    public final DeportesMiareaActivity activity;

    public DeportesMiareaClickHandler(DeportesMiareaActivity deportesMiareaActivity, int i) {
        super(0);
        this.variant = i;
        this.activity = deportesMiareaActivity;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        DeportesMiareaActivity deportesMiareaActivity = this.activity;
        switch (variant) {
            case 0:
                int i = DeportesMiareaActivity.INITIAL_TAB;
                Toast.makeText(deportesMiareaActivity, R.string.ma_buscando_hot, Toast.LENGTH_SHORT).show();
                // The task runs in the activity's lifecycle scope, so it is cancelled when the
                // activity is destroyed.
                CommonUtils.launchCoroutine(LifecycleOwnerKt.getLifecycleScope(deportesMiareaActivity), null, 0, new HotPicksTask(deportesMiareaActivity, null), 3);
                return unit;
            default:
                // Every variant other than 0 takes this path, passing events_only as true to the
                // opened screen.
                deportesMiareaActivity.startActivity(new Intent(deportesMiareaActivity, (Class<?>) MultiMiareaActivity.class).putExtra("events_only", true));
                return unit;
        }
    }
}
