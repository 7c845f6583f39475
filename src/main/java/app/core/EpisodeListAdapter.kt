/*
 * Builds episode rows entirely in code and binds them for a list shown inside a dialog. In
 * landscape each row is a 280dp-wide vertical card with a 256x144 thumbnail and up to four title
 * lines below it. In portrait it is a full-width horizontal row with a 190x107 thumbnail and up to
 * five lines beside it. Binding fills the text and image, sizes a red bar under the thumbnail from
 * the stored watch progress, and wires clicks and key presses to the dialog, the caller's callback
 * and another view holder.
 */
package app.core

import android.app.Activity
import android.content.Context
import android.app.Dialog
import android.graphics.drawable.GradientDrawable
import android.widget.LinearLayout
import coil.load

class EpisodeListAdapter(
    private val items: List<SizedItem>,
    private val activity: Activity,
    private val landscape: Boolean,
    private val defaultImage: String,
    private val progressCalculator: SettingsStore,
    private val currentTime: Long,
    private val dialog: Dialog,
    private val onItemClick: Function1<Any?, Any?>,
    private val container: LinearLayout,
    private val keyHandler: androidx.recyclerview.widget.RecyclerView.ViewHolder
) : androidx.recyclerview.widget.RecyclerView.Adapter<androidx.recyclerview.widget.RecyclerView.ViewHolder>() {
    override fun getItemCount(): Int = items.size
    override fun onBindViewHolder(holder: androidx.recyclerview.widget.RecyclerView.ViewHolder, position: Int) {
        // Holders must come from this adapter's onCreateViewHolder, or this cast throws.
        holder as EpisodeViewHolder2
        val item = items[position]
        val episode = item.episode
        // Missing parts are dropped: number 3, title "Pilot", duracion "45 min" and no trama give
        // "3. Pilot  ·  45 min"; a null title leaves just "3. ".
        val text = "${item.number}. ${episode.title ?: ""}" + (episode.duracion?.let { "  ·  $it" }.orEmpty()) + (episode.trama?.let { "\n\n$it" }.orEmpty())
        holder.title.text = text
        holder.image.load(episode.imagen ?: defaultImage)
        val params = holder.frame.layoutParams as android.widget.FrameLayout.LayoutParams
        // Pixel width of the thumbnail, matching the dp sizes used in onCreateViewHolder; the
        // progress value scales it, so 0.5 in portrait at density 2 gives a 190 px bar.
        val cardWidth = ((if (landscape) 256 else 190) * activity.resources.displayMetrics.density).toInt().toFloat()
        params.width = (cardWidth * progressCalculator.getEpisodeProgress(currentTime, item.id)).toInt()
        holder.frame.layoutParams = params
        val description = holder.title.text
        // Screen readers get the same full text as the title view.
        holder.itemView.contentDescription = description
        // The dialog is dismissed before the callback runs, and the callback receives the
        // SizedItem itself.
        holder.itemView.setOnClickListener { dialog.dismiss(); onItemClick.invoke(item) }
        // Only in landscape, on DPAD-right key-down, and once the container has a width: focus
        // moves to keyHandler's view, its long-click listener is cleared, and a listener is
        // installed there that consumes DPAD-left presses by refocusing that same view. Other keys
        // are left unhandled.
        holder.itemView.setOnKeyListener { _, key, event -> if (landscape && key == android.view.KeyEvent.KEYCODE_DPAD_RIGHT && event.action == android.view.KeyEvent.ACTION_DOWN && container.width > 0) { keyHandler.itemView.setOnKeyListener { _, k, ev -> if (k == android.view.KeyEvent.KEYCODE_DPAD_LEFT && ev.action == android.view.KeyEvent.ACTION_DOWN) { keyHandler.itemView.requestFocus(); true } else false }; keyHandler.itemView.setOnLongClickListener(null); keyHandler.itemView.requestFocus(); true } else false }
    }
    override fun onCreateViewHolder(parent: android.view.ViewGroup, viewType: Int): androidx.recyclerview.widget.RecyclerView.ViewHolder {
        // Focused rows get a dark rounded fill with a 2dp white stroke. The empty state set
        // matches every state, so it has to be added after the focused one, because the first
        // matching state wins.
        val row = android.widget.LinearLayout(activity).apply { orientation = if (landscape) android.widget.LinearLayout.VERTICAL else android.widget.LinearLayout.HORIZONTAL; isFocusable = true; isClickable = true; setPadding(12.dp(activity), 10.dp(activity), 12.dp(activity), 10.dp(activity)); background = android.graphics.drawable.StateListDrawable().apply { addState(intArrayOf(android.R.attr.state_focused), solidDrawable(0xFF2C2C30.toInt()).apply { cornerRadius = 8.dp(activity).toFloat(); setStroke(2.dp(activity), android.graphics.Color.WHITE) }); addState(intArrayOf(), GradientDrawable().apply { setColor(0) }) }; layoutParams = android.widget.LinearLayout.LayoutParams(if (landscape) 280.dp(activity) else android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT).also { it.rightMargin = 10.dp(activity); it.bottomMargin = 8.dp(activity) } }
        val thumbnailFrame = android.widget.FrameLayout(activity)
        val image = android.widget.ImageView(activity).apply { scaleType = android.widget.ImageView.ScaleType.CENTER_CROP }
        thumbnailFrame.addView(image, android.widget.FrameLayout.LayoutParams(android.widget.FrameLayout.LayoutParams.MATCH_PARENT, android.widget.FrameLayout.LayoutParams.MATCH_PARENT))
        // watch-progress bar along the bottom of the thumbnail
        val progress = android.view.View(activity).apply { setBackgroundColor(0xFFE50914.toInt()) }
        // The bar starts at zero width at the bottom edge; onBindViewHolder sets its real width.
        thumbnailFrame.addView(progress, android.widget.FrameLayout.LayoutParams(0, 3.dp(activity), android.view.Gravity.BOTTOM))
        row.addView(thumbnailFrame, android.widget.LinearLayout.LayoutParams((if (landscape) 256 else 190).dp(activity), (if (landscape) 144 else 107).dp(activity)))
        val title = android.widget.TextView(activity).apply { textSize = 14f; setTextColor(android.graphics.Color.WHITE); maxLines = if (landscape) 4 else 5; ellipsize = android.text.TextUtils.TruncateAt.END; setPadding((if (landscape) 0 else 18).dp(activity), (if (landscape) 8 else 0).dp(activity), 0, 0) }
        row.addView(title, android.widget.LinearLayout.LayoutParams(if (landscape) android.view.ViewGroup.LayoutParams.MATCH_PARENT else 0, android.view.ViewGroup.LayoutParams.WRAP_CONTENT, if (landscape) 0f else 1f))
        // The holder keeps direct references to the views so binding never has to search for them.
        return EpisodeViewHolder2(row, image, progress, title)
    }
}

/** dp to pixels with the context's display density. */
private fun Int.dp(context: Context): Int = (this * context.resources.displayMetrics.density).toInt()

/** A plain rectangle filled with [color], to be given corners and a stroke by the caller. */
private fun solidDrawable(color: Int): GradientDrawable = GradientDrawable().apply { setColor(color) }
