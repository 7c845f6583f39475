package app.core;

/** The remote buttons shown in the games' button rows. */
public enum KeyHint {
    OK, ATRAS, FLECHAS, IZQ_DER, ARR_ABA
}
