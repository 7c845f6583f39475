/*
 * Click handler that moves between the live, movies and series screens. If the target type differs
 * from the current one, it starts the matching activity and finishes the current one with no
 * transition; a click on the current type does nothing.
 */
package app.core;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.lantatix.canales.LiveActivity;
import com.lantatix.canales.MoviesActivity;
import com.lantatix.canales.SeriesActivity;

import kotlin.jvm.internal.Intrinsics;

public final class NavigationClickListener implements View.OnClickListener {

    public final Activity activity;
    public final int targetType;
    public final int currentType;

    /**
     * Both types use 1 for live, 2 for movies and 3 for series.
     */
    public NavigationClickListener(Activity activity, int targetType, int currentType) {
        this.activity = activity;
        this.targetType = targetType;
        this.currentType = currentType;
    }

    @Override
    public final void onClick(View view) {
        Class cls;
        Activity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "$a");
        int i = this.currentType;
        int i2 = this.targetType;
        if (i2 != i) {
            switch (i2) {
                case 1:
                    Category2 category2 = ThemeManager.defaultDevice;
                    // The live screen's class is resolved at run time from DetailKind.VIVO, with
                    // LiveActivity.class passed along.
                    cls = ThemeManager.resolveActivityClass(activity, DetailKind.VIVO, LiveActivity.class);
                    break;
                case 2:
                    cls = MoviesActivity.class;
                    break;
                case 3:
                    cls = SeriesActivity.class;
                    break;
                default:
                    cls = null;
                    break;
            }
            // An unknown target starts nothing, yet the current activity is still finished.
            if (cls != null) {
                activity.startActivity(new Intent(activity, (Class<?>) cls));
            }
            activity.finish();
            activity.overridePendingTransition(0, 0);
        }
    }
}
