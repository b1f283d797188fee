/*
 * Turns a touch gesture on a view into a swipe or a tap callback. ACTION_DOWN records where the
 * finger landed, and ACTION_UP compares the horizontal distance travelled against a threshold
 * scaled to screen density. Every event is also passed to the interface's onTouch before it is
 * classified.
 */
package info.meltanix.core.ui;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;

/**
 * Reports a sideways swipe over a view, or a tap when the finger lifts without moving far enough.
 */
public class ActivitySwipeDetector implements View.OnTouchListener {

	public interface SwipeInterface {
		public abstract void onLeftToRight(View v);

		public abstract void onRightToLeft(View v);

		public abstract void onClick(View v);

		public abstract void onTouch(View v);
	}

	// The shortest sideways move, in density-independent pixels, that counts as a swipe.
	static final int MIN_DISTANCE_DP = 80;
	private final SwipeInterface swipeInterface;
	private final boolean consumeTouches;
	/**
	 * The swipe threshold in real pixels; at a density of 1.5 it is 120.
	 */
	private final float minDistance;
	/**
	 * Set by the last ACTION_DOWN. Moves in between are ignored, so only the net sideways change
	 * at ACTION_UP counts.
	 */
	private float downX;

	/**
	 * With consumeTouches true the listener takes the touch events, which keeps the rest of the
	 * gesture after ACTION_DOWN coming to it even on a view that is not clickable.
	 */
	public ActivitySwipeDetector(Activity activity, SwipeInterface swipeInterface, boolean consumeTouches) {
		this.swipeInterface = swipeInterface;
		this.consumeTouches = consumeTouches;
		minDistance = MIN_DISTANCE_DP * activity.getResources().getDisplayMetrics().density;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		swipeInterface.onTouch(v);
		if (event.getAction() == MotionEvent.ACTION_DOWN)
			downX = event.getX();
		else if (event.getAction() == MotionEvent.ACTION_UP) {
			float deltaX = event.getX() - downX;
			// With a threshold of 80, a 40-pixel move is a tap, while 100 pixels rightward calls
			// onLeftToRight and 100 pixels leftward calls onRightToLeft. Other actions fall
			// through and only return consumeTouches.
			if (Math.abs(deltaX) < minDistance)
				swipeInterface.onClick(v);
			else if (deltaX > 0)
				swipeInterface.onLeftToRight(v);
			else
				swipeInterface.onRightToLeft(v);
		}
		return consumeTouches;
	}
}
