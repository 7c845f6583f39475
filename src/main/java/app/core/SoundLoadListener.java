/*
 * Records in the owner's loadedSounds map each SoundPool sample that finishes loading
 * successfully.
 */
package app.core;

import android.media.SoundPool;
import kotlin.jvm.internal.Intrinsics;

public final class SoundLoadListener implements SoundPool.OnLoadCompleteListener {
   public final SoundEffects owner;

   public SoundLoadListener(SoundEffects owner) {
      this.owner = owner;
   }

   @Override
   public final void onLoadComplete(SoundPool pool, int sampleId, int status) {
      SoundEffects owner = this.owner;
      Intrinsics.checkNotNullParameter(owner, "this$0");
      // A status of 0 means the load succeeded. Failed samples are never marked, so they stay
      // absent from loadedSounds.
      if(status == 0) {
         owner.loadedSounds.put(sampleId, true);
      }

   }
}
