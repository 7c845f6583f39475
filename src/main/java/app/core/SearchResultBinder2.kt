/*
 * Binds one search-result row according to a kind fixed at construction. Kind 0 treats the data as
 * a LiveStream and fills the row's logo and name itself. Every other kind hands a CatalogItem4 to
 * the activity's shared channel-card binder.
 */
package app.core

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import coil.load
import com.lantatix.canales.model.LiveStream
import com.lantatix.canales.temas.ibopro.BuscadorIboProActivity
import com.ziontv.tv.R

class SearchResultBinder2(
    private val activity: BuscadorIboProActivity,
    private val kind: Int
) : (View, Any, Int) -> Unit {
    override fun invoke(arg1: View, arg2: Any, arg3: Int) {
        when (kind) {
            0 -> {
                // The data must match the kind, or the cast throws ClassCastException.
                val st = arg2 as LiveStream
                // the row view keeps its logo and title views as a Pair in its tag
                val (logo, titleView) = arg1.tag as Pair<ImageView, TextView>
                titleView.text = st.name
                // A null or blank icon shows the bundled logo directly, and a failed image load
                // falls back to the same logo.
                val icon = st.streamIcon; if (!icon.isNullOrBlank()) logo.load(icon) { error(R.drawable.logo) } else logo.setImageResource(R.drawable.logo)
                // Clicking the row passes the stream to ActionClickListener2 with action code 6.
                arg1.setOnClickListener(ActionClickListener2(activity, 6, st))
            }
            1 -> {
                val item = arg2 as CatalogItem4
                BuscadorIboProActivity.bindChannelCard(activity, arg1, item)
            }
            else -> {
                val item = arg2 as CatalogItem4
                BuscadorIboProActivity.bindChannelCard(activity, arg1, item)
            }
        }
    }
}
