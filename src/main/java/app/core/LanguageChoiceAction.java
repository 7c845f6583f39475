package app.core;

import com.lantatix.canales.temas.kai.AjustesKaiActivity;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * The pick of AjustesKai's language lists: choices holds (code, name) pairs in the order shown.
 * Kind 0 stores the audio language, any other kind the subtitle language ("" turns subtitles off);
 * the level is then drawn again so its rows show the new value.
 */
public final class LanguageChoiceAction extends Lambda implements Function1 {
    public final AjustesKaiActivity activity;
    public final List choices;
    public final int kind;

    public LanguageChoiceAction(AjustesKaiActivity activity, List choices, int kind) {
        super(1);
        this.activity = activity;
        this.choices = choices;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object index) {
        kotlin.Pair choice = (kotlin.Pair) kotlin.collections.CollectionsKt.getOrNull(this.choices, ((Number) index).intValue());
        if (choice != null) {
            String code = (String) choice.getFirst();
            if (this.kind == 0) {
                this.activity.prefs.setAudioLang(code);
            } else {
                this.activity.prefs.setSubs(code);
            }
            this.activity.renderLevel();
        }
        return Unit.INSTANCE;
    }
}
