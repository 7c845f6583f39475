/*
 * An enum of three scopes, each carrying a fixed integer code from 0 to 2 exposed through
 * CodeProvider.
 */
package app.core;

public enum VisibilityScope implements CodeProvider {
   CLASS(0),
   PACKAGE(1),
   LOCAL(2);

   public final int code;

   private VisibilityScope(int code) {
      this.code = code;
   }

   @Override
   public final int getCode() {
      return this.code;
   }
}
