/*
 * Returns a result chosen by kind. Kind 0 gives a check-mark label for the selected settings row,
 * kind 1 switches to another screen, and any other kind builds a RoomScreen. Each kind casts owner
 * to a different type, so the owner passed in must match the kind: AjustesActivity for 0, an
 * Activity for 1, a GameHost for the rest.
 */
package app.core;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;

import com.lantatix.canales.AjustesActivity;
import com.lantatix.canales.temas.ibopro.CatalogoIboProActivity;
import com.lantatix.canales.temas.ibopro.SeriesIboProActivity;
import com.lantatix.canales.temas.ibopro.TvIboProActivity;
import kotlin.jvm.internal.Lambda;

public final class NavigationAction extends Lambda implements ResultSupplier {
    public final int kind;
    public final int index;
    public final int selectedIndex;
    public final KeyEvent.Callback owner;

    /**
     * Fixes kind to 0, so this instance only reports whether row index is the selected one.
     */
    public NavigationAction(int index, int selectedIndex, AjustesActivity activity) {
        super(0);
        this.kind = 0;
        this.index = index;
        this.selectedIndex = selectedIndex;
        this.owner = activity;
    }

    @Override
    public final Object invoke() {
        Pair2 checkMark;
        Class cls;
        switch (this.kind) {
            case 0 -> {
                // Example: index 2 with selectedIndex 2 gives the check mark paired with the
                // accent color; index 1 gives null, meaning no mark is drawn.
                if (this.index == this.selectedIndex) {
                    Integer color = ((AjustesActivity) this.owner).getAccentColor();
                    checkMark = new Pair2("\u2713", color);
                } else {
                    checkMark = null;
                }
                return checkMark;
            }
            case 1 -> {
                int i = this.index;
                // Choosing the row that is already selected does nothing. Otherwise 1, 2 and 3
                // each map to a target screen, and any other index opens nothing but still closes
                // the current activity.
                if (i != this.selectedIndex) {
                    if (i == 1) {
                        cls = TvIboProActivity.class;
                    } else if (i == 2) {
                        cls = CatalogoIboProActivity.class;
                    } else {
                        cls = i != 3 ? null : SeriesIboProActivity.class;
                    }
                    Activity activity = (Activity) this.owner;
                    if (cls != null) {
                        activity.startActivity(new Intent(activity, cls));
                    }
                    activity.finish();
                    // Passing zero for both animations replaces the screen with no transition.
                    activity.overridePendingTransition(0, 0);
                }
                return kotlin.Unit.INSTANCE;
            }
            // Reached for every kind other than 0 and 1; a non-GameHost owner throws
            // ClassCastException here.
            default -> {
                return new RoomScreen((GameHost) this.owner, this.index, this.selectedIndex, null, 0);
            }
        }
    }

    /**
     * General constructor. For kinds other than 0 and 1, the owner must be a GameHost.
     */
    public NavigationAction(KeyEvent.Callback owner, int index, int selectedIndex, int kind) {
        super(0);
        this.kind = kind;
        this.owner = owner;
        this.index = index;
        this.selectedIndex = selectedIndex;
    }
}
