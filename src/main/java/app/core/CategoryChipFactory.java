/*
 * Builds one of two fixed channel groups around a category list that is passed in. A which of 0
 * gives the "ppv" group with a trophy icon; any other value gives the "mar" group with a popcorn
 * icon. Each title is read from the given Context's string resources.
 */
package app.core;

import android.content.Context;

import com.ziontv.tv.R;

import java.util.List;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class CategoryChipFactory extends kotlin.jvm.internal.Lambda implements Function1 {
    /**
     * 0 selects the "ppv" group; every other value selects "mar".
     */
    public final int which;
    public final Context context;

    public CategoryChipFactory(Context context, int which) {
        super(1);
        this.which = which;
        this.context = context;
    }

    @Override
    public final Object invoke(Object value) {
        switch (which) {
            case 0: {
                List list = (List) value;
                Intrinsics.checkNotNullParameter(list, "cats");
                String string = context.getString(R.string.eo_ppv_peleas);
                Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                return new ChannelGroup16("ppv", string, "🏆", -2349530, -12252662, list);
            }
            default: {
                List list = (List) value;
                Intrinsics.checkNotNullParameter(list, "cats");
                String string = context.getString(R.string.eo_maratones);
                Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                return new ChannelGroup16("mar", string, "🍿", -16215630, -16239804, list);
            }
        }
    }
}
