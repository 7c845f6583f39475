/*
 * A Parcelable record of one full-span item: a position, a gap direction, a per-span gap array and
 * a flag for an unwanted gap after it. toString gives a readable dump, and writeToParcel flattens
 * the item. Reading back is left to CREATOR, a ParcelableFactory2 built with the argument 21.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

public final class FullSpanItem implements Parcelable {
   public static final Parcelable.Creator<FullSpanItem> CREATOR = new ParcelableFactory2(21);
   public int mPosition;
   public int mGapDir;
   public int[] mGapPerSpan;
   public boolean mHasUnwantedGapAfter;

   @Override
   public final int describeContents() {
      return 0;
   }

   @Override
   public final String toString() {
      int position = this.mPosition;
      int gapDir = this.mGapDir;
      boolean hasUnwantedGapAfter = this.mHasUnwantedGapAfter;
      String gapPerSpan = Arrays.toString(this.mGapPerSpan);
      StringBuilder builder = new StringBuilder("FullSpanItem{mPosition=");
      builder.append(position);
      builder.append(", mGapDir=");
      builder.append(gapDir);
      builder.append(", mHasUnwantedGapAfter=");
      builder.append(hasUnwantedGapAfter);
      builder.append(", mGapPerSpan=");
      builder.append(gapPerSpan);
      builder.append('}');
      return builder.toString();
   }

   @Override
   public final void writeToParcel(Parcel parcel, int flags) {
      parcel.writeInt(this.mPosition);
      parcel.writeInt(this.mGapDir);
      int unwantedGap;
      // The boolean goes onto the parcel as an int: 1 for true, 0 for false.
      if(this.mHasUnwantedGapAfter) {
         unwantedGap = 1;
      } else {
         unwantedGap = 0;
      }

      parcel.writeInt(unwantedGap);
      int[] gapPerSpan = this.mGapPerSpan;
      // The array is written as its length followed by its contents. A null array and an empty
      // array both become a single 0, so a reader sees length 0 for either and cannot tell them
      // apart.
      if(gapPerSpan != null && gapPerSpan.length > 0) {
         parcel.writeInt(gapPerSpan.length);
         parcel.writeIntArray(this.mGapPerSpan);
      } else {
         parcel.writeInt(0);
      }

   }
}
