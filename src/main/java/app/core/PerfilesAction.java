/*
 * Click action for a profile in PerfilesActivity: index 0 opens that profile's menu, and any other
 * index selects the profile.
 */
package app.core;

import android.content.Intent;

import com.lantatix.canales.HomeActivity;
import com.lantatix.canales.temas.netflix.PerfilesActivity;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PerfilesAction extends Lambda implements ResultSupplier {

    public final int index;

    public final PerfilesActivity activity;

    public final Profile profile;

    public PerfilesAction(PerfilesActivity perfilesActivity, Profile profile, int index) {
        super(0);
        this.index = index;
        this.activity = perfilesActivity;
        this.profile = profile;
    }

    /**
     * Returns Unit in both branches.
     */
    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        PerfilesActivity perfilesActivity = this.activity;
        Profile profile = this.profile;
        switch (this.index) {
            default: {
                // If changeProfile is set, the chosen profile is already active and the active
                // profile still equals startProfile, the screen only closes. Otherwise the choice
                // is saved and HomeActivity is started with FLAG_ACTIVITY_NEW_TASK and
                // FLAG_ACTIVITY_CLEAR_TASK (0x10008000), which clears the existing task before
                // this screen finishes.
                if (perfilesActivity.changeProfile && profile.id == perfilesActivity.prefs.getActiveProfileId() && Intrinsics.areEqual(perfilesActivity.prefs.getActiveProfile(), perfilesActivity.startProfile)) {
                    perfilesActivity.finish();
                } else {
                    perfilesActivity.prefs.setActiveProfile(profile.id);
                    perfilesActivity.startActivity(new Intent(perfilesActivity, HomeActivity.class).addFlags(0x10008000));
                    perfilesActivity.finish();
                }
                return unit;
            }
            case 0:
        }
        perfilesActivity.showProfileMenu(profile.id);
        return unit;
    }
}
