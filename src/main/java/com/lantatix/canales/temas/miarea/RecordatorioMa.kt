/*
 * Turns an incoming broadcast carrying a "clave" extra into a tap-to-open notification that starts
 * DeportesMiareaActivity with that key as "play_id". It silently drops the broadcast when the key
 * is missing, when Android 13+ notification permission is not granted, or when no
 * NotificationManager is available. The key's hashCode is both the PendingIntent request code and
 * the notification id, so a repeat for the same key replaces the earlier notification. Any
 * exception while building or posting is swallowed.
 */
package com.lantatix.canales.temas.miarea

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import app.core.NotificationChannels
import androidx.core.content.ContextCompat
import app.core.flexibleType
import com.ziontv.tv.R

/** Muestra la notificación del recordatorio recibido. */
class RecordatorioMa : BroadcastReceiver() {

    companion object {
        const val DEFAULT_ID = 0
    }

    override fun onReceive(context: Context, intent: Intent) {
        // Without the key there is nothing to open and no id for the notification, so the
        // broadcast is ignored.
        val clave = intent.getStringExtra("clave") ?: return

        // From Android 13, posting requires the runtime POST_NOTIFICATIONS permission, so the
        // reminder is dropped instead of failing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
            ContextCompat.checkSelfPermission(context, "android.permission.POST_NOTIFICATIONS") != PackageManager.PERMISSION_GRANTED) return

        val nm = context.getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager ?: return
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannels.ensureCreated()
                // On API 26+ the channel must exist before notify, so it is created on every
                // receive.
                nm.createNotificationChannel(flexibleType.createChannel(context.getString(R.string.ma_deportes)))
            }

            val abrir = Intent(context, DeportesMiareaActivity::class.java)
                .putExtra("play_id", clave)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            // FLAG_UPDATE_CURRENT refreshes the extras of an existing PendingIntent for the same
            // key; FLAG_IMMUTABLE is only added from API 23.
            val pendiente = PendingIntent.getActivity(
                context, clave.hashCode(), abrir,
                PendingIntent.FLAG_UPDATE_CURRENT or
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) PendingIntent.FLAG_IMMUTABLE
                    else 0
            )

            val builder = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                flexibleType.createBuilder(context) else Notification.Builder(context)
            builder.setSmallIcon(R.drawable.ma_ic_deportes)
                .setContentTitle(context.getString(R.string.ma_partido_empezo))
                .setContentText(intent.getStringExtra("titulo") ?: "")
                .setContentIntent(pendiente)
                .setAutoCancel(true)

            nm.notify(clave.hashCode(), builder.build())
        } catch (_: Exception) { }
    }
}
