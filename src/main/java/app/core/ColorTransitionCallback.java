package app.core;

import android.animation.ValueAnimator;
import android.graphics.drawable.GradientDrawable;

import androidx.core.graphics.ColorUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

/**
 * The colour setter of a MediaCardView: fades the shared ambient background from the colour shown
 * now (colorState) to the colour sampled from the card's image. The sampled colour tints the top
 * of the gradient and fades into the dark base colour at the bottom; the base colour itself
 * restores the plain background. A new colour cancels the fade still running (held in animatorRef).
 * Kind 0 serves the channel holder's home card and kind 1 the ViewFactory6 card; both fade alike.
 */
public final class ColorTransitionCallback extends Lambda implements Function1 {
    /** The dark colour the background starts with and fades back to. */
    public static final int BASE_COLOR = -16316405;

    public final Ref.ObjectRef animatorRef;
    public final Ref.IntRef colorState;
    public final GradientDrawable background;
    public final int kind;

    public ColorTransitionCallback(Ref.ObjectRef animatorRef, Ref.IntRef colorState, GradientDrawable background, int kind) {
        super(1);
        this.animatorRef = animatorRef;
        this.colorState = colorState;
        this.background = background;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj) {
        int target = ((Number) obj).intValue();
        Ref.IntRef colorState = this.colorState;
        Ref.ObjectRef animatorRef = this.animatorRef;
        GradientDrawable background = this.background;
        // The same colour again leaves the running fade (or the shown colour) alone.
        if (colorState.element == target) {
            return Unit.INSTANCE;
        }
        ValueAnimator running = (ValueAnimator) animatorRef.element;
        if (running != null) {
            running.cancel();
        }
        ValueAnimator animator = ValueAnimator.ofArgb(colorState.element, target);
        animator.setDuration(450L);
        animator.addUpdateListener(animation -> {
            int color = (Integer) animation.getAnimatedValue();
            colorState.element = color;
            background.setColors(new int[]{color, ColorUtils.blendARGB(color, BASE_COLOR, 0.5f), BASE_COLOR, BASE_COLOR});
        });
        animatorRef.element = animator;
        animator.start();
        return Unit.INSTANCE;
    }
}
