package app.core

/** An int array read from a stream (MediaUtils.readIntArray). */
class IntArrayBox(@JvmField val values: IntArray)
