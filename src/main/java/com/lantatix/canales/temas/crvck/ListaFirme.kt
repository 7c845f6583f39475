package com.lantatix.canales.temas.crvck

/** `LinearLayoutManager` que mueve el foco de una fila a la contigua, desplazando la lista hasta ella. */
class ListaFirme(columns: Int) :
    androidx.recyclerview.widget.LinearLayoutManager(null, columns, false) {
    var recyclerView: androidx.recyclerview.widget.RecyclerView? = null
    /**
     * Tracked index of the focused row. It starts at NO_POSITION, so the first move counts from
     * the row that holds focus. NO_POSITION means "use the focused row's own position".
     */
    @JvmField var focusedPosition = androidx.recyclerview.widget.RecyclerView.NO_POSITION

    override fun onAttachedToWindow(view: androidx.recyclerview.widget.RecyclerView) {
        recyclerView = view
    }

    override fun onDetachedFromWindow(
        view: androidx.recyclerview.widget.RecyclerView,
        recycler: androidx.recyclerview.widget.RecyclerView.Recycler,
    ) {
        recyclerView = null
    }

    override fun onInterceptFocusSearch(
        focused: android.view.View,
        direction: Int,
    ): android.view.View? {
        val vertical = orientation == androidx.recyclerview.widget.RecyclerView.VERTICAL
        val delta = when (direction) {
            if (vertical) android.view.View.FOCUS_DOWN else android.view.View.FOCUS_RIGHT -> 1
            if (vertical) android.view.View.FOCUS_UP else android.view.View.FOCUS_LEFT -> -1
            else -> return null
        }
        val container = findContainingItemView(focused) ?: return null
        val base = if (focusedPosition >= 0) focusedPosition else getPosition(container)
        val target = base + delta
        // Moving before the first row resets tracking and returns null, letting the default search
        // take focus out of the list.
        if (target < 0) {
            focusedPosition = androidx.recyclerview.widget.RecyclerView.NO_POSITION
            return null
        }
        // Moving past the last row returns the current view, so focus stays put.
        if (target >= itemCount) return focused
        val existing = findViewByPosition(target)
        // When not tracking and the target row is already laid out, the default focus search
        // handles the move.
        if (focusedPosition < 0 && existing != null) return null
        // When not attached there is nothing to post to, so focus stays where it is.
        val recycler = recyclerView ?: return focused
        focusedPosition = target
        scrollToPosition(target)
        // Tras el desplazamiento, el foco pasa a la fila destino.
        recycler.postOnAnimation {
            findViewByPosition(target)?.requestFocus()
        }
        // Keeps focus on the current row until the posted request moves it.
        return focused
    }

}
