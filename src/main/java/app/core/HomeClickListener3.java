/*
 * Handles clicks for several HomeActivity buttons, with the action number given to the constructor
 * choosing the behaviour. Actions 0, 3 and 5 toggle the VPN through TvHelper, 1 starts the app
 * update download, and 2 shows the stored notices in a dialog. Action 4 opens the detail screen of
 * the current cover item, and any other number opens the movies section. Every branch reads and
 * writes the activity's fields directly, so it depends on that activity's state at click time.
 */
package app.core;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.lantatix.canales.HomeActivity;
import com.lantatix.canales.temas.netflix.MovieDetailActivity;
import com.lantatix.canales.SeriesDetailActivity;
import com.ziontv.tv.R;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;
import androidx.lifecycle.LifecycleOwnerKt;
import kotlin.collections.CollectionsKt;

/**
 * Listener compartido por varios botones de HomeActivity; action indica cuál de ellos atiende.
 */
public final class HomeClickListener3 implements View.OnClickListener {
    public final int action;
    public final HomeActivity activity;

    public HomeClickListener3(HomeActivity activity, int i) {
        this.action = i;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int i = this.action;
        HomeActivity activity = this.activity;
        switch (i) {
            case 0:
                List list = HomeActivity.portadas;
                TvHelper.toggleVpn(activity);
                break;
            case 1:
                List list2 = HomeActivity.portadas;
                // A set pendingFlag means a download was already started, so further clicks do
                // nothing.
                if (!activity.pendingFlag) {
                    // Without install permission only a message is shown and no download starts.
                    if (!AppUtilsKt.requestInstallPermission(activity)) {
                        String string = activity.getString(R.string.update_perm);
                        activity.showMessage(string);
                    } else {
                        final TextView textView = activity.updateButton;
                        // With no updateButton nothing starts and pendingFlag stays false.
                        if (textView != null) {
                            // Setting pendingFlag before the launch blocks another launch from
                            // later clicks.
                            activity.pendingFlag = true;
                            textView.setText(activity.getString(R.string.update_downloading));
                            // UpdateInstaller runs in the activity's lifecycle scope, so it is
                            // tied to that activity's lifecycle.
                            CommonUtils.launchCoroutine(LifecycleOwnerKt.getLifecycleScope(activity), null, 0, new UpdateInstaller(activity, textView, null), 3);
                        }
                    }
                }
                break;
            case 2:
                List list3 = HomeActivity.portadas;
                SettingsStore prefs = activity.prefs;
                // The new-notices flag is cleared before the list is shown; GONE
                // hides the dot.
                prefs.settingsPrefs.edit().putBoolean("avisos_nuevos", false).apply();
                View view2 = activity.notificationDot;
                if (view2 != null) {
                    view2.setVisibility(View.GONE);
                }
                SettingsStore prefs2 = activity.prefs;
                List<String> notices = prefs2.getNotices();
                final SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM HH:mm", Locale.getDefault());
                // An empty list shows the no-notifications text. Otherwise each notice goes
                // through FormatMapper with the dd/MM HH:mm formatter, and the results are joined
                // with blank lines and no item limit.
                String string2 = notices.isEmpty() ? activity.getString(R.string.dp_no_notifications) : CollectionsKt.joinToString(notices, "\n\n", "", "", -1, "...", new FormatMapper(simpleDateFormat, 7));
                String string3 = activity.getString(R.string.dp_notifications);
                ActionDialog dialog = new ActionDialog(activity, string3, string2);
                dialog.addButton(-2, "OK", new DismissAction2(dialog, 4));
                dialog.show();
                break;
            case 3:
                List list4 = HomeActivity.portadas;
                TvHelper.toggleVpn(activity);
                break;
            case 4:
                List list5 = HomeActivity.portadas;
                // getOrNull returns null for an index outside portadas, so a stale portadaIndex
                // does nothing instead of throwing.
                MovieItem item = (MovieItem) CollectionsKt.getOrNull(HomeActivity.portadas, activity.portadaIndex);
                if (item != null) {
                    long j = item.itemId;
                    // Only positive ids open a detail screen; an id of 0 or below is ignored.
                    if (j > 0) {
                        boolean isSeries = item.series;
                        String poster = item.posterUrl;
                        String title = item.title;
                        if (isSeries) {
                            // ThemeManager picks the detail activity class, with
                            // SeriesDetailActivity passed as the default.
                            Class<?> cls = ThemeManager.resolveActivityClass(activity, DetailKind.FICHA_SERIE, SeriesDetailActivity.class);
                            Intent intent = new Intent(activity, cls);
                            // Series extras use keys with a series_ prefix, while the movie branch
                            // uses id, name, poster and ext, so each receiving activity must read
                            // its matching keys.
                            intent.putExtra("series_id", j);
                            intent.putExtra("series_name", title);
                            intent.putExtra("series_poster", poster);
                            activity.startActivity(intent);
                        } else {
                            Class<?> cls2 = ThemeManager.resolveActivityClass(activity, DetailKind.FICHA_PELI, MovieDetailActivity.class);
                            Intent intent2 = new Intent(activity, cls2);
                            intent2.putExtra("id", j);
                            intent2.putExtra("name", title);
                            intent2.putExtra("poster", poster);
                            intent2.putExtra("ext", item.extension);
                            activity.startActivity(intent2);
                        }
                    }
                }
                break;
            case 5:
                List list6 = HomeActivity.portadas;
                TvHelper.toggleVpn(activity);
                break;
            default:
                List list7 = HomeActivity.portadas;
                // Every action not handled above, e.g. 6, opens the movies section.
                activity.openSection(ChannelItem.MOVIES);
                break;
        }
    }
}
