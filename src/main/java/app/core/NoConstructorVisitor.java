/*
 * A visitor that rejects constructors. Visiting a constructor throws IllegalStateException with
 * the descriptor in the message, and every other visit is inherited from ListenerBase.
 */
package app.core;

public final class NoConstructorVisitor extends ListenerBase {
   @Override
   public final Object visitConstructor(ConstructorDeclaration descriptor, Object data) {
      throw new IllegalStateException("No constructors should appear here: " + descriptor);
   }

   public NoConstructorVisitor(ClassBuilder builder) {
      super(builder);
   }
}
