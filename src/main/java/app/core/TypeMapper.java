/*
 * Resolves a type marker in three steps: it converts the marker to a node, resolves that node
 * through the resolver with argument 1, and converts the result back through the same ModelStore.
 * It fails if the final result is null.
 */
package app.core;

import java.util.Objects;

public final class TypeMapper extends LifecycleScopes {
   public final ModelStore typeConverter;
   public final TypeResolver resolver;

   public TypeMapper(ModelStore typeConverter, TypeResolver resolver) {
      super();
      this.typeConverter = typeConverter;
      this.resolver = resolver;
   }

   @Override
   public CardContract resolveType(ResolutionState state, CardMarker type) {
      ModelStore converter = this.typeConverter;
      ResolvedType node = converter.resolveNode(type);
      ResolvedType resolved = converter.resolveTarget(this.resolver.resolve(1, node));
      Objects.requireNonNull(resolved);
      return resolved;
   }
}
