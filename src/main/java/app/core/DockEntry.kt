package app.core

import android.widget.LinearLayout
import android.widget.TextView

/** A dock item of HomeScreen3 (addDockItem): the focusable item and, for the large layout, its subtitle line. */
class DockEntry(@JvmField val view: LinearLayout, @JvmField val subtitle: TextView?)
