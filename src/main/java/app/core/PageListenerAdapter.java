/*
 * Forwards each page selection and deselection event, with its index, to static handlers on
 * PageOwner for the stored owner. The owner and the value 3 are also passed to ListenerBase.
 */
package app.core;

public class PageListenerAdapter extends ListenerBase {
    public final PageOwner owner;

    public PageListenerAdapter(PageOwner pageOwner) {
        super(pageOwner, 3);
        this.owner = pageOwner;
    }

    @Override
    public final void onSelected(int i) {
        PageOwner.handleSelected(this.owner, i);
    }

    @Override
    public final void onDeselected(int i) {
        PageOwner.handleDeselected(this.owner, i);
    }
}
