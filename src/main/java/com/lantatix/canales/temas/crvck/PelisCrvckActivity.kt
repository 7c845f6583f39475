package com.lantatix.canales.temas.crvck

import app.core.VodBrowseActivity

/**
 * Movies on the base browse screen (content type 0).
 */
class PelisCrvckActivity : VodBrowseActivity() {

    override fun getContentType(): Int = 0
}
