/*
 * Binds one group row in a list. It receives the row view, the group and the position, shows the
 * group's name with its channel count, and marks the row selected when its position equals the
 * section's bannerIndex. A click listener is attached that carries the position and the shared
 * recycler, item list, adapter, section and ref. Every row bound by one instance shares these
 * captured fields.
 */
package app.core;

import kotlin.jvm.internal.Ref;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class GroupItemBinder extends Lambda implements kotlin.jvm.functions.Function3 {
    public final HomeLiveSection section;
    public final Ref.ObjectRef ref;
    public final ItemAdapter8 adapter;
    public final List items;
    public final RecyclerView recycler;

    public GroupItemBinder(HomeLiveSection homeLiveSection, Ref.ObjectRef stringRef, ItemAdapter8 itemAdapter8, ArrayList arrayList, RecyclerView recyclerView) {
        super(3);
        this.section = homeLiveSection;
        this.ref = stringRef;
        this.adapter = itemAdapter8;
        this.items = arrayList;
        this.recycler = recyclerView;
    }

    // Shows the group name with its channel count and marks the selected position.
    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        View view = (View) obj;
        ChannelGroup4 group = (ChannelGroup4) obj2;
        int intValue = ((Number) obj3).intValue();
        Intrinsics.checkNotNullParameter(view, "");
        Intrinsics.checkNotNullParameter(group, "");
        // The row view must be a TextView; any other view type makes this cast throw.
        TextView textView = (TextView) view;
        int size = group.channels.size();
        // Puts two spaces before the count. For example, a group "News" with 12 channels shows
        // "News  (12)".
        textView.setText(group.name + "  (" + size + ")");
        // Selection is set on every bind, so a recycled view never keeps another row's selected
        // state.
        textView.setSelected(intValue == this.section.bannerIndex);
        // A new listener is created per bind and replaces the one left from the view's previous
        // row.
        textView.setOnClickListener(new ClickAction4(intValue, this.recycler, (ArrayList) this.items, this.adapter, this.section, this.ref));
        return Unit.INSTANCE;
    }
}
