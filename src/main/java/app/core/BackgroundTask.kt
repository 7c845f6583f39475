package app.core

import android.app.Activity
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInstaller
import android.os.Handler
import android.util.Pair
import android.view.View
import android.view.Window
import android.widget.LinearLayout
import android.widget.TextView
import androidx.media3.ui.PlayerView
import com.lantatix.canales.InstalacionLista
import com.ziontv.tv.R
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.util.concurrent.ThreadPoolExecutor
import app.core.C90
import app.core.Dz
import app.core.EA
import app.core.EN0
import app.core.Ez
import app.core.FC
import app.core.G9
import app.core.HA
import app.core.Hf
import app.core.JA
import app.core.M90
import app.core.P90
import app.core.PC0
import app.core.PL0
import app.core.SQ
import app.core.Ss
import app.core.U90
import app.core.VQ
import app.core.Xr0
import app.core.Xs
import app.core.Z6
import app.core.ca0
import app.core.iK
import app.core.jE
import app.core.m2
import app.core.mE
import app.core.mU0
import app.core.nL
import app.core.pu
import app.core.wt
import app.core.zK
import org.json.JSONObject

/**
 * Runnable that runs one of several unrelated jobs picked by kind; target, payload and extra are
 * cast per kind, so each caller must pass the types that branch expects.
 */
class BackgroundTask(
    val target: Any?,
    val payload: Any?,
    val extra: Any?,
    val kind: Int,
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                // Installs the APK through a PackageInstaller session; failures are reported on the UI handler.
                val apk = payload as File
                val mainHandler = extra as Handler
                val context = target as Context
                try {
                    val installer = context.packageManager.packageInstaller
                    val params = PackageInstaller.SessionParams(PackageInstaller.SessionParams.MODE_FULL_INSTALL)
                    params.setAppPackageName(context.packageName)
                    params.setSize(apk.length())
                    // The session is created only after the size and package name are set on
                    // params.
                    BuilderCompat.requireUserAction(params)
                    val sessionId = installer.createSession(params)
                    installer.openSession(sessionId).use { session ->
                        FileInputStream(apk).use { input ->
                            session.openWrite("app.apk", 0, apk.length()).use { output ->
                                input.copyTo(output)
                                // Flushes the written bytes to storage before the session is
                                // committed.
                                session.fsync(output)
                            }
                        }
                        val intent = Intent(context, InstalacionLista::class.java).putExtra("apk", apk.absolutePath)
                        // Using sessionId as the request code gives each session its own
                        // PendingIntent instead of replacing another one's. It is mutable so the
                        // installer can add its status extras to the broadcast.
                        val pendingIntent = PendingIntent.getBroadcast(context, sessionId, intent, PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
                        session.commit(pendingIntent.intentSender)
                    }
                } catch (e: Exception) {
                    // Any failure, from session creation through commit, is handed to the main
                    // handler with the APK.
                    mainHandler.post(PostAction(context, 0, apk))
                }
            }

            1 -> {
                // Audio input format changed (event 1009).
                val dispatcher = target as G9
                val player = (dispatcher.b as jE).b
                val format = payload as zK
                player.c0 = format
                val collector = player.F
                val eventTime = collector.j()
                collector.p(eventTime, 1009, Xs(eventTime, format, extra as Ss?))
            }

            2 -> {
                // Caps the dialog at 80% of the screen height.
                val act = target as Activity
                val dc = payload as InstalacionInfo
                val win = extra as Window
                // For example, a 2000 px tall screen gives a limit of 1600 px. The window is
                // resized only when the layout is taller than that.
                val maxHeight = (act.resources.displayMetrics.heightPixels * 0.8).toInt()
                if ((dc.layout as LinearLayout).height > maxHeight) {
                    // This branch uses a scaled width of 360. Kind 3 is identical but uses 440.
                    win.setLayout((dc.sizing as SizeScaler).scale(360), maxHeight)
                }
            }

            3 -> {
                val act = target as Activity
                val dc = payload as InstalacionInfo
                val win = extra as Window
                val maxHeight = (act.resources.displayMetrics.heightPixels * 0.8).toInt()
                if ((dc.layout as LinearLayout).height > maxHeight) {
                    win.setLayout((dc.sizing as SizeScaler).scale(440), maxHeight)
                }
            }

            4 -> {
                // Centers the label below the anchor, keeping it inside its parent.
                val label = payload as TextView
                val anc = extra as Navigation3
                val loc = IntArray(2)
                val anchor = target as View
                anchor.getLocationInWindow(loc)
                val pl = IntArray(2)
                (label.parent as View).getLocationInWindow(pl)
                // Both positions are window coordinates, so the difference puts the anchor in the
                // label parent's coordinates.
                val aX = (loc[0] - pl[0]).toFloat()
                // For example, anchor x 100, anchor width 40 and label width 60 give 100 + 20 - 30
                // = 90.
                val x = anchor.width / 2f + aX - label.width / 2f
                val pc = label.parent as View
                val scaler = anc.scaler
                // The right limit keeps a scaled 20 margin from the parent's right edge.
                val maxX = (pc.width - label.width) - scaler.scale(20)
                label.x = if (x > maxX) maxX else x
                val bottom = loc[1] - pl[1] + anchor.height
                // The label sits a scaled 12 below the anchor's bottom edge.
                label.y = scaler.scale(12) + bottom
            }

            5 -> {
                val act = target as BaseActivity
                val prefs = payload as SettingsStore
                val listo = extra as Function0<Any?>
                MainDialogs.showPinDialog(act, true, act.getString(R.string.parental_pin_nuevo_title), act.getString(R.string.parental_pin_nuevo_hint), DialogCallback(prefs, act, listo, 2))
            }

            6 -> {
                val call = (target as Z6).q as wt
                // Cancellation is checked first, so a canceled call reports an IOException even
                // when a response is present.
                val canceled = call.p.j()
                val callback = payload as Hf
                if (canceled) {
                    callback.k(call, IOException("Canceled"))
                } else {
                    callback.l(call, extra as Xr0)
                }
            }

            7 -> {
                val call = (target as Z6).q as wt
                (payload as Hf).k(call, extra as Throwable)
            }

            8 -> {
                val dispatcher = target as Dz
                val code = dispatcher.a
                val cb = dispatcher.b
                (payload as Ez).l(code, cb, extra as Exception)
            }

            9 -> {
                val emoji = target as pu
                val callback = payload as PL0
                val mInitExecutor = extra as ThreadPoolExecutor
                try {
                    val provider = mU0.s(emoji.b)
                        ?: throw RuntimeException("EmojiCompat font provider not available on this device.")
                    val loader = provider.b as iK
                    // The executor is assigned under loader.r.
                    synchronized(loader.r) {
                        loader.t = mInitExecutor
                    }
                    (provider.b as EA).b(HA(callback, mInitExecutor))
                } catch (t: Throwable) {
                    callback.D(t)
                    // After a failure the executor is shut down so it does not keep idle threads.
                    mInitExecutor.shutdown()
                }
            }

            10 -> {
                val playbackInfo = target as M90
                val timelines = (payload as SQ).h()
                val connector = playbackInfo.c
                val mediaPlayer = connector.u
                val mediaPeriodQueueTracker = connector.r
                mediaPeriodQueueTracker.q_2 = VQ.p(timelines)
                // t and u are left unchanged when the list is empty.
                if (!timelines.isEmpty()) {
                    mediaPeriodQueueTracker.t = timelines.get(0) as P90
                    mediaPeriodQueueTracker.u = extra as P90
                }
                // s is built only once; later runs keep the existing value.
                if (mediaPeriodQueueTracker.s == null) {
                    mediaPeriodQueueTracker.s =
                        m2.p(
                            mediaPlayer, mediaPeriodQueueTracker.q_2 as VQ?,
                            mediaPeriodQueueTracker.t as P90?, mediaPeriodQueueTracker.p as PC0?
                        )
                }
                mediaPeriodQueueTracker.H((mediaPlayer as mE).t1())
            }

            11 -> {
                val event = target as nL
                val code = event.p
                val peri = event.q as P90?
                (payload as U90).m(code, peri, extra as C90)
            }

            12 -> {
                val home = target as JA
                val pager = home.q as ca0
                val visible = pager.h
                val pair = payload as Pair<*, *>
                visible.l(pair.first as Int, pair.second as P90?, extra as Exception)
            }

            13 -> {
                val election = target as Election
                val holder = election.holder
                val ps = holder.state as PlayerState
                ps.tag = payload as String
                val component = extra as Playable
                val streak = component.getCurrentState()
                val tracker = ps.tracker
                if (streak != null) {
                    // The pending state is stored under the component's count and only when it is
                    // non-null.
                    tracker.session.connection.pending.put(component.getCount(), streak)
                    tracker.hasPending = true
                }
                // flush runs whether or not anything was queued.
                tracker.flush()
            }

            14 -> {
                val sala = target as SalaSocketSession
                val path = payload as String
                val body = extra as JSONObject
                var serverResponse = sala.callApi(path, body, 8000)
                // On 403 "registro", register and retry the request once.
                if (serverResponse != null && serverResponse.count == 403 && serverResponse.getError() == "registro") {
                    if (sala.api.getNickname() != null && sala.api.register() == SaveResult.LISTO) {
                        serverResponse = sala.callApi(path, body, 8000)
                    }
                }
                // A null response is treated as having no connection.
                if (serverResponse == null) {
                    sala.errorState = "sin_internet"
                } else if (serverResponse.count == 200) {
                    sala.handleMessage(serverResponse.store as JSONObject)
                    // The fetching flag lets only one refresh thread start. The thread is a daemon
                    // so it does not keep the process alive.
                    if (!sala.fetching) {
                        sala.fetching = true
                        Thread(TaskRunner(sala, 18), "juegos-sala-ver").apply { isDaemon = true }.start()
                    }
                } else {
                    // An empty server error is stored as "error".
                    val err = serverResponse.getError().ifEmpty { "error" }
                    sala.errorState = err
                }
                // Cleared on the null, success and error paths alike.
                sala.pendingSend = false
            }

            15 -> {
                // Video input format changed (event 1017).
                val dispatcher = target as EN0
                val player = (dispatcher.b as jE).b
                val collector = player.F
                val eventTime = collector.j()
                collector.p(eventTime, 1017, FC(eventTime, payload as zK, extra as Ss?))
            }

            else -> {
                val activity = target as Activity
                val payload = payload as PlayerView
                PlayerConfigurator.configure(activity, payload, extra as SettingsStore)
            }
        }
    }

}
