package app.core

import android.view.View

/** A panel whose placeholder stays on screen until its image loads (EventDispatcher5 kind 7 hides it). */
class LoadingPanel(@JvmField val placeholder: View)
