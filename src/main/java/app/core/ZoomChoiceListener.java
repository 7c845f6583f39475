/*
 * Handles a picture-size menu choice for a video player. It saves the choice into settings and
 * preferences, applies it to the player view, then either posts a follow-up task or shows a toast
 * naming the choice. The zoom step starts from the zoom value captured at construction, not from
 * the stored preference.
 */
package app.core;

import android.app.Activity;
import android.content.SharedPreferences;
import android.widget.Toast;

import androidx.media3.ui.PlayerView;

import com.ziontv.tv.R;

import java.util.ArrayList;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.ranges.RangesKt;

public final class ZoomChoiceListener extends Lambda implements Function1 {
    public final SettingsStore settingsStore;
    public final SharedPreferences preferences;
    public final float currentZoom;
    public final PlayerView playerView;
    public final Activity activity;
    public final List labels;

    public ZoomChoiceListener(final SettingsStore settingsStore, final SharedPreferences preferences, final float currentZoom, final PlayerView playerView, final Activity activity, final ArrayList labels) {
        super(1);
        this.settingsStore = settingsStore;
        this.preferences = preferences;
        this.currentZoom = currentZoom;
        this.playerView = playerView;
        this.activity = activity;
        this.labels = labels;
    }

    @Override
    public final Object invoke(final Object o) {
        final int choice = ((Number) o).intValue();
        // Choices below 3 pick a resize mode; 3 and 4 step the zoom in or out.
        if (choice < 3) {
            this.settingsStore.setVodImage(choice);
            this.preferences.edit().putFloat("video_zoom", 1.0f).apply();
        }
        else {
            // Zooming forces mode 1; choice 3 adds 0.1 and any choice above 3 subtracts 0.1.
            this.settingsStore.setVodImage(1);
            final SharedPreferences.Editor edit = this.preferences.edit();
            float step;
            if (choice == 3) {
                step = 0.1f;
            }
            else {
                step = -0.1f;
            }
            // The result is clamped to 1.0..2.0, so 1.95 plus 0.1 saves 2.0 and 1.0 minus 0.1
            // saves 1.0; repeated calls on one instance keep starting from the same captured zoom.
            edit.putFloat("video_zoom", RangesKt.coerceIn(this.currentZoom + step, 1.0f, 2.0f)).apply();
        }
        VodImageSettingsKt.applyVideoImage(this.playerView, this.settingsStore);
        final Activity activity = this.activity;
        if (choice >= 3) {
            this.playerView.post(new BackgroundTask(activity, this.playerView, this.settingsStore, 16));
        }
        else {
            // labels is indexed by choice here, so it needs entries for 0, 1 and 2; a negative
            // choice throws only after the settings have already been written.
            final String string = activity.getString(R.string.vod_zoom_changed, this.labels.get(choice));
            Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
            Toast.makeText(activity, string, Toast.LENGTH_SHORT).show();
        }
        return Unit.INSTANCE;
    }
}
