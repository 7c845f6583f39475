/*
 * Binds one row of TvIboProActivity's lists, either a channel or a category, depending on the
 * viewType fixed at construction. It reads the activity's selection state (selectedCategory,
 * currentStream, favorites, tasteSort) to pick colours and labels. Focus, click and key listeners
 * are set again on every bind, so each one holds the current position and item.
 */
package app.core

import android.graphics.Color
import android.view.View
import coil.load
import com.lantatix.canales.model.LiveStream
import com.lantatix.canales.temas.ibopro.TvIboProActivity

/**
 * Binds the channel (viewType 0) and category list item views of TvIboProActivity.
 */
internal class IboChannelBinder(
  private val activity: TvIboProActivity,
  private val viewType: Int
) : (View, Any, Int) -> Unit {

  /**
   * viewType 0 expects LiveStream items, any other value ChannelGroup3; a mismatched item fails the
   * cast.
   */
  override fun invoke(v: View, x: Any, p: Int) =
      if (viewType == 0) bindChannel(v, x as LiveStream, p) else bindGroup(v, x as ChannelGroup3, p)

  private fun bindGroup(v: View, g: ChannelGroup3, position: Int) {
    val vh = v.tag as TextViewPair3
    // The selected category gets the highlight colour on both its name and its count, and every
    // other category is white.
    val c = if (position == activity.selectedCategory) 0xFFFFEB3B.toInt() else Color.WHITE
    // The "__lock__" id shows a lock prefix, and its count is hidden unless tasteSort is on.
    val locked = g.id == "__lock__"
    if (locked) {
      StringUtils3.setPrefixedText(vh.first, "🔒 ", g.name)
    } else {
      ChannelNameFormatter.setNameWithFlag(vh.first, g.name)
    }
    vh.second.text =
        if (locked && !activity.tasteSort) "" else g.channels.size.toString()
    vh.first.setTextColor(c)
    vh.second.setTextColor(c)
    v.onFocusChangeListener = FocusChangeHandler4(activity, position, 2)
    v.setOnClickListener(CategoryClickListener(activity, position, g, 3))
    v.setOnKeyListener(DpadListener(g, activity, position))
  }

  private fun bindChannel(v: View, c: LiveStream, p: Int) {
    val vh = v.tag as ViewHolder2
    // Matching is by streamId, so a null currentStream leaves every channel unselected.
    val sel = c.streamId == activity.currentStream?.streamId
    val textColor = if (sel) 0xFFFFEB3B.toInt() else Color.WHITE
    val date = ChannelStatusFormatter.formatStatus(c)
    vh.title.text = date.orEmpty()
    // A null status collapses the title with GONE, so it takes no space in the row.
    vh.title.visibility = if (date == null) View.GONE else View.VISIBLE
    vh.title.setTextColor(textColor)
    val sub =
        "${(if (StringUtils3.isFavorite(c, activity.favorites)) "★ " else "")}${c.name}"
    vh.subtitle.text = sub
    vh.subtitle.setTextColor(textColor)
    (activity.sessionLazy.value as ChannelNowPlayingUpdater).bindStatus(vh.time, c)

    val icon = c.streamIcon
    // A null or blank icon clears the image, so no logo from an earlier bind of this view stays
    // visible.
    if (icon != null && !icon.isBlank()) {
      vh.logo.load(c.streamIcon)
    } else {
      vh.logo.setImageDrawable(null)
    }

    v.onFocusChangeListener = ChannelFocusListener(activity, sel, vh)
    v.setOnClickListener(ActionClickListener3(2, activity, c, sel))

    v.setOnLongClickListener(LongClickListenerFactory(activity, 11, c))
    v.setOnKeyListener(DpadListener(activity, p, c, 13))
  }
}
