/*
 * Lazily splits the input into ranges between delimiter matches, computing one range per advance.
 * State -1 means not yet computed, 1 means a range is ready, and 0 means finished. Each match ends
 * the current range and moves nextIndex past it. When there is no further match, or the piece
 * limit is reached, the rest of the input is emitted and position becomes -1, so the next advance
 * finishes.
 */
package app.core

import java.util.NoSuchElementException

class RangeIterator(val `sequence`: DelimitedRanges) : Iterator<IntRange2> {
  var nextIndex: Int

  var position: Int

  var nextItem: IntRange2? = null

  var state: Int = -1

  var matchCount: Int = 0

  fun advance() {
    if (position < 0) {
      state = 0
      nextItem = null
      return
    }
    // With limit 2, the first advance splits at a match and the second emits the remainder.
    if ((`sequence`.limit > 0 && ++matchCount >= `sequence`.limit) || position > `sequence`.input.length) {
      nextItem = IntRange2(nextIndex, `sequence`.input.lastIndex, 1)
      position = -1
    } else {
      val match = `sequence`.getNextMatch(`sequence`.input, position)
      if (match == null) {
        nextItem = IntRange2(nextIndex, `sequence`.input.lastIndex, 1)
        position = -1
      } else {
        val (rangeIndex, rangeMatchSize) = match
        nextItem = MathUtil.makeRange(nextIndex, rangeIndex)
        nextIndex = rangeIndex + rangeMatchSize
        // an empty match moves the search on by one to avoid looping in place
        position = nextIndex + if (rangeMatchSize == 0) 1 else 0
      }
    }
    state = 1
  }

  public override operator fun hasNext(): Boolean {
    if (state == -1) advance()
    return state == 1
  }

  public override operator fun next(): IntRange2 {
    if (state == -1) advance()
    if (state == 0) throw NoSuchElementException()
    val result = nextItem as IntRange2
    nextItem = null
    state = -1
    return result
  }

  init {
    // The start index is clamped to 0..length, so an out-of-range start cannot make the first
    // search fail.
    nextIndex = MathUtil.clampIndex(`sequence`.startIndex, 0, `sequence`.input.length)
    position = nextIndex
  }
}
