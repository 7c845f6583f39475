/*
 * Steps through one directory and returns one File per call to a(): first each entry from a single
 * listFiles call, then the File held in a, then null from then on. children, childIndex and
 * rootEmitted carry the position between calls, so each instance walks only once. If the listing
 * fails, listingFailed stops further attempts and only that File is returned.
 */
package app.core;

import java.io.File;
import kotlin.jvm.internal.Intrinsics;

public final class FileWalker extends SI {
   public boolean listingFailed;
   public File[] children;
   public int childIndex;
   public boolean rootEmitted;
   public final WI owner;

   public FileWalker(WI owner, File rootDir) {
      super(rootDir);
      Intrinsics.checkNotNullParameter(rootDir, "rootDir");
      this.owner = owner;
   }

   // Returns the directory's entries first, then the directory itself, then null.
   @Override
   public final File a() {
      boolean failed = this.listingFailed;
      File root = this.a;
      WI owner = this.owner;
      if (!failed && this.children == null) {
         owner.r.getClass();
         if ((this.children = root.listFiles()) == null) {
            owner.r.getClass();
            this.listingFailed = true;
         }
      }

      File[] entries = this.children;
      if (entries != null) {
         int index = this.childIndex;
         Intrinsics.checkNotNull(entries);
         if (index < entries.length) {
            File[] entries1 = this.children;
            Intrinsics.checkNotNull(entries1);
            // The post-increment returns the current entry and moves on for the next call.
            return entries1[this.childIndex++];
         }
      }

      if (!this.rootEmitted) {
         this.rootEmitted = true;
         return root;
      } else {
         owner.r.getClass();
         return null;
      }
   }
}
