package app.core;

/** The language mark a cleaned title gets: English version or subtitled. */
public enum TitleLanguage {
    INGLES, SUB
}
