package app.core

suspend fun RowsScreen.loadPhotoCoroutine(s: MediaFileInfo): Unit {
    MediaUtils.delayCoroutine(260)
    val info: MediaListAdapter? = MediaInfoLoader.loadInfo(prefs(), s, null)
    // Details are bound even when no info was loaded.
    bindDetails(s, info)
    // Falls back to the item's own image when there is no usable backdrop
    foto.loadImage(info?.backdrop?.let { if (it.isBlankText()) null else it } ?: s.url)
}
