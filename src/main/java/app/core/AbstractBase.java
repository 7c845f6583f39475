/*
 * Abstract base that adds nothing to BaseSupport; subclasses inherit its members unchanged.
 */
package app.core;

public abstract class AbstractBase extends BaseSupport {}
