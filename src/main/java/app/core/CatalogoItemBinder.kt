/*
 * Binds catalog views for the given activity, with bindingKind choosing the path: kind 0 fills one
 * category row, and any other kind fills a row of up to five item cards. It is called as a
 * three-argument function with the view, the data and the position, and it always returns Unit.
 * Both paths read the activity's state and attach focus, click and key listeners that hold the
 * activity and the position.
 */
package app.core

import coil.request.ImageRequest
import android.text.SpannableString
import android.text.style.RelativeSizeSpan
import android.view.View
import android.widget.LinearLayout
import com.lantatix.canales.temas.xciptv.CatalogoXciptvActivity
import kotlin.jvm.internal.Lambda
import java.util.Locale

class CatalogoItemBinder(
    private val activity: CatalogoXciptvActivity,
    private val bindingKind: Int
) : Lambda<Any?>(3), Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(view: Any?, category: Any?, position: Any?): Any? {
        val catalogoXciptvActivity = activity
        when (bindingKind) {
            0 -> {
                val rowView = view as View
                val categoryItem = category as NamedGroup
                val intValue = (position as Number).toInt()
                // The row's tag must already hold a TextViewHolder3, set when the row view was
                // created.
                val holder = rowView.tag as TextViewHolder3
                val upperCase = categoryItem.name.uppercase(Locale.ROOT)
                // Rows 2 and 3 never show the item count.
                val item = if (intValue != 2 && intValue != 3) {
                    val row2 = upperCase
                    if (categoryItem.items.isNotEmpty()) {
                        // For a category named "Sports" with 3 items, this builds "SPORTS  (3)".
                        // The span below shrinks everything from the end of the name to the end of
                        // the text, including the two spaces, to 80% size.
                        val spannableString = SpannableString("$upperCase  (${categoryItem.items.size})")
                        spannableString.setSpan(
                            RelativeSizeSpan(0.8f),
                            upperCase.length,
                            spannableString.length,
                            33
                        )
                        spannableString
                    } else {
                        row2
                    }
                } else {
                    upperCase
                }
                holder.textView.text = item
                // Only the row whose position equals the activity's columnIndex is marked
                // selected, so rebinding a reused view clears a stale selection.
                rowView.isSelected = intValue == catalogoXciptvActivity.columnIndex
                rowView.setOnFocusChangeListener(FocusChangeListener(intValue, catalogoXciptvActivity, 7))
                rowView.setOnClickListener(ViewActionListener(catalogoXciptvActivity, 13))
                rowView.setOnKeyListener(DpadKeyListener5(catalogoXciptvActivity, intValue, 4))
            }
            else -> {
                // Here the data is a list of entries and the view is a LinearLayout that must have
                // at least five children, each tagged with a CardViews5.
                val list = category as List<*>
                val intValue2 = (position as Number).toInt()
                val view2 = view as LinearLayout
                for (i3 in 0 until 5) {
                    val childAt = view2.getChildAt(i3)
                    // getOrNull lets a shorter list leave the trailing cards empty. A list of 3
                    // fills cards 0 to 2 and hides cards 3 and 4, which also become unfocusable.
                    val channelItem = list.getOrNull(i3) as CatalogEntry?
                    childAt.visibility = if (channelItem == null) View.INVISIBLE else View.VISIBLE
                    childAt.isFocusable = channelItem != null
                    val tag = childAt.tag as CardViews5
                    // Scale is reset to 1 on every bind so a reused card starts unscaled.
                    childAt.scaleX = 1.0f
                    childAt.scaleY = 1.0f
                    val imageView = tag.poster
                    if (channelItem == null) {
                        // Empty cards only drop their poster; their text and listeners are left as
                        // they were.
                        imageView.setImageDrawable(null)
                    } else {
                        val cleanTitle = TitleCleaner.cleanTitle(channelItem.name)
                        childAt.setContentDescription(cleanTitle)
                        tag.title.text = cleanTitle
                        val logo = channelItem.imageUrl
                        // The subtitle text is only shown when there is no logo.
                        tag.subtitle.text = if (logo != null && !logo.isBlank()) "" else cleanTitle
                        val imageLoader = coil.Coil.imageLoader(imageView.context)
                        val requestBuilder = ImageRequest.Builder(imageView.context)
                        // A missing or blank logo becomes null request data. The listener is given
                        // the subtitle, the title and the poster to act on the load result.
                        requestBuilder.data(if (logo != null && !logo.isBlank()) logo else null)
                        requestBuilder.target(imageView)
                        requestBuilder.crossfade(true)
                        requestBuilder.size(240, 330)
                        requestBuilder.listener(TextStatusListener(tag.subtitle, cleanTitle, tag.poster, 18))
                        imageLoader.enqueue(requestBuilder.build())
                        // Each card's listeners receive both its index i3 and the row position.
                        childAt.setOnFocusChangeListener(
                            ChannelFocusListener(
                                catalogoXciptvActivity,
                                i3,
                                intValue2,
                                4
                            )
                        )
                        childAt.setOnClickListener(
                            ClickDispatcher(
                                catalogoXciptvActivity,
                                2,
                                channelItem
                            )
                        )
                        childAt.setOnKeyListener(
                            DpadKeyListener2(
                                intValue2,
                                i3,
                                7,
                                view2,
                                catalogoXciptvActivity
                            )
                        )
                    }
                }
            }
        }
        return Unit
    }
}
