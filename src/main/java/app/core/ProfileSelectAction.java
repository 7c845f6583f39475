/*
 * Click action for a profile on PerfilesActivity: kind 0 opens the menu for that profile, and any
 * other kind switches to it. Switching sets the active profile, starts HomeActivity with added
 * flags and closes the profile screen. The switch is skipped when the screen was opened to change
 * profiles, the chosen profile is already active and the active profile equals the one the screen
 * started with.
 */
package app.core;

import android.content.Intent;

import com.lantatix.canales.HomeActivity;
import com.lantatix.canales.temas.netflix.PerfilesActivity;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ProfileSelectAction extends Lambda implements kotlin.jvm.functions.Function0 {
    /**
     * 0 for the menu action; any other value selects the profile.
     */
    public final int kind;
    public final PerfilesActivity activity;
    public final Profile profile;

    public ProfileSelectAction(PerfilesActivity perfilesActivity, Profile profile, int kind) {
        super(0);
        this.kind = kind;
        this.activity = perfilesActivity;
        this.profile = profile;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                int id = this.profile.id;
                this.activity.showProfileMenu(id);
                return Unit.INSTANCE;
            }
            default: {
                PerfilesActivity perfilesActivity = this.activity;
                boolean z = perfilesActivity.changeProfile;
                Profile profile = this.profile;
                // The early exit needs changeProfile, a matching active id, and an active profile
                // equal to startProfile. If any of these fails, the code falls through to a full
                // switch.
                if (z) {
                    int id = profile.id;
                    SettingsStore settingsStore = perfilesActivity.prefs;
                    if (settingsStore == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("prefs");
                        throw null;
                    }
                    // A missing prefs value throws the Kotlin uninitialized-property exception
                    // rather than skipping the check.
                    if (id == settingsStore.getActiveProfileId()) {
                        SettingsStore settingsStore1 = perfilesActivity.prefs;
                        if (settingsStore1 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("prefs");
                            throw null;
                        }
                        // Same profile as before: nothing to switch
                        if (Intrinsics.areEqual(settingsStore1.getActiveProfile(), perfilesActivity.startProfile)) {
                            perfilesActivity.finish();
                            return Unit.INSTANCE;
                        }
                    }
                }
                SettingsStore settingsStore2 = perfilesActivity.prefs;
                if (settingsStore2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("prefs");
                    throw null;
                }
                // The new profile is stored before HomeActivity starts, so the choice is in place
                // when the home screen is launched.
                settingsStore2.setActiveProfile(profile.id);
                perfilesActivity.startActivity(new Intent(perfilesActivity, HomeActivity.class).addFlags(268468224));
                perfilesActivity.finish();
                return Unit.INSTANCE;
            }
        }
    }
}
