/*
 * Catalog screen whose default mode is fixed to "series".
 */
package com.lantatix.canales.temas.master

class SeriesMasterActivity : CatalogoMasterActivity() {
    override val defaultMode: String?
        get() = "series"
}
