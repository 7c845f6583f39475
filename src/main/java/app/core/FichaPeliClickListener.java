/*
 * One click listener class serves three buttons of a FichaPeliEl screen, picked by kind: 0 cycles
 * the audio language, 1 cycles the subtitle language, and any other value toggles the item in a
 * favorites list. Both language buttons find the stored setting in FichaPeliEl.LANGUAGES and store
 * the following entry. After the last entry they store an empty string, and the next click starts
 * again at the first entry. Each branch saves through the screen's SettingsStore and then rewrites
 * the label text.
 */
package app.core;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import com.lantatix.canales.temas.elite.FichaPeliEl;
import com.ziontv.tv.R;

import java.util.Iterator;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class FichaPeliClickListener implements View.OnClickListener {
    public final int kind;
    public final FichaPeliEl screen;
    public final TextView label;

    public FichaPeliClickListener(FichaPeliEl fichaPeliEl, TextView textView, int i) {
        this.kind = i;
        this.screen = fichaPeliEl;
        this.label = textView;
    }

    @Override
    public final void onClick(View view) {
        boolean z = true;
        int i = this.kind;
        List list = FichaPeliEl.LANGUAGES;
        TextView textView = this.label;
        FichaPeliEl fichaPeliEl = this.screen;
        switch (i) {
            case 0:
                Intrinsics.checkNotNullParameter(fichaPeliEl, "this$0");
                Intrinsics.checkNotNullParameter(textView, "$audio");
                // The stored audio value carries a trailing '|', which is stripped here before
                // matching Trio.second and added back when saving.
                String joinWith = StringsKt.trimEnd(fichaPeliEl.getPrefs().getLanguageFor(fichaPeliEl.contentKey()), '|');
                Iterator it = FichaPeliEl.LANGUAGES.iterator();
                int i2 = 0;
                // Finds the index of the current entry. No match, or an empty stored value, leaves
                // -1, so the next entry chosen is index 0.
                while (true) {
                    if (it.hasNext()) {
                        if (Intrinsics.areEqual(((Trio) it.next()).second, joinWith) && joinWith.length() > 0) {
                            break;
                        }
                        i2++;
                    } else {
                        i2 = -1;
                        break;
                    }
                }
                int i3 = i2 + 1;
                // With three languages and the current one at index 2, i3 is 3, which is not below
                // the size, so trio is null and an empty string is stored.
                Trio trio = i3 >= FichaPeliEl.LANGUAGES.size() ? null : (Trio) FichaPeliEl.LANGUAGES.get(i3);
                SettingsStore prefs = fichaPeliEl.getPrefs();
                String contentKey = fichaPeliEl.contentKey();
                String str = trio != null ? ((Object) trio.second) + "|" : null;
                if (str == null) {
                    str = "";
                }
                prefs.setLanguageFor(contentKey, str);
                textView.setText(fichaPeliEl.getString(R.string.el_audio_x, fichaPeliEl.audioLabel()));
                return;
            case 1:
                Intrinsics.checkNotNullParameter(fichaPeliEl, "this$0");
                Intrinsics.checkNotNullParameter(textView, "$subs");
                Iterator it2 = FichaPeliEl.LANGUAGES.iterator();
                int i4 = 0;
                while (true) {
                    if (it2.hasNext()) {
                        // Subtitles match on Trio.first rather than second. An empty stored value
                        // never matches, which sends the cycle to the first entry.
                        if (Intrinsics.areEqual(((Trio) it2.next()).first, fichaPeliEl.getPrefs().getSubs()) && fichaPeliEl.getPrefs().getSubs().length() > 0) {
                            break;
                        }
                        i4++;
                    } else {
                        i4 = -1;
                        break;
                    }
                }
                SettingsStore prefs2 = fichaPeliEl.getPrefs();
                int i5 = i4 + 1;
                // Same wrap as audio: stepping past the last entry stores an empty string.
                prefs2.setSubs(i5 >= FichaPeliEl.LANGUAGES.size() ? "" : (String) ((Trio) FichaPeliEl.LANGUAGES.get(i5)).first);
                textView.setText(fichaPeliEl.getString(R.string.el_subtitulos_x, fichaPeliEl.subtitleLabel()));
                return;
            default:
                Intrinsics.checkNotNullParameter(fichaPeliEl, "this$0");
                Intrinsics.checkNotNullParameter(textView, "$fav");
                // Episodes toggle seriesId in "mylist_series" and everything else toggles
                // contentId in "mylist_movies". A true result picks the el_fav_quitar text and
                // el_ic_hecho icon, and false picks el_fav_poner and el_ic_mas.
                if (fichaPeliEl.isEpisode()) {
                    z = fichaPeliEl.getPrefs().toggleInList("mylist_series", fichaPeliEl.seriesId);
                } else {
                    z = fichaPeliEl.getPrefs().toggleInList("mylist_movies", fichaPeliEl.contentId);
                }
                textView.setText(fichaPeliEl.getString(z ? R.string.el_fav_quitar : R.string.el_fav_poner));
                Drawable drawable = fichaPeliEl.getDrawable(z ? R.drawable.el_ic_hecho : R.drawable.el_ic_mas);
                Drawable mutate;
                // mutate gives this drawable its own state, so the white tint doesn't spread to
                // other users of the same resource. setBounds is required because
                // setCompoundDrawables draws with the bounds already set.
                if (drawable != null && (mutate = drawable.mutate()) != null) {
                    mutate.setBounds(0, 0, fichaPeliEl.getUiHelper().dpToPx(36), fichaPeliEl.getUiHelper().dpToPx(36));
                    mutate.setTint(-1);
                    textView.setCompoundDrawables(mutate, null, null, null);
                    return;
                }
                return;
        }
    }
}
