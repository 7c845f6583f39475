/*
 * Abstract base that joins ValueProvider2 with Java Serializable and adds no members of its own.
 */
package app.core;

import java.io.Serializable;

public abstract class BaseSerializable implements ValueProvider2, Serializable {
}
