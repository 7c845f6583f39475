/*
 * Immutable value holding a title and two Long bounds, with equality and copy supplied by the data
 * class.
 */
package com.lantatix.canales.model

data class Programa(
    val titulo: String,
    val inicio: Long,
    val fin: Long
)
