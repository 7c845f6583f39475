package app.core

/*
 * Code that R8 merged into LayoutChangeListener2, kept here and left out of the build: copies of library
 * internals (members and branches) that no public API serves and that nothing in the tree calls or
 * constructs.
 */
private object LayoutChangeListener2LibraryParts {
    // from LayoutChangeListener2.kt, line 67 of 1ca272a
    fun onLayoutChange(
        view: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        when (kind) {
            3 -> {
                val popup = target as UpdateController
                val w = right - left
                val h = bottom - top
                // Only size changes matter here; a move without a resize is ignored.
                if (w != oldRight - oldLeft || h != oldBottom - oldTop) {
                    if (popup.popupWindow.isShowing) {
                        popup.updateContent()
                        // Per PopupWindow.update, -1 keeps the current width and height. Offsets
                        // place the popup above the anchor, right-aligned, inset by offset.
                        popup.popupWindow.update(
                            view,
                            popup.width - popup.popupWindow.width - popup.offset,
                            -popup.popupWindow.height - popup.offset,
                            -1,
                            -1
                        )
                    }
                }
            }

            4 -> {
                val ctl = target as PlayerControlsVisibility
                val host = ctl.host
                val uw = host.width - host.paddingLeft - host.paddingRight
                val uh = host.height - host.paddingBottom - host.paddingTop
                val cc = ctl.centerControls
                val cPad = if (cc != null) cc.paddingLeft + cc.paddingRight else 0
                // Padding is subtracted to get the content width, and a null center view adds no
                // padding.
                val centerW = PlayerControlsVisibility.getViewWidth(cc) - cPad
                val cPad2 = if (cc != null) cc.paddingTop + cc.paddingBottom else 0
                val centerH = (if (cc == null) 0 else {
                    cc.height + ((cc.layoutParams as? ViewGroup.MarginLayoutParams)?.let {
                        it.topMargin + it.bottomMargin
                    } ?: 0)
                }) - cPad2
                // The top row must hold the time view plus the overflow button, or the center
                // controls if they are wider.
                val topW = maxOf(
                    PlayerControlsVisibility.getViewWidth(ctl.timeView) +
                        PlayerControlsVisibility.getViewWidth(ctl.overflowShow),
                    centerW
                )
                val bar = ctl.bottomBar
                val bottomH = if (bar == null) 0 else {
                    bar.height +
                        ((bar.layoutParams as? ViewGroup.MarginLayoutParams)?.let {
                            it.topMargin + it.bottomMargin
                        } ?: 0)
                }
                // compact mode when the controls do not fit in the host
                val newCompact = uw <= topW || uh <= centerH + 2 * bottomH
                if (ctl.compact != newCompact) {
                    ctl.compact = newCompact
                    view.post(ControlsLayoutTask(ctl, 1))
                }
                // In full mode, a width change alone also posts task 2, even when compact did not
                // flip.
                if (!ctl.compact && right - left != oldRight - oldLeft)
                    view.post(ControlsLayoutTask(ctl, 2))
            }
        }
    }

}
