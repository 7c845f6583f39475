/*
 * Runs one of four profile-management actions chosen by an action code fixed at construction, and
 * returns Unit from every branch. Code 0 flips a profile's kids flag, and code 1 clears its PIN
 * or, when no PIN is set, opens a dialog to enter one. Code 2 closes the current dialog and opens
 * a confirmation whose delete button carries a new ProfileAction with code 3. Any other code
 * deletes the profile from storage. Codes 0 and 1 look the profile up by id and do nothing when it
 * is not found.
 */
package app.core;

import android.widget.TextView;

import com.lantatix.canales.temas.netflix.PerfilesActivity;
import com.ziontv.tv.R;

import java.util.ArrayList;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ProfileAction extends Lambda implements ResultSupplier {

    public final int action;
    public final PerfilesActivity activity;
    public final ActionDialog dialog;
    public final int profileId;

    /**
     * super(0) gives the lambda arity 0, so invoke takes no arguments.
     */
    public ProfileAction(PerfilesActivity perfilesActivity, int profileId, ActionDialog buttonDialog, int action) {
        super(0);
        this.action = action;
        this.activity = perfilesActivity;
        this.profileId = profileId;
        this.dialog = buttonDialog;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        int profileId = this.profileId;
        PerfilesActivity perfilesActivity = this.activity;
        ActionDialog buttonDialog = this.dialog;
        switch (this.action) {
            case 0:
                Profile profile = perfilesActivity.findProfile(profileId);
                if (profile != null) {
                    // Stores the profile with `kids` (the restricted profile) flipped, then reads it back so the
                    // button label shows the stored state.
                    perfilesActivity.saveProfile(Profile.copy(profile, null, 0, !profile.kids, null, 23));
                    // Button id 3 gets the kids label from the profile as re-read after saving;
                    // checkNotNull throws if the lookup then finds nothing.
                    TextView button = buttonDialog.getButton(3);
                    Profile updated = perfilesActivity.findProfile(profileId);
                    Intrinsics.checkNotNull(updated);
                    button.setText(perfilesActivity.kidsLabel(updated));
                }
                return unit;
            case 1:
                Profile pinProfile = perfilesActivity.findProfile(profileId);
                if (pinProfile != null) {
                    // A non-empty PIN is replaced by "" and button 4's label is refreshed; an
                    // empty PIN opens the PIN dialog, and ListPickerAction with code 2 handles
                    // what it returns.
                    if (pinProfile.pin.length() > 0) {
                        perfilesActivity.saveProfile(Profile.copy(pinProfile, null, 0, false, "", 15));
                        TextView button2 = buttonDialog.getButton(4);
                        Profile updatedPin = perfilesActivity.findProfile(profileId);
                        Intrinsics.checkNotNull(updatedPin);
                        button2.setText(perfilesActivity.pinLabel(updatedPin));
                    } else {
                        MainDialogs.showPinDialog(perfilesActivity, true, perfilesActivity.getString(R.string.pf_pin_new_title, pinProfile.name), perfilesActivity.getString(R.string.pf_pin_new_hint), new ListPickerAction(perfilesActivity, profileId, buttonDialog, 2));
                    }
                }
                return unit;
            case 2:
                // The current dialog closes before the lookup, so it closes even when the profile
                // is gone and no confirmation follows.
                buttonDialog.dismiss();
                Profile deleteProfile = perfilesActivity.findProfile(profileId);
                if (deleteProfile != null) {
                    String string = perfilesActivity.getString(R.string.pf_delete);
                    String string2 = perfilesActivity.getString(R.string.pf_delete_q, deleteProfile.name);
                    ActionDialog buttonDialog2 = new ActionDialog(perfilesActivity, string, string2);
                    String string3 = perfilesActivity.getString(R.string.pf_delete);
                    // Only the delete button carries an action, code 3, which runs in the default
                    // branch; cancel passes null.
                    buttonDialog2.addButton(1, string3, new ProfileAction(buttonDialog2, perfilesActivity, profileId, 3));
                    String string4 = perfilesActivity.getString(R.string.pf_cancel);
                    buttonDialog2.addButton(2, string4, null);
                    buttonDialog2.show();
                }
                return unit;
            default:
                // Deletion clears the profile's stored preferences, rewrites the profile list
                // without it, falls back to profile 1 if it was active, then refreshes the
                // activity.
                buttonDialog.dismiss();
                SettingsStore settingsStore = perfilesActivity.prefs;
                // prefs is a lateinit property, and each read rechecks it; the helper throws if it
                // was never set.
                if (settingsStore == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("prefs");
                    throw null;
                }
                settingsStore.clearProfilePrefs(profileId);
                SettingsStore settingsStore2 = perfilesActivity.prefs;
                if (settingsStore2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("prefs");
                    throw null;
                }
                Iterable profiles = settingsStore2.getProfiles();
                ArrayList remaining = new ArrayList();
                // Filters by id, so every entry with that id is dropped; for example, ids [1, 4,
                // 7] with profileId 4 leave [1, 7].
                for (Object obj : profiles) {
                    if (((Profile) obj).id != profileId) {
                        remaining.add(obj);
                    }
                }
                settingsStore2.saveProfiles(remaining);
                SettingsStore settingsStore3 = perfilesActivity.prefs;
                if (settingsStore3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("prefs");
                    throw null;
                }
                // Checked after the list is saved; if the deleted profile was active, the active
                // id is moved to 1 before the refresh.
                if (settingsStore3.getActiveProfileId() == profileId) {
                    SettingsStore settingsStore4 = perfilesActivity.prefs;
                    if (settingsStore4 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("prefs");
                        throw null;
                    }
                    settingsStore4.setActiveProfile(1);
                }
                // Runs last, after storage already reflects the removal.
                perfilesActivity.refreshProfiles(1);
                return unit;
        }
    }

    /**
     * Same fields as the first constructor with the dialog first; the confirmation's code 3 action
     * is built with this constructor.
     */
    public ProfileAction(ActionDialog buttonDialog, PerfilesActivity perfilesActivity, int profileId, int action) {
        super(0);
        this.action = action;
        this.dialog = buttonDialog;
        this.activity = perfilesActivity;
        this.profileId = profileId;
    }
}
