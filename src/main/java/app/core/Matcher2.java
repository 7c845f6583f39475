package app.core;

public interface Matcher2 {

    /**
     * Reports whether the given class descriptor matches, using the supplied match context.
     */
    public boolean matches(ClassDescriptor2 descriptor, MatchContext observer);
}
