/*
 * Provides two-argument lambdas that look up the stream shown at a given position of a
 * RecyclerView. invoke picks a branch by variant. Each branch checks that the view's current
 * adapter is one specific adapter class and reads that adapter's items list with getOrNull. Any
 * gap (no adapter, another adapter class, a null items list or a position outside the list) yields
 * null rather than an exception. Only the argument types can throw: the first must be a
 * RecyclerView and the second a Number, or the casts fail.
 */
package app.core;

import androidx.recyclerview.widget.RecyclerView;

import com.lantatix.canales.model.LiveStream;

import java.util.List;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Each constant maps a RecyclerView and a position to the stream shown there, for one adapter
 * type. Every constant passes 2 to Lambda, matching the two-argument invoke.
 */
public final class StreamAtPositionFunction extends Lambda implements kotlin.jvm.functions.Function2 {
    /**
     * The second constructor argument is the branch, so ADAPTER_VARIANT_n runs case n; a value
     * outside 0 to 10 throws when invoked.
     */
    public static final StreamAtPositionFunction ADAPTER_VARIANT_0 = new StreamAtPositionFunction(2, 0);
    public static final StreamAtPositionFunction ADAPTER_VARIANT_1 = new StreamAtPositionFunction(2, 1);
    public static final StreamAtPositionFunction ADAPTER_VARIANT_2 = new StreamAtPositionFunction(2, 2);
    public static final StreamAtPositionFunction ADAPTER_VARIANT_3 = new StreamAtPositionFunction(2, 3);
    public static final StreamAtPositionFunction ADAPTER_VARIANT_4 = new StreamAtPositionFunction(2, 4);
    public static final StreamAtPositionFunction ADAPTER_VARIANT_5 = new StreamAtPositionFunction(2, 5);
    public static final StreamAtPositionFunction ADAPTER_VARIANT_6 = new StreamAtPositionFunction(2, 6);
    public static final StreamAtPositionFunction ADAPTER_VARIANT_7 = new StreamAtPositionFunction(2, 7);
    public static final StreamAtPositionFunction ADAPTER_VARIANT_8 = new StreamAtPositionFunction(2, 8);
    public static final StreamAtPositionFunction ADAPTER_VARIANT_9 = new StreamAtPositionFunction(2, 9);
    public static final StreamAtPositionFunction ADAPTER_VARIANT_10 = new StreamAtPositionFunction(2, 10);
    /**
     * Fixed per instance; selects which adapter class invoke expects.
     */
    public final int variant;

    public StreamAtPositionFunction(int i, int i2) {
        super(i);
        this.variant = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                // The position is unboxed before the view's null check, so a null position throws
                // NullPointerException first, whatever view is passed.
                RecyclerView r = (RecyclerView) obj;
                int intValue = ((Number) obj2).intValue();
                Intrinsics.checkNotNullParameter(r, "rv");
                RecyclerView.Adapter adapter = r.getAdapter();
                // instanceof is false for a null adapter and true for subclasses, so a view with
                // no adapter or a different adapter type returns null here.
                ChannelListAdapter channelListAdapter = adapter instanceof ChannelListAdapter ? (ChannelListAdapter) adapter : null;
                if (channelListAdapter == null) {
                    return null;
                }
                List<LiveStream> list = channelListAdapter.items;
                if (list != null) {
                    // getOrNull guards both ends: with three items, position 1 gives the second
                    // stream, while 3 or -1 give null. A null element stored in the list also
                    // comes back as null.
                    return (LiveStream) CollectionsKt.getOrNull(list, intValue);
                }
                return null;
            case 1:
                RecyclerView r2 = (RecyclerView) obj;
                int intValue2 = ((Number) obj2).intValue();
                Intrinsics.checkNotNullParameter(r2, "r");
                RecyclerView.Adapter adapter2 = r2.getAdapter();
                // Same lookup against MovieListAdapter, with the same null results for a missing
                // adapter, a null list or an out-of-range position.
                MovieListAdapter movieListAdapter = adapter2 instanceof MovieListAdapter ? (MovieListAdapter) adapter2 : null;
                if (movieListAdapter == null) {
                    return null;
                }
                List<LiveStream> list2 = movieListAdapter.items;
                if (list2 != null) {
                    return (LiveStream) CollectionsKt.getOrNull(list2, intValue2);
                }
                return null;
            case 2:
                RecyclerView r3 = (RecyclerView) obj;
                int intValue3 = ((Number) obj2).intValue();
                Intrinsics.checkNotNullParameter(r3, "rv");
                RecyclerView.Adapter adapter3 = r3.getAdapter();
                // The ItemAdapter6 branch follows the bounds and null rules of case 0.
                ItemAdapter6 itemAdapter6 = adapter3 instanceof ItemAdapter6 ? (ItemAdapter6) adapter3 : null;
                if (itemAdapter6 == null) {
                    return null;
                }
                List<LiveStream> list3 = itemAdapter6.items;
                if (list3 != null) {
                    return (LiveStream) CollectionsKt.getOrNull(list3, intValue3);
                }
                return null;
            case 3:
                RecyclerView r4 = (RecyclerView) obj;
                int intValue4 = ((Number) obj2).intValue();
                Intrinsics.checkNotNullParameter(r4, "r");
                RecyclerView.Adapter adapter4 = r4.getAdapter();
                // Cases 3 and 6 both target ItemAdapter8, so those two constants return the same
                // stream for the same view and position.
                ItemAdapter8 itemAdapter8 = adapter4 instanceof ItemAdapter8 ? (ItemAdapter8) adapter4 : null;
                if (itemAdapter8 == null) {
                    return null;
                }
                List<LiveStream> list4 = itemAdapter8.items;
                if (list4 != null) {
                    return (LiveStream) CollectionsKt.getOrNull(list4, intValue4);
                }
                return null;
            case 4:
                RecyclerView r5 = (RecyclerView) obj;
                int intValue5 = ((Number) obj2).intValue();
                Intrinsics.checkNotNullParameter(r5, "r");
                RecyclerView.Adapter adapter5 = r5.getAdapter();
                ItemAdapter9 itemAdapter9 = adapter5 instanceof ItemAdapter9 ? (ItemAdapter9) adapter5 : null;
                if (itemAdapter9 == null) {
                    return null;
                }
                // This adapter holds StreamItem wrappers rather than streams, so the row is
                // unwrapped.
                List<StreamItem> list5 = itemAdapter9.items;
                if (list5 != null) {
                    // A missing row and a row whose stream field is null both produce null, so
                    // callers cannot tell the two apart.
                    StreamItem channelRow = (StreamItem) CollectionsKt.getOrNull(list5, intValue5);
                    if (channelRow != null) {
                        return channelRow.stream;
                    }
                    return null;
                }
                return null;
            case 5:
                RecyclerView r6 = (RecyclerView) obj;
                int intValue6 = ((Number) obj2).intValue();
                Intrinsics.checkNotNullParameter(r6, "r");
                RecyclerView.Adapter adapter6 = r6.getAdapter();
                // Matches ItemAdapter and, through instanceof, any subclass of it.
                ItemAdapter itemAdapter = adapter6 instanceof ItemAdapter ? (ItemAdapter) adapter6 : null;
                if (itemAdapter == null) {
                    return null;
                }
                List<LiveStream> list6 = itemAdapter.items;
                if (list6 != null) {
                    return (LiveStream) CollectionsKt.getOrNull(list6, intValue6);
                }
                return null;
            case 6:
                RecyclerView r7 = (RecyclerView) obj;
                int intValue7 = ((Number) obj2).intValue();
                Intrinsics.checkNotNullParameter(r7, "r");
                RecyclerView.Adapter adapter7 = r7.getAdapter();
                // Identical lookup to case 3.
                ItemAdapter8 recyclerAdapter = adapter7 instanceof ItemAdapter8 ? (ItemAdapter8) adapter7 : null;
                if (recyclerAdapter == null) {
                    return null;
                }
                List<LiveStream> list7 = recyclerAdapter.items;
                if (list7 != null) {
                    return (LiveStream) CollectionsKt.getOrNull(list7, intValue7);
                }
                return null;
            case 7:
                RecyclerView r8 = (RecyclerView) obj;
                int intValue8 = ((Number) obj2).intValue();
                Intrinsics.checkNotNullParameter(r8, "r");
                RecyclerView.Adapter adapter8 = r8.getAdapter();
                // The ItemAdapter4 branch uses the same bounds handling through getOrNull.
                ItemAdapter4 itemAdapter4 = adapter8 instanceof ItemAdapter4 ? (ItemAdapter4) adapter8 : null;
                if (itemAdapter4 == null) {
                    return null;
                }
                List<LiveStream> list8 = itemAdapter4.items;
                if (list8 != null) {
                    return (LiveStream) CollectionsKt.getOrNull(list8, intValue8);
                }
                return null;
            case 8:
                RecyclerView r9 = (RecyclerView) obj;
                int intValue9 = ((Number) obj2).intValue();
                Intrinsics.checkNotNullParameter(r9, "r");
                RecyclerView.Adapter adapter9 = r9.getAdapter();
                // The ItemAdapter5 branch uses the same bounds handling through getOrNull.
                ItemAdapter5 itemAdapter5 = adapter9 instanceof ItemAdapter5 ? (ItemAdapter5) adapter9 : null;
                if (itemAdapter5 == null) {
                    return null;
                }
                List<LiveStream> list9 = itemAdapter5.items;
                if (list9 != null) {
                    return (LiveStream) CollectionsKt.getOrNull(list9, intValue9);
                }
                return null;
            case 9:
                RecyclerView r10 = (RecyclerView) obj;
                int intValue10 = ((Number) obj2).intValue();
                // Reports a null view under the name r, as cases 1 and 3 to 10 do, while cases 0
                // and 2 report it as rv.
                Intrinsics.checkNotNullParameter(r10, "r");
                RecyclerView.Adapter adapter10 = r10.getAdapter();
                ItemListAdapter2 itemListAdapter2 = adapter10 instanceof ItemListAdapter2 ? (ItemListAdapter2) adapter10 : null;
                if (itemListAdapter2 == null) {
                    return null;
                }
                List<LiveStream> list10 = itemListAdapter2.items;
                if (list10 != null) {
                    return (LiveStream) CollectionsKt.getOrNull(list10, intValue10);
                }
                return null;
            case 10:
                RecyclerView r11 = (RecyclerView) obj;
                int intValue11 = ((Number) obj2).intValue();
                Intrinsics.checkNotNullParameter(r11, "r");
                RecyclerView.Adapter adapter11 = r11.getAdapter();
                // TvXdgo's channel list: an ItemAdapter7 over the visible streams.
                ItemAdapter7 itemAdapter7 = adapter11 instanceof ItemAdapter7 ? (ItemAdapter7) adapter11 : null;
                if (itemAdapter7 == null) {
                    return null;
                }
                // items is an untyped List here, so the LiveStream cast is checked at run time,
                // and an element of another type throws ClassCastException.
                List list11 = itemAdapter7.items;
                if (list11 != null) {
                    return (LiveStream) CollectionsKt.getOrNull(list11, intValue11);
                }
                return null;
            // Reached only when an instance is built with a variant outside 0 to 10; the message
            // names the value, for example "variant 11".
            default:
                // The two-argument coroutine-context fold that shared this class is kotlinx-coroutines
                // code, kept in StreamAtPositionFunctionLibraryParts.
                throw new IllegalArgumentException("variant " + this.variant);
        }
    }
}
