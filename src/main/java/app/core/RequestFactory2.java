/*
 * Static helpers that wrap a container, prototype, priority and class into a FactoryResult,
 * differing in the value passed and the PrioritizedItem flag.
 */
package app.core;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

public abstract class RequestFactory2 extends Body implements Serializable {
    public static FactoryResult createSimple(Body container, Body prototype, int priority, Supplier func, Class clazz) {
        // With no data an empty list is passed as the value and the item flag is true;
        // createWithData passes its own value and false.
        List list = Collections.emptyList();
        return new FactoryResult(container, list, prototype, new PrioritizedItem(priority, func, true), clazz);
    }

    public static FactoryResult createWithData(Body container, Object value, Body prototype, int priority, Callback callback, Class clazz) {
        return new FactoryResult(container, value, prototype, new PrioritizedItem(priority, callback, false), clazz);
    }
}
