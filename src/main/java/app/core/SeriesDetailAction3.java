/*
 * Zero-argument actions for the series detail screen, chosen by kind. Kind 0 plays the current
 * episode. Kind 1 toggles the series in the "mylist_series" list and updates the toast and the
 * button icon. Any other kind passes the series name to the key handler. Each branch returns Unit.
 */
package app.core;

import android.widget.FrameLayout;
import android.widget.Toast;

import com.lantatix.canales.model.Episode;
import com.lantatix.canales.temas.appletv.FichaSerieApple;
import com.ziontv.tv.R;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SeriesDetailAction3 extends Lambda implements ResultSupplier {

    public final int kind;

    public final FichaSerieApple series;

    public SeriesDetailAction3(FichaSerieApple series, int i) {
        super(0);
        kind = i;
        this.series = series;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        FichaSerieApple target = this.series;
        switch (kind) {
            case 0:
                Episode episode = target.getCurrentEpisode();
                // When there is no current episode, the play action does nothing.
                if (episode != null) {
                    ChannelStatusFormatter.playEpisode(target, target.getPrefs(), target.seriesId, episode);
                }
                return unit;
            case 1:
                int defaultFlag = FichaSerieApple.defaultFlag;
                // true selects the at_agregado toast and the check icon; false selects at_quitado
                // and the plus icon.
                boolean included = target.getPrefs().toggleInList("mylist_series", target.seriesId);
                Toast.makeText(target, included ? R.string.at_agregado : R.string.at_quitado, Toast.LENGTH_SHORT).show();
                target.bindCurrentEpisode();
                FrameLayout button = target.mas;
                // An unset mas throws after the list and the toast have already changed.
                if (button == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mas");
                    throw null;
                }
                ViewFactory2.setCircleIcon(button, included ? R.drawable.at_ic_check : R.drawable.at_ic_mas);
                return unit;
            default:
                target.getKeyHandler().launch(target.getSeriesName());
                return unit;
        }
    }
}
