package app.core

import android.content.Context
import androidx.recyclerview.widget.RecyclerView

/**
 * The card grid of CategoriaEo: a RecyclerView that CategoriaEo gives its CardLayoutManager and
 * adapter, and that FocusScrollTask2 kind 4 focuses item 0 of once it is laid out.
 */
class CardGrid(context: Context) : RecyclerView(context)
