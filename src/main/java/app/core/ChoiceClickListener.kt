package app.core

import android.app.Dialog
import android.view.View

/** Option of a selection dialog: closes the dialog held as parts.first, then reports the option's index. */
class ChoiceClickListener(
    private val parts: Triple,
    private val onSelected: (Int) -> Unit,
    private val index: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        (parts.first as Dialog).dismiss()
        onSelected(index)
    }
}
