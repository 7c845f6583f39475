package app.core;

import android.view.View;

import com.lantatix.canales.temas.worldtv.TvWtActivity;

/** Long press on the card of a worldtv channel row (kind 18): adds or removes the channel from the favourites. */
public final class ViewLongClickListener implements View.OnLongClickListener {
    public final TvWtActivity activity;
    public final int kind;
    public final View row;

    public ViewLongClickListener(TvWtActivity activity, int kind, View row) {
        this.activity = activity;
        this.kind = kind;
        this.row = row;
    }

    @Override
    public final boolean onLongClick(View view) {
        int position = WtRowPositions.of(this.activity, this.row);
        if (position < 0) {
            return false;
        }
        this.activity.toggleFavorite(position);
        return true;
    }
}
