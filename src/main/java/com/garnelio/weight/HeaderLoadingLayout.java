/*
 * Pull-to-refresh header showing an arrow, a progress bar, a hint and a last-updated time, with
 * the arrow animated as the pull state changes. Each state change first restores a baseline, arrow
 * visible and progress hidden, before passing the change to LoadingLayout; the per-state methods
 * flip the arrow up when release would refresh, back down when the pull falls short again, and
 * swap arrow for progress bar while refreshing.
 */
package com.garnelio.weight;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garnelio.main.R;

public class HeaderLoadingLayout extends LoadingLayout {

	private static final int ANIMATION_DURATION = 150;

	private RelativeLayout headerContent;
	private ImageView arrowImageView;
	private ProgressBar progressBar;
	private TextView hintTextView;
	private TextView timeTextView;
	private TextView lastUpdateTextView;

	private Animation rotateUpAnimation;
	private Animation rotateDownAnimation;

	public HeaderLoadingLayout(Context context) {
		super(context);
		initViews(context);
	}

	public HeaderLoadingLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews(context);
	}

	/**
	 * 初始化Header的内容
	 * 
	 * @param context
	 */
	private void initViews(Context context) {
		headerContent = (RelativeLayout) findViewById(R.id.pull_to_refresh_header_content);
		arrowImageView = (ImageView) findViewById(R.id.pull_to_refresh_header_arrow);
		hintTextView = (TextView) findViewById(R.id.pull_to_refresh_header_hint_textview);

		progressBar = (ProgressBar) findViewById(R.id.pull_to_refresh_header_progressbar);

		timeTextView = (TextView) findViewById(R.id.pull_to_refresh_header_time);
		lastUpdateTextView = (TextView) findViewById(R.id.pull_to_refresh_last_update_time_text);

		// Both rotations turn about the arrow's centre over 150 ms, and fillAfter holds the end
		// angle, so after rotateUpAnimation the arrow stays turned until cleared or rotated back.
		rotateUpAnimation = new RotateAnimation(0.0f, -180.0f,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		rotateUpAnimation.setDuration(ANIMATION_DURATION);
		rotateUpAnimation.setFillAfter(true);

		rotateDownAnimation = new RotateAnimation(-180.0f, 0.0f,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		rotateDownAnimation.setDuration(ANIMATION_DURATION);
		rotateDownAnimation.setFillAfter(true);

	}

	@Override
	public void setLastUpdatedLabel(CharSequence label) {
		// TextUtils.isEmpty treats null and empty alike, hiding the caption as INVISIBLE so it
		// keeps its space; the time text is set whatever the label is.
		lastUpdateTextView
				.setVisibility(TextUtils.isEmpty(label) ? View.INVISIBLE
						: View.VISIBLE);
		timeTextView.setText(label);
	}

	@Override
	public int getContentSize() {
		if (null != headerContent) {
			// Before the first layout this height is 0; the 60 dp fallback, 120 px at density 2.0,
			// is used only when the content view was not found.
			return headerContent.getHeight();
		}

		return (int) (getResources().getDisplayMetrics().density * 60);
	}

	@Override
	protected View createLoadingView(Context context, AttributeSet attrs) {
		View container = LayoutInflater.from(context).inflate(
				R.layout.pull_to_refresh_header, null);
		return container;
	}

	@Override
	protected void onStateChanged(State curState, State oldState) {
		arrowImageView.setVisibility(View.VISIBLE);
		progressBar.setVisibility(View.INVISIBLE);

		super.onStateChanged(curState, oldState);
	}

	@Override
	protected void onResetState() {
		arrowImageView.clearAnimation();
		hintTextView.setText(R.string.pull_to_refresh_header_hint_normal);
	}

	@Override
	protected void onPullingState() {
		// The arrow rotates back down only when coming from RELEASE_TO_REFRESH, the one state here
		// that leaves it rotated up.
		if (State.RELEASE_TO_REFRESH == getPreState()) {
			arrowImageView.clearAnimation();
			arrowImageView.startAnimation(rotateDownAnimation);
		}

		hintTextView.setText(R.string.pull_to_refresh_header_hint_normal);
	}

	@Override
	protected void onReleaseState() {
		arrowImageView.clearAnimation();
		arrowImageView.startAnimation(rotateUpAnimation);
		hintTextView.setText(R.string.pull_to_refresh_header_hint_ready);
	}

	@Override
	protected void onRefreshingState() {
		// Clearing the held rotation first leaves the arrow at rest for when it next becomes
		// visible.
		arrowImageView.clearAnimation();
		arrowImageView.setVisibility(View.INVISIBLE);
		progressBar.setVisibility(View.VISIBLE);
		hintTextView.setText(R.string.pull_to_refresh_header_hint_loading);
	}

}
