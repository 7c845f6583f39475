/*
 * A zero-argument callback behind the entries of a TV home panel menu; actionId chooses what runs
 * and the result is always Unit. Most ids start an activity from the panel's HomeActivity. Id 2
 * opens favorites only when there is something to show, and shows an error dialog otherwise. Ids 6
 * and 8 pass a new action with id 5 or 7 to DialogUtils.confirmThen. Any id outside 0 to 8 calls
 * AppUiUtils.finishAffinityCompat.
 */
package app.core;

import android.content.Intent;

import com.lantatix.canales.HomeActivity;
import com.lantatix.canales.temas.ryzen.AdultosRy;
import com.lantatix.canales.temas.ryzen.BuscarRy;
import com.lantatix.canales.temas.ryzen.FavoritosRy;
import com.lantatix.canales.temas.ryzen.PelisRy;
import com.lantatix.canales.temas.ryzen.SeriesRy;
import com.ziontv.tv.R;

import java.util.Set;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class HomeMenuAction3 extends Lambda implements ResultSupplier {
    public final int actionId;
    public final TvHomePanel presenter;

    public HomeMenuAction3(TvHomePanel tvHomePanel, int actionId) {
        super(0);
        // Every branch casts tvHomePanel.activity to HomeActivity, so the panel must be hosted by
        // a HomeActivity.
        this.actionId = actionId;
        this.presenter = tvHomePanel;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        TvHomePanel tvHomePanel = this.presenter;
        switch (this.actionId) {
            case 0:
                ((HomeActivity) tvHomePanel.activity).openSettingsSection();
                break;
            case 1:
                ((HomeActivity) tvHomePanel.activity).startActivity(new Intent((HomeActivity) tvHomePanel.activity, BuscarRy.class));
                break;
            case 2:
                SettingsStore store = tvHomePanel.hub;
                // Favorites count as empty only when all three lists are empty. For example, one
                // saved series is enough to open FavoritosRy.
                if (store.getIdList("mylist_movies").isEmpty() && store.getIdList("mylist_series").isEmpty() && store.getFavorites().isEmpty()) {
                    HomeActivity homeActivity = (HomeActivity) tvHomePanel.activity;
                    String string = homeActivity.getString(R.string.ry_favoritos);
                    Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                    String string2 = homeActivity.getString(R.string.ry_sin_favs_t);
                    Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
                    String string3 = homeActivity.getString(R.string.ry_cerrar);
                    Intrinsics.checkNotNullExpressionValue(string3, "getString(...)");
                    // The three strings go to the dialog in this order: title, message and
                    // close-button label.
                    DialogUtils.showRyzenErrorDialog(homeActivity, string, string2, string3, VocabularyProvider.PROVIDER_1);
                } else {
                    ((HomeActivity) tvHomePanel.activity).startActivity(new Intent((HomeActivity) tvHomePanel.activity, FavoritosRy.class));
                }
                break;
            case 3:
                ((HomeActivity) tvHomePanel.activity).startActivity(new Intent((HomeActivity) tvHomePanel.activity, PelisRy.class));
                break;
            case 4:
                ((HomeActivity) tvHomePanel.activity).startActivity(new Intent((HomeActivity) tvHomePanel.activity, SeriesRy.class));
                break;
            case 5:
                Set set = TvHomePanel.navKeys;
                tvHomePanel.openTvSection("adu");
                break;
            case 6:
                // The action handed to the confirmation has id 5, which opens the "adu" TV
                // section.
                DialogUtils.confirmThen((HomeActivity) tvHomePanel.activity, new HomeMenuAction3(tvHomePanel, 5));
                break;
            case 7:
                ((HomeActivity) tvHomePanel.activity).startActivity(new Intent((HomeActivity) tvHomePanel.activity, AdultosRy.class));
                break;
            case 8:
                // This follows the same pattern with id 7, which starts AdultosRy.
                DialogUtils.confirmThen((HomeActivity) tvHomePanel.activity, new HomeMenuAction3(tvHomePanel, 7));
                break;
            default:
                AppUiUtils.finishAffinityCompat((HomeActivity) tvHomePanel.activity);
                break;
        }
        return unit;
    }
}
