package app.core;

import android.view.View;

import com.lantatix.canales.temas.worldtv.TvWtActivity;

/** Click on the card of a worldtv channel row (kind 26): plays the row's channel. */
public final class ViewClickListener implements View.OnClickListener {
    public final TvWtActivity activity;
    public final int kind;
    public final View row;

    public ViewClickListener(TvWtActivity activity, int kind, View row) {
        this.activity = activity;
        this.kind = kind;
        this.row = row;
    }

    @Override
    public final void onClick(View view) {
        int position = WtRowPositions.of(this.activity, this.row);
        // A row that is no longer in the list does nothing.
        if (position >= 0) {
            this.activity.selectRow(position);
        }
    }
}
