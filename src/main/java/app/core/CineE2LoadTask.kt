/*
 * Loads a CineE2's content by passing the same instance as both arguments to CineE2.loadContent.
 */
package app.core

import com.lantatix.canales.temas.elite2.CineE2

suspend fun loadCineE2(cine: CineE2) = CineE2.loadContent(cine, cine)
