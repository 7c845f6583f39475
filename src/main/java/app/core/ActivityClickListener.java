/*
 * Handles clicks on a movies screen. Mode 0 closes the activity. Any other mode opens the search
 * activity with a "mode" extra of "movies", so one listener class serves both buttons.
 */
package app.core;

import android.content.Intent;
import android.view.View;

import com.lantatix.canales.MoviesActivity;
import com.lantatix.canales.SearchActivity;

public final class ActivityClickListener implements View.OnClickListener {
    public final MoviesActivity activity;
    public final int mode;

    public ActivityClickListener(MoviesActivity moviesActivity, int i) {
        this.mode = i;
        this.activity = moviesActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        MoviesActivity moviesActivity = this.activity;
        switch (this.mode) {
            case 0:
                moviesActivity.finish();
                break;
            // Every mode other than 0 lands here, so unknown modes also open search.
            default:
                moviesActivity.startActivity(new Intent(moviesActivity, SearchActivity.class).putExtra("mode", "movies"));
                break;
        }
    }
}
