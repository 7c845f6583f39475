package app.core

/** One of the numbered shared instances (0 to 8) that AppUtilsKt keeps. */
class LocaleIndex(@JvmField val index: Int)
