/*
 * Lazily splits a character sequence into strings. It finds separators with the CharMatcher held
 * in splitter.target and trims characters matched by delimiterMatcher from both ends of each
 * piece. hasNext computes one token ahead and caches it in nextToken, and next hands that token
 * out and marks it consumed. Callers may alternate the two calls or use next alone.
 */
package app.core;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class StringSplitIterator implements Iterator {

    public int limit;

    public final CharMatcher delimiterMatcher;

    public final CharSequence input;

    public String nextToken;

    public int searchPosition;

    public final boolean skipEmpty;

    /**
     * 2 means no token is cached, 1 that nextToken is ready, 3 that the input is exhausted, and 4
     * that a computation is under way.
     */
    public int state;
    public final Dispatcher2 splitter;

    public StringSplitIterator(Dispatcher2 splitter, RtspResponse settings, CharSequence toSplit) {
        this.splitter = splitter;
        this.state = 2;
        this.searchPosition = 0;
        this.delimiterMatcher = (CharMatcher) settings.delimiter;
        // Always false, so empty pieces are returned. With a comma separator and a trim matcher
        // that leaves letters alone, a,,b gives a, then an empty string, then b.
        this.skipEmpty = false;
        this.limit = settings.limit;
        this.input = toSplit;
    }

    private boolean computeNext() {
        int start;
        int end;
        String next;
        int start2 = this.searchPosition;
        while (true) {
            int i = this.searchPosition;
            // -1 marks that the last piece has already been cut, so this call ends the iteration.
            if (i != -1) {
                int end2 = ((CharMatcher) this.splitter.target).indexIn(this.input, i);
                // With no further separator, the piece runs to the end of the input and is the
                // last one.
                if (end2 == -1) {
                    end = this.input.length();
                    this.searchPosition = -1;
                } else {
                    this.searchPosition = end2 + 1;
                    end = end2;
                }
                int separatorPosition = this.searchPosition;
                if (separatorPosition == start2) {
                    int i2 = separatorPosition + 1;
                    this.searchPosition = i2;
                    if (i2 > this.input.length()) {
                        this.searchPosition = -1;
                    }
                } else {
                    while (start2 < end && this.delimiterMatcher.matches(this.input.charAt(start2))) {
                        start2++;
                    }
                    while (end > start2 && this.delimiterMatcher.matches(this.input.charAt(end - 1))) {
                        end--;
                    }
                    if (this.skipEmpty && start2 == end) {
                        start2 = this.searchPosition;
                    } else {
                        int i3 = this.limit;
                        // When the limit reaches 1, the current piece takes the rest of the input,
                        // separators included, and only the trailing trim is applied again. With
                        // limit 2, a,b,c yields a and then b,c. A limit that starts below 1 only
                        // decreases, so it never stops the splitting.
                        if (i3 == 1) {
                            end = this.input.length();
                            this.searchPosition = -1;
                            while (end > start2 && this.delimiterMatcher.matches(this.input.charAt(end - 1))) {
                                end--;
                            }
                            start = start2;
                        } else {
                            this.limit = i3 - 1;
                            start = start2;
                        }
                        next = this.input.subSequence(start, end).toString();
                        break;
                    }
                }
            } else {
                this.state = 3;
                next = null;
                break;
            }
        }
        this.nextToken = next;
        if (this.state != 3) {
            this.state = 1;
            return true;
        }
        return false;
    }

    @Override // java.util.Iterator
    public final boolean hasNext() {
        int i = this.state;
        // State 4 is still set if computeNext is re-entered or has thrown, so any further use is
        // refused.
        if (i == 4) {
            throw new IllegalStateException();
        }
        switch (StringUtils3.ordinalOf(i)) {
            case 0:
                return true;
            case 1:
            default:
                this.state = 4;
                return computeNext();
            case 2:
                return false;
        }
    }

    @Override // java.util.Iterator
    public final Object next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        this.state = 2;
        String str = this.nextToken;
        // Cleared so that the iterator holds no reference to a token it has already returned.
        this.nextToken = null;
        return str;
    }

    @Override // java.util.Iterator
    public final void remove() {
        throw new UnsupportedOperationException();
    }
}
