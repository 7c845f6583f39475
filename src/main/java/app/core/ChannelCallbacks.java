package app.core;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionBase;

/**
 * A single type implementing the function interfaces for every arity from zero to five.
 */
public interface ChannelCallbacks extends
    NullaryFunction,
    UnaryFunction,
    Function2,
    TriFunction,
    QuadFunction,
    PentaFunction,
    ReflectedFunction,
    FunctionBase
{
}
