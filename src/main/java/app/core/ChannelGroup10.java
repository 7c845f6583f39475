/*
 * Holds a name and a list of channels in final fields. The constructor rejects a null name or list
 * with Kotlin's null-check exception.
 */
package app.core;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class ChannelGroup10 {

    public         ChannelGroup10(String str, List list) {

        Intrinsics.checkNotNullParameter(str, "nombre");

        Intrinsics.checkNotNullParameter(list, "canales");

        this.name     = str;

        this.channels = list;
    }

    public final String name     ;
    public final List   channels ;
}
