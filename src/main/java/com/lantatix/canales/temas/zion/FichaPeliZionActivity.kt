/*
 * Shows a detail screen for one movie whose id, name, file extension and poster URL come in as
 * intent extras. onCreate binds the inflated layout and stops early when the id is missing.
 * Otherwise it loads the poster with Coil and wires the play, my-list and trailer buttons to
 * MovieDetailClickListener instances told apart by the codes 0, 1 and 2. It then shows the loading
 * box and starts loadVodDetail in the lifecycle scope. The play and my-list labels are read from
 * SettingsStore by itemId, on resume and through the public refreshMyListButton.
 */
package com.lantatix.canales.temas.zion

import androidx.viewbinding.ViewBindings
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.core.ActivityTaskRunner
import app.core.BaseActivity
import app.core.CommonUtils
import app.core.FichaPeliBinding
import app.core.MainDialogs
import app.core.MovieDetailClickListener
import app.core.SettingsStore
import app.core.ThemeManager
import app.core.loadVodDetail
import com.ziontv.tv.R
import androidx.lifecycle.lifecycleScope
import coil.request.ImageRequest
import kotlinx.coroutines.launch

class FichaPeliZionActivity : BaseActivity() {

    lateinit var binding: FichaPeliBinding
    lateinit var prefs: SettingsStore

    /**
     * Stays -1 when no "id" extra is given, and onCreate treats any negative value as no movie.
     */
    var itemId = -1L
    var itemName = ""
    /**
     * Kept when the "ext" extra is absent, because of the elvis fallback in onCreate.
     */
    var itemExtension = "mp4"
    val backPressHandler = ActivityTaskRunner(this, false)

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme is applied before super.onCreate so it is already in place when the window and
        // views are created.
        ThemeManager.applyTheme(this)
        super.onCreate(savedInstanceState)
        prefs = SettingsStore(this)
        val root = layoutInflater.inflate(R.layout.zion_ficha_peli, null, false)

        // Busca una vista obligatoria del layout; si falta, falla con el nombre del recurso.
        @Suppress("UNCHECKED_CAST")
        fun <T : View> requireView(id: Int): T =
            ViewBindings.findChildViewById(root, id) as T?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + root.resources.getResourceName(id)
                )

        val detailLoadingBox: LinearLayout = requireView(R.id.detailLoadingBox)
        val detailMeta: TextView = requireView(R.id.detailMeta)
        val detailPlot: TextView = requireView(R.id.detailPlot)
        val detailPoster: ImageView = requireView(R.id.detailPoster)
        val detailTitle: TextView = requireView(R.id.detailTitle)
        val myListButton: TextView = requireView(R.id.myListButton)
        val playButton: TextView = requireView(R.id.playButton)
        val trailerButton: TextView = requireView(R.id.trailerButton)
        // The binding is built from views looked up one by one, so a layout missing any of them
        // fails here with the resource name rather than later with a null view.
        binding = FichaPeliBinding(
            root as FrameLayout,
            detailLoadingBox,
            detailMeta,
            detailPlot,
            detailPoster,
            detailTitle,
            myListButton,
            playButton,
            trailerButton,
        )
        setContentView(binding.root)

        itemId = intent.getLongExtra("id", -1L)
        itemName = intent.getStringExtra("name").orEmpty()
        itemExtension = intent.getStringExtra("ext") ?: "mp4"
        val poster = intent.getStringExtra("poster")

        // Runs after setContentView, so a launch without "id" (getLongExtra returns -1) closes the
        // screen before any image load, listener or background work starts.
        if (itemId < 0L) { finish(); return }

        binding.detailTitle.text = itemName
        // A null or blank poster skips loading and leaves the image view as the layout defines it.
        if (!poster.isNullOrBlank()) {
            val posterView = binding.detailPoster
            val loader = coil.Coil.imageLoader(posterView.context)
            val request = ImageRequest.Builder(posterView.context)
            request.data(poster)
            request.target(posterView)
            request.placeholder(R.drawable.logo)
            loader.enqueue(request.build())
        }

        // Acción "reproducir"
        binding.playButton.setOnClickListener(MovieDetailClickListener(this, 0))
        // Sets the label once from stored state; code elsewhere can call the public
        // refreshMyListButton to update it later.
        refreshMyListButton()

        // Mi Lista
        binding.myListButton.setOnClickListener(MovieDetailClickListener(this, 1))

        // Tráiler
        binding.trailerButton.setOnClickListener(MovieDetailClickListener(this, 2))

        // Made visible before the coroutine starts; loadVodDetail receives the activity itself.
        binding.detailLoadingBox.visibility = View.VISIBLE
        this.lifecycleScope.launch { loadVodDetail(this@FichaPeliZionActivity) }
    }

    override fun onResume() {
        super.onResume()
        // Recomputed on every resume, so a playback position stored while the user was away
        // switches the label.
        refreshPlayLabel()
        // Asegura foco en "Reproducir".
        binding.playButton.requestFocus()
    }

    private fun refreshPlayLabel() {
        // Any stored position above zero counts as resumable: 0 gives play_movie, 45000 gives
        // continue_movie.
        val hasPos = prefs.getMoviePosition(itemId) > 0L
        binding.playButton.text = getString(if (hasPos) R.string.continue_movie else R.string.play_movie)
    }

    fun refreshMyListButton() {
        // Queried on each call rather than cached, so the label follows whatever SettingsStore
        // holds for itemId at that moment.
        val inList = prefs.isMovieInMyList(itemId)
        binding.myListButton.text =
            getString(if (inList) R.string.my_list_in else R.string.my_list_add)
    }

    companion object {
        const val REQUEST_NONE = 0
    }
}
