/*
 * One Function1 class whose variant picks what it does. Variant 0 formats a MatchEvent into a
 * single text line, using primary and secondary as the labels for team codes "l" and "v". Every
 * other variant fills a TypeBuilder through addType and setType calls on those two names. Variant
 * 0 returns the String, and all the others return Unit.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

public final class SwitchLambda extends Lambda implements Function1 {
    /** 变体 */
    public final int variant;

    public final String primary, secondary;

    public SwitchLambda(int variant, String primary, String secondary) {
        super(1);
        this.variant = variant;
        this.primary = primary;
        this.secondary = secondary;
    }

    @Override
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        // These are read once, and in variant 0 str is then replaced by the label that the team
        // picks.
        String str = this.secondary;
        String str2 = this.primary;
        switch (this.variant) {
            case 0:
                final MatchEvent g = (MatchEvent) obj;
                Intrinsics.checkNotNullParameter(g, "g");
                String str3 = "";
                // Team "l" shows primary, "v" shows secondary, and any other team shows no label.
                if (Intrinsics.areEqual(g.team, "l")) {
                    str = str2;
                } else if (!Intrinsics.areEqual(g.team, "v")) {
                    str = "";
                }
                // Type "p" and type "a" each add their own suffix to the time text, and any other
                // type adds nothing.
                String label = Intrinsics.areEqual(g.type, "p") ? " (pen.)" : Intrinsics.areEqual(g.type, "a") ? " (a.g.)" : "";
                String str4 = StringBuilderUtils.appendPair(new StringBuilder(), g.time, label);

                // Example: team "l" with primary "A" gives "(A)" as the last part. Blank parts are
                // then dropped, so the joined line has no stray spaces.
                if (!StringsKt.isBlank(str)) {
                    str3 = TextFormat.concat("(", str, ")");
                }
                List<String> list = CollectionsKt.listOf(new String[]{g.name, str4, str3});
                ArrayList arrayList = new ArrayList();
                for (Object obj2 : list) {
                    if (!StringsKt.isBlank((String) obj2)) {
                        arrayList.add(obj2);
                    }
                }
                // A limit of -1 means no truncation, so every remaining part is joined with single
                // spaces.
                String strP0 = CollectionsKt.joinToString(arrayList, " ", "", "", -1, "...", null);
                return strP0;
            case 1:
                final TypeBuilder function = (TypeBuilder) obj;
                Intrinsics.checkNotNullParameter(function, "$this$function");
                SpecPair specPair = SpecPairs.NOT_PLATFORM;

                // Variants 1 to 4 give primary a NOT_PLATFORM type, give secondary several specs,
                // then call setType on primary. Variants 1 and 3 differ only in the third spec for
                // secondary.
                function.addType(str2, specPair);
                function.addType(str, specPair, specPair, SpecPairs.NULLABLE, SpecPairs.NULLABLE);
                function.setType(str2, SpecPairs.NULLABLE);
                return unit;
            case 2:
                final TypeBuilder function2 = (TypeBuilder) obj;
                Intrinsics.checkNotNullParameter(function2, "$this$function");
                SpecPair specPair2 = SpecPairs.NOT_PLATFORM;

                function2.addType(str2, specPair2);
                // Variant 2 uses NOT_PLATFORM throughout, including for setType.
                function2.addType(str, specPair2, specPair2, specPair2);
                function2.setType(str2, specPair2);
                return unit;
            case 3:
                final TypeBuilder function3 = (TypeBuilder) obj;
                Intrinsics.checkNotNullParameter(function3, "$this$function");
                SpecPair specPair3 = SpecPairs.NOT_PLATFORM;

                function3.addType(str2, specPair3);
                function3.addType(str, specPair3, specPair3, SpecPairs.NOT_NULLABLE, SpecPairs.NULLABLE);
                function3.setType(str2, SpecPairs.NULLABLE);
                return unit;
            case 4:
                final TypeBuilder function4 = (TypeBuilder) obj;
                Intrinsics.checkNotNullParameter(function4, "$this$function");
                SpecPair specPair4 = SpecPairs.NOT_PLATFORM;

                function4.addType(str2, specPair4);
                SpecPair specPair5 = SpecPairs.NOT_NULLABLE;

                // Variant 4 adds primary a second time, now with NOT_NULLABLE.
                function4.addType(str2, specPair5);
                function4.addType(str, specPair4, specPair5, specPair5, SpecPairs.NULLABLE);
                function4.setType(str2, SpecPairs.NULLABLE);
                return unit;
            case 5:
                final TypeBuilder function5 = (TypeBuilder) obj;
                Intrinsics.checkNotNullParameter(function5, "$this$function");
                SpecPair specPair6 = SpecPairs.NOT_NULLABLE;

                // Variant 5 and the default case call setType on secondary rather than primary.
                function5.addType(str2, specPair6);
                function5.setType(str, SpecPairs.NOT_PLATFORM, specPair6);
                return unit;
            default:
                // Any variant outside 0 to 5, including negative values, lands here.
                final TypeBuilder function6 = (TypeBuilder) obj;
                Intrinsics.checkNotNullParameter(function6, "$this$function");
                function6.addType(str2, SpecPairs.NULLABLE);
                function6.setType(str, SpecPairs.NOT_PLATFORM, SpecPairs.NOT_NULLABLE);
                return unit;
        }
    }
}
