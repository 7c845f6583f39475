/*
 * Marker interface that extends CT and adds nothing.
 */
package app.core;

public interface Uu extends CT
{
}
