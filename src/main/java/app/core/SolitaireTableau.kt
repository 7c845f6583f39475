package app.core

/**
 * The solitaire piles: [stock] (face down), [waste], four [foundations] built up by suit from the
 * ace, and seven tableau [columns] whose first [hiddenCounts] cards lie face down.
 */
class SolitaireTableau @JvmOverloads constructor(
    @JvmField val stock: ArrayList<Int> = ArrayList(),
    @JvmField val waste: ArrayList<Int> = ArrayList(),
    @JvmField val foundations: Array<ArrayList<Int>> = Array(4) { ArrayList<Int>() },
    @JvmField val columns: Array<ArrayList<Int>> = Array(7) { ArrayList<Int>() },
    @JvmField val hiddenCounts: IntArray = IntArray(7),
)
