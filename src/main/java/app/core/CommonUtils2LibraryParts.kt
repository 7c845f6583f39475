package app.core

/*
 * Code that R8 merged into CommonUtils2, kept here and left out of the build: copies of library
 * internals (members and branches) that no public API serves and that nothing in the tree calls or
 * constructs.
 */
private object CommonUtils2LibraryParts {
    // from CommonUtils2.kt, line 567 of 1ca272a
        @JvmStatic
        fun mergeTypeArgs(target: CaptionStyle?, typeParams: Array<String>?, extra: Map<String, CaptionStyle>): CaptionStyle? {
            if (target == null) {
                if (typeParams == null) return null
                // A single parameter returns the map entry itself, which may be null.
                if (typeParams.size == 1) return extra[typeParams[0]]
                if (typeParams.size > 1) {
                    // Several parameters are merged into a new style.
                    val result = CaptionStyle()
                    for (tp in typeParams) result.inherit(extra[tp])
                    return result
                }
                // An empty array returns null here.
                return target
            }
            when {
                // An existing target is changed in place and returned.
                typeParams != null && typeParams.size == 1 -> target.inherit(extra[typeParams[0]])
                typeParams != null && typeParams.size > 1 -> for (tp in typeParams) target.inherit(extra[tp])
            }
            return target
        }
}
