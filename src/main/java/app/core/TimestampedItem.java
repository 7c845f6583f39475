/*
 * BaseItem with one added mutable timestamp.
 */
package app.core;

public final class TimestampedItem extends BaseItem {
   public long timestamp;
}
