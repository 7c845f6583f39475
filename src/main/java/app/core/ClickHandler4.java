/*
 * Routes a click on the series screen to one of two actions picked by the integer given at
 * construction. A value of 0 closes the activity. Any other value opens the search screen with the
 * extra "mode" set to "series".
 */
package app.core;

import android.content.Intent;
import android.view.View;

import com.lantatix.canales.SearchActivity;
import com.lantatix.canales.SeriesActivity;
import kotlin.jvm.internal.Intrinsics;

public final class ClickHandler4 implements View.OnClickListener {
    public final int actionId;
    public final SeriesActivity activity;

    public ClickHandler4(SeriesActivity seriesActivity, int i) {
        this.actionId = i;
        this.activity = seriesActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        switch (this.actionId) {
            case 0:
                SeriesActivity seriesActivity = this.activity;
                int i = SeriesActivity.DEFAULT_INDEX;
                // Fails fast with an exception if the captured activity is null, before finish is
                // called on it.
                Intrinsics.checkNotNullParameter(seriesActivity, "this$0");
                seriesActivity.finish();
                return;
            default:
                SeriesActivity seriesActivity2 = this.activity;
                int i2 = SeriesActivity.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(seriesActivity2, "this$0");
                // The default branch covers every actionId other than 0, including negative
                // values.
                seriesActivity2.startActivity(new Intent(seriesActivity2, (Class<?>) SearchActivity.class).putExtra("mode", "series"));
                return;
        }
    }
}
