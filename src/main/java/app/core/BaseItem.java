package app.core;

/**
 * A row of a mixed list: a text header (TextItem) or an entry such as a channel (StreamItem).
 */
public abstract class BaseItem {
}
