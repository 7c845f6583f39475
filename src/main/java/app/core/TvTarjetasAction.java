/*
 * No-argument action for the card-style TV screen, with cases 0 to 13 plus a default. Some cases
 * act on the activity and return Unit: reloading channels, opening settings, retrying playback,
 * refreshing the status or menu, toggling the VPN, downloading an update or confirming exit.
 * Others return a value for their caller: the current stream id, a language flag, the rows view
 * list, a now-playing updater or a time formatter.
 */
package app.core;

import android.content.Intent;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.lantatix.canales.AjustesActivity;
import com.lantatix.canales.model.LiveStream;
import com.lantatix.canales.temas.tarjetas.TvTarjetasActivity;
import com.ziontv.tv.R;

import java.text.SimpleDateFormat;
import java.util.Locale;
import androidx.lifecycle.LifecycleOwnerKt;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.ranges.RangesKt;

public final class TvTarjetasAction extends Lambda implements ResultSupplier {
    public final int action;
    public final TvTarjetasActivity activity;

    public TvTarjetasAction(TvTarjetasActivity tvTarjetasActivity, int i) {
        super(0);
        this.action = i;
        this.activity = tvTarjetasActivity;
    }

    @Override
    public final Object invoke() {
        switch (this.action) {
            case 0:
                TvTarjetasActivity tvTarjetasActivity = this.activity;
                // extraExpanded is cleared before refreshChannels runs with false and true.
                tvTarjetasActivity.extraExpanded = false;
                TvTarjetasActivity.refreshChannels(tvTarjetasActivity, false, true);
                return Unit.INSTANCE;
            case 1:
                AppUiUtils.finishAffinityCompat(this.activity);
                return Unit.INSTANCE;
            case 2:
                TvTarjetasActivity tvTarjetasActivity2 = this.activity;
                Intent intent = new Intent(tvTarjetasActivity2, (Class<?>) AjustesActivity.class);
                // Settings open through the activity's result launcher, so the result on return
                // goes to its registered callback.
                tvTarjetasActivity2.activityResultLauncher.launch(intent);
                return Unit.INSTANCE;
            case 3:
                LiveStream liveStream = this.activity.currentStream;
                Long streamId = liveStream != null ? Long.valueOf(liveStream.getStreamId()) : null;
                // While overrideSource is set, the id is withheld and null is returned even when a
                // stream exists.
                return this.activity.overrideSource == null ? streamId : null;
            case 4:
                // Removing pending retries first stops an earlier queued streamRetryTask from
                // starting playback a second time.
                this.activity.handler.removeCallbacks(this.activity.streamRetryTask);
                LiveStream liveStream2 = this.activity.currentStream;
                if (liveStream2 != null) {
                    // With no current stream, nothing plays.
                    this.activity.playStream(liveStream2, this.activity.streamStarted);
                }
                return Unit.INSTANCE;
            case 5:
                Locale locale = AppUtilsKt.getLocales(this.activity.getResources().getConfiguration()).get(0);
                // TRUE for any first locale whose language is not en, and also for a null locale;
                // for example, es gives TRUE and en gives FALSE.
                return Boolean.valueOf(!Intrinsics.areEqual(locale != null ? locale.getLanguage() : null, "en"));
            case 6:
                RecyclerView recyclerView = this.activity.rowsView;
                if (recyclerView != null) {
                    // Returns a single-element list with the rows view; an unset rowsView throws
                    // under the name rv.
                    return MediaUtils.singletonList2(recyclerView);
                }
                Intrinsics.throwUninitializedPropertyAccessException("rv");
                throw null;
            case 7:
                TvTarjetasActivity tvTarjetasActivity3 = this.activity;
                SettingsStore settingsStore = tvTarjetasActivity3.prefs;
                if (settingsStore != null) {
                    // The updater gets the prefs, action 6 as its view supplier, TarjetasCallback
                    // kinds 0 and 1, an empty-list supplier and NULL_LONG.
                    return new ChannelNowPlayingUpdater(tvTarjetasActivity3, settingsStore, new TvTarjetasAction(tvTarjetasActivity3, 6), new TarjetasCallback(tvTarjetasActivity3, 0), new TarjetasCallback(tvTarjetasActivity3, 1), (ResultSupplier) kotlin.collections.CollectionsKt::emptyList, LambdaMapper.NULL_LONG);
                }
                Intrinsics.throwUninitializedPropertyAccessException("prefs");
                throw null;
            case 8:
                TvTarjetasActivity tvTarjetasActivity4 = this.activity;
                // The pattern follows the device's 24-hour setting: HH:mm shows 21:05 and h:mm a
                // shows 9:05 PM; Locale.US keeps the AM/PM markers in English.
                return new SimpleDateFormat(DateFormat.is24HourFormat(tvTarjetasActivity4) ? "HH:mm" : "h:mm a", Locale.US);
            case 9:
                {
                    TvTarjetasActivity tvTarjetasActivity5 = this.activity;
                    // Does nothing until both painter and capa exist.
                    if (tvTarjetasActivity5.painter != null && tvTarjetasActivity5.capa != null) {
                        // When the current state differs from shownState, the menu is rebuilt only
                        // if it is open in mode 1. Otherwise only the status badge and label are
                        // repainted.
                        if (TvHelper.currentState() != tvTarjetasActivity5.shownState) {
                            if (tvTarjetasActivity5.menuMode == 1) {
                                View capa = tvTarjetasActivity5.capa;
                                if (capa == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("capa");
                                    throw null;
                                }
                                if (capa.getVisibility() == View.VISIBLE) {
                                    tvTarjetasActivity5.rebuildMenu();
                                    int menuIndex = tvTarjetasActivity5.menuIndex;
                                    int last = tvTarjetasActivity5.menuItems.size() - 1;
                                    // Keeps the selection inside the rebuilt menu: index 7 with 5
                                    // items becomes 4, and an empty menu gives 0.
                                    tvTarjetasActivity5.selectMenuItem(tvTarjetasActivity5.menuIndex = RangesKt.coerceIn(menuIndex, 0, last < 0 ? 0 : last), false);
                                }
                            }
                        } else {
                            View statusBadge = tvTarjetasActivity5.statusBadge;
                            if (statusBadge != null) {
                                ViewStyler painter = tvTarjetasActivity5.painter;
                                if (painter == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("p");
                                    throw null;
                                }
                                Integer statusColor = TvHelper.getVpnStatusColor();
                                // A null status color falls back to a fixed default as the
                                // gradient's first color.
                                statusBadge.setBackground(ViewStyler.gradientBackground(painter, statusColor != null ? statusColor.intValue() : -12958376, -15394010));
                            }
                            TextView statusLabel = tvTarjetasActivity5.statusLabel;
                            if (statusLabel != null) {
                                statusLabel.setText(TvHelper.getVpnStatusText(tvTarjetasActivity5));
                            }
                        }
                    }
                    return Unit.INSTANCE;
                }
            case 10:
                {
                    TvTarjetasActivity tvTarjetasActivity6 = this.activity;
                    Toast.makeText(tvTarjetasActivity6, R.string.tj_actualizando, Toast.LENGTH_SHORT).show();
                    // A toast is shown first, then channels reload with all three flags set to
                    // true.
                    tvTarjetasActivity6.loadChannels(true, true, true);
                    return Unit.INSTANCE;
                }
            case 11:
                {
                    TvTarjetasActivity tvTarjetasActivity7 = this.activity;
                    Intent settingsIntent = new Intent(tvTarjetasActivity7, (Class<?>) AjustesActivity.class);
                    // Same settings launch as action 2.
                    tvTarjetasActivity7.activityResultLauncher.launch(settingsIntent);
                    return Unit.INSTANCE;
                }
            case 12:
                TvHelper.toggleVpn(this.activity);
                return Unit.INSTANCE;
            case 13:
                {
                    TvTarjetasActivity tvTarjetasActivity8 = this.activity;
                    // If a download is already running, this action does nothing.
                    if (!tvTarjetasActivity8.downloading) {
                        // Without install permission, only a message is shown and downloading
                        // stays false, so the action can be tried again.
                        if (!AppUtilsKt.requestInstallPermission(tvTarjetasActivity8)) {
                            String string = tvTarjetasActivity8.getString(R.string.update_perm);
                            Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                            tvTarjetasActivity8.showMessage(string);
                        } else {
                            // downloading is set before the launch, so a repeat of this action
                            // cannot start a second download.
                            tvTarjetasActivity8.downloading = true;
                            TextView updateStatus = tvTarjetasActivity8.updateStatus;
                            if (updateStatus != null) {
                                updateStatus.setText(tvTarjetasActivity8.getString(R.string.update_downloading));
                            }
                            // The download runs in the activity's lifecycle scope, so it is
                            // cancelled when the activity is destroyed.
                            CommonUtils.launchCoroutine(LifecycleOwnerKt.getLifecycleScope(tvTarjetasActivity8), null, 0, new DownloadApkTask(tvTarjetasActivity8, null), 3);
                        }
                    }
                    return Unit.INSTANCE;
                }
            default:
                // Action 14 and any other number ask the user to confirm exit.
                this.activity.confirmExit();
                return Unit.INSTANCE;
        }
    }
}
