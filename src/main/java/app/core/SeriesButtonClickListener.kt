package app.core

import android.content.Intent
import android.view.View
import com.lantatix.canales.SearchActivity
import com.lantatix.canales.temas.zion.SeriesZionActivity

/** SeriesZionActivity buttons: 0 opens the series search, else the theme card opens its grid. */
class SeriesButtonClickListener(private val activity: SeriesZionActivity, private val action: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        val a = activity
        if (action == 0) {
            val target = ThemeManager.resolveActivityClass(a, DetailKind.BUSCAR, SearchActivity::class.java)
            a.startActivity(Intent(a, target).putExtra("mode", "series"))
        } else a.openGrid()
    }
}
