package com.lantatix.canales

import android.app.Application
import app.core.ApiRepository
import app.core.AppLifecycleTracker
import app.core.CrashReportTask
import app.core.CrashReporter
import app.core.SettingsStore
import app.core.VpnManager
import java.io.File

/** La aplicación: guarda los cierres inesperados y sube el último informe al arrancar. */
class App : Application() {

    override fun onCreate() {
        super.onCreate()
        VpnManager.app = this
        ApiRepository.cacheDir = filesDir
        AppLifecycleTracker.storage = SettingsStore(this)
        registerActivityLifecycleCallbacks(AppLifecycleTracker.INSTANCE)
        Thread.setDefaultUncaughtExceptionHandler(CrashReporter(this))
        val file = File(filesDir, "last_crash.txt")
        if (file.exists()) {
            val trace = runCatching { file.readText() }.getOrNull().orEmpty()
            if (trace.isNotBlank()) {
                val code = SettingsStore(this).deviceCode
                Thread(CrashReportTask(this, code, trace, file, 0), "crash-report").start()
            }
        }
    }

    companion object {
        @JvmField
        var initialFlag = 0
    }
}
