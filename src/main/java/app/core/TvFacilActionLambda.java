/*
 * Zero-argument action bound to a TvFacilActivity that runs one of fourteen menu, playback and
 * refresh operations, picked by the actionId fixed at construction. Most branches change the
 * activity and return Unit. Ids 3, 5, 6 and 7 return a value instead: the selected stream id, a
 * list holding the channel list view, a now-playing updater, or a time formatter. Id 6 builds
 * another instance of this class with id 5 for that updater.
 */
package app.core;

import android.content.Intent;
import android.content.SharedPreferences;
import android.text.format.DateFormat;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.lantatix.canales.AjustesActivity;
import com.lantatix.canales.model.LiveStream;
import com.lantatix.canales.temas.facil.TvFacilActivity;
import com.ziontv.tv.R;

import java.text.SimpleDateFormat;
import java.util.Iterator;
import java.util.Locale;

import androidx.lifecycle.LifecycleOwnerKt;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class TvFacilActionLambda extends Lambda implements ResultSupplier {
    public final int actionId;
    public final TvFacilActivity activity;

    public TvFacilActionLambda(TvFacilActivity tvFacilActivity, int i) {
        super(0);
        this.actionId = i;
        this.activity = tvFacilActivity;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        TvFacilActivity tvFacilActivity = this.activity;
        int i = this.actionId;
        if (i == 0) {
            // Id 0 clears lockedGroupVisible before reloading, so the reload runs with that flag
            // already false.
            tvFacilActivity.lockedGroupVisible = false;
            TvFacilActivity.reloadChannels$default(tvFacilActivity, false, true, 5);
        } else if (i == 1) {
            AppUiUtils.finishAffinityCompat(tvFacilActivity);
        } else if (i == 2) {
            int i2 = TvFacilActivity.DEFAULT_FLAG;
            tvFacilActivity.getClass();
            // Ids 2 and 11 both open AjustesActivity through activityResultLauncher, so the
            // activity's result callback runs when that screen returns.
            Intent intent = new Intent(tvFacilActivity, AjustesActivity.class);
            tvFacilActivity.activityResultLauncher.launch(intent);
        } else if (i == 3) {
            LiveStream liveStream = tvFacilActivity.selectedStream;
            // Returns null while blockMessage is set or nothing is selected. Otherwise returns the
            // selected stream's id boxed as a Long.
            return (tvFacilActivity.blockMessage != null || liveStream == null) ? null : Long.valueOf(liveStream.getStreamId());
        } else if (i == 4) {
            // Removes any queued retryRunnable first, so a retry posted earlier does not start
            // playback again after this restart.
            tvFacilActivity.handler.removeCallbacks(tvFacilActivity.retryRunnable);
            LiveStream liveStream2 = tvFacilActivity.selectedStream;
            if (liveStream2 != null) {
                tvFacilActivity.startPlayback(liveStream2, tvFacilActivity.retryAttempted);
            }
        } else if (i == 5) {
            RecyclerView recyclerView = tvFacilActivity.channelList;
            if (recyclerView != null) {
                return MediaUtils.singletonList2(recyclerView);
            }
            // Throws UninitializedPropertyAccessException naming rv if channelList was never
            // assigned.
            Intrinsics.throwUninitializedPropertyAccessException("rv");
            throw null;
        } else if (i == 6) {
            TvFacilActivity tvFacilActivity2 = this.activity;
            SettingsStore sessionStore = tvFacilActivity2.prefs;
            if (sessionStore != null) {
                // The updater gets the activity and its settings store, plus an id-5 action as the
                // channel list supplier. It also gets two FacilSelectorFunction selectors, an
                // empty-list supplier and LambdaMapper.NULL_LONG.
                return new ChannelNowPlayingUpdater(tvFacilActivity2, sessionStore, new TvFacilActionLambda(tvFacilActivity2, 5), new FacilSelectorFunction(tvFacilActivity2, 0), new FacilSelectorFunction(tvFacilActivity2, 1), (ResultSupplier) kotlin.collections.CollectionsKt::emptyList, LambdaMapper.NULL_LONG);
            }
            Intrinsics.throwUninitializedPropertyAccessException("prefs");
            throw null;
        } else if (i == 7) {
            // Follows the device's 24-hour setting: a time shows as 14:05 there and as 2:05 PM
            // otherwise. Locale.US keeps the AM/PM marker in English.
            return new SimpleDateFormat(DateFormat.is24HourFormat(tvFacilActivity) ? "HH:mm" : "h:mm a", Locale.US);
        } else if (i == 8) {
            // z becomes true when VpnManager reports enabled, or when its preferences hold dada as
            // true; any exception leaves it false.
            boolean z = false;
            try {
                if (!VpnManager.isEnabled()) {
                    SharedPreferences sharedPreferences = VpnManager.INSTANCE.prefs();
                    if (sharedPreferences != null && sharedPreferences.getBoolean("dada", false)) {
                        z = true;
                    }
                } else {
                    z = true;
                }
            } catch (Throwable ignored) {
            }
            // The top row is rebuilt only when z differs from vpnAvailable; otherwise just the row
            // selection is refreshed.
            if (z != tvFacilActivity.vpnAvailable) {
                TvFacilActivity.rebuildTopRow(tvFacilActivity);
            } else {
                tvFacilActivity.refreshRowSelection();
            }
        } else if (i == 9) {
            int i3 = TvFacilActivity.DEFAULT_FLAG;
            tvFacilActivity.exitRowFocus();
            Toast.makeText(tvFacilActivity, R.string.fc_actualizando, Toast.LENGTH_SHORT).show();
            tvFacilActivity.showLoadingAndFetch(true, true, true);
        } else if (i == 10) {
            int i4 = TvFacilActivity.DEFAULT_FLAG;
            tvFacilActivity.showHelp();
        } else if (i == 11) {
            int i5 = TvFacilActivity.DEFAULT_FLAG;
            tvFacilActivity.getClass();
            Intent intent2 = new Intent(tvFacilActivity, AjustesActivity.class);
            tvFacilActivity.activityResultLauncher.launch(intent2);
        } else if (i == 12) {
            TvHelper.toggleVpn(tvFacilActivity);
        } else {
            // menuBusy is set only once a download actually launches. While it stays true, this
            // action does nothing.
            if (!tvFacilActivity.menuBusy) {
                // Without install permission, the update_perm text appears in an error dialog and
                // nothing is downloaded.
                if (!AppUtilsKt.requestInstallPermission(tvFacilActivity)) {
                    String string = tvFacilActivity.getString(R.string.update_perm);
                    Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                    tvFacilActivity.showErrorDialog(string);
                } else {
                    // Finds the first row item marked selected. If there is none, or it has no
                    // view, nothing happens and menuBusy stays false.
                    Iterator it = tvFacilActivity.rowItems.iterator();
                    Object found;
                    while (true) {
                        if (!it.hasNext()) {
                            found = null;
                            break;
                        }
                        Object next = it.next();
                        if (((LabelOption) next).selected) {
                            found = next;
                            break;
                        }
                    }
                    LabelOption labelOption = (LabelOption) found;
                    TextView view;
                    if (labelOption != null && (view = labelOption.view) != null) {
                        tvFacilActivity.menuBusy = true;
                        // The label switches to the downloading text before UpdateDownloader
                        // starts in the lifecycle scope, which cancels it when the activity is
                        // destroyed.
                        view.setText(tvFacilActivity.getString(R.string.update_downloading));
                        CommonUtils.launchCoroutine(LifecycleOwnerKt.getLifecycleScope(tvFacilActivity), null, 0, new UpdateDownloader(tvFacilActivity, view, null), 3);
                    }
                }
            }
        }
        return unit;
    }
}
