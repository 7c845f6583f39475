/*
 * Runs one of a fixed set of home-screen actions against a HomeActivity, chosen by the integer id
 * given at construction. Each invoke repeats that action. Depending on the id, it starts
 * navigation, resolves a theme colour or dimension, or opens a preferences store. The constructor
 * only stores the id and the activity, so a wrong id goes unnoticed until invoke falls through to
 * the default case.
 */
package app.core;

import android.content.Context;
import android.content.Intent;

import com.lantatix.canales.EventosHoyActivity;
import com.lantatix.canales.HomeActivity;
import com.lantatix.canales.MusicaActivity;
import com.lantatix.canales.temas.original.MusEo;
import com.ziontv.tv.R;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

public final class HomeActionLambda extends Lambda implements ResultSupplier {
    public final int actionId;
    public final HomeActivity activity;

    public HomeActionLambda(HomeActivity homeActivity, int i) {
        // Arity 0 means the lambda takes no arguments.
        super(0);
        this.actionId = i;
        this.activity = homeActivity;
    }

    @Override
    public final Object invoke() {
        Object objResolveThemeAttribute;
        Unit unit = Unit.INSTANCE;
        HomeActivity homeActivity = this.activity;
        // Results differ by id. Navigation ids return Unit.INSTANCE, and theme ids return whatever
        // ThemeManager resolves. Id 12 returns a Float and ids 21 and above return
        // SharedPreferences, so callers must cast for the id they chose. Ids 9, 13 and 14 share
        // one action, as do ids 2 and 18.
        switch (this.actionId) {
            case 0:
                homeActivity.openSettingsSection();
                return unit;
            case 1:
                // Each theme case passes an attribute and a packed ARGB int, here -16185073, to
                // ThemeManager and returns its result unchanged.
                return ThemeManager.resolveThemeAttribute(homeActivity, R.attr.tPanelBottom, -16185073);
            case 2:
                ApiRepository.openGames(homeActivity, null);
                return unit;
            case 3:
                // Opens the music screen with an explicit Intent built from this activity.
                homeActivity.startActivity(new Intent(homeActivity, (Class<?>) MusicaActivity.class));
                return unit;
            case 4:
                return ThemeManager.resolveThemeAttribute(homeActivity, R.attr.tAccent, -1703918);
            case 5:
                return ThemeManager.resolveThemeAttribute(homeActivity, R.attr.tAccentLight, -38037);
            case 6:
                List list = HomeActivity.portadas;
                homeActivity.refreshListRow();
                return unit;
            case 7:
                List list2 = HomeActivity.portadas;
                homeActivity.refreshIfVersionChanged();
                return unit;
            case 8:
                return ThemeManager.resolveThemeAttribute(homeActivity, R.attr.tPanelTop, -15000795);
            case 9:
                AppUiUtils.finishAffinityCompat(homeActivity);
                return unit;
            case 10:
                List list3 = HomeActivity.portadas;
                homeActivity.checkForUpdates();
                return unit;
            case 11:
                return ThemeManager.resolveThemeAttribute(homeActivity, R.attr.tPanel, -232775388);
            case 12:
                List list4 = HomeActivity.portadas;
                // themeDimen receives the tRadM attribute and 16.0f, and its float result is boxed
                // before it is returned.
                return Float.valueOf(homeActivity.themeDimen(R.attr.tRadM, 16.0f));
            case 13:
                AppUiUtils.finishAffinityCompat(homeActivity);
                return unit;
            case 14:
                AppUiUtils.finishAffinityCompat(homeActivity);
                return unit;
            case 15:
                List list5 = MusEo.genreColors;
                // The three player cases differ only in the mode string, which is "musica",
                // "radio" or "karaoke". The null and false arguments are the same in each.
                homeActivity.startActivity(AppUtils.createPlayerIntent(homeActivity, "musica", null, false));
                return unit;
            case 16:
                List list6 = MusEo.genreColors;
                homeActivity.startActivity(AppUtils.createPlayerIntent(homeActivity, "radio", null, false));
                return unit;
            case 17:
                List list7 = MusEo.genreColors;
                homeActivity.startActivity(AppUtils.createPlayerIntent(homeActivity, "karaoke", null, false));
                return unit;
            case 18:
                ApiRepository.openGames(homeActivity, null);
                return unit;
            case 19:
                homeActivity.openLiveTv();
                return unit;
            case 20:
                StreamFactory streamFactory = EventosHoyActivity.CONST_SPEC;
                // Starts the events-today screen with the intent from StreamFactory's default
                // helper.
                homeActivity.startActivity(StreamFactory.eventosHoyIntentDefault(homeActivity));
                return unit;
            case 21:
                // Returns the private "kai_inicio" preference store instead of Unit.
                return homeActivity.getSharedPreferences("kai_inicio", Context.MODE_PRIVATE);
            default:
                HomeActivity homeActivity2 = this.activity;
                // Any id without a case lands here, including negative ids as well as ids 22 and
                // above, and gets the private "stadiomax" store. This is the only path that
                // reaches the return after the switch.
                objResolveThemeAttribute = homeActivity2.getSharedPreferences("stadiomax", Context.MODE_PRIVATE);
                break;
        }
        return objResolveThemeAttribute;
    }
}
