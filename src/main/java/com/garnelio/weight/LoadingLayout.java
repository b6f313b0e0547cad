/*
 * The base for the pull header and footer. setState ignores a repeated state; otherwise it shifts
 * the current state into preState and passes the new one to onStateChanged, which calls the
 * matching hook. The constructor adds the view from createLoadingView before any subclass field
 * initializer or constructor body runs, so that method must not rely on subclass fields.
 */
package com.garnelio.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Base of the header and footer shown while pulling. It holds the current and previous state and
 * hands each change to the on...State method of that state.
 */
public abstract class LoadingLayout extends FrameLayout implements ILoadingLayout {

	/**
	 * Both start as NONE, so the first setState(RESET) leaves preState as NONE.
	 */
	private State curState = State.NONE;
	private State preState = State.NONE;

	public LoadingLayout(Context context) {
		this(context, null);
	}

	public LoadingLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		addView(createLoadingView(context, attrs), new LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
	}

	@Override
	public void setState(State state) {
		// A state set again, such as PULL_TO_REFRESH on every move, reaches the hooks only once.
		if (curState != state) {
			preState = curState;
			curState = state;
			onStateChanged(state, preState);
		}
	}

	@Override
	public State getState() {
		return curState;
	}

	public State getPreState() {
		return preState;
	}

	/**
	 * No animation while pulling by default.
	 */
	@Override
	public void onPull(float delta) {
	}

	public abstract void setLastUpdatedLabel(CharSequence label);

	protected abstract View createLoadingView(Context context, AttributeSet attrs);

	/**
	 * oldState is unused here; subclasses that override can use it.
	 */
	protected void onStateChanged(State curState, State oldState) {
		switch (curState) {
		case RESET:
			onResetState();
			break;
		case PULL_TO_REFRESH:
			onPullingState();
			break;
		case RELEASE_TO_REFRESH:
			onReleaseState();
			break;
		case REFRESHING:
			onRefreshingState();
			break;
		case NO_MORE_DATA:
			onNoMoreDataState();
			break;
		// NONE and any other state call no hook.
		default:
			break;
		}
	}

	protected abstract void onResetState();

	protected abstract void onPullingState();

	protected abstract void onReleaseState();

	protected abstract void onRefreshingState();

	/**
	 * Optional hook that does nothing unless overridden.
	 */
	protected void onNoMoreDataState() {
	}
}
