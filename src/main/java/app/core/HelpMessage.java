/*
 * Immutable holder for a title, message, detail text and list of lines, all set once in the
 * constructor.
 */
package app.core;

import java.util.List;

public final class HelpMessage {

    /**
     * Raw list kept as the same reference passed in.
     */
    public final List lines;
    public final String title;
    public final String message;
    public final String detail;

    public HelpMessage(String title, String message, String detail, List lines) {
        this.lines = lines;
        this.title = title;
        this.message = message;
        this.detail = detail;
    }
}
