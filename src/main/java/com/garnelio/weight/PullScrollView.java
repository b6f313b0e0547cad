/*
 * Moves the first child down by half of a downward drag made while the scroll sits at its top, and
 * springs it back on release. startY and pullDistance carry the gesture between events and are
 * cleared on up or cancel. Events not spent on the pull fall through to ScrollView.
 */
package com.garnelio.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;

/**
 * Scroll view whose content can be pulled down at the top, the header image following at half
 * the speed. Letting go springs back; a pull longer than half the header calls onTurn().
 */
public class PullScrollView extends ScrollView {

	public interface OnTurnListener {
		void onTurn();
	}

	private static final int SPRING_BACK_DURATION = 200;

	private ImageView header;
	private OnTurnListener turnListener;
	/**
	 * -1 means unset; the first move sets it, since down events are never read here.
	 */
	private float startY = -1;
	private float pullDistance;

	public PullScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setHeader(ImageView header) {
		this.header = header;
	}

	public void setOnTurnListener(OnTurnListener listener) {
		turnListener = listener;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		View content = getChildAt(0);
		if (content != null) {
			switch (ev.getAction()) {
			case MotionEvent.ACTION_MOVE:
				if (startY < 0) {
					startY = ev.getY();
				}
				if (getScrollY() == 0 && ev.getY() > startY) {
					// Example: a finger 120 px below startY gives pullDistance 60, which moves the
					// content down 60 and the header up 30.
					pullDistance = (ev.getY() - startY) / 2;
					content.setTranslationY(pullDistance);
					if (header != null) {
						header.setTranslationY(-pullDistance / 2);
					}
					return true;
				}
				// Otherwise the reference follows the finger, so a pull is measured from where it
				// begins.
				startY = ev.getY();
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				startY = -1;
				if (pullDistance > 0) {
					// With a 300 px header, onTurn needs a pull over 150, which is a finger travel
					// over 300 px.
					if (header != null && pullDistance > header.getHeight() / 2
							&& turnListener != null) {
						turnListener.onTurn();
					}
					pullDistance = 0;
					content.animate().translationY(0).setDuration(SPRING_BACK_DURATION);
					if (header != null) {
						header.animate().translationY(0).setDuration(SPRING_BACK_DURATION);
					}
					return true;
				}
				break;
			default:
				break;
			}
		}
		return super.onTouchEvent(ev);
	}
}
