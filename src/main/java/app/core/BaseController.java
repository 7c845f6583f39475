/*
 * Abstract CompletionNode subtype with no members of its own; subclasses supply the behaviour.
 */
package app.core;

public abstract class BaseController extends CompletionNode {
}
