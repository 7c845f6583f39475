/*
 * Declares an abstract CardState subtype that adds no members of its own.
 */
package app.core;

public abstract class BaseCardState extends CardState {}
