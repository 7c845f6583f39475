package app.core;

import java.util.List;

/** The rows of a settings section by kind, in the order the screen shows them. */
public final class SettingsSections {
    public final List infoItems;
    public final List choiceItems;
    public final List toggleItems;
    public final List actionItems;
    public final List dangerItems;

    public SettingsSections(List infoItems, List choiceItems, List toggleItems, List actionItems, List dangerItems) {
        this.infoItems = infoItems;
        this.choiceItems = choiceItems;
        this.toggleItems = toggleItems;
        this.actionItems = actionItems;
        this.dangerItems = dangerItems;
    }
}
