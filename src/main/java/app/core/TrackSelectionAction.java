/*
 * Shows a settings option list in AjustesActivity: subtitles for mode 0 and audio language for any
 * other mode. It turns key/label pairs into labels and finds the index of the first pair whose key
 * equals the stored preference. It then passes the title, labels, index and a SettingsClickHandler
 * holding a copy of the options to addOpciones.
 */
package app.core;

import com.lantatix.canales.AjustesActivity;
import com.ziontv.tv.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class TrackSelectionAction extends Lambda implements ResultSupplier {
    public final int mode;
    public final List tracks;
    public final AjustesActivity activity;

    public TrackSelectionAction(AjustesActivity settingsActivity, List list, int i) {
        super(0);
        this.mode = i;
        this.activity = settingsActivity;
        this.tracks = list;
    }

    @Override
    public final Object invoke() {
        int i = this.mode;
        AjustesActivity activity = this.activity;
        switch (i) {
            case 0: {
                // Subtitle options start with an "off" entry, followed by the tracks after the first one.
                String offLabel = activity.getString(R.string.aj_apagados);
                // The list keeps the tracks' length. For example, the tracks [a, b, c] give the
                // options [off, b, c], so an option's index also matches its position in tracks.
                List options = CollectionsKt.plus(CollectionsKt.listOf(new Pair2("", offLabel)), CollectionsKt.drop(this.tracks, 1));
                String title = activity.getString(R.string.aj_subs);
                Intrinsics.checkNotNullExpressionValue(title, "getString(...)");
                // The capacity equals the size of options. The default of 10 applies only to
                // iterables without a known size.
                ArrayList labels = new ArrayList(CollectionsKt.collectionSizeOrDefault(options, 10));
                Iterator it = options.iterator();
                while (it.hasNext()) {
                    labels.add(((Pair2) it.next()).second);
                }
                Iterator optionIterator = options.iterator();
                // This is a linear search for the first option whose key equals the stored
                // subtitle setting. selected counts the options skipped, so a match on the third
                // option gives 2. When nothing matches, selected is set to -1.
                int selected = 0;
                while (true) {
                    if (!optionIterator.hasNext()) {
                        selected = -1;
                        break;
                    }
                    Object value = ((Pair2) optionIterator.next()).first;
                    // The preferences are read inside the loop, so a missing store throws on the
                    // first option checked. With no options, the loop ends before it reads them.
                    SettingsStore settingsStore = activity.getPrefs();
                    if (settingsStore == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("prefs");
                        throw null;
                    }
                    if (Intrinsics.areEqual(value, settingsStore.getSubs())) {
                        break;
                    }
                    selected++;
                }
                // The handler gets a fresh ArrayList copy of options, so later changes to either
                // list do not affect the other. Kind 1 is passed here and kind 2 in the audio
                // branch.
                AjustesActivity.addOpciones(activity, title, labels, selected, new SettingsClickHandler(1, activity, new ArrayList(options)));
                return Unit.INSTANCE;
            }
            default: {
                String title = activity.getString(R.string.aj_audio);
                Intrinsics.checkNotNullExpressionValue(title, "getString(...)");
                // Audio uses the tracks as given, with no extra entry and nothing dropped. Index i
                // therefore refers to tracks[i].
                List<Pair2> list = this.tracks;
                ArrayList labels = new ArrayList(CollectionsKt.collectionSizeOrDefault(list, 10));
                for (Pair2 pair : list) {
                    labels.add((String) pair.second);
                }
                int selected = 0;
                Iterator it = list.iterator();
                while (true) {
                    if (!it.hasNext()) {
                        selected = -1;
                        break;
                    }
                    Object value = ((Pair2) it.next()).first;
                    SettingsStore settingsStore = activity.getPrefs();
                    if (settingsStore == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("prefs");
                        throw null;
                    }
                    // This is the same search as for subtitles, compared against the stored audio
                    // language. A value that is not in the list gives -1.
                    if (Intrinsics.areEqual(value, settingsStore.getAudioLang())) {
                        break;
                    }
                    selected++;
                }
                AjustesActivity.addOpciones(activity, title, labels, selected, new SettingsClickHandler(2, activity, new ArrayList(list)));
                return Unit.INSTANCE;
            }
        }
    }
}
