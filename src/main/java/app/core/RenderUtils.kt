package app.core

import android.graphics.Typeface

/** The condensed bold face that the themes share (SelectorFunction case 10, ThemeProvider). */
@JvmField val typeface: Typeface = Typeface.create("sans-serif-condensed", Typeface.BOLD)
