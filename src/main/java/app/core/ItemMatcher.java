/*
 * Named contract that tests and formats a FunctionDescriptor.
 */
package app.core;

public interface ItemMatcher {
    public String getName();

    String format(FunctionDescriptor descriptor);

    boolean matches(FunctionDescriptor descriptor);
}
