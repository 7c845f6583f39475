/*
 * Configures ChipsFragment with fragment id 3 and route name "pelis"; adds nothing else.
 */
package com.lantatix.canales.temas.worldtv

import app.core.ChipsFragment

class PelisWtActivity : ChipsFragment(
    fragmentId = 3,
    routeName = "pelis",
)
