package app.core

import android.app.Activity
import android.content.Intent
import android.net.Uri
import com.ziontv.tv.R

/** Starts playback from a detail screen: in the app's own player, or handed to another app. */
object Player {

    /**
     * Opens the app's player on [url]. [kind] and [id] tell the player what plays ("movie" with the
     * film's id, "url" with -1 for a plain link), so it can save the position under that id.
     */
    @JvmStatic
    fun startInternalPlayer(activity: Activity, url: String, kind: String, title: String, id: Long) {
        activity.startActivity(
            Intent(activity, LifecycleScopes.playerActivityClass())
                .putExtra("url", url)
                .putExtra("title", title)
                .putExtra("kind", kind)
                .putExtra("id", id)
        )
    }

    /**
     * Offers [url] to the apps that play video, as the player's external replay does; false when
     * no app could take it.
     */
    @JvmStatic
    fun openExternal(activity: Activity, url: String, title: String): Boolean {
        val replay = Intent(Intent.ACTION_VIEW).setDataAndType(Uri.parse(url), "video/*").putExtra("title", title)
        return try {
            activity.startActivity(Intent.createChooser(replay, activity.getString(R.string.aj_rep_elegir)))
            true
        } catch (e: Exception) {
            false
        }
    }
}
