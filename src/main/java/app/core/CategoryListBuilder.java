/*
 * Fills the ElegirMiareaActivity's item list with one menu entry per category when invoked, then
 * returns Unit. The kind given at construction decides how the list is read: 0 treats every
 * element as a VodCategory and gives its click handler code 1, and any other value treats elements
 * as SeriesCategory with code 2. Each click handler receives the same activity, category map and
 * callback reference, plus its own category.
 */
package app.core;

import kotlin.jvm.internal.Ref;
import com.lantatix.canales.model.SeriesCategory;
import com.lantatix.canales.model.VodCategory;
import com.lantatix.canales.temas.miarea.ElegirMiareaActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

public final class CategoryListBuilder extends Lambda implements ResultSupplier {
   public final int inlineFields;
   public final ElegirMiareaActivity activity;
   public final List categories;
   public final Map categoryMap;
   public final Ref.ObjectRef callback;
   public CategoryListBuilder(ElegirMiareaActivity activity, List categories, LinkedHashMap categoryMap, Ref.ObjectRef callback, int kind) {
      super(0);
      this.inlineFields = kind;
      this.activity = activity;
      this.categories = categories;
      this.categoryMap = categoryMap;
      this.callback = callback;
   }

   @Override
   public final Object invoke() {
      Unit unit = Unit.INSTANCE;
      Map map = this.categoryMap;
      Iterable items = this.categories;
      switch(this.inlineFields) {
      case 0: {
         // Presized to the collection's size, or 10 when categories is not a Collection; an
         // element whose type does not match the kind throws ClassCastException.
         ArrayList options = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(items, 10));
         Iterator iterator = items.iterator();

         while(iterator.hasNext()) {
            VodCategory category = (VodCategory)iterator.next();
            // Label is the category name and the second argument is null; the click handler keeps
            // the category so a tap acts on that entry.
            options.add(new MenuAction(category.getCategoryName(), null, new ClickActionLambda(this.activity, (LinkedHashMap)map, category, this.callback, 1)));
         }

         // Hands the built list to the activity; an empty category list gives an empty item list.
         this.activity.setItems(options, null);
         return unit;
      }
      default: {
         ArrayList options = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(items, 10));
         Iterator iterator = items.iterator();

         while(iterator.hasNext()) {
            SeriesCategory category = (SeriesCategory)iterator.next();
            options.add(new MenuAction(category.getCategoryName(), null, new ClickActionLambda(this.activity, (LinkedHashMap)map, category, this.callback, 2)));
         }

         this.activity.setItems(options, null);
         return unit;
      }
      }
   }
}
