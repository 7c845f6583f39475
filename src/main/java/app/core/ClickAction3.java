/*
 * Declares an empty subtype of ProviderHolder that adds no methods of its own.
 */
package app.core;

public interface ClickAction3 extends ProviderHolder {}
