/*
 * CineActivity variant whose defaultTab override returns the fixed initialTab value 1.
 */
package com.lantatix.canales.temas.pro

class CineSeriesActivity : CineActivity() {
  @JvmField val initialTab: Int = 1

  override fun defaultTab(): Int = initialTab
}
