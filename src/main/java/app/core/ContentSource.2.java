package app.core;

/**
 * Pairs a body with an availability flag. No calling order is imposed.
 */
public interface ContentSource {
   Body body();

   boolean isAvailable();
}
