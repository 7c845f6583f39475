/*
 * Wraps a byte constant, boxed for the superclass, and gives its type by asking the module's
 * built-ins for the BYTE entry. toString prints the value as an int followed by a .toByte()
 * suffix.
 */
package app.core;

import app.core.Ec0;
import app.core.KR;
import app.core.ZW;
import app.core.Zw0;
import app.core.jk0;
import app.core.pX;
import kotlin.jvm.internal.Intrinsics;

public final class ByteValue extends KR {
    public ByteValue(byte value) {
        super(Byte.valueOf(value));
    }

    @Override
    public final pX a(Ec0 module) {
        Intrinsics.checkNotNullParameter(module, "module");
        ZW builtIns = module.m();
        Zw0 byteType = builtIns.s(jk0.BYTE);
        // If the lookup returns null, the method ends in a thrown exception and never returns
        // null.
        if (byteType == null) {
            ZW.a(56);
            throw null;
        }
        return byteType;
    }

    @Override
    public final String toString() {
        // For a byte of -1 this yields "-1.toByte()".
        return ((Number) a).intValue() +
                ".toByte()";
    }
}
