package app.core

import android.widget.ImageView

/** The image of an event card; EventDispatcher5 kind 3 clears it when its load fails. */
class EventHolder(@JvmField val image: ImageView)
