/*
 * Runs one button action of a series sheet. Id 0 starts loading the series in a coroutine, and any
 * other id toggles the series in the saved series list and reports the result.
 */
package app.core;

import android.widget.Toast;

import com.lantatix.canales.temas.rqtv.FichaSerieRq;
import com.ziontv.tv.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import androidx.lifecycle.LifecycleOwnerKt;

/** RQ series sheet: action lambdas for the buttons. */
public final class FichaSerieRqAction extends Lambda implements Function0 {
    public final int action;
    public final FichaSerieRq serie;

    public FichaSerieRqAction(FichaSerieRq fichaSerieRq, int i) {
        super(0);
        this.action = i;
        this.serie = fichaSerieRq;
    }

    @Override
    public final Object invoke() {
        switch (this.action) {
            case 0:
                FichaSerieRq fichaSerieRq = this.serie;
                int i = FichaSerieRq.MODE_NONE;
                // The coroutine runs in the activity's lifecycle scope, so it is cancelled when
                // the activity is destroyed.
                CommonUtils.launchCoroutine(LifecycleOwnerKt.getLifecycleScope(fichaSerieRq), null, 0, new FichaSerieLoadCoroutine(fichaSerieRq, null), 3);
                return Unit.INSTANCE;
            default:
                SettingsStore settingsStore = this.serie.prefs;
                if (settingsStore == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("prefs");
                    throw null;
                }
                // prefs must be initialised first. A true toggle result shows the added text and
                // false the removed one, as a short toast, and then menu 1 is shown again.
                Toast.makeText(this.serie, settingsStore.toggleInList("mylist_series", this.serie.seriesId) ? R.string.rq_fav_si : R.string.rq_fav_no, 0).show();
                this.serie.showMenu(1);
                return Unit.INSTANCE;
        }
    }
}
