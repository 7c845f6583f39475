package app.core;

public abstract class DispatcherHolder {
    /**
     * Each dispatcher is built on first read through createUnsafeLazy, not when the class loads.
     */
    public static final LazyValue4 dispatcherMain = AppUiUtils.createUnsafeLazy(VocabularyProvider.PROVIDER_22);
    public static final LazyValue4 dispatcherIo = AppUiUtils.createUnsafeLazy(VocabularyProvider.PROVIDER_23);
    public static final LazyValue4 dispatcherDefault = AppUiUtils.createUnsafeLazy(VocabularyProvider.PROVIDER_24);
}
