/*
 * Holds one shared boolean flag field made by Flags.FlagField.booleanFirst.
 */
package app.core;

import kotlin.reflect.jvm.internal.impl.metadata.deserialization.Flags;

public abstract class Defaults {
   public static final Flags.BooleanFlagField defaultDispatcher = Flags.FlagField.booleanFirst();

}
