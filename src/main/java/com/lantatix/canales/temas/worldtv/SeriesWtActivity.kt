/*
 * Configures ChipsFragment with fragment id 4 and route name "series"; adds nothing else.
 */
package com.lantatix.canales.temas.worldtv

import app.core.ChipsFragment

class SeriesWtActivity : ChipsFragment(
    fragmentId = 4,
    routeName = "series",
)
