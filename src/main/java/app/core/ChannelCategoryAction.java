/*
 * A no-argument callback that, when invoked, sends the user to one home-screen destination picked
 * by the integer code fixed at construction. Codes 0, 1 and 6 to 9 open a named section of the
 * given HomeSection. Codes 2 and 3 open a hero item with a VivoGtv pattern. Codes 4 and 5 start an
 * activity from a ViewModelFactory intent. Any other code opens the "docus" section.
 */
package app.core;

import android.content.Context;

import com.lantatix.canales.HomeActivity;
import com.lantatix.canales.temas.googletv.VivoGtv;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ChannelCategoryAction extends Lambda implements Function0 {

    /**
     * Chooses the branch in invoke; any value outside 0 to 9 falls through to the default branch.
     */
    public final int action;

    public final HomeSection section;

    public ChannelCategoryAction(HomeSection section, int i) {
        // Arity 0 matches Function0, so invoke takes no arguments and always returns Unit.
        super(0);
        this.action = i;
        this.section = section;
    }

    @Override
    public final Object invoke() {
        final int i = this.action;
        Unit unit = Unit.INSTANCE;
        final HomeSection homeSection = this.section;
        switch (i) {
            case 0:
                homeSection.openSection("conciertos");
                return unit;
            case 1:
                homeSection.openSection("novelas");
                return unit;
            case 2:
                HomeSection.openHeroItem(homeSection, VivoGtv.plutoPattern);
                return unit;
            case 3:
                HomeSection.openHeroItem(homeSection, VivoGtv.librePattern);
                return unit;
            case 4:
                // The section's activity must be a HomeActivity, or this cast throws
                // ClassCastException.
                HomeActivity homeActivity = (HomeActivity) homeSection.activity;
                // Only the key differs from case 5; both start the new screen from the activity
                // itself.
                homeActivity.startActivity(ViewModelFactory.createIntent$default((Context) homeActivity, "usa", (String) null, (String) null, 0L, 28));
                return unit;
            case 5:
                HomeActivity homeActivity2 = (HomeActivity) homeSection.activity;
                homeActivity2.startActivity(ViewModelFactory.createIntent$default((Context) homeActivity2, "pais", (String) null, (String) null, 0L, 28));
                return unit;
            case 6:
                homeSection.openSection("pelis");
                return unit;
            case 7:
                homeSection.openSection("series");
                return unit;
            case 8:
                homeSection.openSection("kids");
                return unit;
            case 9:
                homeSection.openSection("anime");
                return unit;
            // Catches every unlisted code, including negatives and values from 10 up, so an
            // invocation always opens some section.
            default:
                homeSection.openSection("docus");
                return unit;
        }
    }
}
