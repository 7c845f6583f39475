package app.core;

import android.content.Intent;

import com.lantatix.canales.DeportesActivity;
import com.lantatix.canales.HomeActivity;
import com.lantatix.canales.temas.elite.AdultosEl;
import com.lantatix.canales.temas.elite.BuscarEl;
import com.lantatix.canales.temas.elite.FavoritosEl;
import com.lantatix.juegos.JuegosActivity;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

/**
 * The entries of the Elite2 home menu (HomeTvSection) in one class; kind picks the branch, as
 * buildMenu and the back key hand it out. Kinds 4 and 6 ask the adult PIN first and then run
 * kinds 3 (adult channels) and 5 (adult movies, the Elite AdultosEl screen).
 */
public final class ItemClickAction extends Lambda implements ResultSupplier {
    public final int kind;
    public final HomeTvSection section;

    public ItemClickAction(HomeTvSection section, int kind) {
        super(0);
        this.kind = kind;
        this.section = section;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        HomeTvSection section = this.section;
        HomeActivity activity = (HomeActivity) section.activity;
        switch (this.kind) {
            case 0:
                // "cine" and "musica" enter their row of cards at the first card, as RIGHT does.
                section.selectedSection = 0;
                section.updateRowFocus(section.cinemaRow);
                break;
            case 1:
                section.selectedSection = 0;
                section.updateRowFocus(section.musicRow);
                break;
            case 2:
                activity.startActivity(new Intent(activity, JuegosActivity.class));
                break;
            case 3: {
                ChannelGroup16 adult = section.adultSection;
                if (adult != null) {
                    section.openLiveTv(adult.key);
                }
                break;
            }
            case 4:
                askPin(section, 3);
                break;
            case 5:
                activity.startActivity(new Intent(activity, AdultosEl.class));
                break;
            case 6:
                askPin(section, 5);
                break;
            case 7:
                activity.openSettingsSection();
                break;
            case 8:
                activity.startActivity(new Intent(activity, BuscarEl.class));
                break;
            case 9:
                activity.startActivity(new Intent(activity, FavoritosEl.class));
                break;
            case 10:
                activity.startActivity(new Intent(activity, DeportesActivity.class));
                break;
            // Back in the left column: the exit question.
            default:
                activity.confirmExit();
                break;
        }
        return unit;
    }

    /** The PIN keypad; an accepted PIN closes it and runs the entry of kind next. */
    public static void askPin(HomeTvSection section, int next) {
        MainDialogs.showPinDialog(section.activity, false, null, null, pin -> {
            boolean ok = AdultContentFilter.INSTANCE.checkPin(section.sectionStore, (String) pin);
            if (ok) {
                new ItemClickAction(section, next).invoke();
            }
            return ok;
        });
    }
}
