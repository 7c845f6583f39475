package app.core

import android.widget.ImageView
import com.ziontv.tv.R

object ImageStyler {
    /** The app's own logo, where a screen shows no other. */
    fun showDefaultLogo(view: ImageView) = view.setImageResource(R.drawable.logo)
}
