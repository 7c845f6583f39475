package app.core

/** How loadImage lays out a loaded image in its box. */
enum class ImageLoadForm { DEFAULT }
