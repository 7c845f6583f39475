/*
 * Two-argument Kotlin function that orders values by a shared Collator and returns the comparison
 * as a boxed Integer, so it can serve as a sort comparator.
 */
package app.core;

import java.text.Collator;
import kotlin.jvm.internal.Lambda;

public final class CollatorComparator extends Lambda implements kotlin.jvm.functions.Function2 {
    public final int kind;
    public final Collator collator;

    public CollatorComparator(Collator collator, int kind) {
        super(2);
        this.kind = kind;
        this.collator = collator;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                String str = (String) obj;
                String str2 = (String) obj2;
                return Integer.valueOf(this.collator.compare(str, str2));
            // Any kind other than 0 compares DownloadConfig entries by their name field, so
            // configs whose names are equal under the collator's rules compare as 0.
            default:
                DownloadConfig downloadConfig = (DownloadConfig) obj;
                DownloadConfig downloadConfig2 = (DownloadConfig) obj2;
                return Integer.valueOf(this.collator.compare(downloadConfig.name, downloadConfig2.name));
        }
    }
}
