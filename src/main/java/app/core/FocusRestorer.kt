/*
 * Moves focus to one card inside a row of a nested RecyclerView once that row has been laid out.
 * The kind field picks the screen: 0 for AgendaPaginaEo, 1 for CatalogoLatinoActivity, and any
 * other value for CatalogoRedActivity. Each case casts host to that type, so host must match kind.
 * If the row view is not there yet, kind 0 reposts itself on the next animation frame with one
 * fewer retry, while the other kinds hand off to FocusScrollTask after 50 ms.
 */
package app.core

import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.lantatix.canales.temas.latino.CatalogoLatinoActivity
import com.lantatix.canales.temas.original.AgendaPaginaEo
import com.lantatix.canales.temas.red.CatalogoRedActivity

/**
 * [FocusRestorer] es un [Runnable] que enfoca un elemento dentro de una fila de
 * un RecyclerView. Si la fila aún no está disponible, vuelve a intentarlo tras
 * la siguiente animación o con un pequeño retraso.
 */
class FocusRestorer(
    val position: Int,
    val host: BaseActivity,
    val retries: Int,
    val index: Int,
    val kind: Int
) : Runnable {

    /**
     * Builds the kind 0 task for AgendaPaginaEo, and each retry repost goes through this
     * constructor.
     */
    constructor(page: AgendaPaginaEo, position: Int, retries: Int, index: Int) :
        this(position, page, retries, index, 0)

    override fun run() {
        if (kind == 0) {
            val page = host as AgendaPaginaEo
            val row = page.getAdapter().rows.getOrNull(position)
            val items = (row as? AgendaPaginaEo.Item.Cards)?.items
            if (items != null) {
                val itemCount = items.size
                val layoutManager = page.rv.layoutManager as LinearLayoutManager
                val rowGroup = layoutManager.findViewByPosition(position) as? ViewGroup
                if (rowGroup != null) {
                    // With no cards, itemCount - 1 is -1, so lastIndex becomes 0 and getChildAt
                    // may give null, which is why the call is safe-called. With 5 cards, an index
                    // of 9 is clamped to 4.
                    val lastIndex: Int = (itemCount - 1).coerceAtLeast(0)
                    val childIndex = MathUtil.clamp(index, 0, lastIndex)
                    (rowGroup.getChildAt(childIndex))?.requestFocus()
                } else if (retries > 0) {
                    // Stops retrying once retries reaches 0, leaving focus unchanged.
                    page.rv.postOnAnimation(FocusRestorer(page, position, retries - 1, index))
                }
            }
            return
        }

        if (kind == 1) {
            val activity = host as CatalogoLatinoActivity
            // Here position acts as a token compared with requestId, so a task from an older
            // request does nothing. In this case retries holds the row's adapter position.
            if (position == activity.requestId) {
                val holder = activity.rowList.findViewHolderForAdapterPosition(retries)
                if (holder != null) {
                    val views = holder.itemView.tag as? CatalogoLatinoActivity.VFila
                    if (views != null) {
                        val list = views.cardRecycler ?: return
                        val adapter = list.adapter
                        // A missing adapter counts as one item, so the target is 0.
                        val lastIndex: Int = ((adapter?.itemCount ?: 1) - 1).coerceAtLeast(0)
                        val target = MathUtil.clamp(index, 0, lastIndex)
                        val layoutManager = list.layoutManager as? LinearLayoutManager
                        if (layoutManager != null) {
                            // The first card is scrolled flush to the start. Any later card gets
                            // an offset of 150 passed through layoutHelper.pxValue.
                            val offset = activity.layoutHelper.pxValue(if (target <= 0) 0 else 150)
                            layoutManager.scrollToPositionWithOffset(target, offset)
                        }
                        CommonUtils2.scrollAndFocusAlt(list, target, 10)
                    }
                } else {
                    activity.rowList
                        .postDelayed(FocusScrollTask(activity, retries, index, 6), 50)
                }
            }
            return
        }

        val activity = host as CatalogoRedActivity
        // Same token check and row lookup as kind 1, but the card list is read from the row's
        // CatalogoRedActivity.VFila tag.
        if (position == activity.requestId) {
            val holder = activity.rvFilas.findViewHolderForAdapterPosition(retries)
            if (holder != null) {
                val views = holder.itemView.tag as? CatalogoRedActivity.VFila
                if (views != null) {
                    val list = views.list ?: return
                    val adapter = list.adapter
                    val lastIndex: Int = ((adapter?.itemCount ?: 1) - 1).coerceAtLeast(0)
                    val target = MathUtil.clamp(index, 0, lastIndex)
                    val layoutManager = list.layoutManager as? LinearLayoutManager
                    if (layoutManager != null) {
                        val offset = activity.p.pxValue(if (target <= 0) 0 else 150)
                        layoutManager.scrollToPositionWithOffset(target, offset)
                    }
                    AppUiUtils.requestFocusOrScroll(list, target, 10)
                }
            } else {
                activity.rvFilas
                    .postDelayed(FocusScrollTask(activity, retries, index, 7), 50)
            }
        }
    }
}
