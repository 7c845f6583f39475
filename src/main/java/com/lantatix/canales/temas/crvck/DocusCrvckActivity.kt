/*
 * Reuses VodBrowseActivity unchanged, only returning content type 2.
 */
package com.lantatix.canales.temas.crvck

import app.core.VodBrowseActivity

class DocusCrvckActivity : VodBrowseActivity() {

    override fun getContentType(): Int = 2
}
