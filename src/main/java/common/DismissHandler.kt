package common

import android.content.DialogInterface
import com.lantatix.canales.temas.rueda.TvRuedaActivity

/** Dismissal of TvRuedaActivity's exit dialog (kind 4): the next back press may show it again. */
class DismissHandler(private val activity: TvRuedaActivity, private val kind: Int) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface?) {
        activity.exitDialogShown = false
    }
}
