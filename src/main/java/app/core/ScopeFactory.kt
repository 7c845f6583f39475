package app.core

/** A factory and the argument it is applied to when the value is needed. */
class ScopeFactory(@JvmField val factory: (Any?) -> Any?, @JvmField val arg: Any?)
