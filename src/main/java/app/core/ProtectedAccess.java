/*
 * Visibility subclass with one shared instance, PROTECTED, built from the name "protected" and a
 * true flag.
 */
package app.core;

public final class ProtectedAccess extends Visibility {

    public static final ProtectedAccess PROTECTED = new ProtectedAccess("protected", true);

    public ProtectedAccess(String str, boolean z) {
        super(str, z);
    }
}
