/*
 * A concrete panel that adds nothing to PanelBase and passes all six constructor arguments
 * straight through.
 */
package app.core;

import kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotations;
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor;
public final class StreamPanel extends PanelBase {
    public StreamPanel(ClassDescriptor klass, StreamSource source, Annotations items, boolean allowFade, int panelMode, EmptyOptions options) {
        super(klass, source, items, allowFade, panelMode, options);
    }
}
