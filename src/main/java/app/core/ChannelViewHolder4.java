/*
 * Holds the views of one channel row so that binding code can reach them without repeated lookups.
 * The root passed in must itself be a LinearLayout. The logo, name and favorite children must
 * exist, because a failed lookup for any of them throws while the holder is being built.
 */
package app.core;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ziontv.tv.R;

import kotlin.jvm.internal.Intrinsics;

public final class ChannelViewHolder4 extends RecyclerView.ViewHolder {

    public final LinearLayout row;
    public final ImageView logo;
    public final TextView name;
    public final TextView favorite;
    public final TextView time;
    public final TextView guide;

    public ChannelViewHolder4(View root) {
        super(root);
        this.row = (LinearLayout)root;
        View view = root.findViewById(R.id.rowLogo);
        Intrinsics.checkNotNullExpressionValue(view, "findViewById(...)");
        this.logo = (ImageView)view;
        view = root.findViewById(R.id.rowName);
        Intrinsics.checkNotNullExpressionValue(view, "findViewById(...)");
        this.name = (TextView)view;
        view = root.findViewById(R.id.rowFav);
        Intrinsics.checkNotNullExpressionValue(view, "findViewById(...)");
        this.favorite = (TextView)view;
        // Unlike the three views above, time and guide are cast without a null check. They are
        // null when the row layout has no such child, so code that binds them has to test for
        // null.
        this.time = (TextView)root.findViewById(R.id.rowHora);
        this.guide = (TextView)root.findViewById(R.id.rowGuia);
    }
}
