package app.core;

import com.lantatix.canales.temas.netflix.PerfilesActivity;

import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Callbacks that receive a picked value. Kind 0 is a home section card's hero: the argument is the
 * selected position in the section's list, shown as a media hero under the section's title. Kind 2
 * receives the new PIN typed for a profile, stores it and refreshes the PIN button of the profile
 * menu.
 */
public final class ListPickerAction extends Lambda implements Function1 {
    public final Object first;
    public final Object second;
    public final Object third;
    public final int index;
    public final int kind;

    /** Kind 0: hero of the card whose list is items, on the home screen owner, section section. */
    public ListPickerAction(List items, SectionHomeScreen owner, int section, int kind) {
        super(1);
        this.first = items;
        this.second = owner;
        this.third = null;
        this.index = section;
        this.kind = kind;
    }

    /** Kind 2: new PIN for the profile profileId, whose menu is dialog. */
    public ListPickerAction(PerfilesActivity activity, int profileId, ActionDialog dialog, int kind) {
        super(1);
        this.first = activity;
        this.second = dialog;
        this.third = null;
        this.index = profileId;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object arg) {
        switch (this.kind) {
            case 0: {
                int position = ((Number) arg).intValue();
                List items = (List) this.first;
                SectionHomeScreen owner = (SectionHomeScreen) this.second;
                int[] titles = SectionHomeScreen.IDS;
                String title = owner.getText(titles[Math.floorMod(this.index, titles.length)]);
                // An empty section shows the loading card under its title.
                if (items.isEmpty()) {
                    owner.showLoading(title);
                } else {
                    SectionHomeScreen.showMediaHero(owner, items, position % items.size(), title, null, false, false, 48);
                }
                return Unit.INSTANCE;
            }
            default: {
                String pin = (String) arg;
                Intrinsics.checkNotNullParameter(pin, "pin");
                PerfilesActivity activity = (PerfilesActivity) this.first;
                ActionDialog dialog = (ActionDialog) this.second;
                Profile profile = activity.findProfile(this.index);
                // The profile may have been deleted while the PIN dialog was open.
                if (profile != null) {
                    activity.saveProfile(Profile.copy(profile, null, 0, false, pin, 15));
                    Profile updated = activity.findProfile(this.index);
                    if (updated != null) {
                        dialog.getButton(4).setText(activity.pinLabel(updated));
                    }
                }
                return Unit.INSTANCE;
            }
        }
    }
}
