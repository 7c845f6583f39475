/*
 * Reads the annotations attribute out of an AttributeSet2. The static initializer runs once when
 * the class loads, building the single property descriptor and asking the shared
 * AttributeSet2.typeIndex registry for the slot index of AnnotationsHolder, kept in
 * annotationsProperty. The getter then reads that slot from the set's values.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

public abstract class TypeAttributesKt {
   public static final ReflectedProperty[] propertyDescriptors;
   public static final ResultCode annotationsProperty;

   static {
      ImplFactory factory = ImplLoader.INSTANCE;
      NamedAdapter container = factory.newNamedAdapter(TypeAttributesKt.class, "descriptors");
      propertyDescriptors = new ReflectedProperty[]{factory.adaptProperty(new PropertyRef(container, "annotationsAttribute",
              "getAnnotationsAttribute(Lorg/jetbrains/kotlin/types/TypeAttributes;)Lorg/jetbrains/kotlin/types/AnnotationsTypeAttribute;"))};
      AttributeRegistry registry = AttributeSet2.typeIndex;
      DefaultAdapter holderClass = factory.newDefaultAdapter(AnnotationsHolder.class);
      registry.getClass();
      // Computing the index once here lets every getter call reuse it.
      int index = registry.getIndex(holderClass);
      annotationsProperty = new ResultCode(holderClass, index);
   }

   public static final ChannelList getAnnotationsAttribute2(AttributeSet2 $this$annotationsAttribute) {
      Intrinsics.checkNotNullParameter($this$annotationsAttribute, "<this>");
      ReflectedProperty p = propertyDescriptors[0];
      ResultCode $this$getValue$iv = annotationsProperty;
      $this$getValue$iv.getClass();
      Intrinsics.checkNotNullParameter(p, "property");
      // An empty slot, or a holder with null annotations, falls through to
      // DialogFactory.SHARED_HANDLER, so the getter returns that shared default instead.
      AnnotationsHolder holder = (AnnotationsHolder)$this$annotationsAttribute.values.get($this$getValue$iv.value);
      ChannelList annotations;
      if (holder != null) {
         annotations = holder.annotations;
         if (annotations != null) {
            return annotations;
         }
      }

      annotations = DialogFactory.SHARED_HANDLER;
      return annotations;
   }
}
