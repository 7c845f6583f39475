package app.core

import android.view.View

/**
 * Click listener of the views built by the UI factories: a click runs [action]. [kind] tells the
 * factory method that set it and does not change what a click does.
 */
class ClickListener(@JvmField val kind: Int, @JvmField val action: ResultSupplier) : View.OnClickListener {
    override fun onClick(v: View?) {
        action.invoke()
    }
}
