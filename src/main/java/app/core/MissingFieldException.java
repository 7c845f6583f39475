package app.core;

/**
 * Exception for a required field that is absent, or, with kind 1, for a message given in full.
 */
public final class MissingFieldException extends androidx.media3.common.ParserException {
    // Kind 1 takes the text as the whole message; any other kind reports a missing field.
    public MissingFieldException(String field, int kind) {
        super(kind == 1 ? field : "Missing required field: ".concat(field), null, kind != 1, kind == 1 ? 1 : 4);
    }

    /**
     * Passes every argument straight through, so the caller picks the malformed flag and data
     * type.
     */
    public MissingFieldException(String message, Exception cause, boolean malformed, int dataType) {
        super(message, cause, malformed, dataType);
    }
}
