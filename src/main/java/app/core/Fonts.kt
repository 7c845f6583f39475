package app.core

import android.graphics.Typeface

/** The regular and bold faces of the list texts. */
object Fonts {
    private val regularFace by lazy { Typeface.create("sans-serif", Typeface.NORMAL) }
    private val boldFace by lazy { Typeface.create("sans-serif", Typeface.BOLD) }

    @JvmStatic
    fun regular(): Typeface = regularFace

    @JvmStatic
    fun bold(): Typeface = boldFace
}
