/*
 * Holds a class-literal constant and resolves it to a KClass type over the literal's class. The
 * value is either a local class that already carries its type, or a normal class reference made of
 * a class id and an array arity. resolveValue turns the reference into a type, then passes that
 * type to buildConstantValue together with empty attributes and the KClass descriptor.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.jvm.internal.impl.types.Variance;

public final class KClassValue extends ConstantValue {
   public KClassValue(Object value) {
      super(value);
   }

   /**
    * arity sets how many times resolveValue wraps the class type in an array type.
    */
   public KClassValue(ClassIdPath classId, int arity) {
      super((ValueState)(new NormalClass(new ClassLiteralData(classId, arity))));
   }

   @Override
   public KotlinType resolveValue(ContentSource module) {
      Intrinsics.checkNotNullParameter(module, "module");
      AttributeSet2 attributes = AttributeSet2.EMPTY;
      ClassDescriptor2 kClassDescriptor = module.getSchema().findClass(JvmNames.KCLASS.toFqName());
      Object value = this.value;
      if (value instanceof LocalClassInfo) {
         value = ((LocalClassInfo)value).type;
      } else {
         if (!(value instanceof NormalClass)) {
            // Any other kind of value is not supported and throws.
            throw new IllegalBranchException();
         }

         ClassLiteralData literal = (ClassLiteralData)((NormalClass)value).value;
         ClassIdPath classId = literal.classId;
         ClassDescriptor2 descriptor = AppUtilsKt.findClassAcrossDependencies(module, classId);
         int arity = literal.arity;
         KotlinType type;
         // A class found neither in the module nor in its dependencies yields an error type that
         // carries the class id and arity as text, so resolution still returns a value.
         if (descriptor == null) {
            String classIdText = classId.toString();
            Intrinsics.checkNotNullExpressionValue(classIdText, "classId.toString()");
            type = ErrorTypes.createErrorTypeForKind(
               ErrorCode.UNRESOLVED_KCLASS_CONSTANT_VALUE, new String[]{classIdText, String.valueOf(arity)}
            );
         } else {
            SimpleKotlinType defaultType = descriptor.getDefaultType();
            Intrinsics.checkNotNullExpressionValue(defaultType, "descriptor.defaultType");
            NullableKindType wrapped = MediaHelpers.getExpandedType(defaultType);

            // Wraps the type in an invariant array type once per arity step. For example, arity 2
            // wraps it twice and arity 0 leaves the default type unchanged.
            for (; arity > 0; arity--) {
               wrapped = module.getSchema().getArrayType(Variance.INVARIANT, wrapped);
            }

            type = wrapped;
         }

         value = type;
      }

      return DialogUtils.buildConstantValue(
         attributes, kClassDescriptor, MediaUtils.singletonList2(new ErrorResult2((KotlinType)value))
      );
   }
}
