package com.lantatix.canales.temas.elite

import app.core.RowsScreen

/**
 * Adult content rows (Elite theme), opened after the PIN.
 */
class AdultosEl : RowsScreen() {

    /**
     * Only the mode differs from the base rows screen.
     */
    override fun getMode() = "adultos"
}
