package app.core;

/**
 * Declares nothing of its own; every member comes from StringFunctionsBase.
 */
public abstract class StringFunctions extends StringFunctionsBase {}
