/*
 * Computes sort keys for agenda entries, with sortKind choosing one of three rules for the object
 * passed to invoke. Kind 0 ranks a category label, kind 1 ranks a Topic by its normalized
 * category, and any other kind yields a Topic's lastUpdate. The page supplies normalizeCategory
 * and selectedIndex, and its class holds DEFAULT_DAY_INDEX. Each result is an Integer or Long, so
 * an ascending sort puts smaller values first.
 */
package app.core;

import com.lantatix.canales.temas.original.AgendaPaginaEo;

import java.util.List;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

public final class AgendaSortComparator extends Lambda implements Function1 {
    public final AgendaPaginaEo page;
    public final int sortKind;

    /**
     * The page must be non-null, because invoke calls getClass on it before every key it computes.
     */
    public AgendaSortComparator(AgendaPaginaEo agendaPaginaEo, int i) {
        super(1);
        this.sortKind = i;
        this.page = agendaPaginaEo;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // The starting value 2 is kept only on the NBA branch, so "NBA FINALS" gives 2.
        int i = 2;
        switch (this.sortKind) {
            case 0:
                String str = (String) obj;
                Intrinsics.checkNotNullParameter(str, "it");
                int i2 = AgendaPaginaEo.DEFAULT_DAY_INDEX;
                this.page.getClass();
                List list = SportsSchedule.categories;
                String strNormalizeText = SportsSchedule.normalizeText(str);
                // College labels are tested first and get 99, above the 50 that unmatched labels
                // get, so they sort after every other label.
                if (StringsKt.startsWith(strNormalizeText, "NCAA", false) || StringsKt.startsWith(strNormalizeText, "COLLEGE", false) || StringsKt.startsWith(strNormalizeText, "UNIVERSIT", false)) {
                    i = 99;
                } else if (StringsKt.startsWith(strNormalizeText, "LIDOM", false) || StringsKt.startsWith(strNormalizeText, "DOMINICANA", false)) {
                    i = 0;
                } else if (StringsKt.startsWith(strNormalizeText, "MLB", false)) {
                    i = 1;
                } else if (!StringsKt.startsWith(strNormalizeText, "NBA", false) || StringsKt.startsWith(strNormalizeText, "WNBA", false)) {
                    // The chain tests prefixes in order and falls back to 50. "LA LIGA SANTANDER"
                    // gives 6 and "SERIE A" gives 50.
                    i = StringsKt.startsWith(strNormalizeText, "NFL", false) ? 3 : StringsKt.startsWith(strNormalizeText, "NHL", false) ? 4 : (StringsKt.startsWith(strNormalizeText, "LIGA MX", false) || StringsKt.startsWith(strNormalizeText, "MEXICANA", false)) ? 5 : (StringsKt.startsWith(strNormalizeText, "LALIGA", false) || StringsKt.startsWith(strNormalizeText, "LA LIGA", false)) ? 6 : StringsKt.startsWith(strNormalizeText, "PREMIER", false) ? 7 : StringsKt.startsWith(strNormalizeText, "CHAMPIONS", false) ? 8 : StringsKt.startsWith(strNormalizeText, "MLS", false) ? 9 : 50;
                }
                return Integer.valueOf(i);
            case 1:
                Topic topic = (Topic) obj;
                Intrinsics.checkNotNullParameter(topic, "it");
                int i3 = AgendaPaginaEo.DEFAULT_DAY_INDEX;
                this.page.getClass();
                String strNormalizeCategory = AgendaPaginaEo.normalizeCategory(topic);
                // Live ("in") topics rank 0, upcoming ("pre") topics rank 1, and all others rank
                // 2.
                return Intrinsics.areEqual(strNormalizeCategory, "in") ? 0 : Intrinsics.areEqual(strNormalizeCategory, "pre") ? 1 : 2;
            default:
                Topic topic2 = (Topic) obj;
                Intrinsics.checkNotNullParameter(topic2, "it");
                AgendaPaginaEo agendaPaginaEo = this.page;
                int i4 = AgendaPaginaEo.DEFAULT_DAY_INDEX;
                agendaPaginaEo.getClass();
                String strNormalizeCategory2 = AgendaPaginaEo.normalizeCategory(topic2);
                // For a "post" topic while selectedIndex is 0, the key is the negated lastUpdate,
                // so an ascending sort puts newer items first: 200 becomes -200 and sorts before
                // -100. In every other case the key is lastUpdate as it stands.
                return Boolean.valueOf(Intrinsics.areEqual(strNormalizeCategory2, "post") && this.page.selectedIndex == 0).booleanValue() ? -topic2.lastUpdate : Long.valueOf(topic2.lastUpdate);
        }
    }
}
