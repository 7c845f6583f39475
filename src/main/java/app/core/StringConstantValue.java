/*
 * Constant holding a string value. Its type comes from the module's schema, and toString wraps the
 * raw value in double quotes without changing it, e.g. abc prints as "abc".
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

public final class StringConstantValue extends mq {
    public StringConstantValue(Object obj) {
        super(obj);
    }

    @Override
    public final KotlinType getStringType(ContentSource moduleDescriptor) {
        Intrinsics.checkNotNullParameter(moduleDescriptor, "module");
        return moduleDescriptor.getSchema().u();
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append('\"');
        sb.append((String) a);
        sb.append('\"');
        return sb.toString();
    }
}
