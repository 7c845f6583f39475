/*
 * Builds, once at class load, a lookup table that turns an ActionType ordinal into a 1-based case
 * number: ordinal 0 becomes 1 and ordinal 12 becomes 13.
 */
package app.core;

/**
 * Maps ActionType ordinals to switch case labels.
 */
public abstract class ActionTypeSwitchMap
{
    public static final int[] ActionTypeSwitchMap;
    
    static {
        // Sized to the ActionType constant count, so any ordinal above 12 keeps the default 0;
        // each assignment has its own try, so a NoSuchFieldError in one leaves the others in
        // place.
        final int[] map = new int[ActionType.values().length];
        try {
            map[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            map[3] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            map[4] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            map[5] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            map[6] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            map[7] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            map[8] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            map[9] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            map[10] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            map[11] = 12;
        } catch (NoSuchFieldError e) {}
        try {
            map[12] = 13;
        } catch (NoSuchFieldError e) {}
        ActionTypeSwitchMap = map;
    }
}
