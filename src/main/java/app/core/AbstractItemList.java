package app.core;

/** Common base of the list entries LeagueInfo and ItemList3. */
public abstract class AbstractItemList {
}
