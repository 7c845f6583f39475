package app.core;

/**
 * A channel name split by CountryCodes.parseChannelName: the country prefix it carried ("MX" in
 * "MX: Canal 5"), null when none was accepted, and the cleaned rest of the name. kind is always 0
 * as parsed.
 */
public final class ParsedChannel {
    public final int kind;
    public final String countryCode;
    public final String cleanName;

    public ParsedChannel(int kind, String countryCode, String cleanName) {
        this.kind = kind;
        this.countryCode = countryCode;
        this.cleanName = cleanName;
    }
}
