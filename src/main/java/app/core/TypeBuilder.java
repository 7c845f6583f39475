/*
 * Collects a method signature as type descriptor strings: a name, an ordered parameter list, and a
 * return type that starts as the void descriptor. Each parameter and the return type is a Pair2 of
 * a type string and an optional StringMapHolder. That holder maps the index IndexedValue2 reports
 * for each SpecPair to the SpecPair itself. Parameters keep their insertion order, so callers must
 * add them in signature order.
 */
package app.core;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.jvm.internal.impl.resolve.jvm.JvmPrimitiveType;

public final class TypeBuilder {
   public final String name;
   public final ArrayList parameters;
   public Pair2 returnType;

   public TypeBuilder(Object owner, String name) {
      this.name = name;
      this.parameters = new ArrayList<>();
      // Until setReturnType or setReturnTypeFrom is called, the builder describes a method
      // returning void, with no qualifiers.
      this.returnType = new Pair2("V", (StringMapHolder)null);
   }

   public final void addParameter(String type, SpecPair... specs) {
      Intrinsics.checkNotNullParameter(type, "type");
      ArrayList parameters = this.parameters;
      StringMapHolder qualifiers;
      // With no specs, the parameter gets a null qualifier map rather than an empty one.
      if(specs.length != 0) {
         IterableWrapper indexed = new IterableWrapper(new ActionTask(specs, 6), 1);
         // The map is sized by MapsKt.mapCapacity from the spec count, or from 10 when the count
         // is unknown, and never below 16. For example, 3 specs still allocate 16.
         int capacity = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(indexed, 10));
         int initialCapacity = capacity < 16 ? 16 : capacity;
         LinkedHashMap map = new LinkedHashMap<>(initialCapacity);
         Iterator iterator = indexed.iterator();

         while(true) {
            IndexIterator indexIterator = (IndexIterator)iterator;
            if(!indexIterator.source.hasNext()) {
               break;
            }
            IndexedValue2 entry = (IndexedValue2)indexIterator.next();
            // The LinkedHashMap keeps the specs in the order they were passed.
            map.put(entry.index, (SpecPair)entry.value);
         }

         qualifiers = new StringMapHolder(map);
      } else {
         qualifiers = null;
      }

      parameters.add(new Pair2(type, qualifiers));
   }

   public final void setReturnType(String type, SpecPair... specs) {
      Intrinsics.checkNotNullParameter(type, "type");
      // Unlike addParameter, this method has no empty-spec branch. An empty spec list still yields
      // a StringMapHolder wrapping an empty map.
      IterableWrapper indexed = new IterableWrapper(new ActionTask(specs, 6), 1);
      int capacity = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(indexed, 10));
      int initialCapacity = capacity < 16 ? 16 : capacity;
      LinkedHashMap map = new LinkedHashMap<>(initialCapacity);
      Iterator iterator = indexed.iterator();

      while(true) {
         IndexIterator indexIterator = (IndexIterator)iterator;
         if(!indexIterator.source.hasNext()) {
            break;
         }
         IndexedValue2 entry = (IndexedValue2)indexIterator.next();
         map.put(entry.index, (SpecPair)entry.value);
      }

      StringMapHolder qualifiers = new StringMapHolder(map);
      this.returnType = new Pair2(type, qualifiers);
   }

   public final void setReturnTypeFrom(JvmPrimitiveType type) {
      Intrinsics.checkNotNullParameter(type, "type");
      String descriptor = type.getDesc();
      Intrinsics.checkNotNullExpressionValue(descriptor, "type.desc");
      // A return type taken from a primitive type descriptor never carries qualifiers.
      this.returnType = new Pair2(descriptor, (StringMapHolder)null);
   }
}
