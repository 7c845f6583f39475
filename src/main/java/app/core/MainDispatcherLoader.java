/*
 * Chooses the main coroutine dispatcher once, when the class is first initialized, and publishes
 * it in mainDispatcher. It builds the list of dispatcher factories (here a single
 * MainDispatcherProvider), picks the one with the highest priority and asks it to create the
 * dispatcher from the full list. If no factory is chosen or it returns null, initialization fails
 * with IllegalStateException, which surfaces as ExceptionInInitializerError on the first use of
 * the class.
 */
package app.core;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.ServiceConfigurationError;
import kotlin.collections.CollectionsKt;
import kotlin.sequences.SequencesKt;

public abstract class MainDispatcherLoader {
    public static final CoroutineDispatcher mainDispatcher;

    static {
        String fastService;
        int i = SystemProps.value;
        try {
            // A SecurityException while reading the property is treated as if the property were
            // unset.
            fastService = System.getProperty("kotlinx.coroutines.fast.service.loader");
        } catch (SecurityException e) {
            fastService = null;
        }
        if (fastService != null) {
            Boolean.parseBoolean(fastService);
        }
        Iterator factoryIterator;
        try {
            // Any failure while building the factory list is rethrown as ServiceConfigurationError
            // with the same message and cause.
            factoryIterator = Arrays.asList(new MainDispatcherProvider[]{new MainDispatcherProvider()}).iterator();
        } catch (Throwable th) {
            throw new ServiceConfigurationError(th.getMessage(), th);
        }
        List factories = CollectionsKt.toList(SequencesKt.asSequence(factoryIterator));
        // Pick the factory with the highest priority.
        MainDispatcherProvider selected = null;
        Iterator iterator = factories.iterator();
        if (iterator.hasNext()) {
            selected = (MainDispatcherProvider) iterator.next();
            if (iterator.hasNext()) {
                int currentPriority = selected.priority();
                do {
                    MainDispatcherProvider candidate = (MainDispatcherProvider) iterator.next();
                    int candidatePriority = candidate.priority();
                    // The strict comparison keeps the earliest factory when priorities are equal.
                    if (currentPriority < candidatePriority) {
                        selected = candidate;
                        currentPriority = candidatePriority;
                    }
                } while (iterator.hasNext());
            }
        }
        found: {
            if (selected != null) {
                CoroutineDispatcher dispatcher;
                try {
                    dispatcher = selected.createDispatcher(factories);
                } catch (Throwable th) {
                    // Lets the chosen factory clean up before the original error is rethrown
                    // unchanged.
                    selected.cleanup();
                    throw th;
                }
                if (dispatcher != null) {
                    mainDispatcher = dispatcher;
                    break found;
                }
            }
            throw new IllegalStateException("Module with the Main dispatcher is missing. Add dependency providing the Main dispatcher, e.g. 'kotlinx-coroutines-android' and ensure it has the same version as 'kotlinx-coroutines-core'");
        }
    }
}
