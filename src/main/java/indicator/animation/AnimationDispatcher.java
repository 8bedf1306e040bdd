/*
 * Runs the indicator's selection animation for the type configured in the shared Indicator params,
 * rereading colours, radius, positions and duration on every call. Each type has one animation
 * object, created lazily in the AnimatorHolder and reused afterwards. Some types rebuild their
 * animator values only when inputs differ from the last run, while others hand every input to the
 * animation each time. After setting the duration, each type either seeks to progress (when
 * interactive is true) or starts normally, then records the animation in current. Callers must set
 * progress and interactive before calling animate().
 */
package indicator.animation;

import android.animation.AnimatorSet;
import android.animation.IntEvaluator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.view.animation.AccelerateDecelerateInterpolator;

import animationtype.BaseAnimation;
import animationtype.ColorAnimation;
import animationtype.DropAnimation;
import animationtype.FillAnimation;
import animationtype.ScaleAnimation;
import animationtype.ScaleDownAnimation;
import animationtype.SlideAnimation;
import animationtype.SwapAnimation;
import animationtype.ThinWormAnimation;
import animationtype.WormAnimation;

import animationvalue.RectValue;

import coordinates.CoordinateHelper;

import data.Indicator;
import view.Orientation;

public final class AnimationDispatcher {

    /**
     * This is the per-type cache of animation objects, created once in the constructor and shared
     * by every animate() call.
     */
    public AnimatorHolder holder;

    public AnimatorHolder.AnimationCallback callback;

    /**
     * This holds the animation driven by the last animate() call. It stays null until a type other
     * than none runs, and it is left unchanged for none or an unknown ordinal.
     */
    public BaseAnimation current;

    public Indicator params;

    /**
     * The fraction passed to the animation's progress method; it is read only when interactive is
     * true.
     */
    public float progress;

    /**
     * When true, each type seeks its animation to progress instead of starting it. This is
     * separate from params.interactiveAnimation, which only picks the positions.
     */
    public boolean interactive;

    public AnimationDispatcher(Indicator params, AnimatorHolder.AnimationCallback callback) {
        // The holder keeps the same callback as owner and passes it to every animation it creates.
        this.holder = new AnimatorHolder(callback);
        this.callback = callback;
        this.params = params;
    }

    public final void animate() {
        // dispatches on the ordinal of the indicator's animation type
        switch (params.getAnimationType().ordinal()) {
            // Cases follow the order of the animation type enum's constants, so reordering that
            // enum changes which method runs.
            case 0:
                animateNoneAnimation();
                break;
            case 1:
                animateColor();
                break;
            case 2:
                animateScale();
                break;
            case 3:
                animateWorm();
                break;
            case 4:
                animateSlide();
                break;
            case 5:
                animateFill();
                break;
            case 6:
                animateThinWorm();
                break;
            case 7:
                animateDrop();
                break;
            case 8:
                animateSwap();
                break;
            case 9:
                animateScaleDown();
                break;
            default:
                break;
        }
    }

    private void animateColor() {
        int selectedColor = params.selectedColor;
        int unselectedColor = params.unselectedColor;
        long duration = params.animationDuration;

        if (holder.color == null) {
            holder.color = new ColorAnimation(holder.owner);
        }
        ColorAnimation colorAnimation = holder.color;
        // Nothing is rebuilt while the animator is still null, and unchanged colours keep the
        // existing holders. Repeated calls with the same colours therefore reuse one animator. The
        // false and true holders are its forward and reverse values.
        if (colorAnimation.animator != null
                && (colorAnimation.unselectedColor != unselectedColor || colorAnimation.selectedColor != selectedColor)) {
            colorAnimation.unselectedColor = unselectedColor;
            colorAnimation.selectedColor = selectedColor;
            PropertyValuesHolder colorHolder = colorAnimation.createColorHolder(false);
            PropertyValuesHolder reverseColorHolder = colorAnimation.createColorHolder(true);
            colorAnimation.animator.setValues(colorHolder, reverseColorHolder);
        }
        // Duration is applied on every call, even when nothing was rebuilt, so a changed
        // params.animationDuration takes effect.
        colorAnimation.duration(duration);
        if (interactive) {
            colorAnimation.progress(progress);
        } else {
            colorAnimation.start();
        }
        current = colorAnimation;
    }

    private void animateFill() {
        int selectedColor = params.selectedColor;
        int unselectedColor = params.unselectedColor;
        int radius = params.radius;
        int stroke = params.stroke;
        long duration = params.animationDuration;

        if (holder.fill == null) {
            holder.fill = new FillAnimation(holder.owner);
        }
        FillAnimation fillAnimation = holder.fill;
        // Any of the four inputs changing replaces all six holders together, so colour, radius and
        // stroke always come from the same settings.
        if (fillAnimation.animator != null
                && (fillAnimation.unselectedColor != unselectedColor
                        || fillAnimation.selectedColor != selectedColor
                        || fillAnimation.radius != radius
                        || fillAnimation.stroke != stroke)) {
            fillAnimation.unselectedColor = unselectedColor;
            fillAnimation.selectedColor = selectedColor;
            fillAnimation.radius = radius;
            fillAnimation.stroke = stroke;
            PropertyValuesHolder colorHolder = fillAnimation.createColorHolder(false);
            PropertyValuesHolder reverseColorHolder = fillAnimation.createColorHolder(true);
            PropertyValuesHolder radiusHolder = fillAnimation.createRadiusHolder(false);
            PropertyValuesHolder reverseRadiusHolder = fillAnimation.createRadiusHolder(true);
            PropertyValuesHolder strokeHolder = fillAnimation.createStrokeHolder(false);
            PropertyValuesHolder reverseStrokeHolder = fillAnimation.createStrokeHolder(true);
            fillAnimation.animator.setValues(colorHolder, reverseColorHolder, radiusHolder, reverseRadiusHolder,
                    strokeHolder, reverseStrokeHolder);
        }
        fillAnimation.duration(duration);
        if (interactive) {
            fillAnimation.progress(progress);
        } else {
            fillAnimation.start();
        }

        current = fillAnimation;
    }

    private void animateScale() {
        int selectedColor = params.selectedColor;
        int unselectedColor = params.unselectedColor;
        int radius = params.radius;
        float scaleFactor = params.scaleFactor;
        long duration = params.animationDuration;

        if (holder.scale == null) {
            holder.scale = new ScaleAnimation(holder.owner);
        }
        ScaleAnimation scaleAnimation = holder.scale;
        // Every input is handed over on each call; unlike colour and fill, no change check is made
        // here.
        scaleAnimation.with(unselectedColor, selectedColor, radius, scaleFactor);
        scaleAnimation.duration(duration);
        if (interactive) {
            scaleAnimation.progress(progress);
        } else {
            scaleAnimation.start();
        }

        current = scaleAnimation;
    }

    private void animateScaleDown() {
        int selectedColor = params.selectedColor;
        int unselectedColor = params.unselectedColor;
        int radius = params.radius;
        float scaleFactor = params.scaleFactor;
        long animationDuration = params.animationDuration;

        if (holder.scaleDown == null) {
            holder.scaleDown = new ScaleDownAnimation(holder.owner);
        }
        ScaleDownAnimation scaleDownAnimation = holder.scaleDown;
        scaleDownAnimation.with(unselectedColor, selectedColor, radius, scaleFactor);
        scaleDownAnimation.duration(animationDuration);
        if (interactive) {
            scaleDownAnimation.progress(progress);
        } else {
            scaleDownAnimation.start();
        }

        current = scaleDownAnimation;
    }

    private void animateSlide() {
        boolean interactiveAnimation = params.interactiveAnimation;
        // A drag animates from the selected dot toward the one being selected, and a normal change
        // runs from the last selected to the selected dot. For example, with last 1 and selected 2
        // the slide runs from dot 1's coordinate to dot 2's.
        int fromPosition = interactiveAnimation ? params.selectedPosition : params.lastSelectedPosition;
        int toPosition = interactiveAnimation ? params.selectingPosition : params.selectedPosition;

        int coordinateFrom = CoordinateHelper.getCoordinate(params, fromPosition);
        int coordinateTo = CoordinateHelper.getCoordinate(params, toPosition);
        long duration = params.animationDuration;

        if (holder.slide == null) {
            holder.slide = new SlideAnimation(holder.owner);
        }
        SlideAnimation slideAnimation = holder.slide;
        if (slideAnimation.animator != null
                && (slideAnimation.coordinateStart != coordinateFrom || slideAnimation.coordinateEnd != coordinateTo)) {
            slideAnimation.coordinateStart = coordinateFrom;
            slideAnimation.coordinateEnd = coordinateTo;
            // The holder's name is the key under which the animator stores this value, and
            // IntEvaluator keeps the interpolated coordinate an int.
            PropertyValuesHolder coordinateHolder = PropertyValuesHolder.ofInt("ANIMATION_COORDINATE", coordinateFrom, coordinateTo);
            coordinateHolder.setEvaluator(new IntEvaluator());
            ((ValueAnimator) slideAnimation.animator).setValues(coordinateHolder);
        }
        slideAnimation.duration(duration);
        if (interactive) {
            slideAnimation.progress(progress);
        } else {
            slideAnimation.start();
        }

        current = slideAnimation;
    }

    private void animateThinWorm() {
        boolean interactiveAnimation = params.interactiveAnimation;
        int fromPosition;
        if (interactiveAnimation) {
            fromPosition = params.selectedPosition;
        } else {
            fromPosition = params.lastSelectedPosition;
        }
        int toPosition;
        if (interactiveAnimation) {
            toPosition = params.selectingPosition;
        } else {
            toPosition = params.selectedPosition;
        }

        int coordinateFrom = CoordinateHelper.getCoordinate(params, fromPosition);
        int coordinateTo = CoordinateHelper.getCoordinate(params, toPosition);

        // Equal positions count as not right side.
        boolean isRightSide = toPosition > fromPosition;
        int radius = params.radius;
        long duration = params.animationDuration;

        if (holder.thinWorm == null) {
            holder.thinWorm = new ThinWormAnimation(holder.owner);
        }
        ThinWormAnimation thinWormAnimation = holder.thinWorm;
        thinWormAnimation.with(coordinateFrom, coordinateTo, radius, isRightSide);
        thinWormAnimation.duration(duration);
        if (interactive) {
            // Thin worm seeks through thinWormProgress rather than the progress method the other
            // types use.
            thinWormAnimation.thinWormProgress(progress);
        } else {
            thinWormAnimation.start();
        }
        current = thinWormAnimation;
    }

    private void animateWorm() {
        boolean interactiveAnimation = params.interactiveAnimation;
        int fromPosition;
        if (interactiveAnimation) {
            fromPosition = params.selectedPosition;
        } else {
            fromPosition = params.lastSelectedPosition;
        }
        int toPosition;
        if (interactiveAnimation) {
            toPosition = params.selectingPosition;
        } else {
            toPosition = params.selectedPosition;
        }

        int coordinateFrom = CoordinateHelper.getCoordinate(params, fromPosition);
        int coordinateTo = CoordinateHelper.getCoordinate(params, toPosition);
        boolean isRightSide = toPosition > fromPosition;
        int radius = params.radius;
        long duration = params.animationDuration;

        if (holder.worm == null) {
            holder.worm = new WormAnimation(holder.owner);
        }
        WormAnimation wormAnimation = holder.worm;
        // The worm builds a new animator only when hasChanges reports a difference. Otherwise the
        // previous animator and its two halves are reused.
        if (wormAnimation.hasChanges(coordinateFrom, coordinateTo, radius, isRightSide)) {
            wormAnimation.animator = wormAnimation.createAnimator();
            wormAnimation.coordinateStart = coordinateFrom;
            wormAnimation.coordinateEnd = coordinateTo;
            wormAnimation.radius = radius;
            wormAnimation.isRightSide = isRightSide;
            RectValue rect = wormAnimation.rect;
            // The rect starts as one dot's width around the start coordinate; for example,
            // coordinate 100 and radius 10 give 90 to 110.
            rect.rectStart = coordinateFrom - radius;
            rect.rectEnd = coordinateFrom + radius;

            WormAnimation.RectValues values = wormAnimation.createValues(isRightSide);
            // Each half gets half the stored duration with integer division; for example, 350
            // gives 175 and 175.
            long halfDuration = wormAnimation.animationDuration / 2L;

            ValueAnimator straightAnimator = wormAnimation
                    .createWormAnimator(values.fromValue, values.toValue, halfDuration, false, wormAnimation.rect);

            ValueAnimator reverseAnimator = wormAnimation
                    .createWormAnimator(values.reverseFromValue, values.reverseToValue, halfDuration, true, wormAnimation.rect);

            // The halves run one after the other: the forward half first, then the reverse half
            // built with the true flag, both working on the same rect.
            wormAnimation.animator.playSequentially(straightAnimator, reverseAnimator);
        }

        wormAnimation.duration(duration);
        if (interactive) {
            wormAnimation.progress(progress);
        } else {
            wormAnimation.start();
        }
        current = wormAnimation;
    }

    private void animateSwap() {
        boolean interactiveAnimation = params.interactiveAnimation;
        int fromPosition = interactiveAnimation ? params.selectedPosition : params.lastSelectedPosition;
        int toPosition = interactiveAnimation ? params.selectingPosition : params.selectedPosition;

        int coordinateFrom = CoordinateHelper.getCoordinate(params, fromPosition);
        int coordinateTo = CoordinateHelper.getCoordinate(params, toPosition);
        long duration = params.animationDuration;

        if (holder.swap == null) {
            holder.swap = new SwapAnimation(holder.owner);
        }
        SwapAnimation swapAnimation = holder.swap;
        // Like slide, the holders are replaced only when an animator exists and a coordinate
        // changed.
        if (swapAnimation.animator != null
                && (swapAnimation.coordinateStart != coordinateFrom || swapAnimation.coordinateEnd != coordinateTo)) {
            swapAnimation.coordinateStart = coordinateFrom;
            swapAnimation.coordinateEnd = coordinateTo;
            PropertyValuesHolder coordinateHolder = swapAnimation.createHolder("ANIMATION_COORDINATE", coordinateFrom, coordinateTo);
            // The reverse holder runs from to back to from, so the two dots exchange places; from
            // 40 to 80 gives one value 40→80 and the other 80→40.
            PropertyValuesHolder reverseHolder = swapAnimation.createHolder("ANIMATION_COORDINATE_REVERSE", coordinateTo, coordinateFrom);
            ((ValueAnimator) swapAnimation.animator).setValues(coordinateHolder, reverseHolder);
        }
        swapAnimation.duration(duration);
        if (interactive) {
            swapAnimation.progress(progress);
        } else {
            swapAnimation.start();
        }

        current = swapAnimation;
    }

    private void animateDrop() {
        boolean interactiveAnimation = params.interactiveAnimation;
        int fromPosition = interactiveAnimation ? params.selectedPosition : params.lastSelectedPosition;
        int toPosition = interactiveAnimation ? params.selectingPosition : params.selectedPosition;

        int coordinateFrom = CoordinateHelper.getCoordinate(params, fromPosition);
        int coordinateTo = CoordinateHelper.getCoordinate(params, toPosition);

        // The dot size comes from width for a horizontal indicator and from height for any other
        // orientation.
        int selectedSize = params.width;
        int selectedHeight = params.height;
        if (params.getOrientation() != Orientation.HORIZONTAL) {
            selectedSize = selectedHeight;
        }
        int radius = params.radius;
        // The drop starts taller and ends shorter by two radii; for example, size 60 and radius 6
        // give 78 and 66.
        int heightFrom = radius * 3 + selectedSize;
        int heightTo = selectedSize + radius;
        long duration = params.animationDuration;

        if (holder.drop == null) {
            holder.drop = new DropAnimation(holder.owner);
        }
        DropAnimation dropAnimation = holder.drop;
        // Unlike the other types, duration is applied before the change check, ahead of reading
        // animationDuration for the rebuild.
        dropAnimation.duration(duration);
        // There is no null check on the animator here; a change in any of the five values replaces
        // it with a new AnimatorSet.
        if (dropAnimation.coordinateStart != coordinateFrom
                || dropAnimation.coordinateEnd != coordinateTo
                || dropAnimation.heightStart != heightFrom
                || dropAnimation.heightEnd != heightTo
                || dropAnimation.radius != radius) {
            AnimatorSet set = new AnimatorSet();
            set.setInterpolator(new AccelerateDecelerateInterpolator());
            dropAnimation.animator = set;
            dropAnimation.coordinateStart = coordinateFrom;
            dropAnimation.coordinateEnd = coordinateTo;
            dropAnimation.heightStart = heightFrom;
            dropAnimation.heightEnd = heightTo;
            dropAnimation.radius = radius;

            // The shrunken radius is truncated to an int; for example, radius 6 gives 4 and radius
            // 10 gives 6.
            int radiusTo = (int) (radius / 1.5);
            long fullDuration = dropAnimation.animationDuration;
            long halfDuration = fullDuration / 2L;

            // The last argument is chosen per value kind: the coordinate uses 1, height uses 2 and
            // radius uses 3. The reverse animators repeat 2 and 3.
            ValueAnimator coordinateAnimation = dropAnimation
                    .createValueAnimator(coordinateFrom, coordinateTo, fullDuration, 1);

            ValueAnimator heightAnimation = dropAnimation
                    .createValueAnimator(heightFrom, heightTo, halfDuration, 2);

            ValueAnimator radiusAnimation = dropAnimation
                    .createValueAnimator(radius, radiusTo, halfDuration, 3);

            // The builder anchors both reverse animators after heightAnimation. Height and radius
            // therefore shrink together for the first half and return for the second, while the
            // coordinate moves across the full duration.
            ValueAnimator heightReverseAnimation = dropAnimation
                    .createValueAnimator(heightTo, heightFrom, halfDuration, 2);

            ValueAnimator radiusReverseAnimation = dropAnimation
                    .createValueAnimator(radiusTo, radius, halfDuration, 3);

            ((AnimatorSet) dropAnimation.animator).play(heightAnimation)
                    .with(radiusAnimation)
                    .with(coordinateAnimation)
                    .before(heightReverseAnimation)
                    .before(radiusReverseAnimation);
        }
        if (interactive) {
            dropAnimation.progress(progress);
        } else {
            dropAnimation.start();
        }

        current = dropAnimation;
    }

    /**
     * The callback is cast to com.rd.a_2, so a callback of any other type throws
     * ClassCastException here, and current is not updated.
     */
    private void animateNoneAnimation() {
        ((com.rd.a_2) callback).b(null);
    }

}
