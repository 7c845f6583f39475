/*
 * Binds one row of the area list for VivoMiareaActivity, with the constructor's kind fixing the
 * row type. The adapter calls invoke with a view, an item and an Int position. invoke casts them
 * to match kind and dispatches to one bind method. Each bind method sets text and selection state
 * from activity fields, and attaches click, focus and key listeners built around the activity and
 * the position.
 */
package app.core

import android.view.View
import android.widget.TextView
import coil.load
import com.lantatix.canales.model.LiveStream
import com.lantatix.canales.temas.miarea.VivoMiareaActivity
import com.ziontv.tv.R

// kind: 0 = section row, 1 = category row, otherwise channel row
class MiareaItemBinder2(private val activity: VivoMiareaActivity, private val kind: Int) : (Any?, Any?, Any?) -> Unit {
    /**
     * The row is selected only when its position equals the activity's sectionIndex. The same
     * ClickAction serves both click and D-pad handling.
     */
    private fun bindSection(v: View, s: SectionItem, pos: Int) { (v as TextView).text = "${s.prefix}  ${s.label}"; v.isSelected = pos == activity.sectionIndex; val action = ClickAction(s, activity, pos, 14); v.setOnClickListener(ActionClickListener(16, action)); v.setOnFocusChangeListener(FocusChangeListener5(pos, activity, s)); v.setOnKeyListener(DpadListener(action, pos, activity, 20)) }
    /**
     * The label shows the group name and its channel count, for example "News (12)".
     */
    private fun bindCategory(v: View, group: ChannelGroup10, pos: Int) { (v as TextView).text = "${group.name} (${group.channels.size})"; v.isSelected = pos == activity.categoryIndex; v.setOnFocusChangeListener(FocusChangeHandler4(pos, activity, 7)); v.setOnClickListener(ClickHandler5(pos, 12, activity)); v.setOnKeyListener(DpadKeyListener5(pos, activity, 26))
    }
    /**
     * Expects the view's tag to hold an ItemViews3. The title is prefixed "▶ " for the playing
     * stream and "★ " for a favourite, giving "▶ ★ Name" when both apply. A null status hides the
     * subtitle with GONE so it takes no space.
     */
    private fun bindChannel(v: View, stream: LiveStream, pos: Int) { val vh = v.tag as ItemViews3; val iconUrl = stream.streamIcon?.takeIf { it.isNotBlank() }; vh.poster.load(iconUrl) { size(96, 96); error(R.drawable.ma_ic_play); placeholder(R.drawable.ma_ic_play) }; val prefix = if (activity.currentStream?.let { s -> stream.streamId == s.streamId } == true) "▶ " else ""; val favoritePrefix = if (StringUtils3.isFavorite(stream, activity.favoriteIds)) "★ " else ""; vh.title.text = prefix + favoritePrefix + stream.name; activity.remoteStore.bindStatus(vh.meta, stream); val statusText = ChannelStatusFormatter.formatStatus(stream); vh.subtitle.text = statusText.orEmpty(); vh.subtitle.visibility = if (statusText == null) View.GONE else View.VISIBLE; v.setOnFocusChangeListener(FocusListenerFactory(activity, 2, stream)); v.setOnClickListener(ClickListenerFactory(stream, 4, activity)); v.setOnLongClickListener(LongClickListenerFactory(activity, 23, stream)); v.setOnKeyListener(KeyHandler(activity, 8, v)) }
    override fun invoke(v: Any?, item: Any?, pos: Any?) {
        // A non-Int position throws ClassCastException, as does an item that does not match kind.
        val position = (pos as Int)
        when (kind) { 0 -> bindSection(v as View, item as SectionItem, position); 1 -> bindCategory(v as View, item as ChannelGroup10, position); else -> bindChannel(v as View, item as LiveStream, position) }
    }
}
