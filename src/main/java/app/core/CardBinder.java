/*
 * Fills a StyleDescriptor's fill, shape and stroke slots with actions bound to one of owner's
 * category lists, looked up by key. Each invoke builds a fresh object for every slot, all sharing
 * that list, and wraps the caller's callback in a DeferredTask for the pressed slot.
 */
package app.core;

import java.util.List;
import java.util.Map;
import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CardBinder extends Lambda implements Function1 {
   public final SectionHomeScreen owner;
   public final String key;
   public final Function1 callback;
   public final int index;

   public CardBinder(SectionHomeScreen owner, String key, Function1 callback, int index) {
      super(1);
      this.owner = owner;
      this.key = key;
      this.callback = callback;
      this.index = index;
   }

   @Override
   public final Object invoke(Object arg) {
      StyleDescriptor style = (StyleDescriptor) arg;
      Intrinsics.checkNotNullParameter(style, "$this$tarjeta");
      SectionHomeScreen owner = this.owner;
      Map categoryLists = owner.categoryLists;
      String key = this.key;
      List list = (List) categoryLists.get(key);
      // A key with no entry in categoryLists falls back to an empty list, so every slot is still
      // set.
      if (list == null) {
         list = EmptyList.INSTANCE;
      }

      style.fillNormal = new ResultProvider(7, list);
      // DeferredTask kind 3 calls callback with the list and casts its result to String.
      style.fillPressed = new DeferredTask(callback, 3, list);
      style.fillFocused = new ResultProvider(8, list);
      style.shape = new ListPickerAction(list, owner, index, 0);
      style.strokeNormal = new LaunchAction(owner, key, 8);
      return Unit.INSTANCE;
   }
}
