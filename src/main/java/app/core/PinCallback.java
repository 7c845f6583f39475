/*
 * A one-argument callback whose behavior is chosen by kind when it is invoked. Kind 0 checks a PIN
 * against the activity's settings. On success it swaps the section with id "__adu_pin" for the
 * adult section, selects it and refreshes the lists. Kind 7 compares the PIN with a profile's and
 * runs that profile's action. Both return Boolean TRUE or FALSE. Any other kind passes its string
 * to setLockMessage and returns Unit.
 */
package app.core;

import androidx.recyclerview.widget.RecyclerView;

import com.lantatix.canales.temas.ibo.VivoIboActivity;

import java.util.ArrayList;
import java.util.Iterator;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PinCallback extends Lambda implements Function1 {
    public final int kind;
    public final VivoIboActivity activity;

    /**
     * Use this constructor for kinds other than 7; profile and profileAction stay null.
     */
    public PinCallback(VivoIboActivity vivoIboActivity, int i) {
        super(1);
        this.kind = i;
        this.activity = vivoIboActivity;
    }

    // Kind 7: the profile whose PIN is asked (PerfilesActivity.requirePin) and the action it guards.
    public Profile profile;
    public ResultSupplier profileAction;

    /**
     * perfiles is not stored and activity stays null, so an instance built this way must be kind
     * 7, since the other kinds read activity.
     */
    public PinCallback(Profile profile, com.lantatix.canales.temas.netflix.PerfilesActivity perfiles, ResultSupplier action, int i) {
        super(1);
        this.kind = i;
        this.activity = null;
        this.profile = profile;
        this.profileAction = action;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        VivoIboActivity vivoIboActivity = this.activity;
        switch (this.kind) {
            case 0:
                String pin = (String) obj;
                Intrinsics.checkNotNullParameter(pin, "pin");
                AdultContentFilter adultContentFilter = AdultContentFilter.INSTANCE;
                SettingsStore settingsStore = vivoIboActivity.prefs;
                // prefs is a late-initialized property, and reading it before it is set throws.
                if (settingsStore == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("prefs");
                    throw null;
                }
                if (AdultContentFilter.checkPin(settingsStore, pin)) {
                    // Finds the index of the first section whose id is "__adu_pin", or -1 when
                    // there is none.
                    Iterator it = vivoIboActivity.getSections().iterator();
                    int index = 0;
                    while (true) {
                        if (!it.hasNext()) {
                            index = -1;
                            break;
                        }
                        if (Intrinsics.areEqual(((SectionGroup) it.next()).id, "__adu_pin")) {
                            break;
                        }
                        index++;
                    }
                    ChannelGroup16 channelGroup16 = vivoIboActivity.getAdultSection();
                    SectionGroup sectionEntryToSectionGroup = channelGroup16 != null ? VivoIboActivity.toSectionGroup(channelGroup16) : null;
                    // A correct PIN returns TRUE even when no placeholder or no adult section is
                    // found. The sections are then left unchanged.
                    if (index >= 0 && sectionEntryToSectionGroup != null) {
                        vivoIboActivity.setAdultUnlocked(true);
                        // The new list is a copy of the sections with one slot replaced, and it is
                        // stored back through setSections. The indexes are set before the adapter
                        // is rebound and the channels refreshed, and the category list is scrolled
                        // to position 0 last.
                        ArrayList listCopyList = new ArrayList(vivoIboActivity.getSections());
                        listCopyList.set(index, sectionEntryToSectionGroup);
                        vivoIboActivity.setSections(listCopyList);
                        vivoIboActivity.setSectionIndex(index);
                        vivoIboActivity.setCategoryIndex(0);
                        vivoIboActivity.bindCategoryAdapter();
                        vivoIboActivity.refreshChannelList();
                        RecyclerView recyclerView = vivoIboActivity.categoryList;
                        if (recyclerView == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("catList");
                            throw null;
                        }
                        VivoIboActivity.scrollWhenReady(vivoIboActivity, recyclerView, 0);
                    }
                    return Boolean.TRUE;
                }
                return Boolean.FALSE;
            case 7:
                // The entered PIN must equal the profile's; only then the guarded action runs.
                if (Intrinsics.areEqual((String) obj, this.profile.pin)) {
                    this.profileAction.invoke();
                    return Boolean.TRUE;
                }
                return Boolean.FALSE;
            default:
                VivoIboActivity.setLockMessage(vivoIboActivity, (String) obj);
                return Unit.INSTANCE;
        }
    }
}
