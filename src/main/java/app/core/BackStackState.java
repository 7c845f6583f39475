/*
 * Captures a back stack record as plain values so it can be written to a Parcel and rebuilt from
 * one. The first constructor flattens each op into six ints of opData plus one entry in each of
 * fragmentTags, commandCodes and stateCodes. It also copies the record's name, breadcrumb,
 * shared-element and reordering settings. writeToParcel and the Parcel constructor must handle the
 * fields in exactly the same order.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.ArrayList;

public final class BackStackState implements Parcelable {
   public final int[] opData;
   public final ArrayList fragmentTags;
   public final int[] commandCodes;
   public final int[] stateCodes;
   public final int transition;
   public final String name;
   public final int breadCrumbTitleRes;
   public final int breadCrumbShortTitleRes;
   public final CharSequence breadCrumbTitle;
   public final int breadCrumbShortTitle;
   public final ArrayList sharedElementSources;
   public final ArrayList sharedElementTargets;
   public final CharSequence sharedElementNames;
   public final boolean reorderingAllowed;
   public static final Parcelable.Creator<BackStackState> CREATOR = new ParcelableFactory(4);

   public BackStackState(SearchItem backStackRecord) {
      int numOps = backStackRecord.ops.size();
      this.opData = new int[numOps * 6];
      if (!backStackRecord.addToBackStack) {
         throw new IllegalStateException("Not on back stack");
      } else {
         this.fragmentTags = new ArrayList(numOps);
         this.commandCodes = new int[numOps];
         this.stateCodes = new int[numOps];
         int i = 0;

         // Each op takes six ints in opData
         for(int opDataPos = 0; i < numOps; ++i) {
            BackStackOp op = (BackStackOp)backStackRecord.ops.get(i);
            // Slots per op are the command, fromExpandedOp as 1 or 0, and then the four animation
            // ids. With three ops, opData holds 18 ints and op 2 starts at index 12.
            this.opData[opDataPos] = op.command;
            // A null tag is stored for each op, which keeps fragmentTags as long as the op count.
            this.fragmentTags.add((Object)null);
            this.opData[opDataPos + 1] = op.fromExpandedOp ? 1 : 0;
            this.opData[opDataPos + 2] = op.enterAnim;
            this.opData[opDataPos + 3] = op.exitAnim;
            this.opData[opDataPos + 4] = op.popEnterAnim;
            this.opData[opDataPos + 5] = op.popExitAnim;
            // The arrays store enum ordinals, so the Parcel carries only ints for these states.
            this.commandCodes[i] = op.oldMaxState.ordinal();
            this.stateCodes[i] = op.currentMaxState.ordinal();
            opDataPos += 6;
         }

         this.transition = backStackRecord.transition;
         this.name = backStackRecord.name;
         this.breadCrumbTitleRes = backStackRecord.breadCrumbTitleRes;
         this.breadCrumbShortTitleRes = backStackRecord.breadCrumbShortTitleRes;
         this.breadCrumbTitle = backStackRecord.breadCrumbTitle;
         this.breadCrumbShortTitle = backStackRecord.breadCrumbShortTitle;
         this.sharedElementNames = backStackRecord.sharedElementNames;
         this.sharedElementTargets = backStackRecord.sharedElementTargets;
         this.sharedElementSources = backStackRecord.sharedElementSources;
         this.reorderingAllowed = backStackRecord.reorderingAllowed;
      }
   }

   @Override
   public int describeContents() {
      return 0;
   }

   @Override
   public void writeToParcel(Parcel dest, int flags) {
      // The write order here is the read order of the Parcel constructor. Changing one without the
      // other misreads every later field.
      dest.writeIntArray(this.opData);
      dest.writeStringList(this.fragmentTags);
      dest.writeIntArray(this.commandCodes);
      dest.writeIntArray(this.stateCodes);
      dest.writeInt(this.transition);
      dest.writeString(this.name);
      dest.writeInt(this.breadCrumbTitleRes);
      dest.writeInt(this.breadCrumbShortTitleRes);
      // TextUtils.writeToParcel keeps the styling spans of the CharSequence, and
      // CHAR_SEQUENCE_CREATOR rebuilds it when reading.
      TextUtils.writeToParcel(this.breadCrumbTitle, dest, 0);
      dest.writeInt(this.breadCrumbShortTitle);
      TextUtils.writeToParcel(this.sharedElementNames, dest, 0);
      dest.writeStringList(this.sharedElementTargets);
      dest.writeStringList(this.sharedElementSources);
      // The boolean travels as an int and reads back as true for any nonzero value.
      dest.writeInt(this.reorderingAllowed ? 1 : 0);
   }

   public BackStackState(Parcel in) {
      this.opData = in.createIntArray();
      this.fragmentTags = in.createStringArrayList();
      this.commandCodes = in.createIntArray();
      this.stateCodes = in.createIntArray();
      this.transition = in.readInt();
      this.name = in.readString();
      this.breadCrumbTitleRes = in.readInt();
      this.breadCrumbShortTitleRes = in.readInt();
      this.breadCrumbTitle = (CharSequence)TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(in);
      this.breadCrumbShortTitle = in.readInt();
      this.sharedElementNames = (CharSequence)TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(in);
      this.sharedElementTargets = in.createStringArrayList();
      this.sharedElementSources = in.createStringArrayList();
      this.reorderingAllowed = in.readInt() != 0;
   }
}
