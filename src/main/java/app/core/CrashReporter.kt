package app.core

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Process
import com.lantatix.canales.ActivationActivity
import com.lantatix.canales.App
import java.io.File
import java.io.PrintWriter
import java.io.StringWriter
import kotlin.system.exitProcess

/** Guarda el stack trace de los cierres inesperados, cuenta el fallo si hay
 * un valor de prueba configurado y programa la reapertura de la app. */
internal class CrashReporter(private val app: App) : Thread.UncaughtExceptionHandler {
    override fun uncaughtException(thread: Thread, ex: Throwable) {
// Guarda el stack trace a disco. Mejor esfuerzo: nunca lanza.
runCatching {
    val dump = StringWriter()
    ex.printStackTrace(PrintWriter(dump))
    File(app.filesDir, "last_crash.txt").writeText(dump.toString())
}
runCatching {
    // Cuenta el fallo (mejor esfuerzo, nunca lanza).
    val settings = SettingsStore(app)
    val prefs = settings.settingsPrefs
    if (settings.testTopic.isNotEmpty()) {
        // commit() writes synchronously; apply() could be lost when the process is killed a few
        // lines below.
        prefs.edit().putInt("prueba_fallos", prefs.getInt("prueba_fallos", 0) + 1).commit()
    }
}
// Programa la reapertura de ActivationActivity a los 1,5 s. Cada paso se
// aísla porque el proceso está por morir.
runCatching {
    val restart = Intent(app, ActivationActivity::class.java)
        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
    // FLAG_IMMUTABLE exists only from API 23; older versions get just FLAG_ONE_SHOT.
    val flags = PendingIntent.FLAG_ONE_SHOT or
        if (Build.VERSION.SDK_INT >= 23) PendingIntent.FLAG_IMMUTABLE else 0
    val pending = PendingIntent.getActivity(app, 0, restart, flags)
    (app.getSystemService(Context.ALARM_SERVICE) as AlarmManager)
        .set(AlarmManager.RTC, System.currentTimeMillis() + 1500, pending)
}
// The alarm is already registered with AlarmManager, so it can relaunch the app after this process
// dies.
Process.killProcess(Process.myPid())
// Fallback exit if killProcess returns.
exitProcess(1)
    }
}
