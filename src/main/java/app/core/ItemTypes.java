package app.core;

import kotlin.jvm.functions.Function1;

/**
 * Default view-type mappers of SettingsAdapter (modes 1 and 0): a list of a single row kind, so
 * every item is view type 0.
 */
public final class ItemTypes {
    public static final Function1 itemHolderType = item -> 0;

    public static final Function1 simpleHolderType = item -> 0;
}
