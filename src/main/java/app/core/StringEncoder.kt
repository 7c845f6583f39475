package app.core

import okio.BufferedSink

/**
 * Writes a string as a JSON string literal: between double quotes, with the quote, the
 * backslash, the control characters and U+2028/U+2029 escaped. ContentBinder.fromStrings uses it
 * to build the quoted names of a JSON field selector.
 */
object StringEncoder {
    @JvmStatic
    fun writeQuoted(sink: BufferedSink, value: String) {
        sink.writeByte('"'.code)
        var last = 0
        for (i in value.indices) {
            val c = value[i]
            val replacement = when {
                c == '"' -> "\\\""
                c == '\\' -> "\\\\"
                c == '\n' -> "\\n"
                c == '\r' -> "\\r"
                c == '\t' -> "\\t"
                c == '\b' -> "\\b"
                c == '\u000c' -> "\\f"
                c.code < 0x20 -> String.format("\\u%04x", c.code)
                c == '\u2028' -> "\\u2028"
                c == '\u2029' -> "\\u2029"
                else -> continue
            }
            if (last < i) sink.writeUtf8(value, last, i)
            sink.writeUtf8(replacement)
            last = i + 1
        }
        if (last < value.length) sink.writeUtf8(value, last, value.length)
        sink.writeByte('"'.code)
    }
}
