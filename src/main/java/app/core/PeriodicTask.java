/*
 * One Runnable type serves several scheduled jobs, selected by the kind passed to the constructor;
 * each job reads and updates static state of the object it works for. Kinds 0 to 4 act through the
 * Activity or settings they find and either post follow-up runnables or start coroutines: a
 * live-list refresh once the cached live.json is old enough, a mandatory-update check, a
 * credential check, a season banner refresh and the trial-period check. Kind 5 releases the shared
 * player. Kinds 7 and 8 connect VpnManager, and the default case calls its listeners, with every
 * error swallowed.
 */
package app.core;

import androidx.media3.exoplayer.ExoPlayer;
import android.app.Activity;
import android.os.Handler;

import com.lantatix.canales.ActivationActivity;
import com.lantatix.canales.temas.crvck.TvCrvckActivity;
import com.ziontv.tv.R;

import java.io.File;
import java.lang.ref.Reference;
import java.util.concurrent.CopyOnWriteArraySet;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;

public final class PeriodicTask implements Runnable {
    /**
     * Selects the branch in run(). Values 0 to 8 each have their own case, and any other value
     * runs the default listener-notification branch.
     */
    public final int kind;

    public PeriodicTask(int i) {
        this.kind = i;
    }

    @Override // java.lang.Runnable
    public final void run() {
        Activity activity;
        switch (this.kind) {
            case 0:
                AppLifecycleTracker appLifecycleTracker = AppLifecycleTracker.INSTANCE;
                // Does nothing while flag is set or while no activity is started, and nothing is
                // rescheduled in that case.
                if (!AppLifecycleTracker.flag && AppLifecycleTracker.startedActivityCount != 0) {
                    SettingsStore settingsStore = AppLifecycleTracker.storage;
                    if (settingsStore == null) {
                        // storage is a late-initialized property, and reading it before it is
                        // assigned throws, so this case must not run before the tracker has set
                        // its prefs.
                        Intrinsics.throwUninitializedPropertyAccessException("prefs");
                        throw null;
                    }
                    if (!settingsStore.hasCredentials()) {
                        // Without credentials there is nothing to refresh, so the check is retried
                        // in 300000 ms (five minutes).
                        appLifecycleTracker.scheduleIdleCheck(300000L);
                        break;
                    } else {
                        ApiRepository apiRepository = ApiRepository.INSTANCE;
                        File file = ApiRepository.cacheDir;
                        // age stays 0 when there is no cache directory or no live.json, and the
                        // coerce keeps a future file timestamp at 0 as well. A zero age takes the
                        // same branch as a fresh file below.
                        long age = 0;
                        if (file != null) {
                            File liveFile = new File(file, "live.json");
                            if (liveFile.exists()) {
                                age = RangesKt.coerceAtLeast(System.currentTimeMillis() - liveFile.lastModified(), 0L);
                            }
                        }
                        // A file younger than 900000 ms (15 minutes) is not refreshed, and the
                        // next check is set for when it turns 7200000 ms (two hours) old. An age
                        // of 600000 gives a delay of 6600000. An age of 900000 or more starts a
                        // refresh instead.
                        if (age < 900000) {
                            appLifecycleTracker.scheduleIdleCheck(7200000 - age);
                            break;
                        } else {
                            // Set before the coroutine is launched, so later runs take the early
                            // exit above for as long as it stays set.
                            AppLifecycleTracker.flag = true;
                            SettingsStore settingsStore2 = AppLifecycleTracker.storage;
                            if (settingsStore2 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("prefs");
                                throw null;
                            }
                            String user = settingsStore2.getUser();
                            SettingsStore settingsStore3 = AppLifecycleTracker.storage;
                            if (settingsStore3 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("prefs");
                                throw null;
                            }
                            String pass = settingsStore3.getPass();
                            SettingsStore settingsStore4 = AppLifecycleTracker.storage;
                            if (settingsStore4 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("prefs");
                                throw null;
                            }
                            // The stored host replaces the HostCache host only when it is non-null
                            // and non-empty; otherwise the current host is kept.
                            if (!(settingsStore4.getHost() == null || settingsStore4.getHost().length() == 0)) {
                                String defaultHost = HostCache.host;
                                SettingsStore settingsStore5 = AppLifecycleTracker.storage;
                                if (settingsStore5 == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("prefs");
                                    throw null;
                                }
                                HostCache.setHost(settingsStore5.getHost());
                            }
                            // The refresh runs as a coroutine in the tracker's scope with the
                            // stored user and password, and run() does not wait for it.
                            CommonUtils.launchCoroutine(AppLifecycleTracker.scope, null, 0, new LiveRefreshTask(user, pass, null), 3);
                            break;
                        }
                    }
                }
                break;
            case 1:
                MandatoryUpdateCallbacks mandatoryUpdateCallbacks = MandatoryUpdateCallbacks.INSTANCE;
                Reference weakReference = MandatoryUpdateCallbacks.activityRef;
                // Case 1 acts only while the weakly referenced activity is still reachable. Each
                // run that finds it posts dismissTask 1800000 ms (30 minutes) ahead, before the
                // other conditions are tested.
                if (weakReference != null && (activity = (Activity) weakReference.get()) != null) {
                    MandatoryUpdateCallbacks.mainHandler.postDelayed(MandatoryUpdateCallbacks.dismissTask, 1800000L);
                    // No check is made once checkDone is set, while a mandatory dialog exists, or
                    // while the activity is finishing.
                    if (!MandatoryUpdateCallbacks.checkDone && MandatoryUpdateCallbacks.mandatoryDialog == null && !activity.isFinishing()) {
                        // Within 30 minutes of checkTimestamp, the check is made directly against
                        // the activity. Later, checkDone is set and a MandatoryUpdateTask
                        // coroutine is launched, so a timestamp 40 minutes old takes the coroutine
                        // path.
                        if (System.currentTimeMillis() - MandatoryUpdateCallbacks.checkTimestamp < 1800000) {
                            mandatoryUpdateCallbacks.checkMandatoryUpdate(activity);
                            break;
                        } else {
                            MandatoryUpdateCallbacks.checkDone = true;
                            CommonUtils.launchCoroutine(MandatoryUpdateCallbacks.scope, null, 0, new MandatoryUpdateTask(2, null), 3);
                            break;
                        }
                    }
                }
                break;
            case 2:
                Reference weakReference2 = ForegroundTracker.foregroundRef;
                if (weakReference2 != null && (activity = (Activity) weakReference2.get()) != null) {
                    // Case 2 likewise posts hideRunnable 20000 ms ahead each time it finds a live
                    // activity, before testing the other conditions.
                    ForegroundTracker.mainHandler.postDelayed(ForegroundTracker.hideRunnable, 20000L);
                    // Skipped on the activation screen, while the activity is finishing, while a
                    // dialog is shown, or while isForeground is set. isForeground is set before
                    // the coroutine starts, so later runs start no second check while it stays
                    // set.
                    if (!ForegroundTracker.isForeground && ForegroundTracker.shownDialog == null && !(activity instanceof ActivationActivity) && !activity.isFinishing()) {
                        // A new SettingsStore is built from the activity and handed to the
                        // coroutine. Without credentials no check starts and isForeground stays
                        // false.
                        SettingsStore settingsStore6 = new SettingsStore(activity);
                        if (settingsStore6.hasCredentials()) {
                            ForegroundTracker.isForeground = true;
                            CommonUtils.launchCoroutine(ForegroundTracker.scope, null, 0, new ForegroundCheckTask(settingsStore6, null), 3);
                            break;
                        }
                    }
                }
                break;
            case 3:
                Reference weakReference3 = SeasonOverlayManager.activityRef;
                if (weakReference3 != null && (activity = (Activity) weakReference3.get()) != null) {
                    // Case 3 only refreshes the season banner on the live activity, and a cleared
                    // reference does nothing.
                    SeasonOverlayManager.refreshBanner(activity);
                    break;
                }
                break;
            case 4:
                AppState trialManager = AppState.INSTANCE;
                Reference weakReference4 = AppState.lastActivity;
                if (weakReference4 != null && (activity = (Activity) weakReference4.get()) != null) {
                    SettingsStore prefs = new SettingsStore(activity);
                    // Acts only when a failure key is pending or a test theme is stored; otherwise
                    // the trial check ends without posting itself again.
                    if (AppState.pendingKey != null || prefs.getTestTopic().length() != 0) {
                        ActionDialog actionDialog = AppState.trialDialog;
                        PeriodicTask periodicTask = AppState.clearTrialRunnable;
                        // While a trial dialog is shown, the activation screen is in front or the
                        // activity is finishing, clearTrialRunnable is posted again in 5000 ms.
                        if (actionDialog != null || (activity instanceof ActivationActivity) || activity.isFinishing()) {
                            ((Handler) AppState.mainHandler.getValue()).postDelayed(periodicTask, 5000L);
                            break;
                        } else {
                            String pendingKey = AppState.pendingKey;
                            // The pending key is cleared before the dialog, so its failure message
                            // is shown only once. The key is formatted into the message, and an
                            // empty theme id is passed.
                            if (pendingKey != null) {
                                AppState.pendingKey = null;
                                String message = activity.getString(R.string.prueba_fallo_msg, new Object[]{pendingKey});
                                Intrinsics.checkNotNullExpressionValue(message, "getString(...)");
                                trialManager.showTrialEndDialog(activity, prefs, "", message);
                                break;
                            } else {
                                // Milliseconds left until the stored prueba_hasta time; a missing
                                // value reads as 0, which makes remaining negative and ends the
                                // trial at once. With 150000 left the next run is in 60500 ms, and
                                // with 20000 left it is in 20500 ms.
                                long remaining = prefs.settingsPrefs.getLong("prueba_hasta", 0L) - System.currentTimeMillis();
                                // The next run comes when the trial ends, or in a minute at most,
                                // plus 500 ms.
                                if (remaining > 0) {
                                    ((Handler) AppState.mainHandler.getValue()).postDelayed(periodicTask, kotlin.ranges.RangesKt.coerceAtMost(remaining, 60000L) + 500);
                                    break;
                                } else {
                                    String testTopic = prefs.getTestTopic();
                                    // The end message names the theme by its display name when the
                                    // id resolves, and by the raw stored id otherwise.
                                    AppFeatures theme = ThemeManager.findThemeById(testTopic);
                                    String endMessage = activity.getString(R.string.prueba_fin_msg, new Object[]{theme != null ? ThemeManager.getThemeDisplayName(prefs, theme) : testTopic});
                                    Intrinsics.checkNotNullExpressionValue(endMessage, "getString(...)");
                                    trialManager.showTrialEndDialog(activity, prefs, testTopic, endMessage);
                                    break;
                                }
                            }
                        }
                    }
                }
                break;
            case 5:
                // Case 5 first cancels a still-queued releaseTask, then releases the player and
                // drops the reference; a playerToken of -1 marks that no player is held.
                PlayerHolder.handler.removeCallbacks(PlayerHolder.releaseTask);
                ExoPlayer exoPlayerWrapper = PlayerHolder.player;
                if (exoPlayerWrapper != null) {
                    exoPlayerWrapper.release();
                }
                PlayerHolder.player = null;
                PlayerHolder.playerToken = -1L;
                break;
            case 6:
                int mode = TvCrvckActivity.CLASS_MARKER;

                break;
            case 7:
                try {
                    // Case 7 connects unconditionally, and any failure, errors included, is
                    // discarded.
                    VpnManager.INSTANCE.connect(null);
                } catch (Throwable ignored) {
                }
                break;
            case 8:
                try {
                    VpnManager vpnManager = VpnManager.INSTANCE;
                    // Case 8 connects only when the VPN is enabled and no VPN process exists, so a
                    // running process is left alone.
                    if (vpnManager.isEnabled() && vpnManager.getVpnProcess() == null) {
                        vpnManager.connect(null);
                    }
                } catch (Throwable ignored) {
                }
                break;
            default:
                try {
                    // The default case calls the single listener and then each registered
                    // listener. Each call has its own try, so one throwing callback does not stop
                    // the rest.
                    kotlin.jvm.functions.Function0 resultSupplier = VpnManager.INSTANCE.getListener();
                    if (resultSupplier != null) {
                        resultSupplier.invoke();
                    }
                } catch (Throwable ignored) {
                }
                for (kotlin.jvm.functions.Function0 callback : VpnManager.INSTANCE.getListeners()) {
                    try {
                        callback.invoke();
                    } catch (Throwable ignored) {
                    }
                }
                break;
        }
    }
}
