/*
 * Singleton container for local functions, lambdas and similar declarations that reflection cannot
 * inspect. Property lookup by index returns null, and every other member query throws
 * ReflectionUnavailableError, so callers can only probe properties without failing.
 */
package app.core;

import java.util.Collection;

public final class LocalClassContainer extends DeclarationContainer {
    /**
     * Shared stateless instance; no other constructor is used here.
     */
    public static final LocalClassContainer INSTANCE = new LocalClassContainer();

    @Override
    public final ReflectedProperty getProperty(int i) {
        return null;
    }

    @Override
    public final Class getJavaClass() {
        throw new ReflectionUnavailableError("Introspecting local functions, lambdas, anonymous functions, local variables and typealiases is not yet fully supported in Kotlin reflection");
    }

    @Override
    public final Collection getMembers() {
        throw new ReflectionUnavailableError("Introspecting local functions, lambdas, anonymous functions, local variables and typealiases is not yet fully supported in Kotlin reflection");
    }

    @Override
    public final Collection getFunctions(Name name) {
        throw new ReflectionUnavailableError("Introspecting local functions, lambdas, anonymous functions, local variables and typealiases is not yet fully supported in Kotlin reflection");
    }

    @Override
    public final Collection getProperties(Name name) {
        throw new ReflectionUnavailableError("Introspecting local functions, lambdas, anonymous functions, local variables and typealiases is not yet fully supported in Kotlin reflection");
    }
}
