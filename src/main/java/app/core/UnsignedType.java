/*
 * Lists Kotlin's four unsigned integer types. Each entry carries its class id, its short class
 * name, and the class id of its array type. The array id is formed in the same package by
 * appending Array to the short name, so kotlin/UInt gives UIntArray.
 */
package app.core;

import app.core.re0;
import kotlin.jvm.internal.Intrinsics;

public enum UnsignedType {
    
    UBYTE(ClassIdPath.fromString("kotlin/UByte", false)),
    USHORT(ClassIdPath.fromString("kotlin/UShort", false)),
    UINT(ClassIdPath.fromString("kotlin/UInt", false)),
    ULONG(ClassIdPath.fromString("kotlin/ULong", false));

    
    public final ClassIdPath arrayClassId;
    public final ClassIdPath classId;
    public final re0 shortClassName;

    UnsignedType(ClassIdPath classId) {
        this.classId = classId;
        re0 shortClassName = classId.getShortClassName();
        Intrinsics.checkNotNullExpressionValue(shortClassName, "classId.shortClassName");
        this.shortClassName = shortClassName;
        this.arrayClassId = new ClassIdPath(classId.getPackageFqName(), re0.e(this.shortClassName.b() + "Array"));
    }
}
