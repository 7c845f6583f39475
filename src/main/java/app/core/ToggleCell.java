/*
 * A cell whose kind fixes its toggled state: kind 0 is off and any other kind is on. newCell makes
 * a copy of the same state.
 */
package app.core;

public final class ToggleCell extends BaseCell {
    public final int kind;

    public ToggleCell(ActionModeView view, int kind) {
        super(view);
        this.kind = kind;
    }

    @Override
    public final Cell newCell(ActionModeView view) {
        // Any kind other than 0 is copied as 1, so a cell of kind 7 yields a new cell of kind 1,
        // and it is still toggled.
        switch (kind) {
            case 0:
                return new ToggleCell(view, 0);
            default:
                return new ToggleCell(view, 1);
        }
    }

    @Override
    public final boolean isToggled() {
        switch (kind) {
            case 0:
                return false;
            default:
                return true;
        }
    }
}
