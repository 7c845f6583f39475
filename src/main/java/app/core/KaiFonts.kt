package app.core

import android.graphics.Typeface

/** The Kai theme's fonts, loaded once (FocusTagListener). */
object KaiFonts {
    var cachedTypeface: Typeface? = null
    var cachedTypefaceBold: Typeface? = null
}
