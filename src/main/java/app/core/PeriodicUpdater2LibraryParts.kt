package app.core

/*
 * Code that R8 merged into PeriodicUpdater2, kept here and left out of the build: copies of library
 * internals (members and branches) that no public API serves and that nothing in the tree calls or
 * constructs.
 */
private object PeriodicUpdater2LibraryParts {
    // from PeriodicUpdater2.kt, line 54 of 1ca272a
    fun run() {
        when (kind) {
            2 -> {
                // One frame of the auto-scroll animation
                val helper: nZ = target as nZ
                if (helper.C) {
                    val scroller = helper.b
                    if (helper.A) {
                        helper.A = false
                        // On the first frame the timing fields are reset, so f holds a real start
                        // time before the delta below is computed.
                        val start: Long = AnimationUtils.currentAnimationTimeMillis()
                        scroller.e = start
                        scroller.g = -1L
                        scroller.f = start
                        scroller.h = 0.5f
                    }
                    // Stops once a set end time g plus i has passed, or when helper.e() is false.
                    // Clearing C means no further frame is posted.
                    if (scroller.g > 0L && AnimationUtils.currentAnimationTimeMillis() > scroller.g + scroller.i || !helper.e()) {
                        helper.C = false
                    } else {
                        val scrollTarget: View = helper.q
                        if (helper.B) {
                            helper.B = false
                            val now: Long = SystemClock.uptimeMillis()
                            // Action 3 is ACTION_CANCEL. It is sent once so the target view drops
                            // any touch gesture in progress before it is scrolled from code.
                            val cancel: MotionEvent = MotionEvent.obtain(now, now, 3, 0f, 0f, 0)
                            scrollTarget.onTouchEvent(cancel)
                            cancel.recycle()
                        }
                        if (scroller.f == 0L) {
                            throw RuntimeException("Cannot compute scroll delta before calling start()")
                        }
                        val currentTime: Long = AnimationUtils.currentAnimationTimeMillis()
                        val value: Float = scroller.a(currentTime)
                        val elapsed: Long = currentTime - scroller.f
                        scroller.f = currentTime
                        // The factor 4v - 4v² is 0 at v = 0 and v = 1 and peaks at 1 when v = 0.5.
                        // For example, elapsed 16, v 0.5 and d 2 give dx = 16 * 1 * 2 = 32.
                        val dx: Int = (elapsed * (value * 4.0f + -4.0f * value * value) * scroller.d).toInt()
                        helper.E.scrollListBy(dx)
                        // Runs on the next animation frame. The loop ends only when C is cleared.
                        scrollTarget.postOnAnimation(this)
                    }
                }
            }
    // from PeriodicUpdater2.kt, line 272 of 1ca272a
            11 -> {
                // Default back handling; a state-loss error after onSaveInstanceState is ignored
                try {
                    mp.`access$001`(target as mp)
                } catch (ex: IllegalStateException) {
                    // Matches only this exact message. Any other IllegalStateException is
                    // rethrown.
                    if (!TextUtils.equals(ex.message, "Can not perform this action after onSaveInstanceState")) {
                        throw ex
                    }
                }
            }
    // from PeriodicUpdater2.kt, line 346 of 1ca272a
            17 -> {
                val drawable: DrawableCallback2 = target as DrawableCallback2
                // These one-shot kinds (17, 18, 21, 23) run once and do not post themselves again.
                drawable.refresh(true)
                drawable.invalidateSelf()
            }
            18 -> {
                val popup: PopupView = target as PopupView
                popup.pendingState = null
                popup.drawableStateChanged()
            }
    // from PeriodicUpdater2.kt, line 365 of 1ca272a
            20 -> {
                // Starts the hide animation unless it is already hiding
                val fastScroller: OE = target as OE
                val mState: Int = fastScroller.A
                val animator: ValueAnimator = fastScroller.z
                // State 1 cancels the running animation and state 2 starts fresh. Any other state,
                // including 3 (already hiding), returns without change.
                if (mState != 1) {
                    if (mState != 2) {
                        return
                    }
                } else {
                    animator.cancel()
                }
                fastScroller.A = 3
                // Fades from the current value rather than from 1, so the hide never jumps.
                // animatedValue must be a Float.
                animator.setFloatValues(animator.animatedValue as Float, 0f)
                animator.setDuration(500L)
                animator.start()
            }
            21 -> {
                val playerState: PlayerState = target as PlayerState
                playerState.update(true)
            }
        }
    }
}
