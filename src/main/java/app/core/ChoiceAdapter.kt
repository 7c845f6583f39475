/*
 * Serves two kinds of list from one RecyclerView adapter, chosen by kind when it is built. Kind 0
 * inflates rows from a layout resource and shows each string in data with a flag through
 * ChannelNameFormatter. Kind 1 shows player-settings labels and marks the selected row with a
 * check. The same four fields change meaning by kind, and getItemCount reads data as a list for
 * kind 0 and values as an array for kind 1, so these must hold those types before the adapter is
 * attached.
 */
package app.core

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ziontv.tv.R

/** Adapter unificado: tipo 0 = lista de textos; tipo 1 = opciones de ajustes del reproductor. */
class ChoiceAdapter private constructor(val kind: Int) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * In kind 0 this must be a List of Strings before binding, and the empty default gives zero
     * rows. In kind 1 it holds the PlayerControlView whose context is used to inflate rows.
     */
    var data: Any = emptyList<Any>()
    var values: Any? = null
    var secondary: Any? = null
    /**
     * Has two roles: the row layout resource id in kind 0, and the index of the checked option in
     * kind 1.
     */
    var selected: Int = 0

    constructor(
        values: Function1<Any?, Any?>,
        secondary: Function1<Any?, Any?>,
        layoutRes: Int    // layout de cada fila
    ) : this(0) {
        // The layout id is stored in selected because kind 0 tracks no selection, and
        // onCreateViewHolder inflates from it.
        this.values = values; this.secondary = secondary; selected = layoutRes
    }

    constructor(owner: androidx.media3.ui.PlayerControlView, labels: Array<String>, optionValues: FloatArray) : this(1) {
        data = owner; values = labels; secondary = optionValues
    }

    @Suppress("UNCHECKED_CAST")
    override fun onCreateViewHolder(group: ViewGroup, i: Int): RecyclerView.ViewHolder {
        when (kind) {
            0 -> {
                // The cast requires the layout's root view to be a TextView, or it throws
                // ClassCastException.
                val view = LayoutInflater.from(group.context).inflate(selected, group, false) as TextView
                return TextViewHolder2(view)
            }
            else -> {
                // Rows are inflated with the control view's context, not the parent group's.
                val context = (data as androidx.media3.ui.PlayerControlView).context
                val view = LayoutInflater.from(context).inflate(R.layout.exo_styled_sub_settings_list_item, group, false)
                return OptionViewHolder(view)
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, i: Int) {
        when (kind) {
            0 -> {
                val textHolder = holder as TextViewHolder2
                val countries = ChannelNameFormatter.countries
                val text = (data as List<*>)[i] as String
                val label = textHolder.label
                ChannelNameFormatter.setNameWithFlag(label, text)
                label.isSelected = false
                // Both listeners are set on every bind, which replaces the ones a recycled row had
                // for its earlier position.
                label.setOnFocusChangeListener(FocusTagListener(textHolder, 9, this))
                label.setOnClickListener(ClickDispatcher(textHolder, 5, this))
            }
            else -> {
                val optionHolder = holder as OptionViewHolder
                val labels = values as Array<String>
                if (i < labels.size) optionHolder.text.text = labels[i]
                val selectedIndex = selected
                val check = optionHolder.checkBox
                val row = optionHolder.itemView
                // Only the row at the selected index shows the check. INVISIBLE, unlike GONE,
                // keeps the check's space, so labels stay aligned.
                if (i == selectedIndex) {
                    row.setSelected(true)
                    check.visibility = View.VISIBLE
                } else {
                    row.setSelected(false)
                    check.visibility = View.INVISIBLE
                }
                // The handler captures the position at bind time.
                row.setOnClickListener(ClickHandler5(i, 3, this))
            }
        }
    }

    override fun getItemCount(): Int {
        return when (kind) {
            0 -> (data as List<*>).size
            else -> (values as Array<*>).size
        }
    }
}
