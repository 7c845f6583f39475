/*
 * Binds the views of the classic live-TV layout for the screen's code. The companion's inflate
 * builds the layout without a parent, and the constructor then resolves every field by id against
 * that root. All lookups happen once, in declaration order, while the object is built, so later
 * use is plain field access. The constructor also creates the radio wave view in code and inserts
 * it into the radio panel.
 */
package app.core

import android.view.LayoutInflater
import android.view.View
import android.widget.Chronometer
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.media3.ui.PlayerView
import androidx.recyclerview.widget.RecyclerView
import com.ziontv.tv.R

/** The views of R.layout.activity_main, the classic live-TV screen. */
class MainBinding private constructor(@JvmField val root: FrameLayout) {
    /**
     * A missing id makes the !! throw a NullPointerException during construction. So each id
     * listed below must exist in R.layout.activity_main, or the whole binding fails to build.
     */
    private fun <T : View> v(id: Int): T = root.findViewById<T>(id)!!

    /**
     * Kotlin runs these property initializers top to bottom during construction. Any field that
     * uses another, as radioWave uses radioPanel and root's resources, must stay below it, or it
     * would read a field that is still null.
     */
    @JvmField val playerView: PlayerView = v(R.id.playerView)
    @JvmField val loadingIndicator: ProgressBar = v(R.id.loadingIndicator)
    /** Radio mode panel, shown instead of the video when a stream has no picture. */
    @JvmField val radioPanel: LinearLayout = v(R.id.radioPanel)
    @JvmField val radioArt: ImageView = v(R.id.radioArt)
    @JvmField val radioName: TextView = v(R.id.radioName)
    @JvmField val radioTitle: TextView = v(R.id.radioTitle)
    @JvmField val radioLive: TextView = v(R.id.radioLive)
    /** The wave has no XML constructor, so it is added here, between the title and the live label. */
    @JvmField val radioWave: RadioVisual = RadioVisual(root.context).also {
        // Index 3 puts the wave right after the panel's first three children. If the panel has
        // fewer than three children, addView throws IndexOutOfBoundsException. The height is 64 dp
        // converted to pixels and truncated: at density 2.0 that is 128 px, and at 1.5 it is 96
        // px.
        radioPanel.addView(it, 3, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (64 * root.resources.displayMetrics.density).toInt()))
    }
    @JvmField val errorOverlay: LinearLayout = v(R.id.errorOverlay)
    @JvmField val zapOverlay: LinearLayout = v(R.id.zapOverlay)
    @JvmField val zapLogo: ImageView = v(R.id.zapLogo)
    @JvmField val zapInfo: TextView = v(R.id.zapInfo)
    @JvmField val zapProgress: Chronometer = v(R.id.zapProgress)
    @JvmField val infoPanel: LinearLayout = v(R.id.infoPanel)
    @JvmField val infoLogo: ImageView = v(R.id.infoLogo)
    @JvmField val infoTitle: TextView = v(R.id.infoTitle)
    @JvmField val infoEpg: TextView = v(R.id.infoEpg)
    @JvmField val infoFavorite: ImageView = v(R.id.infoFavorite)
    @JvmField val infoClock: TextView = v(R.id.infoClock)
    @JvmField val cartel: LinearLayout = v(R.id.cartel)
    @JvmField val cartelLogo: ImageView = v(R.id.cartelLogo)
    @JvmField val cartelName: TextView = v(R.id.cartelName)
    @JvmField val menuPanel: LinearLayout = v(R.id.menuPanel)
    @JvmField val categoryPanel: LinearLayout = v(R.id.categoryPanel)
    @JvmField val sectionTitle: TextView = v(R.id.sectionTitle)
    @JvmField val categoryList: RecyclerView = v(R.id.categoryList)
    @JvmField val channelPanel: LinearLayout = v(R.id.channelPanel)
    @JvmField val emptyChannelsText: TextView = v(R.id.emptyChannelsText)
    @JvmField val emptyView: TextView = v(R.id.emptyView)
    @JvmField val channelList: RecyclerView = v(R.id.channelList)
    @JvmField val quickPanel: LinearLayout = v(R.id.quickPanel)
    @JvmField val quickPanelTitle: TextView = v(R.id.quickPanelTitle)
    @JvmField val quickList: RecyclerView = v(R.id.quickList)
    @JvmField val overlayContainer: FrameLayout = v(R.id.overlayContainer)
    @JvmField val overlayPanel: LinearLayout = v(R.id.overlayPanel)
    @JvmField val footLista: ImageView = v(R.id.footLista)
    @JvmField val footCuenta: ImageView = v(R.id.footCuenta)
    @JvmField val footReportar: ImageView = v(R.id.footReportar)
    @JvmField val updateBtn: TextView = v(R.id.updateBtn)
    @JvmField val footVersion: ImageView = v(R.id.footVersion)
    @JvmField val footSalir: ImageView = v(R.id.footSalir)
    @JvmField val footPeliculas: ImageView = v(R.id.footPeliculas)
    @JvmField val footSeries: ImageView = v(R.id.footSeries)
    @JvmField val footMusica: ImageView = v(R.id.footMusica)
    @JvmField val footJuegos: ImageView = v(R.id.footJuegos)
    @JvmField val footEventos: ImageView = v(R.id.footEventos)
    @JvmField val footSecciones: ImageView = v(R.id.footSecciones)
    @JvmField val footFavoritos: ImageView = v(R.id.footFavoritos)
    @JvmField val footAjustes: ImageView = v(R.id.footAjustes)
    @JvmField val footVpn: ImageView = v(R.id.footVpn)
    @JvmField val footActualizar: ImageView = v(R.id.footActualizar)
    @JvmField val footLabel: TextView = v(R.id.footLabel)
    @JvmField val updateStatus: TextView = v(R.id.updateStatus)
    @JvmField val numberOverlay: TextView = v(R.id.numberOverlay)
    @JvmField val favoriteToast: TextView = v(R.id.favoriteToast)
    @JvmField val messageText: TextView = v(R.id.messageText)
    @JvmField val statusPanel: LinearLayout = v(R.id.statusPanel)
    @JvmField val statusText: TextView = v(R.id.statusText)
    @JvmField val firstRunPanel: LinearLayout = v(R.id.firstRunPanel)
    @JvmField val firstRunButton: TextView = v(R.id.firstRunButton)
    @JvmField val startupOverlay: FrameLayout = v(R.id.startupOverlay)

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): MainBinding =
            MainBinding(inflater.inflate(R.layout.activity_main, null, false) as FrameLayout)
    }
}
