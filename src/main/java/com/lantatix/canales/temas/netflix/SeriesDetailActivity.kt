package com.lantatix.canales.temas.netflix

import app.core.DetailPanel

/**
 * The series sheet of the netflix theme: the same screen as the netflix2 series sheet (details
 * panel with its buttons, season tabs over the episode carousel), under this theme's name. [ui]
 * is its details panel.
 */
class SeriesDetailActivity : com.lantatix.canales.temas.netflix2.SeriesDetailActivity() {
    val ui: DetailPanel get() = screen
}
