package app.core;

import java.util.List;
import java.util.Map;

/**
 * Fills a card style's handlers from the category list stored under key. A missing key gives every
 * handler an empty list instead of null.
 */
public final class CardBinder extends LambdaBase implements ValueMapper {
   public final SectionHomeScreen owner;
   public final String key;
   public final ValueMapper callback;
   public final int index;

   public CardBinder(SectionHomeScreen owner, String key, ValueMapper callback, int index) {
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
      if (list == null) {
         list = EmptyList2.INSTANCE;
      }

      style.fillNormal = new ResultProvider(7, list);
      style.fillPressed = new DeferredTask(callback, 3, list);
      style.fillFocused = new ResultProvider(8, list);
      style.shape = new ListPickerAction(list, owner, index, 0);
      style.strokeNormal = new LaunchAction(owner, key, 8);
      return Unit.INSTANCE;
   }
}
