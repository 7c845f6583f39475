/*
 * Holds the views of one movie list row so an adapter can bind the row without repeated lookups.
 * The poster and name views are required and checked at once. The rating and the two progress
 * views may be missing from the layout.
 */
package app.core;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ziontv.tv.R;

import kotlin.jvm.internal.Intrinsics;

public final class MovieViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
    public final TextView nameText;
    public final View root;
    public final ImageView thumbImage;
    public final TextView releaseDate;
    public final View progressLine;
    public final View progressBar;

    public MovieViewHolder(View view) {
        super(view);
        this.root = view;
        View viewFindViewById = view.findViewById(R.id.poster);
        // A layout without a poster view fails here, when the holder is built, with the
        // "findViewById(...)" message, rather than later when the view is used.
        Intrinsics.checkNotNullExpressionValue(viewFindViewById, "findViewById(...)");
        this.thumbImage = (ImageView) viewFindViewById;
        View viewFindViewById2 = view.findViewById(R.id.movieName);
        Intrinsics.checkNotNullExpressionValue(viewFindViewById2, "findViewById(...)");
        this.nameText = (TextView) viewFindViewById2;
        // The rating and the progress track are optional; a layout without them leaves them null.
        this.releaseDate = view.findViewById(R.id.posterRating);
        // progressLine holds the movieProgress view and progressBar the movieProgressFill view.
        // Both are typed as plain View, so no cast can fail when either one is absent.
        this.progressLine = view.findViewById(R.id.movieProgress);
        this.progressBar = view.findViewById(R.id.movieProgressFill);
    }
}
