package app.core

import java.util.NoSuchElementException

/**
 * Iterator shared by two kinds of sequence, chosen by [mode]:
 * * `0`: a generator sequence, where each value is computed from the previous one
 *   until the next-value function returns `null`;
 * * `1`: a sub-sequence, which skips the source values before its start index
 *   and stops at its end index.
 */
class SequenceIterator<T : Any> : Iterator<T> {

    /**
     * 0 selects generator mode and 1 selects sub-sequence mode; any value other than 0 is handled
     * as a sub-sequence.
     */
    val mode: Int

    val source: Sequence<*>

    /**
     * The current value of the iterator:
     * * in generator mode, the last computed value, also used to calculate the next one;
     * * in sub-sequence mode, the [Iterator] over the source values.
     */
    var current: Any? = null

    /**
     * In generator mode: `-2` before the first value, `-1` once a value was returned,
     * `0` when the sequence is exhausted and `1` when [current] is ready to return.
     * In sub-sequence mode: the position in the source.
     */
    var index = 0

    constructor(source: SubSequence<*>) {
        mode = 1
        this.source = source
        current = source.sequence.iterator()
    }

    constructor(source: GeneratorSequence<*>) {
        mode = 0
        this.source = source
        index = -2
    }

    fun computeNext() {
        @Suppress("UNCHECKED_CAST")
        val r = source as GeneratorSequence<Any>
        // At -2 nothing has been computed yet, so the initial value is used. Otherwise current
        // holds the last returned value, which is non-null because index only reaches -1 after a
        // non-null result.
        val n = if (index == -2) {
            r.getInitialValue.invoke()
        } else {
            r.getNextValue.invoke(current!!)
        }
        current = n
        // A null result ends the sequence. With index 0, every later hasNext and next stops
        // without calling the functions again.
        index = if (n == null) 0 else 1
    }

    override fun hasNext(): Boolean {
        if (mode != 0) {
            // Skipping happens lazily on first use. If the source ends before startIndex, the loop
            // stops early and hasNext returns false.
            while (index < (source as SubSequence<*>).startIndex && (current as Iterator<*>).hasNext()) {
                (current as Iterator<*>).next()
                index++
            }
            // index counts source positions, so startIndex 2 and endIndex 5 yield the source
            // values at 2, 3 and 4.
            return index < (source as SubSequence<*>).endIndex && (current as Iterator<*>).hasNext()
        }
        if (index < 0) {
            computeNext()
        }
        return index == 1
    }

    @Suppress("UNCHECKED_CAST")
    override fun next(): T {
        if (mode != 0) {
            while (index < (source as SubSequence<*>).startIndex && (current as Iterator<*>).hasNext()) {
                (current as Iterator<*>).next()
                index++
            }
            if (index >= (source as SubSequence<*>).endIndex) throw NoSuchElementException()
            index++
            return (current as Iterator<*>).next() as T
        }
        if (index < 0) {
            computeNext()
        }
        if (index == 0) throw NoSuchElementException()
        // The value is kept: the next one is computed from it.
        val v = current as T
        // -1 marks the value as consumed, so the next call computes its successor from current.
        index = -1
        return v
    }
}
