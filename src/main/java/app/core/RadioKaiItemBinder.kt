/*
 * Binds one list item on the radio screen from three untyped arguments: the view, the data and the
 * position. Kind 0 fills a filter chip row. It highlights the chip whose position equals the
 * activity's filterMode, and a click passes that position on. Any other kind fills a station row
 * with a zero-padded number, a number background that marks the station whose directUrl matches
 * the current station, an optional logo loaded through Coil, and click and long-click handlers.
 * Every call returns Unit.
 */
package app.core

import android.graphics.drawable.LayerDrawable
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.lantatix.canales.temas.kai.RadioKaiActivity
import kotlin.jvm.internal.Lambda

class RadioKaiItemBinder(private val activity: RadioKaiActivity, private val kind: Int) :
    Lambda<Any?>(3), (Any?, Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any {
        val k = activity
        when (kind) {
            0 -> {
                val v = p1 as View
                val s = p2 as String
                val index = (p3 as Number).toInt()
                val row = v as LinearLayout
                (row.getChildAt(0) as TextView).text = s
                val chip = row.getChildAt(1)
                val sz = k.sizer
                val act = if (index == k.filterMode) -342737 else -1
                // Only the selected chip gets a second layer, a BackgroundDrawable sized 4 dp
                // through the density.
                chip.background = if (index == k.filterMode)
                    LayerDrawable(arrayOf(
                        sz.createShapeDrawable(-342737, 3, 3, act),
                        BackgroundDrawable(4f * sz.density)))
                else sz.createShapeDrawable(0, 3, 3, act)
                v.setOnClickListener(ClickHandler5(index, 4, k))
            }
            else -> {
                val v = p1 as View
                val item = p2 as RadioStation
                (p3 as Number).toInt()
                val nameText = v.findViewWithTag<TextView>("num")
                // The number is padded to four digits, so 7 becomes 0007; ids above 9999 print in
                // full.
                nameText.text = "%04d".format(item.id)
                val sz = k.sizer
                nameText.background = sz.createShapeDrawable(
                    if (item.directUrl == k.currentStation?.directUrl) -538070 else -4800023, 6)
                val iv = v.findViewWithTag<ImageView>("logo")
                // Clearing the image first stops a reused view from showing the previous station's
                // logo while the new one loads or when the item has no logo.
                iv.setImageDrawable(null)
                val logo = item.logoUrl
                if (logo != null && !logo.isBlank()) {
                    val loader = coil.Coil.imageLoader(iv.context)
                    val request = coil.request.ImageRequest.Builder(iv.context)
                    request.data(logo)
                    request.target(iv)
                    request.size(136, 88)
                    loader.enqueue(request.build())
                }
                v.findViewWithTag<TextView>("nombre").text = item.name
                v.setOnClickListener(ClickDispatcher3(k, 3, item))
                v.setOnLongClickListener(LongClickListenerFactory(k, 7, item))
            }
        }
        return Unit
    }
}
