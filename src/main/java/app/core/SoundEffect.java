package app.core;

/** The game sounds; SoundEffects synthesizes each by ordinal. */
public enum SoundEffect {
    MOVER, OK, VOLTEAR, PAREJA, NO, COMER, REBOTE, LADRILLO, PERDER, GANAR, FICHA, NIVEL
}
