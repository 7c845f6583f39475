/*
 * Constant holding a short value: a returns the module schema's SHORT primitive type, and toString
 * renders the value as a Kotlin-style literal, for example 5 as "5.toShort()".
 */
package o;

import app.core.ContentSource;
import app.core.PrimitiveKind;
import kotlin.jvm.internal.Intrinsics;

public final class Ow0 extends KR {
    public Ow0(short value) {
        super(Short.valueOf(value));
    }

    @Override
    public final pX a(ContentSource module) {
        Intrinsics.checkNotNullParameter(module, "module");
        return module.getSchema().primitiveType(PrimitiveKind.SHORT);
    }

    @Override
    public final String toString() {
        return ((Number) this.a).intValue() + ".toShort()";
    }
}
