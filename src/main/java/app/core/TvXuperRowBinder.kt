/*
 * Builds and fills the rows of the three TV Xuper lists. TvXuperRowFactory creates a row's views
 * for its mode and stores them as a TvXuperRowViews in the row's tag. TvXuperRowBinder later reads
 * that tag to set text, logo and selection, and attaches click, key and focus listeners for the
 * bound position. A binder's kind must match its factory's mode, because the binder casts both the
 * tag and the item. Slots a mode does not build stay null and are skipped through safe calls.
 */
package app.core

import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import coil.request.ImageRequest
import com.lantatix.canales.model.LiveStream
import com.lantatix.canales.temas.xuper.TvXuperActivity

/** The views of one TV Xuper row, kept in the row's tag for the binder. */
class TvXuperRowViews(
    @JvmField val title: TextView,
    @JvmField val subtitle: TextView?,
    @JvmField val icon: ImageView?,
    @JvmField val number: TextView?,
)

/**
 * Builds the rows of the three TV Xuper columns: [mode] 0 a section (emoji over its name), 1 a
 * group, any other mode a channel (number, logo, name and the programme on air). Rows are
 * focusable; the selected row (current section, group or channel) keeps a lighter background.
 */
class TvXuperRowFactory(private val activity: TvXuperActivity, private val mode: Int) : (ViewGroup, Int) -> View {
    /**
     * viewType is never read, so every row from one factory has the same layout, chosen only by
     * mode.
     */
    override fun invoke(parent: ViewGroup, viewType: Int): View {
        val s = activity.scaler
        val row = LinearLayout(activity)
        row.isFocusable = true
        row.isClickable = true
        row.background = ViewFactory2.stateDrawable(
            s.roundedRect(-12949762, 8, 0, 0), null, s.roundedRect(0x22FFFFFF, 8, 0, 0),
        )
        val views = when (mode) {
            0 -> {
                row.orientation = LinearLayout.VERTICAL
                row.gravity = Gravity.CENTER
                row.setPadding(s.pxValue(6), s.pxValue(8), s.pxValue(6), s.pxValue(8))
                val emoji = s.textViewCore("", 18f, Color.WHITE, false, 1)
                val name = s.textViewCore("", 10f, -4671304, true, 2).apply { gravity = Gravity.CENTER }
                row.addView(emoji)
                row.addView(name, LinearLayout.LayoutParams(s.wrapSize, s.wrapSize).apply { topMargin = s.pxValue(3) })
                // Section rows put the emoji view in the number slot, which is where the binder's
                // section branch writes the emoji.
                TvXuperRowViews(name, null, null, emoji)
            }
            1 -> {
                row.orientation = LinearLayout.HORIZONTAL
                row.gravity = Gravity.CENTER_VERTICAL
                row.setPadding(s.pxValue(12), s.pxValue(9), s.pxValue(12), s.pxValue(9))
                val title = s.textViewCore("", 13f, Color.WHITE, false, 1)
                // Zero width with weight 1 lets the title fill whatever width the padding leaves.
                row.addView(title, LinearLayout.LayoutParams(0, s.wrapSize, 1f))
                TvXuperRowViews(title, null, null, null)
            }
            else -> {
                row.orientation = LinearLayout.HORIZONTAL
                row.gravity = Gravity.CENTER_VERTICAL
                row.setPadding(s.pxValue(8), s.pxValue(6), s.pxValue(10), s.pxValue(6))
                val number = s.textViewCore("", 11f, -4671304, false, 1).apply { gravity = Gravity.CENTER }
                // The number column has a fixed width, so logos and names start at the same place
                // in every row whatever the number's length.
                row.addView(number, LinearLayout.LayoutParams(s.pxValue(34), s.wrapSize))
                val logo = ImageView(activity).apply { scaleType = ImageView.ScaleType.FIT_CENTER }
                row.addView(logo, LinearLayout.LayoutParams(s.pxValue(34), s.pxValue(34)).apply { marginEnd = s.pxValue(8) })
                val texts = LinearLayout(activity).apply { orientation = LinearLayout.VERTICAL }
                val name = s.textViewCore("", 13f, Color.WHITE, true, 1)
                val now = s.textViewCore("", 10.5f, -8412417, false, 1)
                texts.addView(name)
                texts.addView(now)
                // Weight 1 gives the name and programme column all the width left after the number
                // and the logo.
                row.addView(texts, LinearLayout.LayoutParams(0, s.wrapSize, 1f))
                TvXuperRowViews(name, now, logo, number)
            }
        }
        // The binder casts this tag on every bind, so a row built without it fails there.
        row.tag = views
        row.layoutParams = RecyclerView.LayoutParams(s.fillSize, s.wrapSize)
        return row
    }
}

/**
 * Binds a TV Xuper row built by [TvXuperRowFactory]. [kind] 0: a section (Category) with its click,
 * key and focus listeners; 1: a group (GenreItem); 2: a channel (LiveStream), marked when it is the
 * one playing, with a star when it is a favourite.
 */
class TvXuperRowBinder(private val activity: TvXuperActivity, private val kind: Int) : (View, Any?, Int) -> Unit {
    /**
     * Selection and listeners are set only during a bind, so a row shows a new section, group or
     * current channel only after it is bound again.
     */
    override fun invoke(view: View, item: Any?, position: Int) {
        val views = view.tag as TvXuperRowViews
        when (kind) {
            0 -> {
                val section = item as Category
                views.number?.text = section.emoji
                views.title.text = section.name
                view.isSelected = position == activity.sectionIndex
                // The click listener and the key listener share this one action object, so both
                // run the same entry.
                val enter = ClickAction(section, activity, position, 13)
                view.setOnClickListener(ActionClickListener(14, enter))
                view.setOnKeyListener(FocusKeyListener(section, enter, position, activity))
                view.onFocusChangeListener = FocusChangeListener5(section, position, activity, 14)
            }
            1 -> {
                val group = item as GenreItem
                views.title.text = group.title
                view.isSelected = position == activity.selectedGroup
                view.setOnClickListener(CategoryClickListener(group, activity, position, 4))
                view.setOnKeyListener(DpadListener(position, group, activity, 19))
                view.onFocusChangeListener = FocusChangeListener5(group, position, activity, 15)
            }
            else -> {
                val stream = item as LiveStream
                val current = stream.streamId == activity.currentStream?.streamId
                // The label is chosen in order: the activity's override for the id, then
                // channelNumber, then the 1-based position. For example, a channel with neither at
                // position 4 shows "5".
                views.number?.text = activity.nameOverrides[stream.streamId] ?: channelNumber(stream) ?: (position + 1).toString()
                views.title.text = if (activity.favorites.contains(stream.streamId)) "\u2605 ${stream.name}" else stream.name
                val now = activity.nowTitles[stream.streamId].orEmpty()
                views.subtitle?.text = now
                // A blank programme title hides the second line, so it takes no space in the row.
                views.subtitle?.visibility = if (now.isBlank()) View.GONE else View.VISIBLE
                // A request is enqueued on every bind, so a recycled row is asked for this
                // channel's logo. A blank icon URL is passed as null, not as the empty string.
                views.icon?.let { logo ->
                    coil.Coil.imageLoader(logo.context).enqueue(
                        ImageRequest.Builder(logo.context).data(stream.streamIcon?.takeIf { it.isNotBlank() }).target(logo).build()
                    )
                }
                view.isSelected = current
                // current is read at bind time, so the click listener keeps that value until the
                // row is bound again.
                view.setOnClickListener(ActionClickListener3(5, activity, stream, current))
                view.setOnLongClickListener(LongClickListenerFactory(activity, 20, stream))
                view.setOnKeyListener(DpadListener(position, activity, stream, 18))
            }
        }
    }
}
