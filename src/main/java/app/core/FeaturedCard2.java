package app.core;

import android.view.View;
import android.widget.LinearLayout;

import com.ziontv.tv.R;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class FeaturedCard2 {
    public final String background;
    public final String badge;
    public final String description;
    public final View container;
    public final String kicker;
    public final String link;
    public final String meta;
    public final String note;
    public final Function1 onAction;
    public final boolean highlighted;
    public final int iconRes;
    public final View image;
    public final float weight;
    public final int rank;
    public final ResultSupplier tag;
    public final String title;
    public final boolean visible;

    /**
     * Constructor in the bit-mask default style. Each set bit in i3 replaces one argument with its
     * default: 16 visible=false, 32 highlighted=false, 64 container=null, 128 meta="", 256
     * weight=-1, 512 rank=-1, 2048 badge=null, 4096 tag=null, 8192 image=null, 16384 note="",
     * 32768 the play icon, 65536 link=null. For example, i3=160 (32+128) clears highlighted and
     * blanks meta.
     */
    public FeaturedCard2(String str, Function1 valueMapper, String str2, String str3, boolean z, boolean z2, LinearLayout linearLayout, String str4, float f, int i, String str5, String str6, ResultSupplier resultSupplier, SectionHeader sectionHeader, String str7, int i2, String str8, int i3) {
        z2 = (i3 & 32) != 0 ? false : z2;
        // The meta and note defaults are applied before the null checks below, so a masked null
        // argument passes the checks as "".
        String str9 = (i3 & 128) != 0 ? "" : str4;
        String str10 = (i3 & 16384) != 0 ? "" : str7;
        // Background, kicker, title, meta, description and note must end up non-null, while
        // onAction is not checked.
        Intrinsics.checkNotNullParameter(str, "fondo");
        Intrinsics.checkNotNullParameter(str2, "kick");
        Intrinsics.checkNotNullParameter(str3, "titulo");
        Intrinsics.checkNotNullParameter(str9, "meta");
        Intrinsics.checkNotNullParameter(str5, "desc");
        Intrinsics.checkNotNullParameter(str10, "nota");
        z = (i3 & 16) != 0 ? false : z;
        linearLayout = (i3 & 64) != 0 ? null : linearLayout;
        float f2 = (i3 & 256) != 0 ? -1.0f : f;
        int i4 = (i3 & 512) != 0 ? -1 : i;
        str6 = (i3 & 2048) != 0 ? null : str6;
        resultSupplier = (i3 & 4096) != 0 ? null : resultSupplier;
        sectionHeader = (i3 & 8192) != 0 ? null : sectionHeader;
        // A set 32768 bit overrides any icon argument with the play drawable, and a clear bit
        // keeps the given resource id.
        i2 = (i3 & 32768) != 0 ? R.drawable.eo_ic_play : i2;
        str8 = (i3 & 65536) != 0 ? null : str8;
        this.background = str;
        this.onAction = valueMapper;
        this.kicker = str2;
        this.title = str3;
        this.visible = z;
        this.highlighted = z2;
        this.container = linearLayout;
        this.meta = str9;
        this.weight = f2;
        this.rank = i4;
        this.description = str5;
        this.badge = str6;
        this.tag = resultSupplier;
        // The sectionHeader argument is stored in the View-typed image field.
        this.image = sectionHeader;
        this.note = str10;
        this.iconRes = i2;
        this.link = str8;
    }
}
