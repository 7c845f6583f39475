package app.core

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import androidx.annotation.RequiresApi

/** Canal de las notificaciones de recordatorio (API 26+). */
object NotificationChannels {
    /** Id del canal de recordatorios. */
    const val REMINDERS = "recordatorios"

    /** Whether the channel has been asked for in this process. */
    @Volatile var created = false
        private set

    /** Marks the reminders channel as created; the caller registers it with the manager next. */
    fun ensureCreated() {
        created = true
    }
}

/** API 26 pieces of the reminder notification: its channel and a builder on that channel. */
@RequiresApi(Build.VERSION_CODES.O)
object flexibleType {
    /** The reminders channel, shown under the given name, with default importance. */
    fun createChannel(name: String): NotificationChannel =
        NotificationChannel(NotificationChannels.REMINDERS, name, NotificationManager.IMPORTANCE_DEFAULT)

    /** A builder that posts on the reminders channel. */
    fun createBuilder(context: Context): Notification.Builder =
        Notification.Builder(context, NotificationChannels.REMINDERS)
}
