package app.core

import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.view.View
import android.widget.LinearLayout
import com.lantatix.canales.temas.flujo.CatalogoFlujoActivity

/**
 * Binds the rows of CatalogoFlujoActivity as FlowCardFactory kind 0 builds them: an ActorGroup is
 * a category row (its name over its cards, bound by CardBinder2); anything else is the carousel
 * row, which becomes the screen's heroHolder, gets one dot per carousel item and shows the
 * current one.
 */
class FlujoRowBinder(private val activity: CatalogoFlujoActivity) : (Any?, Any?, Any?) -> Any? {
    override fun invoke(view: Any?, item: Any?, position: Any?): Any? {
        val a = activity
        val row = (position as Number).toInt()
        view as View
        if (item is ActorGroup) {
            val tag = view.tag as LabelListHolder
            tag.label.text = item.name
            tag.list.adapter = MovieListAdapter(item.actors, FlowCardFactory(a, 1), CardBinder2(a, row, false))
            return Unit
        }
        val hero = view.tag as HeroHolder
        a.heroHolder = hero
        hero.dotsContainer.removeAllViews()
        val ui = a.styles
        for (i in a.heroItems.indices) {
            val dot = View(a).apply {
                background = StateListDrawable().apply {
                    addState(intArrayOf(android.R.attr.state_selected), GradientDrawable().apply {
                        setColor(-2340864); cornerRadius = ui.pxValue(3).toFloat()
                    })
                    addState(intArrayOf(), GradientDrawable().apply {
                        setColor(0x66FFFFFF); cornerRadius = ui.pxValue(3).toFloat()
                    })
                }
            }
            hero.dotsContainer.addView(dot, LinearLayout.LayoutParams(ui.pxValue(5), ui.pxValue(5)).apply {
                marginStart = ui.pxValue(3); marginEnd = ui.pxValue(3)
            })
        }
        a.updateCarousel(hero)
        return Unit
    }
}
