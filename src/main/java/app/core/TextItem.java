/*
 * Item that holds one string; Kotlin's parameter check rejects null before it is stored.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

public final class TextItem extends BaseItem {

    public final String text;

    public TextItem(String str) {
        super();
        Intrinsics.checkNotNullParameter(str, "texto");
        this.text = str;
    }
}
