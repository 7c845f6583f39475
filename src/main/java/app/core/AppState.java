/*
 * Tracks a time-limited theme trial whose topic and deadline live in SettingsStore preferences,
 * and ties its dialogs to the activity lifecycle. getActiveTrial checks the stored topic against
 * the deadline and caches the id in activeTrialId, which resetTrial later clears.
 * restartAppIfExpired relies on that cache to decide whether to relaunch the app. Background sends
 * run on a shared supervisor scope on the main dispatcher. The lifecycle callbacks maintain
 * lastActivity and trialDialog, which the dialog code also writes.
 */
package app.core;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;

import com.ziontv.tv.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Set;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.internal.MainDispatcherLoader;
import kotlin.Lazy;
import kotlin.collections.SetsKt;

public final class AppState implements Application.ActivityLifecycleCallbacks {
  public static final AppState INSTANCE = new AppState();

  /**
   * Weak so a finished activity can still be collected; set on every resume and cleared on pause
   * only when the paused activity is the one held here.
   */
  public static WeakReference lastActivity;
  /**
   * Set before show() so onActivityPaused can dismiss it; it is dropped again if show() throws.
   */
  public static ActionDialog trialDialog;

  /**
   * Volatile so a write from one thread is seen by readers on others; it is written by
   * getActiveTrial and nulled by resetTrial.
   */
  public static volatile String activeTrialId;
  public static String pendingKey;
  public static long lastCheckTime;

  public static final Lazy mainHandler = AppUiUtils.createUnsafeLazy(VocabularyProvider.PROVIDER_9);
  /**
   * SupervisorJob keeps one failing child coroutine from cancelling the others launched on this
   * scope.
   */
  public static final CoroutineScope scope = CoroutineScopeKt.CoroutineScope(kotlinx.coroutines.SupervisorKt.SupervisorJob(null).plus(MainDispatcherLoader.dispatcher));
  public static final PeriodicTask clearTrialRunnable = new PeriodicTask(4);

  /**
   * Returns at once; the send runs later as a coroutine on scope, using the device code read now.
   */
  public static final void sendTrialStart(
      Activity a, SettingsStore prefs, String themeId) {
    TestOrderSender sender = new TestOrderSender(a, prefs.getDeviceCode(), themeId);
    CommonUtils.Companion.launchCoroutine(scope, null, 0, (kotlin.jvm.functions.Function2) (s, c) -> sender.send((kotlin.coroutines.Continuation) c), 3);
  }

  /**
   * Returns null for an empty topic, for a topic that cannot be resolved to a theme, or when the
   * deadline has passed.
   */
  public static AppFeatures getActiveTrial(SettingsStore prefs) {
    Intrinsics.checkNotNullParameter(prefs, "prefs");
    String currentTheme = prefs.getTestTopic();
    if (((String) currentTheme).length() == 0) return null;

    // The deadline is checked only while the topic differs from the cached id. For example, with
    // no cached id and no stored deadline (0), any non-empty topic gives null.
    if (!currentTheme.equals(activeTrialId)
        && System.currentTimeMillis() >= prefs.settingsPrefs.getLong("prueba_hasta", 0L)) {
      return null;
    }

    AppFeatures theme = ThemeManager.findThemeById((String) currentTheme);
    if (theme == null) return null;

    // Cached only after a successful lookup, so failed lookups leave the cache unchanged.
    activeTrialId = (String) currentTheme;
    return theme;
  }

  /**
   * Keeps filterChain order and duplicates and drops ids that resolve to no theme. Example:
   * available version names {a,b}, topic c, chain [a,c,d,d] gives the themes for d, d.
   */
  public static ArrayList filterUnseenTrials(SettingsStore prefs, ArrayList filterChain) {
    Iterable customThemes = ThemeManager.getAvailableThemes(prefs);
    // Pre-sized to the number of available themes when that count is known, else 10.
    ArrayList seenIdsList = new ArrayList(CollectionsKt.collectionSizeOrDefault(customThemes, 10));
    for (AppFeatures theme : (Iterable<AppFeatures>) customThemes) {
      seenIdsList.add(theme.getVersionName());
    }

    // Ids of available themes plus the current trial topic are skipped
    Set excludedIds = SetsKt.plus(CollectionsKt.toSet(seenIdsList), prefs.getTestTopic());

    ArrayList unmatchedTrialIds = new ArrayList();
    for (Object element : filterChain) {
      String trialId = (String) element;
      if (!excludedIds.contains(trialId)) {
        Intrinsics.checkNotNullParameter(trialId, "id");
        unmatchedTrialIds.add(element);
      }
    }

    ArrayList unseenTrials = new ArrayList();
    for (String trialId2 : (ArrayList<String>) unmatchedTrialIds) {
      AppFeatures theme2 = ThemeManager.findThemeById(trialId2);
      if (theme2 != null) {
        unseenTrials.add(theme2);
      }
    }
    return unseenTrials;
  }

  /**
   * Does nothing without a stored topic. The old id is read before the stores are cleared, so the
   * job launched at the end still receives it.
   */
  public static void resetTrial(SettingsStore prefs) {
    Intrinsics.checkNotNullParameter(prefs, "prefs");
    String themeId = prefs.getTestTopic();
    if (((String) themeId).length() == 0) return;

    prefs.setTrialTheme("");
    prefs.setTrialUntil(0L);
    prefs.settingsPrefs.edit().putInt("prueba_fallos", 0).apply();
    activeTrialId = null;

    ApkCheckJob finishTask = new ApkCheckJob(prefs.getDeviceCode(), (String) themeId);
    CommonUtils.Companion.launchCoroutine(scope, null, 0, (kotlin.jvm.functions.Function2) (s, c) -> finishTask.run((kotlin.coroutines.Continuation) c), 3);
  }

  /**
   * The dialog cannot be cancelled. An empty expiredThemeId gives one OK button; otherwise it
   * shows a request button and a back button.
   */
  public static void showTrialEndDialog(
      Activity a, SettingsStore prefs, String expiredThemeId, String message) {
    String title = a.getString(R.string.prueba_fin_titulo);
    Intrinsics.checkNotNullExpressionValue(title, "getString(...)");
    ActionDialog dialog = new ActionDialog(a, title, message);
    // The owner is what onActivityPaused compares against to find a dialog to dismiss.
    dialog.setOwnerActivity(a);
    dialog.setCancelable(false);

    if (expiredThemeId.length() <= 0) {
      String okText = a.getString(R.string.msg_ok);
      Intrinsics.checkNotNullExpressionValue(okText, "getString(...)");
      dialog.addButton(1, okText, new DismissAction2(dialog, 6));
    } else {
      String requestText = a.getString(R.string.prueba_pedirselo);
      Intrinsics.checkNotNullExpressionValue(requestText, "getString(...)");
      dialog.addButton(
          1,
          requestText,
          new ClickActionLambda(dialog, a, prefs, expiredThemeId, 10));
      String backText = a.getString(R.string.prueba_volver);
      Intrinsics.checkNotNullExpressionValue(backText, "getString(...)");
      dialog.addButton(2, backText, new ReturnActionListener(dialog, a, prefs, 1));
    }

    trialDialog = dialog;
    try {
      dialog.show();
      dialog.getButton(1).requestFocus();
    } catch (Exception e) {
      trialDialog = null;
    }
  }

  /**
   * Truncates to whole minutes and clamps at 0. For example, 150 minutes left gives "⏳ 2 h 30
   * min", 45 gives "⏳ 45 min", and a past deadline gives "⏳ 0 min".
   */
  public static String formatRemainingTime(SettingsStore prefs) {
    Intrinsics.checkNotNullParameter(prefs, "prefs");
    long totalMinutes =
        MathUtil.coerceAtLeast(
            (prefs.settingsPrefs.getLong("prueba_hasta", 0L) - System.currentTimeMillis())
                / 60000L,
            0L);
    return totalMinutes >= 60
        ? "\u23f3 " + (totalMinutes / 60) + " h " + (totalMinutes % 60) + " min"
        : "\u23f3 " + totalMinutes + " min";
  }

  public static void restartAppIfExpired(Activity a, SettingsStore prefs) {
    Intrinsics.checkNotNullParameter(a, "a");
    Intrinsics.checkNotNullParameter(prefs, "prefs");
    // Must be computed before resetTrial, which nulls activeTrialId and clears the stored topic.
    boolean wasActiveTrial =
        activeTrialId != null && Intrinsics.areEqual(activeTrialId, prefs.getTestTopic());
    resetTrial(prefs);

    if (!wasActiveTrial) return;

    // Tries the TV launcher intent first and falls back to the regular one; with neither, nothing
    // is launched.
    PackageManager pm = a.getPackageManager();
    Intent launchIntent =
        pm.getLeanbackLaunchIntentForPackage(a.getPackageName());
    if (launchIntent == null) {
      launchIntent = pm.getLaunchIntentForPackage(a.getPackageName());
    }
    if (launchIntent == null) return;

    // FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_CLEAR_TASK
    a.startActivity(launchIntent.addFlags(268468224));
    a.finish();
  }

  @Override
  public final void onActivityResumed(Activity a) {
    Intrinsics.checkNotNullParameter(a, "a");
    lastActivity = new WeakReference(a);
    ((Handler) mainHandler.getValue()).removeCallbacks(clearTrialRunnable);
    ((Handler) mainHandler.getValue()).postDelayed(clearTrialRunnable, 2000L);
  }

  @Override
  public final void onActivityStarted(Activity a) {
    Intrinsics.checkNotNullParameter(a, "a");
  }

  @Override
  public final void onActivityPaused(Activity a) {
    Intrinsics.checkNotNullParameter(a, "a");
    // The identity check stops a late pause of an older activity from clearing a newer one
    // recorded by its resume.
    if (lastActivity != null && lastActivity.get() == a) {
      lastActivity = null;
      ((Handler) mainHandler.getValue()).removeCallbacks(clearTrialRunnable);
    }
    ActionDialog dialog = trialDialog;
    // Only a dialog owned by the pausing activity is dismissed, so it is not left open over an
    // activity that is going away.
    if ((dialog != null ? dialog.getOwnerActivity() : null) == a) {
      ActionDialog current = trialDialog;
      if (current != null) {
        current.dismiss();
      }
      trialDialog = null;
    }
  }

  @Override
  public final void onActivityStopped(Activity a) {
    Intrinsics.checkNotNullParameter(a, "a");
  }

  @Override
  public final void onActivitySaveInstanceState(Activity a, Bundle b) {
    Intrinsics.checkNotNullParameter(a, "a");
    Intrinsics.checkNotNullParameter(b, "b");
  }

  @Override
  public final void onActivityDestroyed(Activity a) {
    Intrinsics.checkNotNullParameter(a, "a");
  }

  @Override
  public final void onActivityCreated(Activity a, Bundle b) {
    Intrinsics.checkNotNullParameter(a, "a");
  }
}
