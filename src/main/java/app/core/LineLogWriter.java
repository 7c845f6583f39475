/*
 * A Writer that splits text into lines. write appends each character to a shared buffer, and a
 * newline ends the current line, as flush and close also do. Each ended line is then cleared from
 * the buffer.
 */
package app.core;

import java.io.Writer;

public final class LineLogWriter extends Writer {
    public final StringBuilder buffer = new StringBuilder(128);

    public final void flushLine() {
        // An empty buffer is skipped, so two newlines in a row, or a flush right after a newline,
        // do nothing.
        if (this.buffer.length() > 0) {
            // The completed line is built and then discarded.
            this.buffer.toString();
            StringBuilder builder = this.buffer;
            builder.delete(0, builder.length());
        }
    }

    @Override
    public final void close() {
        flushLine();
    }

    @Override
    public final void flush() {
        flushLine();
    }

    @Override
    public final void write(char[] chars, int offset, int length) {
        int i = 0;
        while (i < length) {
            char c = chars[offset + i];
            // 10 is the line feed '\n', which is never stored; a '\r' just before it stays in the
            // line.
            if (c == 10) {
                flushLine();
            } else {
                this.buffer.append(c);
            }
            i++;
        }
    }
}
