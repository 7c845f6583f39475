package app.core

/** Holds the string ids that DispatchLambda kind 13 turns into the flag "1" (listed) or "0". */
class IdFlagMapper(val ids: Set<String>)
