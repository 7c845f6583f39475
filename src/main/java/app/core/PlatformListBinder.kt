/*
 * Builds the row of platform buttons on the home overlay from the activity's category list. The
 * list is read off the main thread and falls back to empty on any non-cancellation error. Nothing
 * is touched if the overlay was swapped meanwhile. Each category becomes a 204x117 dp image button
 * with a 12 dp left margin, and the first button may take focus.
 */
package app.core

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.lantatix.canales.HomeActivity
import com.ziontv.tv.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.concurrent.CancellationException

internal class PlatformListBinder(
    private val activity: HomeActivity,
    private val container: FrameLayout,
    private val leftArrow: ImageView?,
    private val rightArrow: ImageView?,
    private val emptyText: TextView,
    private val platformRow: LinearLayout
) {
    suspend fun bind() {
        // A failed load leaves the platform list empty
        val categories = try {
            // `categoryList` is read on the IO dispatcher because it may block; the UI work below
            // resumes on the caller's context.
            withContext(Dispatchers.IO) { activity.categoryList }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            emptyList()
        }
        // The overlay was replaced while loading
        if (activity.overlayLayout !== container) return

        // The no-platforms message shows only when there are no arrows and no categories; with
        // arrows present the text is left as it is even when the list is empty.
        if (leftArrow == null && rightArrow == null && categories.isEmpty()) {
            emptyText.setText(activity.getString(R.string.dp_no_platforms))
        } else {
            emptyText.setVisibility(View.GONE)
        }

        categories.forEachIndexed({ index, category ->
            val visual = category.iconRes
            val button: ImageView = activity.createImageButton(
                visual,
                category.label,
                (if (activity.tema.config == SourceType.MODERNO) null else PlatformAction(activity, category, 0)),
                PlatformAction(activity, category, 1))

            var lp: LinearLayout.LayoutParams = HomeActivity.createLayoutParams(
                activity,
                activity.dpToPx(204),
                activity.dpToPx(117)
            )
            lp.leftMargin = activity.dpToPx(12)
            platformRow.addView(button, lp)

            // The first button takes focus when both arrows are null, or when the left arrow (else
            // the right one) is focused. `post` defers the request until the button is attached.
            if (index == 0 && (leftArrow ?: rightArrow)?.isFocused != false) {
                button.post { button.requestFocus() }
            }
        })
    }
}
