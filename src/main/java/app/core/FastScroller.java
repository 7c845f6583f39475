/*
 * Draws and drives a fast-scroll bar over a RecyclerView. The constructor registers the object on
 * the given view as an item decoration and a touch listener, and also registers a scroll listener.
 * onDrawOver paints the vertical and horizontal tracks and thumbs from the thumbX/thumbY centres
 * and thumb sizes held in fields. setState moves between states 0, 1 and 2: any non-zero state
 * fades the bars in through show(), and hideRunnable is posted with a delay. While in state 2, the
 * vertical thumb's drawable state is switched.
 */
package app.core;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.WeakHashMap;

public final class FastScroller extends ItemDecorationBase implements ItemTouchHandler {

	/**
	 * Drawable state set on the vertical thumb when state becomes 2. EMPTY_STATE_SET puts it back
	 * when state leaves 2.
	 */
	public static final int[] STATE_PRESSED_SET = new int[]{16842919};
	public static final int[] EMPTY_STATE_SET = new int[0];
	public final ValueAnimator fadeAnimator;
	public int thumbX;
	public int thumbY;
	public final StateListDrawable verticalThumb;
	public final Drawable verticalTrack;
	public final StateListDrawable horizontalThumb;
	public final Drawable horizontalTrack;
	public final int verticalThumbWidth;
	public final int verticalTrackWidth;
	public final int horizontalThumbHeight;
	public final int horizontalTrackHeight;
	public final int margin;
	public final int marginEnd;
	public RecyclerView recyclerView;
	public int viewWidth;
	public int viewHeight;
	public boolean verticalVisible;
	public boolean horizontalVisible;
	public int state;
	public int pendingState;
	public int thumbHeight;
	public int thumbWidth;
	public final int[] horizontalRange;
	public final int[] verticalRange;
	public int animationState;
	/**
	 * Posted on the RecyclerView with a delay by setState. setState removes any earlier posting
	 * before each new one, so setState leaves at most one pending.
	 */
	public final PeriodicUpdater2 hideRunnable;
	public float dragOffset;
	public float offset;

	public FastScroller(RecyclerView recyclerView, StateListDrawable stateListDrawable, Drawable drawable, StateListDrawable stateListDrawable2, Drawable drawable2, int i, int i2, int i3) {
		viewWidth = 0;
		viewHeight = 0;
		verticalVisible = false;
		horizontalVisible = false;
		state = 0;
		pendingState = 0;
		horizontalRange = new int[2];
		verticalRange = new int[2];
		// Animates from 0 to 1 and has the listeners added further down attached to it. show()
		// restarts it from whatever value it currently holds.
		fadeAnimator = ValueAnimator.ofFloat(0.0F, 1.0F);
		animationState = 0;
		hideRunnable = new PeriodicUpdater2(this, 20);
		ScrollListener scrollListener = new ScrollListener(this, 2);
		verticalThumb = stateListDrawable;
		verticalTrack = drawable;
		horizontalThumb = stateListDrawable2;
		horizontalTrack = drawable2;
		// Each bar dimension is at least i, even when the drawable's intrinsic width is smaller.
		// For example, i = 8 with a drawable 4 px wide gives 8.
		verticalThumbWidth = Math.max(i, stateListDrawable.getIntrinsicWidth());
		verticalTrackWidth = Math.max(i, drawable.getIntrinsicWidth());
		horizontalThumbHeight = Math.max(i, stateListDrawable2.getIntrinsicWidth());
		horizontalTrackHeight = Math.max(i, drawable2.getIntrinsicWidth());
		margin = i2;
		marginEnd = i3;
		verticalThumb.setAlpha(255);
		verticalTrack.setAlpha(255);
		fadeAnimator.addListener(new AnimatorCancelListener(this));
		fadeAnimator.addUpdateListener(new AlphaFadeListener(this));
		// this.recyclerView is still null at this point, so the removal branch never runs during
		// construction. The listeners are attached only when a non-null view was passed.
		RecyclerView recyclerView1 = this.recyclerView;
		if(recyclerView1 != recyclerView) {
			if(recyclerView1 != null) {
				recyclerView1.removeItemDecoration(this);
				this.recyclerView.removeOnItemTouchListener(this);
				this.recyclerView.removeOnScrollListener(scrollListener);
				this.recyclerView.removeCallbacks(hideRunnable);
			}

			this.recyclerView = recyclerView;
			if(recyclerView != null) {
				recyclerView.addItemDecoration(this);
				this.recyclerView.addOnItemTouchListener(this);
				this.recyclerView.addOnScrollListener(scrollListener);
			}

		}
	}

	/**
	 * Scales the drag distance f2 - f by (i - i3) / (ints[1] - ints[0]). The result is returned
	 * only if adding it to i2 stays within 0 .. i - i3 - 1; otherwise, or when the range is empty,
	 * it returns 0. Example: ints = {0, 100}, i = 1000, i3 = 200, f = 10, f2 = 30, i2 = 50 gives
	 * 20 / 100 * 800 = 160. The new i2 is 210, which is below 800, so 160 is returned.
	 */
	public static int computeScrollOffset(float f, float f2, int[] ints, int i, int i2, int i3) {
		int i4;
		int i5 = ints[1] - ints[0];
		if(i5 == 0) {
			return 0;
		} else {
			i4 = i - i3;
			i = (int)((f2 - f) / i5 * i4);
			i2 += i;
			return i2 < i4 && i2 >= 0 ? i : 0;
		}
	}

	@Override
	public final void onDrawOver(Canvas canvas) {
		int width = viewWidth;
		View view = recyclerView;
		// When the view size has changed since the last draw, the new size is recorded and the
		// state is reset to 0 instead of drawing, so nothing is painted on that frame. Drawing
		// also needs animationState to be non-zero.
		if(width == view.getWidth() && viewHeight == view.getHeight()) {
			if(animationState != 0) {
				if(verticalVisible) {
					int thumbWidthV = verticalThumbWidth;
					int left = viewWidth - thumbWidthV;
					// thumbY is the thumb's centre, so the thumb's top edge is half its height
					// above it.
					int top = thumbY - thumbHeight / 2;
					Drawable thumb = verticalThumb;
					thumb.setBounds(0, 0, thumbWidthV, thumbHeight);
					Drawable track = verticalTrack;
					track.setBounds(0, 0, verticalTrackWidth, viewHeight);
					WeakHashMap weakHashMap = ViewCache.cache;
					// In right-to-left layouts the thumb is drawn mirrored at the left edge.
					if(view.getLayoutDirection() == 1) {
						track.draw(canvas);
						// Translating by the thumb width before scaling by -1 makes the flipped
						// thumb cover 0..thumbWidthV. The scale and the translation are then
						// undone in reverse order, so the canvas is left as it was.
						canvas.translate((float)thumbWidthV, (float)top);
						canvas.scale(-1.0F, 1.0F);
						thumb.draw(canvas);
						canvas.scale(-1.0F, 1.0F);
						canvas.translate((float)(-thumbWidthV), (float)(-top));
					} else {
						// Left-to-right case: shift to the right edge to draw the track, shift
						// down to the thumb top to draw the thumb, then undo both shifts together.
						canvas.translate((float)left, 0.0F);
						track.draw(canvas);
						canvas.translate(0.0F, (float)top);
						thumb.draw(canvas);
						canvas.translate((float)(-left), (float)(-top));
					}
				}

				if(horizontalVisible) {
					// The horizontal bar runs along the bottom edge, and thumbX is the thumb's
					// horizontal centre.
					int top = viewHeight - horizontalThumbHeight;
					int left = thumbX - thumbWidth / 2;
					Drawable thumb = horizontalThumb;
					thumb.setBounds(0, 0, thumbWidth, horizontalThumbHeight);
					Drawable track = horizontalTrack;
					track.setBounds(0, 0, viewWidth, horizontalTrackHeight);
					canvas.translate(0.0F, (float)top);
					track.draw(canvas);
					canvas.translate((float)left, 0.0F);
					thumb.draw(canvas);
					canvas.translate((float)(-left), (float)(-top));
				}
			}

		} else {
			viewWidth = view.getWidth();
			viewHeight = recyclerView.getHeight();
			this.setState(0);
		}
	}

	public final boolean isPointInHorizontalThumb(float f, float f2) {
		// Hit test for the horizontal thumb, edges included. The point must be in the bottom strip
		// of height horizontalThumbHeight and within half the thumb width of thumbX.
		if (f2 >= ((float) (viewHeight - horizontalThumbHeight)) && f >= ((float) (thumbX - (thumbWidth / 2))) && f <= ((float) (thumbX + (thumbWidth / 2)))) {
			return true;
		}
		return false;
	}

	public final boolean isPointInVerticalThumb(float f, float f2) {
		RecyclerView recyclerView = this.recyclerView;
		WeakHashMap weakHashMap = ViewCache.cache;
		boolean z = true;
		boolean z2 = recyclerView.getLayoutDirection() == 1;
		int i = verticalThumbWidth;
		// In right-to-left layout the vertical thumb column is the left strip
		// 0..verticalThumbWidth; otherwise it is the right strip of the same width. The point must
		// also lie within half the thumb height of thumbY.
		if (!(z2 ? f <= ((float) i) : f >= ((float) (viewWidth - i)))) {
			return false;
		}
		int i2 = thumbY;
		int i3 = thumbHeight / 2;
		if (f2 < i2 - i3 || f2 > ((float) (i2 + i3))) {
			z = false;
		}
		return z;
	}

	public final void setState(int newState) {
		PeriodicUpdater2 hide = hideRunnable;
		Drawable thumb = verticalThumb;
		// Entering state 2 from another state sets the pressed drawable state and cancels any
		// pending hide, so nothing hides the bar while it is in state 2.
		if(newState == 2 && state != 2) {
			thumb.setState(STATE_PRESSED_SET);
			recyclerView.removeCallbacks(hide);
		}

		// State 0 only triggers a redraw. Every other state goes through show() to fade the bars
		// in.
		if(newState == 0) {
			recyclerView.invalidate();
		} else {
			this.show();
		}

		// Leaving state 2 restores the thumb's look and schedules the hide after 1200 ms. Entering
		// state 1 schedules it again after 1500 ms. Both tests read the old state, because state
		// is only updated on the last line.
		if(state == 2 && newState != 2) {
			thumb.setState(EMPTY_STATE_SET);
			recyclerView.removeCallbacks(hide);
			recyclerView.postDelayed(hide, 1200L);
		} else if(newState == 1) {
			recyclerView.removeCallbacks(hide);
			recyclerView.postDelayed(hide, 1500L);
		}

		state = newState;
	}

	public final void show() {
		final int current = animationState;
		final ValueAnimator animator = fadeAnimator;
		// A fade starts only when animationState is 0, or when it is 3, in which case the running
		// animation is cancelled first. In every other animation state show() does nothing.
		if(current != 0) {
			if(current != 3) {
				return;
			}

			animator.cancel();
		}

		animationState = 1;
		// Starting from the current animated value lets a fade-in carry on from where an
		// interrupted animation stopped, instead of jumping.
		animator.setFloatValues(new float[]{(float)animator.getAnimatedValue(), 1.0F});
		animator.setDuration(500L);
		animator.setStartDelay(0L);
		animator.start();
	}
}
