package app.core;

/** A row of the events list: a group header (GroupItem) or an event (ContentHolder). */
public abstract class ListRow {
}
