/*
 * Page listener that passes each page-scroll event, with its position and offset, to the owner's
 * static dispatcher.
 */
package app.core;

public final class ForwardingListener extends PageListenerAdapter {

    public final PageOwner target;

    public ForwardingListener(PageOwner pageOwner) {
        super(pageOwner);
        this.target = pageOwner;
    }

    @Override
    public final void onPageScrolled(int i8, float f) {
        PageOwner.dispatchPageScrolled(this.target, i8, f);
    }
}
