/*
 * A MaskSource whose value is always zero, shared through the DEFAULT instance.
 */
package app.core;

public final class DefaultIntProvider extends MaskSource {

    public static final DefaultIntProvider DEFAULT = new DefaultIntProvider();

    @Override
    public final int getValue() {
        return 0;
    }
}
