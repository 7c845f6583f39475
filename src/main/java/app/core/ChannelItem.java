package app.core;

/** The sections that the home screen opens. */
public enum ChannelItem {
    SEARCH, MOVIES, UPDATE, ACCOUNT, SETTINGS
}
