package app.core;

/** Logical remote keys of the games; the digits sit at ordinals 6..15 (JuegosActivity maps key codes onto them). */
public enum Key {
    ARRIBA, ABAJO, IZQ, DER, OK, ATRAS,
    NUM_0(0), NUM_1(1), NUM_2(2), NUM_3(3), NUM_4(4), NUM_5(5), NUM_6(6), NUM_7(7), NUM_8(8), NUM_9(9);

    private final int digit;

    Key() {
        this(-1);
    }

    Key(int digit) {
        this.digit = digit;
    }

    /** The digit of a number key, or -1. */
    public final int getDigit() {
        return digit;
    }
}
