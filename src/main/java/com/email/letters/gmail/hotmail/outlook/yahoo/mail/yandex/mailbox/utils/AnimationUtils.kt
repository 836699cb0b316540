/*
 * Helpers that animate a view once: one slides it upward, the other fades it to full opacity.
 */
package com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.utils

import android.animation.ObjectAnimator
import android.view.View

class AnimationUtils {
    companion object {
        fun moveUp(view: View) {
            // The target is an absolute translationY of -250 pixels, so repeated calls do not move
            // the view further.
            val animator = ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, -250f)
            animator.duration = 400
            animator.start()
        }

        fun fadeIn(view: View) {
            // Fading is visible only if alpha starts below 1.
            view.animate()
                .alpha(1f)
                .setDuration(700)
        }
    }
}
