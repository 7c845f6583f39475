package app.core;

import java.io.IOException;

/** Thrown when a protocol message being parsed is invalid; carries the partly read message. */
public class InvalidProtocolException extends IOException {
    public Object unfinishedMessage;

    public InvalidProtocolException(String message) {
        super(message);
    }

    public static InvalidProtocolException truncatedMessage() {
        return new InvalidProtocolException("While parsing a protocol message, the input ended unexpectedly in the middle of a field.  This could mean either that the input has been truncated or that an embedded message misreported its own length.");
    }
}
