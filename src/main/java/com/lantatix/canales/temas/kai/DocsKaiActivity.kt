package com.lantatix.canales.temas.kai

class DocsKaiActivity : CatalogoKaiActivity() {
    /**
     * The documentaries catalogue: only the mode differs from CatalogoKaiActivity.
     */
    override fun getMode(): String = "docs"
}
