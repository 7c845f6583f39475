/*
 * Immutable holder for a label together with a position and a length.
 */
package app.core;

public final class ItemInfo {
   public final int position;
   public final int length;
   public final String label;

   /**
    * The argument order differs between the constructors: position, label, length here, and label,
    * length, position below.
    */
   public ItemInfo(int position, String label, int length) {
      this.position = position;
      this.length = length;
      this.label = label;
   }

   // The last two arguments are accepted but not stored.
   public ItemInfo(String label, int length, int position, int ignoredInt, long ignoredLong) {
      this.label = label;
      this.length = length;
      this.position = position;
   }
}
