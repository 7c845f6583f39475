/*
 * Holds the four child views of one episode row. They are looked up once when the holder is built,
 * so binding a thumbnail, episode number, title and info text needs no further search of the view
 * tree.
 */
package app.core;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ziontv.tv.R;

import kotlin.jvm.internal.Intrinsics;

public final class EpisodeViewHolder extends RecyclerView.ViewHolder {

    public final ImageView thumbnail;
    public final TextView episodeNum;
    public final TextView title;
    public final TextView info;

    public EpisodeViewHolder(View view) {
        super(view);

        View findViewById = view.findViewById(R.id.epThumb);
        // Each lookup is null-checked before the cast, so a layout missing one of these ids fails
        // here, while the holder is being built, instead of later during binding.
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
        this.thumbnail = (ImageView) findViewById;

        View findViewById2 = view.findViewById(R.id.epNum);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "findViewById(...)");
        this.episodeNum = (TextView) findViewById2;

        View findViewById3 = view.findViewById(R.id.epTitle);
        Intrinsics.checkNotNullExpressionValue(findViewById3, "findViewById(...)");
        this.title = (TextView) findViewById3;

        View findViewById4 = view.findViewById(R.id.epInfo);
        Intrinsics.checkNotNullExpressionValue(findViewById4, "findViewById(...)");
        this.info = (TextView) findViewById4;
    }
}
