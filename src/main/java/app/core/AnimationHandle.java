package app.core;

/**
 * An animation of a drawable that can be started and stopped; AnimatableRunner runs it on an
 * Animatable.
 */
public abstract class AnimationHandle {
    public abstract void startAnimation();

    public abstract void stopAnimation();
}
