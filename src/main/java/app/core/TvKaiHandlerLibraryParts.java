package app.core;

/*
 * For review: kinds 3 and 4 of TvKaiHandler, app branches that anchor a channel menu
 * (activity.menu, MenuHelper.show with mode 1 or 3) to a view. TvKaiActivity has no menu and no
 * ChannelMenu or MenuHelper exists anywhere in the tree; no code builds TvKaiHandler with kinds 3
 * or 4. The build leaves this file out.
 */
final class TvKaiHandlerLibraryParts {
    // from TvKaiHandler.java, line 116 (working file, before the move)
    public final Object invoke(Object arg) {
        switch (which) {
            case 3:
                {
                    // The argument is the view the menu is anchored to. Cases 3 and 4 differ only
                    // in the mode passed to MenuHelper.
                    View view = (View) arg;
                    ChannelMenu menu = activity.menu;
                    if (menu != null) {
                        MenuHelper.show(activity, view, menu, 1);
                    }
                    return done;
                }
            case 4:
                {
                    View view = (View) arg;
                    ChannelMenu menu = activity.menu;
                    if (menu != null) {
                        MenuHelper.show(activity, view, menu, 3);
                    }
                    return done;
                }
        }
    }
}
