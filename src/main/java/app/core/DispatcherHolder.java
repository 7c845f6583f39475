/*
 * Holds three shared Lazy values, each built by createUnsafeLazy from its own VocabularyProvider
 * constant.
 */
package app.core;

import kotlin.Lazy;

public abstract class DispatcherHolder {
    public static final Lazy dispatcherMain = AppUiUtils.createUnsafeLazy(VocabularyProvider.PROVIDER_22);
    public static final Lazy dispatcherIo = AppUiUtils.createUnsafeLazy(VocabularyProvider.PROVIDER_23);
    public static final Lazy dispatcherDefault = AppUiUtils.createUnsafeLazy(VocabularyProvider.PROVIDER_24);
}
