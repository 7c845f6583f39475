/*
 * Immutable value for one parsed rule: a Topic, two ChannelInfo2 endpoints, many text fields, an
 * optional Pair2 and three booleans, all assigned once in the constructor. Only two things are
 * interpreted here: the kind text, which isIn tests, and channelA's tag, which tagAsInt turns into
 * a number.
 */
package app.core;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class ParsedRule
{
    public final boolean active;
    public final ChannelInfo2 channelA;
    public final String busca;
    public final ChannelInfo2 channelB;
    public final String det;
    public final String extra;
    public final String falta;
    public final String firma;
    public final boolean flag;
    public final String kind;
    public final String lineaLarga;
    public final String name;
    public final Pair2 obj;
    public final String path;
    public final String ra;
    public final String rb;
    public final String tag;
    public final Topic j;
    public final boolean enabled;
    
    /**
     * Null is rejected for j, det, falta, both channels, lineaLarga, firma, busca, ra, rb and
     * extra, and the check throws before any field is assigned; kind, path, name, obj and tag are
     * not checked and may be null.
     */
    public ParsedRule(final Topic j, final String kind, final String det, final String path, final String falta, final boolean enabled, final ChannelInfo2 channelA, final ChannelInfo2 channelB, final String name, final String lineaLarga, final String firma, final String busca, final String ra, final String rb, final String extra, final Pair2 obj, final boolean flag, final boolean active, final String tag) {
        Intrinsics.checkNotNullParameter((Object)j, "j");
        Intrinsics.checkNotNullParameter((Object)det, "det");
        Intrinsics.checkNotNullParameter((Object)falta, "falta");
        // The failure messages name channelA as "a" and channelB as "b".
        Intrinsics.checkNotNullParameter((Object)channelA, "a");
        Intrinsics.checkNotNullParameter((Object)channelB, "b");
        Intrinsics.checkNotNullParameter((Object)lineaLarga, "lineaLarga");
        Intrinsics.checkNotNullParameter((Object)firma, "firma");
        Intrinsics.checkNotNullParameter((Object)busca, "busca");
        Intrinsics.checkNotNullParameter((Object)ra, "ra");
        Intrinsics.checkNotNullParameter((Object)rb, "rb");
        Intrinsics.checkNotNullParameter((Object)extra, "extra");
        this.j = j;
        this.kind = kind;
        this.det = det;
        this.path = path;
        this.falta = falta;
        this.enabled = enabled;
        this.channelA = channelA;
        this.channelB = channelB;
        this.name = name;
        this.lineaLarga = lineaLarga;
        this.firma = firma;
        this.busca = busca;
        this.ra = ra;
        this.rb = rb;
        this.extra = extra;
        this.obj = obj;
        this.flag = flag;
        this.active = active;
        this.tag = tag;
    }
    
    /**
     * Exact, case-sensitive comparison: a null kind or "IN" gives false.
     */
    public final boolean isIn() {
        return Intrinsics.areEqual((Object)this.kind, (Object)"in");
    }
    
    /**
     * Reads channelA's tag, not this rule's own tag field. A null channel tag returns null without
     * parsing. Otherwise, surrounding whitespace is trimmed before the text goes to
     * StringsKt.toIntOrNull.
     */
    public final Integer tagAsInt() {
        final List categories = SportsSchedule.categories;
        final ChannelInfo2 channel = this.channelA;
        Intrinsics.checkNotNullParameter((Object)channel, "l");
        final String tag = channel.tag;
        if (tag != null) {
            final String trimmed = StringsKt.trim(tag).toString();
            if (trimmed != null) {
                // Text that is not a whole decimal number or does not fit in an Int also gives
                // null, e.g. " 42 " gives 42 while "4.2" gives null.
                return StringsKt.toIntOrNull(trimmed);
            }
        }
        return null;
    }
}
