package com.lantatix.canales.temas.crvck

import app.core.VodBrowseActivity

/**
 * Series on the base browse screen (content type 1).
 */
class SeriesCrvckActivity : VodBrowseActivity() {

    override fun getContentType(): Int = 1
}
