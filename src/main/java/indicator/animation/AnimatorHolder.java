/*
 * Caches one animation object per indicator type, plus the callback that each animation receives
 * when it is built. Every slot starts null and is filled by AnimationDispatcher the first time
 * that type runs, then reused afterwards.
 */
package indicator.animation;

import animationtype.ColorAnimation;
import animationtype.DropAnimation;
import animationtype.FillAnimation;
import animationtype.ScaleAnimation;
import animationtype.ScaleDownAnimation;
import animationtype.SlideAnimation;
import animationtype.SwapAnimation;
import animationtype.ThinWormAnimation;
import animationtype.WormAnimation;

public final class AnimatorHolder {

    /**
     * The interface declares no methods, so any class can implement it; AnimationDispatcher's none
     * type casts it to a concrete class.
     */
    public interface AnimationCallback {
    }

    public ColorAnimation color;
    public ScaleAnimation scale;
    public WormAnimation worm;
    public SlideAnimation slide;
    public FillAnimation fill;
    public ThinWormAnimation thinWorm;
    public DropAnimation drop;
    public SwapAnimation swap;
    public ScaleDownAnimation scaleDown;
    /**
     * This callback is set once in the constructor and passed to the constructor of every
     * animation stored here.
     */
    public AnimationCallback owner;

    public AnimatorHolder(AnimationCallback callback) {
        owner = callback;
    }
}
