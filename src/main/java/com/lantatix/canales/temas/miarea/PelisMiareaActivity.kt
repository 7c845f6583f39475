/*
 * Reuses the shared stream browser with series mode turned off.
 */
package com.lantatix.canales.temas.miarea

import app.core.StreamBrowseActivity

class PelisMiareaActivity : StreamBrowseActivity() {
    override val isSeries: Boolean get() = false
}
