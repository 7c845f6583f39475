package app.core

/** Holds an optional supplier whose value is produced when asked for. */
class SupplierHolder(@JvmField val supplier: (() -> Any?)?)
