package app.core;

/** Where the app reads its hidden string values; here they are blank literals and come back as given. */
public final class EmptyStrings {
    private EmptyStrings() {
    }

    public static String resolve(String value) {
        return value;
    }
}
