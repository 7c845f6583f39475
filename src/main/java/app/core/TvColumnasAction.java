/*
 * Runs one of the live TV activity's actions, chosen by the id given at construction. Most ids act
 * on the activity and return Unit, but a few return values: the current stream id, the channel
 * list, a now-playing updater or a clock format. The updater built by id 8 holds another instance
 * of this class with id 7, so it obtains the channel list through this class when it calls that
 * supplier.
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
import com.lantatix.canales.temas.columnas.TvColumnasActivity;
import com.ziontv.tv.R;

import java.text.SimpleDateFormat;
import java.util.Iterator;
import java.util.Locale;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import androidx.lifecycle.LifecycleOwnerKt;

/**
 * Actions of TvColumnasActivity, selected by the action id.
 */
public final class TvColumnasAction extends Lambda implements ResultSupplier {
    public final int action;
    public final TvColumnasActivity activity;

    public TvColumnasAction(TvColumnasActivity tvColumnasActivity, int i) {
        super(0);
        this.action = i;
        this.activity = tvColumnasActivity;
    }

    @Override
    public final Object invoke() {
        Long jValueOf = null;
        switch (this.action) {
            case 0:
                this.activity.lockedVisible = false;
                // Clears the locked-visible flag before reloading the channels.
                TvColumnasActivity.reloadChannels$default(this.activity, false, true, 5);
                return Unit.INSTANCE;
            case 1:
                if (TvColumnasActivity.sessionStarted) {
                }
                this.activity.showSectionList();
                return Unit.INSTANCE;
            case 2:
                // Nothing happens when the view mode is 0.
                if (this.activity.viewMode != 0) {
                    this.activity.openCategoryMode();
                }
                return Unit.INSTANCE;
            case 3:
                AppUiUtils.finishAffinityCompat(this.activity);
                return Unit.INSTANCE;
            case 4: {
                if (TvColumnasActivity.sessionStarted) {
                }
                // Ids 4 and 13 both open the settings screen through settingsLauncher.
                Intent intent = new Intent(this.activity, AjustesActivity.class);
                this.activity.settingsLauncher.launch(intent);
                return Unit.INSTANCE;
            }
            case 5:
                LiveStream liveStream = this.activity.currentStream;
                Long lValueOf = liveStream != null ? Long.valueOf(liveStream.getStreamId()) : null;
                TvColumnasActivity tvColumnasActivity = this.activity;
                // Returns the current stream's id, or null when no stream is set or a lock reason
                // is present; for example, stream 42 with no lock gives 42L.
                return tvColumnasActivity.lockReason == null ? lValueOf : jValueOf;
            case 6:
                // The pending retry is cancelled first so it cannot replay the stream a second
                // time. The replay reuses the fallbackTried flag.
                this.activity.mainHandler.removeCallbacks(this.activity.retryTask);
                LiveStream liveStream2 = this.activity.currentStream;
                if (liveStream2 != null) {
                    this.activity.playStream(liveStream2, this.activity.fallbackTried);
                }
                return Unit.INSTANCE;
            case 7:
                RecyclerView recyclerView = this.activity.channelList;
                if (recyclerView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("rv2");
                    throw null;
                }
                return MediaUtils.singletonList2(recyclerView);
            case 8:
                final TvColumnasActivity tvColumnasActivity2 = this.activity;
                SettingsStore settingsStore = tvColumnasActivity2.prefs;
                if (settingsStore == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("prefs");
                    throw null;
                }
                // Builds the now-playing updater from the settings store, the id-7 channel-list
                // supplier, two click handlers and an empty-list supplier; prefs must be set
                // first.
                return new ChannelNowPlayingUpdater(tvColumnasActivity2, settingsStore, new TvColumnasAction(tvColumnasActivity2, 7), new ChannelClickHandler(tvColumnasActivity2, 0), new ChannelClickHandler(tvColumnasActivity2, 1), (ResultSupplier) kotlin.collections.CollectionsKt::emptyList, LambdaMapper.NULL_LONG);
            case 9:
                // Follows the device clock setting: 14:05 formats as "14:05" in 24-hour mode or
                // "2:05 PM" otherwise. The US locale keeps the AM/PM marker in English.
                String str = DateFormat.is24HourFormat(this.activity) ? "HH:mm" : "h:mm a";
                return new SimpleDateFormat(str, Locale.US);
            case 10:
                VpnManager vpnManager = VpnManager.INSTANCE;
                boolean zB = false;
                // The VPN counts as on when VpnManager reports it or the stored "dada" flag is
                // true. Any exception while checking leaves it off.
                try {
                    if (VpnManager.isEnabled()) {
                        zB = true;
                    } else {
                        SharedPreferences prefs = VpnManager.INSTANCE.prefs();
                        if (prefs != null && prefs.getBoolean("dada", false)) {
                            zB = true;
                        }
                    }
                } catch (Throwable unused) {
                }
                // A change from the activity's last known VPN state rebuilds the menu; an
                // unchanged state only refreshes.
                if (zB != this.activity.vpnEnabled) {
                    TvColumnasActivity.buildMenu(this.activity);
                } else {
                    this.activity.refresh();
                }
                return Unit.INSTANCE;
            case 11:
                // In view mode 2 the menu is shown first. A toast then announces the update, and
                // channels are fetched with all three flags on.
                if (this.activity.viewMode == 2) {
                    this.activity.showMenu();
                }
                Toast.makeText(this.activity, R.string.co_actualizando, Toast.LENGTH_SHORT).show();
                this.activity.fetchChannels(true, true, true);
                return Unit.INSTANCE;
            case 12:
                if (TvColumnasActivity.sessionStarted) {
                }
                this.activity.showHelp();
                return Unit.INSTANCE;
            case 13: {
                if (TvColumnasActivity.sessionStarted) {
                }
                Intent intent = new Intent(this.activity, AjustesActivity.class);
                this.activity.settingsLauncher.launch(intent);
                return Unit.INSTANCE;
            }
            case 14:
                TvHelper.toggleVpn(this.activity);
                return Unit.INSTANCE;
            default:
                // While labelsFrozen is true, presses are ignored; it is set just before the
                // download starts.
                if (!this.activity.labelsFrozen) {
                    final TvColumnasActivity tvColumnasActivity3 = this.activity;
                    // Without the install permission, a message dialog explains it and nothing is
                    // started.
                    if (AppUtilsKt.requestInstallPermission(tvColumnasActivity3)) {
                        // The selected menu entry's label shows the download.
                        Object menuEntry = CollectionsKt.getOrNull(this.activity.menuItems, this.activity.menuIndex);
                        // With no selected entry nothing starts and labelsFrozen stays false.
                        if (menuEntry != null) {
                            final TextView textView = (TextView) menuEntry;
                            if (textView == null) {
                                return Unit.INSTANCE;
                            }
                            // The flag is raised and the label changed before the coroutine
                            // starts, and the coroutine receives the same text view.
                            this.activity.labelsFrozen = true;
                            textView.setText(this.activity.getString(R.string.update_downloading));
                            CommonUtils.launchCoroutine(LifecycleOwnerKt.getLifecycleScope(tvColumnasActivity3), null, 0, (kotlin.jvm.functions.Function2<Object, kotlin.coroutines.Continuation, Object>) (scope, cont) -> new AppUpdateCheck(tvColumnasActivity3, textView).check(cont), 3);
                        }
                        return Unit.INSTANCE;
                    }
                    TvColumnasActivity tvColumnasActivity4 = this.activity;
                    String string = tvColumnasActivity4.getString(R.string.update_perm);
                    Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                    tvColumnasActivity4.showMessageDialog(string);
                }
                return Unit.INSTANCE;
        }
    }
}
