/*
 * Each mode expects a FrameLayout whose first child is the poster ImageView. The whole frame
 * becomes the click target, and a click hands the bound entry back to the EventsPanel.
 */
package app.core

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import coil.imageLoader

/**
 * Kind 0 binds a FileEntry6 poster loaded by Coil; any other kind binds an EventEntry with its
 * league's local drawable.
 */
internal class PosterBindFunction(
    private val adapter: EventsPanel,
    private val kind: Int
) : (View, Any, Int) -> Unit {
    override fun invoke(holder: View, item: Any, position: Int) {
        when (kind) {
            0 -> {
                val entry = item as FileEntry6
                val wrapper = holder as FrameLayout
                val poster = wrapper.getChildAt(0) as ImageView
                // Coil loads entry.path asynchronously and sets it on the poster when ready. The
                // frame is clickable before the image arrives.
                poster.context
                    .imageLoader
                    .enqueue(
                        coil.request.ImageRequest.Builder(poster.context)
                            .data(entry.path)
                            .target(poster)
                            .build()
                    )
                // The listener captures this entry, and rebinding the view replaces it with the
                // new item's.
                wrapper.setOnClickListener { adapter.entergame(entry) }
                Unit
            }
            else -> {
                val entry = item as EventEntry
                val wrapper = holder as FrameLayout
                val poster = wrapper.getChildAt(0) as ImageView
                // No loading happens here; the icon resource comes straight from the entry's kind.
                poster.setImageResource(entry.kind.iconRes)
                wrapper.setOnClickListener { adapter.enterEvent(entry) }
                Unit
            }
        }
    }
}
