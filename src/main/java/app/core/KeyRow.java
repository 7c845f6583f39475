package app.core;

import java.util.ArrayList;
import java.util.List;

/** A row of the nickname keyboard: one single-width key per letter, in columns 0, 1, 2… */
public final class KeyRow {
    private KeyRow() {}

    public static List<MenuEntry> fromLetters(String letters) {
        ArrayList<MenuEntry> row = new ArrayList<>(letters.length());
        for (int i = 0; i < letters.length(); i++) {
            row.add(new MenuEntry(i, String.valueOf(letters.charAt(i)), 1));
        }
        return row;
    }
}
