/*
 * Interface that extends Feed and declares no members of its own.
 */
package app.core;

public interface SelectableItem2 extends Feed {
}
