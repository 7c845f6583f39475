package app.core

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.ziontv.tv.R
import kotlinx.coroutines.launch

/** "Actualizar" of the version dialog (VersionCheckTask): downloads the update in the dialog and opens its installer. */
class UpdateClickListener(
    private val activity: Activity,
    private val button: TextView,
    private val title: String,
    private val dialog: ActionDialog,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Disabled until the download reports (UpdateDownloadContinuation enables it again).
        button.isEnabled = false
        dialog.setMessage(title + "\n\n" + activity.getString(R.string.update_downloading))
        (activity as? LifecycleOwner)?.lifecycleScope?.launch {
            UpdateDownloadContinuation(activity, dialog, title, button).invokeSuspend()
        }
    }
}
