package app.core

import android.view.View
import android.widget.PopupWindow

/** Click on entry [index] of a popup list: kind 0 closes the popup and hands the index on. */
class PopupItemClickListener(
    private val popup: PopupWindow,
    private val onSelected: Function1<Any?, Any?>,
    private val index: Int,
    private val kind: Int,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (kind == 0) {
            popup.dismiss()
            onSelected.invoke(index)
        }
    }
}
