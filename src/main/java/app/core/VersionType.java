/*
 * Three version kinds, each mapped to a fixed number that getNumber returns.
 */
package app.core;

public enum VersionType implements CodeProvider {
    LANGUAGE_VERSION(0),
    COMPILER_VERSION(1),
    API_VERSION(2);

    public final int value;

    VersionType(int i) {
        this.value = i;
    }

    @Override
    public final int getNumber() {
        return this.value;
    }
}
