/*
 * Three constants, each holding a fixed level of 0, 1 or 2 in declaration order, returned through
 * CodeProvider's getLevel.
 */
package app.core;

public enum DeliveryGuarantee implements CodeProvider {
    AT_MOST_ONCE(0),
    EXACTLY_ONCE(1),
    AT_LEAST_ONCE(2);

    public final int level;

    DeliveryGuarantee(int level) {
        this.level = level;
    }

    @Override 
    public final int getLevel() {
        return this.level;
    }
}
