package app.core;

import com.lantatix.canales.AjustesActivity;
import com.ziontv.tv.R;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Lambda;

/**
 * Rows of the settings' video group. choices holds the (code, name) languages: the preferred audio
 * and subtitle languages are picked from it (subtitles also offer "off", stored as ""). Then the
 * switch that asks for the audio language when a title has several, and the internal or external
 * player.
 */
public final class LanguageAction extends Lambda implements ResultSupplier {
    public final AjustesActivity activity;
    public final List choices;

    public LanguageAction(AjustesActivity activity, List choices) {
        super(0);
        this.activity = activity;
        this.choices = choices;
    }

    @Override
    public final Object invoke() {
        AjustesActivity a = this.activity;
        ArrayList audio = new ArrayList(this.choices);
        ArrayList subs = new ArrayList(CollectionsKt.plus(CollectionsKt.listOf(new Pair2("", a.getStringSafe(R.string.aj_apagados))), this.choices));
        SettingsContent ask = new SettingsContent(a, 13);
        return CollectionsKt.listOf(new MenuEntry2[]{
                AjustesActivity.crearItem(a, R.drawable.ic_aj_lang, R.string.aj_audio, R.string.an_audio_d, names(audio), () -> indexOf(audio, a.getPrefs().getAudioLang()), new SettingsClickHandler(2, a, audio)),
                AjustesActivity.crearItem(a, R.drawable.ic_aj_lang, R.string.aj_subs, R.string.an_subs_d, names(subs), () -> indexOf(subs, a.getPrefs().getSubs()), new SettingsClickHandler(1, a, subs)),
                new MenuEntry2(R.drawable.ic_aj_lang, a.getStringSafe(R.string.an_preguntar), new TextResLambda(R.string.an_preguntar_d, 1, a), ItemType.INTERRUPTOR, null, ask, new ToggleLambda(new SettingsLambda(a, 8), ask, a), 16),
                AjustesActivity.crearItem(a, R.drawable.ic_h_movie, R.string.aj_reproductor, R.string.aj_rep_elegir, CollectionsKt.listOf(a.getStringSafe(R.string.aj_rep_interno), a.getStringSafe(R.string.aj_rep_externo)), new SettingsContent(a, 12), new SettingsLambda(a, 9))});
    }

    private static List<String> names(List pairs) {
        ArrayList<String> names = new ArrayList<>();
        for (Object p : pairs) names.add((String) ((Pair2) p).second);
        return names;
    }

    /** Position of the stored code among the pairs, or -1 when it is not listed. */
    private static int indexOf(List pairs, String code) {
        for (int i = 0; i < pairs.size(); i++) if (((Pair2) pairs.get(i)).first.equals(code)) return i;
        return -1;
    }
}
