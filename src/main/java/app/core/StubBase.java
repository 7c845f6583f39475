/*
 * Abstract base that adds nothing to Checks, so subclasses get exactly Checks' members.
 */
package app.core;

public abstract class StubBase extends Checks {
}
