/*
 * Describes an array type by its raw Type plus an adapter for its element type, which the
 * constructor chooses once from the component type. Nested arrays recurse, so int[][] yields an
 * adapter whose element is an ArrayTypeAdapter for int[], whose own element wraps the primitive
 * int. The annotation collection is always the shared empty list.
 */
package app.core;

import java.lang.reflect.GenericArrayType;
import java.lang.reflect.Type;
import java.lang.reflect.WildcardType;
import java.util.Collection;

import kotlin.collections.EmptyList;
import kotlin.collections.EmptyList;

public final class ArrayTypeAdapter extends JsonTypeAdapter implements TypeAnnotations {
   public final Type rawType;
   public final JsonTypeAdapter elementAdapter;
   public final EmptyList annotations;

   /**
    * Accepts either a GenericArrayType or a Class that is an array; any other Type raises
    * IllegalArgumentException before the element adapter is set.
    */
   public ArrayTypeAdapter(Type type) {
      this.rawType = type;
      Object element;
      if (type instanceof GenericArrayType) {
         Type componentType = ((GenericArrayType)type).getGenericComponentType();
         // Primitive components get ClassAnnotatedType, array components recurse, wildcards get
         // WildcardTypeAdapter and every other type gets ClassTypeAdapter; the Class branch below
         // applies the same order.
         if (componentType instanceof Class && ((Class)componentType).isPrimitive()) {
            element = new ClassAnnotatedType((Class)componentType);
         } else if (!(componentType instanceof GenericArrayType) && (!(componentType instanceof Class) || !((Class)componentType).isArray())) {
            if (componentType instanceof WildcardType) {
               element = new WildcardTypeAdapter((WildcardType)componentType);
            } else {
               element = new ClassTypeAdapter(componentType);
            }
         } else {
            element = new ArrayTypeAdapter(componentType);
         }
      } else {
         if (!(type instanceof Class) || !((Class)type).isArray()) {
            throw new IllegalArgumentException("Not an array type (" + type.getClass() + "): " + type);
         }

         Class componentClass = ((Class)type).getComponentType();
         if (componentClass.isPrimitive()) {
            element = new ClassAnnotatedType(componentClass);
         } else if (!((Object)componentClass instanceof GenericArrayType) && !componentClass.isArray()) {
            if ((Object)componentClass instanceof WildcardType) {
               element = new WildcardTypeAdapter((WildcardType)(Object)componentClass);
            } else {
               element = new ClassTypeAdapter((Type)componentClass);
            }
         } else {
            element = new ArrayTypeAdapter((Type)componentClass);
         }
      }

      this.elementAdapter = (JsonTypeAdapter)element;
      this.annotations = EmptyList.INSTANCE;
   }

   @Override
   public final Type getRawType() {
      return this.rawType;
   }

   @Override
   public final Collection getAnnotations() {
      return this.annotations;
   }
}
