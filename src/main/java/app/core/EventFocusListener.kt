/*
 * Reacts to focus on an event chip: gaining focus renders that event's details into the box, and
 * losing it restyles the chip as unfocused while keeping its selected state.
 */
package app.core

import kotlin.jvm.internal.Ref

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.lantatix.canales.EventosActivity

class EventFocusListener(
    private val box: LinearLayout,
    private val activity: EventosActivity,
    private val key: String,
    private val buttons: ArrayList<Any?>,
    private val data: Ref.ObjectRef<Any?>
) : View.OnFocusChangeListener {

    override fun onFocusChange(view: View, hasFocus: Boolean) {
                if (hasFocus) EventosActivity.renderDetails(box, activity, key, buttons, data)
                else (view as TextView).let { activity.styleChip(it, false, it.isSelected) }
    }
}
