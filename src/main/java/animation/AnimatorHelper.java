/*
 * Builds and starts one AnimatorSet that plays, together, an ObjectAnimator for each view property
 * whose from and to values differ, and reports to an AnimationCallback. animateAlpha and
 * animateTranslationY pass zeros for every other pair, so only their one property animates.
 * onPrepare runs synchronously before anything is built, while onStart and onEnd come from the
 * set's listener. cancel() clears a flag shared by all animations of this helper, silencing those
 * two callbacks without stopping any animator.
 */
package animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.Interpolator;

import java.util.ArrayList;
import java.util.Collection;

public class AnimatorHelper {

    /**
     * Used whenever the requested duration is zero or negative.
     */
    public static int defaultDuration = 1000;

    public static int shortDuration = 300;

    /**
     * Nothing in this class sets it back to true, so after cancel() this helper never calls
     * onStart or onEnd again, even for animations started later.
     */
    private boolean enabled = true;

    public void cancel() {
        enabled = false;
    }

    public void animateAlpha(View view, float alphaFrom, float alphaTo, long duration, AnimationCallback callback) {
        this.animateProperties(view, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, alphaFrom, alphaTo, null, null, duration, null, callback);
    }

    public void animateTranslationY(View view, float tyFrom, float tyTo, long duration, AnimationCallback callback) {
        animateProperties(view, 0, 0, tyFrom, tyTo, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, null, null, duration, null, callback);
    }

    public void animateProperties(View view, float txFrom, float txTo, float tyFrom, float tyTo, float scaleXFrom, float scaleXTo, float scaleYFrom, float scaleYTo, float rotateFrom, float rotateTo, float rxFrom, float rxTo, float ryFrom, float ryTo, float alphaFrom, float alphaTo, Float pivotX, Float pivotY, long duration, Interpolator interpolator, AnimationCallback callback) {
        if (callback != null)
            callback.onPrepare();
        // The pivot is set at once, before any animator runs; a null pivot leaves the view's
        // current pivot unchanged.
        if (pivotY != null) {
            view.setPivotY(pivotY);
        }
        if (pivotX != null) {
            view.setPivotX(pivotX);
        }
        final Collection<Animator> animatorList = new ArrayList<>();

        // Equal from and to values skip the property, so a 0,0 pair means leave it alone; for
        // example animateAlpha(v, 0f, 1f, 200, cb) yields a single alpha animator.
        if (txFrom != txTo) animatorList.add(ObjectAnimator.ofFloat(view, "translationX", txFrom, txTo));
        if (tyFrom != tyTo) animatorList.add(ObjectAnimator.ofFloat(view, "translationY", tyFrom, tyTo));
        if (scaleXFrom != scaleXTo)
            animatorList.add(ObjectAnimator.ofFloat(view, "scaleX", scaleXFrom, scaleXTo));
        if (scaleYFrom != scaleYTo)
            animatorList.add(ObjectAnimator.ofFloat(view, "scaleY", scaleYFrom, scaleYTo));
        if (rotateFrom != rotateTo)
            animatorList.add(ObjectAnimator.ofFloat(view, "rotation", rotateFrom, rotateTo));
        if (rxFrom != rxTo)
            animatorList.add(ObjectAnimator.ofFloat(view, "rotationX", rxFrom, rxTo));
        if (ryFrom != ryTo)
            animatorList.add(ObjectAnimator.ofFloat(view, "rotationY", ryFrom, ryTo));
        if (alphaFrom != alphaTo)
            animatorList.add(ObjectAnimator.ofFloat(view, "alpha", alphaFrom, alphaTo));

        if (!animatorList.isEmpty()) {
            AnimatorSet animatorSet = new AnimatorSet();
            if (interpolator != null) {
                animatorSet.setInterpolator(interpolator);
            }
            // For example, a duration of 0 becomes 1000 ms while defaultDuration keeps its initial
            // value.
            animatorSet.setDuration(duration <= 0 ? defaultDuration : duration);
            animatorSet.playTogether(animatorList);
            animatorSet.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    if (enabled && callback != null) {
                        callback.onEnd(animation);
                    }
                }

                @Override
                public void onAnimationStart(Animator animation) {
                    super.onAnimationStart(animation);
                    if (enabled && callback != null) {
                        callback.onStart(animation);
                    }
                }
            });
            animatorSet.start();
        } else if (enabled && callback != null) {
            callback.onEnd(null);
        }
    }
}
