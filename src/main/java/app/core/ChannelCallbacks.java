/*
 * Declares no members of its own; it only merges several function interfaces into one type for
 * implementers.
 */
package app.core;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionBase;
import kotlin.jvm.functions.Function3;

public interface ChannelCallbacks extends
    NullaryFunction,
    UnaryFunction,
    Function2,
    Function3,
    QuadFunction,
    PentaFunction,
    ReflectedFunction,
    FunctionBase
{
}
