package app.core;

import kotlin.Lazy;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.lantatix.canales.ActivationActivity;
import com.lantatix.canales.CrashActivity;
import com.lantatix.canales.SetupActivity;
import com.lantatix.canales.model.Temporada;

import java.lang.ref.WeakReference;
import kotlin.jvm.internal.Intrinsics;
import android.util.Pair;

/**
 * ActivityLifecycleCallbacks que coloca el overlay de temporada
 * (SeasonOverlayLayout) sobre el decorView de cada Activity reanudada.
 *
 * En onActivityResumed() el manager:
 *
 *   1) Garantiza que el overlay esté agregado al decorView de la actividad;
 *      si ya existe para la misma temporada solo reinicia sus timers.
 *   2) Quita el overlay si no hay temporada activa.
 *   3) Guarda un WeakReference a la actividad actual.
 *
 * CrashActivity queda excluida.
 *
 * Cómo lee la temporada:
 *   - preferencias de SettingsStore
 *   - temporada / temporada_hasta
 */
public final class SeasonOverlayManager implements Application.ActivityLifecycleCallbacks {

    /**
     * All state below is static, so every registered callback object shares it; startedCount stays
     * balanced only if a single object is registered.
     */
    public static final SeasonOverlayManager INSTANCE = new SeasonOverlayManager();

    /** WeakReference a la actividad hoy resumed. */
    public static WeakReference<Activity> activityRef = null;

    /**
     * Cache del último id de temporada leído y de su Temporada parseada
     * (null si el parseo falló), para no re-parsear en cada onActivityResumed.
     */
    public static Pair cachedSeason = null;

    /** Se reinicia al cambiar de temporada o tras una inactividad larga. */
    public static long seasonStartMillis = 0L;

    /**
     * Última vez (SystemClock.elapsedRealtime) en que no quedó ninguna
     * activity started. Si tras volver pasaron más de 15 min, se resetea
     * lastActivatedSeasonId.
     */
    public static long stoppedAtMillis = 0L;
    /** Contador de activities started. */
    public static int startedCount = 0;
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /** Parser de temporadas, creado bajo demanda. */
    public static final Lazy seasonParser = AppUiUtils.createUnsafeLazy(DeferredChannelTask.temporadaConverter);

    /** Id de la última temporada mostrada con presentación inicial. */
    public static String lastActivatedSeasonId = "";

    /** Id de la temporada vista en la última actualización del overlay. */
    public static String currentSeasonId = "";

    /**
     * Lee temporada + temporada_hasta de las preferencias y, si la temporada
     * está en curso (ahora < temporada_hasta), devuelve el par
     * (Temporada, temporada_hasta). Devuelve null si no hay temporada activa,
     * si está vencida o si no se pudo parsear.
     */
    public static Pair readSeason(final Context ctx) {
        Pair result = null;
        final SettingsStore sttv;
        try {
            sttv = new SettingsStore(ctx);
        } catch (final Throwable ignore) {
            return result;
        }
        final SharedPreferences prefs = sttv.settingsPrefs;
        String sid = "";
        final String stored = prefs.getString("temporada", "");
        if (stored != null) sid = stored;
        final long hasta = sttv.settingsPrefs.getLong("temporada_hasta", 0L);
        // An empty id or now >= temporada_hasta returns null. hasta defaults to 0, so a season
        // without a stored end time always counts as expired.
        if (sid.length() == 0 || System.currentTimeMillis() >= hasta) return null;
        // Cache hit: misma temporada y parseo previo correcto.
        final Pair cached = cachedSeason;
        Temporada t = null;
        // The cache is reused only when the id matches and the earlier parse succeeded. A cached
        // null parses again.
        if (cached != null && Intrinsics.areEqual(cached.first, sid)) {
            t = (Temporada) cached.second;
        }
        if (t == null) {
            // Si el parseo falla, t queda null y se vuelve a intentar la próxima vez.
            try {
                t = (Temporada) ((com.squareup.moshi.JsonAdapter) seasonParser.getValue()).fromJson(sid);
            } catch (final Throwable ignore) { }
            // The cache is replaced even when t is null, so a failing id is parsed again on every
            // call.
            cachedSeason = new Pair(sid, t);
        }
        if (t != null) result = new Pair(t, Long.valueOf(hasta));
        return result;
    }

    /** Busca el SeasonOverlayLayout en el decorView, o null si no existe aún. */
    public static SeasonOverlayLayout findOverlay(final Activity a) {
        final Window window = a.getWindow();
        final View decorView = window != null ? window.getDecorView() : null;
        final ViewGroup decor = decorView instanceof ViewGroup ? (ViewGroup) decorView : null;
        if (decor == null) return null;
        final int n = decor.getChildCount();
        for (int i = 0; i < n; i++) {
            final View v = decor.getChildAt(i);
            final SeasonOverlayLayout b = v instanceof SeasonOverlayLayout ? (SeasonOverlayLayout) v : null;
            // Only direct children of the decor are scanned, and the first overlay found is
            // returned.
            if (b != null) return b;
        }
        return null;
    }

    /**
     * Garantiza que el overlay está pegado al decorView de la actividad y
     * sincronizado con la temporada actual. Si ya está pegado con la misma
     * temporada, solo reinicia sus timers; si la temporada cambió, lo recrea.
     */
    public static void refreshBanner(final Activity a) {
        Intrinsics.checkNotNullParameter(a, "a");
        // CrashActivity no lleva overlay.
        if (a instanceof CrashActivity) return;
        // Finishing activities get no overlay, so nothing is attached to a window that is going
        // away.
        if (a.isFinishing()) return;

        try {
            final Window window = a.getWindow();
            final View decorView = window != null ? window.getDecorView() : null;
            final ViewGroup decor = decorView instanceof ViewGroup ? (ViewGroup) decorView : null;
            if (decor == null) return;

            final SeasonOverlayLayout banner = findOverlay(a);
            // Any exception from here to the end is swallowed by the outer catch, so a failing
            // overlay never breaks the resume.
            final Pair active = readSeason(a);

            if (active == null) {
                // Sin temporada activa. Sacamos el overlay si lo había.
                if (banner != null) {
                    // The overlay is released before it is detached.
                    banner.releaseResources();
                    decor.removeView(banner);
                }
                return;
            }

            final Temporada t = (Temporada) active.first;
            final long hasta = ((Number) active.second).longValue();

            // Reset de seasonStartMillis si llega una temporada distinta a la anterior.
            if (!Intrinsics.areEqual(t.getId(), currentSeasonId)) {
                currentSeasonId = t.getId();
                seasonStartMillis = 0L;
            }

            // With the same season, the existing view is kept and the initial presentation is not
            // shown again.
            if (banner != null && Intrinsics.areEqual(banner.seasonId, t.getId())) {
                // Ya existe el overlay con la MISMA temporada. Solo re-syncamos
                // los timers — no recreamos el view.
                banner.restartTimers(hasta);
                return;
            }

            // Borra overlay viejo (distinta temporada) y crea uno nuevo.
            if (banner != null) {
                banner.releaseResources();
                decor.removeView(banner);
            }

            // Presentación inicial solo la primera vez que se ve cada temporada,
            // y nunca en ActivationActivity / SetupActivity.
            final boolean pmAct = !Intrinsics.areEqual(lastActivatedSeasonId, t.getId())
                    && !(a instanceof ActivationActivity)
                    && !(a instanceof SetupActivity);
            // In ActivationActivity or SetupActivity lastActivatedSeasonId is not updated, so the
            // presentation still plays on the next other activity.
            if (pmAct) lastActivatedSeasonId = t.getId();

            final SeasonOverlayLayout nuevo = new SeasonOverlayLayout(a, t, pmAct);
            final ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
            // The overlay is added as the last child with MATCH_PARENT, so it draws over the whole
            // content. Timers are started only after it is attached.
            decor.addView(nuevo, lp);
            nuevo.restartTimers(hasta);
        } catch (final Throwable defensive) {
            // Los errores del overlay se ignoran.
        }
    }

    // ── ActivityLifecycleCallbacks ─────────────────────────────────────────

    @Override public final void onActivityCreated  (Activity a, Bundle s) {
        Intrinsics.checkNotNullParameter(a, "a");
        // El overlay se monta en onActivityResumed.
    }
    @Override public final void onActivityStarted  (Activity a) {
        Intrinsics.checkNotNullParameter(a, "a");
        // Primer started tras más de 15 min sin activities started:
        // se reinicia el estado de presentación de la temporada.
        if (startedCount++ == 0) {
            final long now = SystemClock.elapsedRealtime();
            // 15 * 60 * 1000 = 900,000 ms, measured on elapsedRealtime so wall-clock changes don't
            // affect it. stoppedAtMillis == 0 means no stop yet, so the first start never resets.
            if (stoppedAtMillis > 0 && (now - stoppedAtMillis) > 15L * 60L * 1000L) {
                lastActivatedSeasonId = "";
                seasonStartMillis = 0L;
            }
        }
    }
    @Override public final void onActivityResumed  (Activity a) {
        Intrinsics.checkNotNullParameter(a, "a");
        // Mantener referencia a la actividad actual.
        activityRef = new WeakReference<Activity>(a);
        refreshBanner(a);
    }
    @Override public final void onActivityPaused   (Activity a) {
        Intrinsics.checkNotNullParameter(a, "a");
        // Si la activity que pasa a pause era la actual, soltamos la
        // ref para no impedir el GC del Activity.
        if (activityRef != null && activityRef.get() == a) activityRef = null;

        // Corta los postDelayed y pausa la animación de lluvia mientras la
        // pantalla no es visible.
        final SeasonOverlayLayout banner = findOverlay(a);
        if (banner != null) {
            // Pending show/hide callbacks are dropped while paused. On the next resume with the
            // same season, refreshBanner calls restartTimers.
            banner.removeCallbacks(banner.showRunnable);
            banner.removeCallbacks(banner.hideRunnable);
            final FallingBitmapView rain = banner.rainView;
            if (rain != null) {
                // paused is set before updateAnimating so the update sees the new state.
                rain.paused = true;
                rain.updateAnimating();
            }
        }
    }
    @Override public final void onActivityStopped  (Activity a) {
        Intrinsics.checkNotNullParameter(a, "a");
        // Cuando ya no queda ninguna activity started, capturamos la marca
        // de tiempo. El siguiente onActivityStarted la compara.
        if (--startedCount <= 0) {
            startedCount = 0;
            stoppedAtMillis = SystemClock.elapsedRealtime();
        }
    }
    @Override public final void onActivitySaveInstanceState(Activity a, Bundle b2) {
        Intrinsics.checkNotNullParameter(a, "a");
        Intrinsics.checkNotNullParameter(b2, "b");
    }
    @Override public final void onActivityDestroyed(Activity a) {
        Intrinsics.checkNotNullParameter(a, "a");
        // Libera los recursos del overlay.
        final SeasonOverlayLayout banner = findOverlay(a);
        if (banner != null) {
            // The view is released but not removed from the decor.
            banner.releaseResources();
        }
    }
}
