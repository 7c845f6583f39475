/*
 * Maps ChannelMode to switch case numbers: slot 0 is set to 1 for VIVO, every other slot stays 0,
 * and a NoSuchFieldError is swallowed.
 */
package app.core;

abstract class ChannelModeSwitchMap {

    public static final int[] $SwitchMap$app$core$ChannelMode;

    static {
        int[] iArr = new int[ChannelMode.values().length];
        try {
            ChannelMode channelMode = ChannelMode.VIVO;
            iArr[0] = 1;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$app$core$ChannelMode = iArr;
    }
}
