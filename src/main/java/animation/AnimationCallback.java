/*
 * Empty hooks that AnimatorHelper invokes before, at start of, and after an animation.
 */
package animation;

import android.animation.Animator;

public abstract class AnimationCallback {

    public void onStart(Animator animator) {

    }

    public void onPrepare() {

    }

    public void onEnd(Animator animator) {

    }
}
