/*
 * Immutable description of one channel: a numeric id, a name, a code, a logo URL and an optional
 * tag.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

public final class ChannelInfo2 {

    public final String name;
    public final String code;
    public final String logoUrl;
    public final int id;
    public final String tag; // Puede ser null

    /**
     * A null name, code or logoUrl throws at once, before any field is set; tag is not checked and
     * may be null.
     */
    public ChannelInfo2(int id, String name, String code, String logoUrl, String tag) {
        Intrinsics.checkNotNullParameter(name, "nombre");
        Intrinsics.checkNotNullParameter(code, "sigla");
        Intrinsics.checkNotNullParameter(logoUrl, "logo");
        this.name = name;
        this.code = code;
        this.logoUrl = logoUrl;
        this.id = id;
        this.tag = tag;
    }

}
