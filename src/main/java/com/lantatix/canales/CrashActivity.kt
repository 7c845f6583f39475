package com.lantatix.canales

import android.app.Activity
import android.os.Bundle
import android.widget.ScrollView
import android.widget.TextView
import java.io.File

/** Muestra el último informe de cierre inesperado que guarda CrashReporter (filesDir/last_crash.txt). */
class CrashActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val report = runCatching { File(filesDir, "last_crash.txt").readText() }.getOrNull().orEmpty()
        setContentView(ScrollView(this).apply { addView(TextView(this@CrashActivity).apply { text = report }) })
    }
}
