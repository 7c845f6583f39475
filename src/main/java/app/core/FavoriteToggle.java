package app.core;

import android.widget.Toast;

import com.lantatix.canales.temas.master.FichaSerieMaster;
import com.ziontv.tv.R;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

// Series detail action: kind 0 saves the series, any other kind reports and refreshes its favourite state.
public final class FavoriteToggle extends Lambda implements ResultSupplier {
    public final int kind;
    public final FichaSerieMaster master;

    public FavoriteToggle(FichaSerieMaster fichaSerieMaster, int i) {
        super(0);
        this.kind = i;
        this.master = fichaSerieMaster;
    }

    /**
     * Returns Unit.INSTANCE for every kind.
     */
    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        FichaSerieMaster fichaSerieMaster = this.master;
        int i;
        switch (this.kind) {
            case 0:
                // The trailer is looked up by seriesName. The favourite check below uses seriesId.
                fichaSerieMaster.contentHelper.launch(fichaSerieMaster.seriesName);
                break;
            default:
                // The message reflects whether seriesId is in "mylist_series" when this runs. The
                // label is refreshed after the toast.
                boolean on = fichaSerieMaster.getPrefs().isSeriesInMyList(fichaSerieMaster.seriesId);
                if (on) {
                    i = R.string.live_fav_on;
                } else {
                    i = R.string.live_fav_off;
                }
                Toast.makeText(fichaSerieMaster, i, Toast.LENGTH_SHORT).show();
                fichaSerieMaster.updateFavoriteLabel();
                break;
        }
        return unit;
    }
}
