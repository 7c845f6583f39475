package app.core


/** Escucha de foco: el modo 0 vuelve el menu al inicio; el resto anima y resalta la tarjeta enfocada. */
internal class FocusChangeHandler3(private val activity: VodBrowseActivity, private val mode: Int) :
  android.view.View.OnFocusChangeListener {
  override fun onFocusChange(view: android.view.View, hasFocus: Boolean) {
    when (mode) {
      // Mode 0 reacts only to gaining focus; losing focus does nothing.
      0 -> if (hasFocus) { activity.setMenuExpanded(false); activity.setMenuPosition(0) }
      else -> {
        view.animate().scaleX(if (hasFocus) 1.1f else 1f).scaleY(if (hasFocus) 1.1f else 1f).setDuration(120).start()
        // Elevation scales with screen density, so 8 at density 2.0 gives 16 px.
        view.elevation = if (hasFocus) 8f * activity.uiHelper.density else 0f
        // The view's tag must be a VodBrowseActivity.VCar; any other tag throws here.
        val holder = view.tag as VodBrowseActivity.VCar
        holder.cardView.setBackgroundColor(if (hasFocus) 0xFF00A5ED.toInt() else android.graphics.Color.TRANSPARENT)
        if (hasFocus) {
          activity.setMenuExpanded(false); activity.setMenuPosition(holder.position)
        }
      }
    }
  }
}
