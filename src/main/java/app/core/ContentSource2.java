package app.core;

/**
 * Interface that extends Annotatable and declares no members of its own.
 */
public interface ContentSource2 extends Annotatable {
}
