/*
 * Runs one of several unrelated jobs chosen by kind, casting the untyped target, payload and extra
 * slots to the types that branch expects, so whoever builds a task must pair each kind with
 * matching objects or run() throws ClassCastException. Branches install this app's APK, forward
 * media3 renderer, DRM and source events to listeners, resize dialogs and place a label after
 * layout, open a PIN dialog, call a room API with a registration retry, and register records. Any
 * kind without its own branch falls through to the last branch.
 */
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
import org.json.JSONObject
import androidx.media3.common.Format
import androidx.media3.exoplayer.DecoderReuseEvaluation
import androidx.media3.exoplayer.analytics.AnalyticsCollector
import androidx.media3.exoplayer.audio.AudioRendererEventListener
import androidx.media3.exoplayer.drm.DrmSessionEventListener
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.source.MediaSourceEventListener
import androidx.media3.exoplayer.source.MediaLoadData
import androidx.media3.exoplayer.video.VideoRendererEventListener
import com.google.common.collect.ImmutableList

/**
 * The slots are fixed at construction; run() can be handed to any thread or executor, and each
 * branch states which objects it needs.
 */
class BackgroundTask(
    val target: Any?,
    val payload: Any?,
    val extra: Any?,
    val kind: Int,
) : Runnable {
    /** The form with no payload, kind second (kind 27: the records manager and its callback). */
    constructor(target: Any?, kind: Int, extra: Any?) : this(target, null, extra, kind)

    override fun run() {
        when (kind) {
            0 -> {
                // Installs the APK through a PackageInstaller session; failures are reported on the UI handler.
                val apk = payload as File
                val mainHandler = extra as Handler
                val context = target as Context
                try {
                    val installer = context.packageManager.packageInstaller
                    // The session is limited to this app's own package, and the declared size lets
                    // the installer check space before the write.
                    val params = PackageInstaller.SessionParams(PackageInstaller.SessionParams.MODE_FULL_INSTALL)
                    params.setAppPackageName(context.packageName)
                    params.setSize(apk.length())
                    BuilderCompat.setUserActionNotRequired(params)
                    val sessionId = installer.createSession(params)
                    // The session is closed by use after commit; the staged file is named app.apk
                    // inside the session.
                    installer.openSession(sessionId).use { session ->
                        FileInputStream(apk).use { input ->
                            session.openWrite("app.apk", 0, apk.length()).use { output ->
                                input.copyTo(output)
                                // fsync makes sure the written bytes reach storage before the
                                // session is committed.
                                session.fsync(output)
                            }
                        }
                        val intent = Intent(context, InstalacionLista::class.java).putExtra("apk", apk.absolutePath)
                        // The session id as request code keeps each install's PendingIntent
                        // distinct, and FLAG_MUTABLE lets the installer add its status extras to
                        // the broadcast sent to InstalacionLista with the APK path.
                        val pendingIntent = PendingIntent.getBroadcast(context, sessionId, intent, PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
                        session.commit(pendingIntent.intentSender)
                    }
                } catch (e: Exception) {
                    // Any exception, including an I/O error while copying, falls back to opening
                    // the APK through a view intent, posted to the handler's thread.
                    mainHandler.post { openApkWithViewIntent(context, apk) }
                }
            }

            1 -> {
                // Audio input format changed (event 1009), delivered to the renderer's listener.
                val listener = target as AudioRendererEventListener
                val format = payload as Format
                listener.onAudioInputFormatChanged(format, extra as DecoderReuseEvaluation?)
            }

            2 -> {
                // Caps the dialog at 80% of the screen height.
                val act = target as Activity
                val dc = payload as DialogHolder
                val win = extra as Window
                // Example: a 2000 px tall screen gives maxHeight 1600; content 1800 tall sets the
                // window to pxValue(360) wide by 1600 high, while content of 1500 leaves the
                // window as it was.
                val maxHeight = (act.resources.displayMetrics.heightPixels * 0.8).toInt()
                if ((dc.content as LinearLayout).height > maxHeight) {
                    win.setLayout((dc.factory as ViewFactory2).pxValue(360), maxHeight)
                }
            }

            3 -> {
                val act = target as Activity
                val dc = payload as DialogHolder
                val win = extra as Window
                val maxHeight = (act.resources.displayMetrics.heightPixels * 0.8).toInt()
                if ((dc.content as LinearLayout).height > maxHeight) {
                    // Same cap as kind 2, with a wider dialog width of pxValue(440).
                    win.setLayout((dc.factory as ViewFactory2).pxValue(440), maxHeight)
                }
            }

            4 -> {
                // Centers the label below the anchor, keeping it inside its parent.
                val label = payload as TextView
                val anc = extra as NavigationBar2
                val loc = IntArray(2)
                val anchor = target as View
                // Both positions are window coordinates, so subtracting the parent's position
                // makes them relative to the label's parent.
                anchor.getLocationInWindow(loc)
                val pl = IntArray(2)
                (label.parent as View).getLocationInWindow(pl)
                val aX = (loc[0] - pl[0]).toFloat()
                // Example: anchor at window x 300 and 100 wide, parent at x 50, label 80 wide
                // gives aX 250 and x 50 + 250 - 40 = 260.
                val x = anchor.width / 2f + aX - label.width / 2f
                val pc = label.parent as View
                val scaler = anc.ui
                val maxX = ((pc.width - label.width) - scaler.scaled(20)).toFloat()
                // The right limit is checked first, so the label stays scaled(20) short of the
                // parent's right edge before the left clamp at 0.
                label.x = if (x > maxX) maxX else if (x < 0f) 0f else x
                val bottom = loc[1] - pl[1] + anchor.height
                // The label sits scaled(12) below the anchor's bottom edge, measured in the
                // parent.
                label.y = (scaler.scaled(12) + bottom).toFloat()
            }

            5 -> {
                val act = target as BaseActivity
                val prefs = payload as SettingsStore
                val listo = extra as ResultSupplier
                // Shows the parental PIN dialog with the new-PIN title and hint; the store,
                // activity, supplier and constant 2 go to PinDialogAction.
                MainDialogs.showPinDialog(act, true, act.getString(R.string.parental_pin_nuevo_title), act.getString(R.string.parental_pin_nuevo_hint), PinDialogAction(prefs, act, listo, 2))
            }


            8 -> {
                // DRM session manager error for the dispatcher's window and period.
                val dispatcher = target as DrmSessionEventListener.EventDispatcher
                // Window index and period are read from the dispatcher when the task runs.
                val code = dispatcher.windowIndex
                val cb = dispatcher.mediaPeriodId
                (payload as DrmSessionEventListener).onDrmSessionManagerError(code, cb, extra as Exception)
            }


            10 -> {
                // Hands the built period queue and the reading period to the analytics collector,
                // which keeps the playing, reading and loading periods of the queue.
                val collector = target as AnalyticsCollector
                // The builder is passed unbuilt, so the immutable list is built only when the task
                // runs.
                val timelines = (payload as ImmutableList.Builder<MediaSource.MediaPeriodId>).build()
                collector.updateMediaPeriodQueueInfo(timelines, extra as MediaSource.MediaPeriodId?)
            }

            11 -> {
                // Downstream format changed, for the dispatcher's window and (nullable) period.
                val event = target as MediaSourceEventListener.EventDispatcher
                val code = event.windowIndex
                val peri = event.mediaPeriodId
                (payload as MediaSourceEventListener).onDownstreamFormatChanged(code, peri, extra as MediaLoadData)
            }

            12 -> {
                // DRM session manager error for the window and period of the pair.
                val listener = target as DrmSessionEventListener
                val pair = payload as Pair<*, *>
                listener.onDrmSessionManagerError(pair.first as Int, pair.second as MediaSource.MediaPeriodId?, extra as Exception)
            }


            14 -> {
                val sala = target as SalaSocketSession
                val path = payload as String
                val body = extra as JSONObject
                var serverResponse = sala.callApi(path, body, 8000)
                // On 403 "registro", register and retry the request once.
                if (serverResponse != null && serverResponse.count == 403 && serverResponse.getError() == "registro") {
                    // The retry happens only if a nickname exists and register returns LISTO;
                    // otherwise the 403 falls to the last branch and errorState becomes
                    // "registro".
                    if (sala.api.getNickname() != null && sala.api.register() == SaveResult.LISTO) {
                        serverResponse = sala.callApi(path, body, 8000)
                    }
                }
                // A null response sets errorState to "sin_internet".
                if (serverResponse == null) {
                    sala.errorState = "sin_internet"
                } else if (serverResponse.count == 200) {
                    sala.handleMessage(serverResponse.store as JSONObject)
                    // The fetching flag keeps a second polling thread from starting; the thread is
                    // a daemon, so it does not keep the process alive.
                    if (!sala.fetching) {
                        sala.fetching = true
                        Thread(TaskRunner(sala, 18), "juegos-sala-ver").apply { isDaemon = true }.start()
                    }
                } else {
                    // An empty error message is replaced by "error".
                    val err = serverResponse.getError().ifEmpty { "error" }
                    sala.errorState = err
                }
                // Cleared once the response has been handled, whatever its status.
                sala.pendingSend = false
            }

            15 -> {
                // Video input format changed (event 1017), delivered to the renderer's listener.
                val listener = target as VideoRendererEventListener
                listener.onVideoInputFormatChanged(payload as Format, extra as DecoderReuseEvaluation?)
            }

            27 -> {
                // Registers the nickname already saved in the profile with the records server,
                // on the profile's executor, and hands the outcome (a SaveResult) to the callback.
                val records = target as RecordsManager
                (extra as (Any?) -> Any?).invoke(records.register())
            }

            else -> {
                // Every kind without its own branch, such as 6, 7, 9, 13 or 16 to 26, hands the
                // PlayerView and SettingsStore to applyVideoImage.
                val activity = target as Activity
                val payload = payload as PlayerView
                applyVideoImage(payload, extra as SettingsStore)
            }
        }
    }

}
