package common

import android.app.Activity
import app.core.ResultSupplier
import com.ziontv.tv.R

/** Entries shared by the screens' exit dialogs, as (title, action) pairs. */
object UiActions {

    /** The extra buttons of an exit dialog: the settings entry, which runs [openSettings]. */
    @JvmStatic
    fun exitActions(activity: Activity, openSettings: ResultSupplier): List<Pair<String, ResultSupplier>> =
        listOf(Pair(activity.getString(R.string.home_settings), openSettings))
}
