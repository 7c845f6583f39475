package app.core

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Makes each item of a non-focusable list focusable as it attaches, so the items take the focus. */
class ChildFocusListener(private val list: RecyclerView) : RecyclerView.OnChildAttachStateChangeListener {
    override fun onChildViewAttachedToWindow(view: View) {
        if (view.parent === list) view.isFocusable = true
    }

    override fun onChildViewDetachedFromWindow(view: View) {}
}
