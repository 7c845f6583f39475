/*
 * Zero-argument callback whose result depends on kind. Kinds 0 and 2 resolve the descriptor for
 * the resolver's context declaration and build a ResolvedValue from it, the payload and the
 * property's return type, through the factory's createPrimary or createSecondary. Kind 1 and any
 * other value instead pass a new kind-0 or kind-2 instance to the context storage's memoize and
 * return its result, so the building variants run through that storage.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class DescriptorLambda extends Lambda implements Callback {
   public final int kind;
   public final ScopeResolver resolver;
   public final Payload payload;
   public final PropertyInfo property;

   public DescriptorLambda(ScopeResolver resolver, Payload payload, PropertyInfo property, int kind) {
      // Arity 0 matches the no-argument invoke.
      super(0);
      this.kind = kind;
      this.resolver = resolver;
      this.payload = payload;
      this.property = property;
   }

   @Override
   public final Object invoke() {
      switch(this.kind) {
         case 0: {
            ScopeResolver resolver = this.resolver;
            Descriptor descriptor = resolver.resolve((DeclarationSource)resolver.context.declaration);
            // A null descriptor throws here instead of reaching the factory.
            Intrinsics.checkNotNull(descriptor);
            ValueFactory factory = ((ModuleData)resolver.context.components).factory;
            ReturnType returnType = this.property.getReturnType();
            Intrinsics.checkNotNullExpressionValue(returnType, "property.returnType");
            return (ResolvedValue)factory.createPrimary(descriptor, this.payload, returnType);
         }
         case 1: {
            ScopeResolver resolver = this.resolver;
            // The casts require the context's components to be ModuleData and its storage a
            // LockedStorage; other types raise ClassCastException.
            Storage storage = ((ModuleData)resolver.context.components).storage;
            DescriptorLambda lambda = new DescriptorLambda(resolver, this.payload, this.property, 0);
            return ((LockedStorage)storage).memoize(lambda);
         }
         case 2: {
            ScopeResolver resolver = this.resolver;
            Descriptor descriptor = resolver.resolve((DeclarationSource)resolver.context.declaration);
            Intrinsics.checkNotNull(descriptor);
            ValueFactory factory = ((ModuleData)resolver.context.components).factory;
            ReturnType returnType = this.property.getReturnType();
            Intrinsics.checkNotNullExpressionValue(returnType, "property.returnType");
            return (ResolvedValue)factory.createSecondary(descriptor, this.payload, returnType);
         }
         // Every kind other than 0, 1 and 2 lands here, negative values included.
         default: {
            ScopeResolver resolver = this.resolver;
            Storage storage = ((ModuleData)resolver.context.components).storage;
            DescriptorLambda lambda = new DescriptorLambda(resolver, this.payload, this.property, 2);
            return ((LockedStorage)storage).memoize(lambda);
         }
      }
   }
}
