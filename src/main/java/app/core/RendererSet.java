/*
 * Keeps the given CodedOutputStream array as passed, without copying it.
 */
package app.core;

public final class RendererSet {
   public final CodedOutputStream[] renderers;

   public RendererSet(CodedOutputStream... renderers) {
      this.renderers = renderers;
   }
}
