/*
 * Mutable builder that turns subtitle cue settings into a Cue, resolving unset fields from the
 * text alignment. Float fields use -3.4028235E38f, the negative of Float.MAX_VALUE, and int fields
 * use Integer.MIN_VALUE to mean unset. build() replaces these with alignment-based defaults,
 * forces an out-of-range type-0 line to 1.0, and derives the cue width from position and anchor.
 */
package app.core;

import android.text.Layout;

public final class CueBuilder {
    /**
     * Alignment code from 1 to 5; the default 2 maps to centered.
     */
    public int textAlignment = 2;
    public CharSequence text;
    public float line = -3.4028235E38f;
    public int lineType = 1;
    public int positionAnchor = 0;
    public float position = -3.4028235E38f;
    public int positionAnchorType = Integer.MIN_VALUE;
    public float widthFraction = 1.0f;
    public int size = Integer.MIN_VALUE;
    public long startTime = 0L;
    public long endTime = 0L;

    public final Cue build() {
        // An unset position defaults to 0 for alignment 4, to 1 for alignment 5, and to 0.5
        // otherwise.
        float f = this.position;
        float f2 = -3.4028235E38f;
        if (f == -3.4028235E38f) {
            switch (this.textAlignment) {
                case 4:
                    f = 0.0f;
                    break;
                case 5:
                    f = 1.0f;
                    break;
                default:
                    f = 0.5f;
                    break;
            }
        }
        // An unset anchor type follows the alignment: 1 and 4 anchor at 0, 3 and 5 at 2, and
        // anything else at 1.
        int i = this.positionAnchorType;
        if (i == Integer.MIN_VALUE) {
            switch (this.textAlignment) {
                case 1:
                    i = 0;
                    break;
                case 2:
                default:
                    i = 1;
                    break;
                case 3:
                case 5:
                    i = 2;
                    break;
                case 4:
                    i = 0;
                    break;
            }
        }
        Cue cue = new Cue();
        switch (this.textAlignment) {
            case 1:
                cue.alignment = Layout.Alignment.ALIGN_NORMAL;
                break;
            case 2:
                cue.alignment = Layout.Alignment.ALIGN_CENTER;
                break;
            case 3:
            case 5:
                cue.alignment = Layout.Alignment.ALIGN_OPPOSITE;
                break;
            case 4:
                cue.alignment = Layout.Alignment.ALIGN_NORMAL;
                break;
            default:
                // An unknown alignment code is handed to TextFormat.getAlignmentForWebVtt, and the
                // cue alignment stays null.
                TextFormat.getAlignmentForWebVtt(this.textAlignment, "Unknown textAlignment: ");
                cue.alignment = null;
                break;
        }
        float f3 = this.line;
        int i2 = this.lineType;
        // A set type-0 line outside 0..1 becomes 1.0, as does an unset type-0 line. Any other set
        // line is kept, and an unset line of another type stays unset. Example: 1.5 with type 0
        // gives 1.0; -2 with type 1 stays -2.
        if (f3 == -3.4028235E38f || i2 != 0 || (!(f3 < 0.0f) && !(f3 > 1.0f))) {
            if (f3 != -3.4028235E38f) {
                f2 = f3;
            } else if (i2 == 0) {
                f2 = 1.0f;
            }
        } else {
            f2 = 1.0f;
        }
        cue.line = f2;
        cue.lineType = i2;
        cue.positionAnchor = this.positionAnchor;
        cue.position = f;
        cue.positionAnchorType = i;
        // Position is already stored, so f is reused for the room the anchor leaves. Anchor 0
        // gives 1 - position, anchor 1 gives twice the distance to the nearer edge, and anchor 2
        // keeps position. Example: position 0.3 at anchor 1 gives 0.6, so size is
        // min(widthFraction, 0.6).
        float f4 = this.widthFraction;
        switch (i) {
            case 0:
                f = 1.0f - f;
                break;
            case 1:
                if (f <= 0.5f) {
                    f *= 2.0f;
                } else {
                    f = (1.0f - f) * 2.0f;
                }
                break;
            case 2:
                break;
            // An explicitly set anchor type other than 0, 1 or 2 throws here.
            default:
                throw new IllegalStateException(String.valueOf(i));
        }
        cue.size = Math.min(f4, f);
        cue.textSizeType = this.size;
        CharSequence text = this.text;
        // A null text leaves the cue's own default in place.
        if (text != null) {
            cue.text = text;
        }
        return cue;
    }
}
