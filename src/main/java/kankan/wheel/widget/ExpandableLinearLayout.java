/*
 * Collapses a content child to a fixed height and animates it between that height and its full
 * natural height whenever a handle child is clicked. The constructor reads the two child ids, the
 * collapsed height and the duration from the ExpandablePanel attributes. onFinishInflate looks
 * both children up, pins the content's height and makes this layout the handle's click listener.
 * Each click flips the expanded flag and starts a ValueAnimator whose frames come back to
 * onAnimationUpdate to set the height. It also reports the new state to the optional listener of
 * type c.
 */
package kankan.wheel.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.garnelio.main.R;

/**
 * Panel whose content (attribute expandContent) starts collapsed to collapsedHeight; a click on
 * the handle (attribute expandButton) expands or collapses it and tells the listener.
 */
public class ExpandableLinearLayout extends LinearLayout implements View.OnClickListener,
		ValueAnimator.AnimatorUpdateListener {

	/** a: the content was expanded; b: it was collapsed. */
	public interface c {
		/**
		 * Called from onClick as soon as an expanding animation starts, not when it ends.
		 */
		void a(View handle, View content);

		/**
		 * Called as soon as a collapsing animation starts.
		 */
		void b(View handle, View content);
	}

	private final int handleId;
	private final int contentId;
	private final int collapsedHeight;
	private final int animationDuration;
	private View handle;
	private View content;
	private boolean expanded;
	private c mListener;

	public ExpandableLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ExpandablePanel);
		handleId = a.getResourceId(R.styleable.ExpandablePanel_expandButton, 0);
		contentId = a.getResourceId(R.styleable.ExpandablePanel_expandContent, 0);
		collapsedHeight = a.getDimensionPixelSize(R.styleable.ExpandablePanel_collapsedHeight, 0);
		// Without the attribute the animation lasts 300 ms; a missing collapsedHeight gives 0, so
		// the content is fully hidden.
		animationDuration = a.getInteger(R.styleable.ExpandablePanel_animationDuration, 300);
		a.recycle();
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		handle = findViewById(handleId);
		content = findViewById(contentId);
		// Both ids must name views inside this layout, because a missing one leaves null here and
		// it is dereferenced straight away.
		content.getLayoutParams().height = collapsedHeight;
		handle.setOnClickListener(this);
	}

	public void setmListener(c listener) {
		mListener = listener;
	}

	@Override
	public void onClick(View v) {
		expanded = !expanded;
		// Measuring at the current width with no height limit gives the height the content wants,
		// which is the target when opening.
		content.measure(MeasureSpec.makeMeasureSpec(content.getWidth(), MeasureSpec.EXACTLY),
				MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		int fullHeight = content.getMeasuredHeight();
		// Starting from the current height means a click during a running animation turns back
		// from wherever the content is.
		ValueAnimator animator = expanded ? ValueAnimator.ofInt(content.getHeight(), fullHeight)
				: ValueAnimator.ofInt(content.getHeight(), collapsedHeight);
		animator.setDuration(animationDuration);
		animator.addUpdateListener(this);
		animator.start();
		if (mListener != null) {
			if (expanded) {
				mListener.a(handle, content);
			} else {
				mListener.b(handle, content);
			}
		}
	}

	@Override
	public void onAnimationUpdate(ValueAnimator animation) {
		// Once fully open the content follows its own height again.
		content.getLayoutParams().height = expanded && animation.getAnimatedFraction() == 1f
				? LayoutParams.WRAP_CONTENT : (Integer) animation.getAnimatedValue();
		content.requestLayout();
	}
}
