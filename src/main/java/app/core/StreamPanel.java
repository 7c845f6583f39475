package app.core;

/**
 * Adds no behaviour and passes every constructor argument unchanged to PanelBase.
 */
public final class StreamPanel extends PanelBase {
    public StreamPanel(ClassDescriptor2 klass, StreamSource source, ChannelList items, boolean allowFade, int panelMode, EmptyOptions options) {
        super(klass, source, items, allowFade, panelMode, options);
    }
}
