package com.lantatix.canales

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInstaller
import app.core.openApkWithViewIntent
import java.io.File

/**
 * Receives the status of the update session that installApk commits (BackgroundTask kind 0), with
 * the APK path in the "apk" extra. When the system asks for confirmation its screen is started;
 * a failed session falls back to the installer screen for the same APK.
 */
class InstalacionLista : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        when (intent.getIntExtra(PackageInstaller.EXTRA_STATUS, PackageInstaller.STATUS_FAILURE)) {
            PackageInstaller.STATUS_PENDING_USER_ACTION -> {
                @Suppress("DEPRECATION")
                val confirm = intent.getParcelableExtra<Intent>(Intent.EXTRA_INTENT) ?: return
                context.startActivity(confirm.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            }
            PackageInstaller.STATUS_SUCCESS -> Unit
            else -> {
                val path = intent.getStringExtra("apk") ?: return
                openApkWithViewIntent(context, File(path))
            }
        }
    }
}
