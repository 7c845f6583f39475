package app.core

import android.content.Context
import android.widget.ImageView

/**
 * The poster image of a card. It clips its content to the outline of its background, so a
 * rounded background shape also rounds the image drawn inside it.
 */
class RoundedImageView(context: Context) : ImageView(context) {
    init {
        clipToOutline = true
    }
}
