/*
 * ModuleTypeMapper over a list whose listener invoker is built from the given KotlinType, which is
 * also kept as provider.
 */
package app.core;

import java.util.List;

public final class BoundList extends ModuleTypeMapper {
    public final KotlinType provider;

    public BoundList(List list, KotlinType kotlinType) {
        super(list, new DefaultListenerInvoker(kotlinType, 0));
        this.provider = kotlinType;
    }
}
