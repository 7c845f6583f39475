package app.core;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * The pick of AjustesKai's app-language list, which shows Spanish first and English second. Only
 * whether English was preselected is known here: row 1 asks for English, any other row for
 * Spanish, and the app locale is changed only when that differs from what was in use.
 */
public final class LocaleChoiceAction extends Lambda implements Function1 {
    public final int kind;
    public final boolean wasEnglish;

    public LocaleChoiceAction(int kind, boolean wasEnglish) {
        super(1);
        this.kind = kind;
        this.wasEnglish = wasEnglish;
    }

    @Override
    public final Object invoke(Object index) {
        boolean english = ((Number) index).intValue() == 1;
        if (english != this.wasEnglish) {
            FilterFunction.setLocaleByIndex.invoke(index);
        }
        return Unit.INSTANCE;
    }
}
