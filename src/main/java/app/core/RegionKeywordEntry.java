package app.core;

import java.util.List;

/** A region code and the upper-case name keywords that map a channel name to it. */
public final class RegionKeywordEntry {
    public final String code;
    public final List<String> keywords;

    public RegionKeywordEntry(String code, List<String> keywords) {
        this.code = code;
        this.keywords = keywords;
    }
}
