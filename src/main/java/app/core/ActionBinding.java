package app.core;

/**
 * Pairs a label with its click handler and its selection handler.
 */
public final class ActionBinding {
    public final String label;
    public final ResultSupplier onClick;
    public final ValueMapper onSelect;

    public ActionBinding(String lbl, DeferredTask click, ActionLambda3 select) {
        label = lbl;
        onClick = click;
        onSelect = select;
    }
}
