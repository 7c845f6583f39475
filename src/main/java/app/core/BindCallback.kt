package app.core

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.lantatix.canales.temas.worldtv.BuscarWtActivity

/**
 * Binds the World TV search results built by ViewFactory3 kind 13 ([kind] 11): a section title
 * (a String) into its header, a SearchItem2 into its card (label, then the category line), whose
 * click opens the item (ActionClickListener2 kind 19).
 */
class BindCallback(private val activity: BuscarWtActivity, private val kind: Int) : (View, Any?, Int) -> Unit {
    override fun invoke(view: View, item: Any?, position: Int) {
        if (item is SearchItem2) {
            val card = view as ViewGroup
            (card.getChildAt(0) as TextView).text = item.label
            (card.getChildAt(1) as TextView).text = item.subtitle
            card.setOnClickListener(ActionClickListener2(activity, 19, item))
        } else {
            (view as TextView).text = item as String
        }
    }
}
