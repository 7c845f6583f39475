/*
 * Wraps one channel-opening action from a SectionHomeScreen as a zero-argument callback. Case 0
 * starts an activity with an intent from ViewModelFactory.createIntent$default, and case 1 does
 * the same for a group entry. Ids 2 and above build a case-0 action and run it through the
 * screen's resetAndRun.
 */
package app.core;

import android.content.Context;

import com.lantatix.canales.HomeActivity;
import com.lantatix.canales.temas.googletv.VivoGtv;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PlayChannelAction extends Lambda implements ResultSupplier {
    public final /* synthetic */ int caseId;
    public final /* synthetic */ String groupName;
    public final /* synthetic */ SectionHomeScreen host;
    public final /* synthetic */ String title;

    public /* synthetic */ PlayChannelAction(SectionHomeScreen sectionHomeScreen, String str, String str2, int i) {
        super(0);
        this.caseId = i;
        this.host = sectionHomeScreen;
        this.title = str;
        this.groupName = str2;
    }

    @Override
    public final Object invoke() {
        String groupName = this.groupName;
        String title = this.title;
        Unit unit = Unit.INSTANCE;
        SectionHomeScreen sectionHomeScreen = this.host;
        switch (this.caseId) {
            case 0: {
                Context context = (HomeActivity) sectionHomeScreen.activity;
                VivoGtv.Companion companion = VivoGtv.Companion;
                context.startActivity(ViewModelFactory.createIntent$default(context, null, title, groupName, 0L, 18));
                return unit;
            }
            case 1: {
                // For the favourites title the group is dropped and 22 is passed instead of 18.
                // Case 1 puts the group in the argument slot where case 0 puts the title, and the
                // title where case 0 puts groupName.
                Context context = (HomeActivity) sectionHomeScreen.activity;
                String group;
                int mask;
                // The favourites list opens without a group
                if (Intrinsics.areEqual(title, "\u2b50  Favoritos")) {
                    VivoGtv.Companion companion = VivoGtv.Companion;
                    group = null;
                    mask = 22;
                } else {
                    VivoGtv.Companion companion = VivoGtv.Companion;
                    group = groupName;
                    mask = 18;
                }
                context.startActivity(ViewModelFactory.createIntent$default((HomeActivity) sectionHomeScreen.activity, null, group, title, 0L, mask));
                return unit;
            }
            // Case 2 and default are identical: each wraps a fresh case-0 action for the same
            // title and group and hands it to resetAndRun instead of starting the intent directly.
            case 2:
                sectionHomeScreen.getClass();
                sectionHomeScreen.resetAndRun(new PlayChannelAction(sectionHomeScreen, title, groupName, 0));
                return unit;
            default:
                sectionHomeScreen.getClass();
                sectionHomeScreen.resetAndRun(new PlayChannelAction(sectionHomeScreen, title, groupName, 0));
                return unit;
        }
    }
}
