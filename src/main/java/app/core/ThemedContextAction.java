/*
 * Builds a backdrop layout for whatever Context it is called with, passing the two values given at
 * construction to StreamFactory.buildBackdropLayout along with a null second argument.
 */
package app.core;

import android.content.Context;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.text.Regex;

public final class ThemedContextAction extends Lambda implements Function1 {
    public final int attrRes;
    public final int resId;

    public ThemedContextAction(int i, int i2) {
        super(1);
        this.resId = i;
        this.attrRes = i2;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        Context context = (Context) obj;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "it");
        Regex patternMatcher = CrossfadeLayout.IMAGE_URL_PATTERN;
        return StreamFactory.buildBackdropLayout(context, null, this.resId, this.attrRes);
    }
}
