/*
 * An immutable set of player display flags plus three optional links to other PlayerOptions. Its
 * single constructor takes a trailing int bitmask; each set bit, from 1 up to 512 in argument
 * order, replaces the matching argument with a fixed default.
 */
package app.core;

public final class PlayerOptions {
    public static final PlayerOptions DEFAULT;
    public final boolean fullscreen;
    public final boolean hidden;
    public final PlayerOptions left;
    public final boolean live;
    public final boolean muted;
    public final PlayerOptions parent;
    public final PlayerOptions right;
    public final boolean show;
    public final boolean showTitle;
    public final boolean sticky;

    static {
        PlayerOptions playerOptions = new PlayerOptions(false, false, false, false, false, null, false, null, null, false, 1023);
        // The inner options use mask 1023, so all ten bits take their defaults. DEFAULT uses 988,
        // which is 512+256+128+64+16+8+4, leaving bits 1, 2 and 32 clear. So show and showTitle
        // are false as passed, parent is the inner instance, and left and right also point to it.
        DEFAULT = new PlayerOptions(false, false, false, false, false, playerOptions, false, null, null, false, 988);
    }

    public PlayerOptions(boolean show, boolean showTitle, boolean muted, boolean fullscreen, boolean live, PlayerOptions parent, boolean hidden, PlayerOptions left, PlayerOptions right, boolean sticky, int i) {
        show = (i & 1) != 0 ? true : show;
        showTitle = (i & 2) != 0 ? true : showTitle;
        muted = (i & 4) != 0 ? false : muted;
        fullscreen = (i & 8) != 0 ? false : fullscreen;
        live = (i & 16) != 0 ? false : live;
        PlayerOptions resolvedParent = (i & 32) != 0 ? null : parent;
        boolean resolvedHidden = (i & 64) != 0 ? true : hidden;
        // left and right default to the resolved parent, not to null, so bit 32 must be applied
        // before bits 128 and 256.
        if ((i & 128) != 0) {
            left = resolvedParent;
        }
        if ((i & 256) != 0) {
            right = resolvedParent;
        }
        boolean resolvedSticky = (i & 512) != 0 ? false : sticky;
        this.show = show;
        this.showTitle = showTitle;
        this.muted = muted;
        this.fullscreen = fullscreen;
        this.live = live;
        this.parent = resolvedParent;
        this.hidden = resolvedHidden;
        this.left = left;
        this.right = right;
        this.sticky = resolvedSticky;
    }
}
