/*
 * Chooses the TaskScheduler published as immediate once, when the class loads. The default
 * scheduler is used unless the kotlinx.coroutines.main.delay system property reads true.
 */
package app.core;

public abstract class MainDispatcherHolder {
    public static final TaskScheduler immediate;

    static {
        int propsValue = SystemProps.value;
        String property = null;
        // A SecurityException leaves property null, which counts as unset.
        try {
            property = System.getProperty("kotlinx.coroutines.main.delay");
        } catch (SecurityException e) {
        }
        TaskScheduler scheduler;
        // the main dispatcher is only used when the property is explicitly true
        if (property != null ? !Boolean.parseBoolean(property) : true) {
            scheduler = DefaultTaskScheduler.instance;
        } else {
            BackgroundDispatcher background = DispatcherRegistry.background;
            MainDispatcher main = MainDispatcherProvider.dispatcher;
            MainDispatcher mainImmediate = main.immediate;
            // The main dispatcher is used only when it is itself a TaskScheduler.
            scheduler = !(main instanceof TaskScheduler) ? DefaultTaskScheduler.instance : (TaskScheduler) main;
        }
        immediate = scheduler;
    }
}
