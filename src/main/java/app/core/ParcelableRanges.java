/*
 * Writes two counted int arrays, three flags and a list to an Android Parcel in a fixed field
 * order. Any reader must follow that order exactly.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public final class ParcelableRanges implements Parcelable {
   public static final Creator CREATOR = new ParcelableFactory2(22);
   public int version;
   public int width;
   public int rangeCount;
   public int[] ranges;
   public int tagCount;
   public int[] tags;
   public boolean flagA;
   public boolean flagB;
   public boolean flagC;
   public List items;

   @Override
   public int describeContents() {
      return 0;
   }

   @Override
   public void writeToParcel(Parcel  dest, int flags) {
      dest.writeInt(this.version);
      dest.writeInt(this.width);
      dest.writeInt(this.rangeCount);
      // Writes an array only when its count is positive, so the count, not the array length, tells
      // a reader whether an array follows.
      if(this.rangeCount > 0) {
         dest.writeIntArray(this.ranges);
      }

      dest.writeInt(this.tagCount);
      if(this.tagCount > 0) {
         dest.writeIntArray(this.tags);
      }

      // Booleans are written as the ints 1 or 0.
      dest.writeInt((int)(this.flagA?1:0));
      dest.writeInt((int)(this.flagB?1:0));
      dest.writeInt((int)(this.flagC?1:0));
      dest.writeList(this.items);
   }
}
