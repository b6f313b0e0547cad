/*
 * Footer indicator for a pull-to-load list that inflates its own layout and maps each loading
 * state to a progress bar and a hint text. Every state change first hides both views, then passes
 * the change to LoadingLayout, and the per-state methods turn back on only what that state shows.
 * Its content size is the measured height of the footer content, with a density-based fallback.
 */
package com.garnelio.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.garnelio.main.R;

public class FooterLoadingLayout extends LoadingLayout {

	private ProgressBar progressBar;
	private TextView hintTextView;

	public FooterLoadingLayout(Context context) {
		super(context);
		initViews(context);
	}

	public FooterLoadingLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews(context);
	}

	/**
	 * 初始化Footer的内容
	 * 
	 * @param context
	 */
	private void initViews(Context context) {
		progressBar = (ProgressBar) findViewById(R.id.pull_to_load_footer_progressbar);
		hintTextView = (TextView) findViewById(R.id.pull_to_load_footer_hint_textview);

		// RESET is applied only after both views are found, because the state handlers here
		// dereference them.
		setState(ILoadingLayout.State.RESET);
	}

	@Override
	protected View createLoadingView(Context context, AttributeSet attrs) {
		// Inflated with a null root, so layout parameters on the layout's root element are not
		// applied.
		View container = LayoutInflater.from(context).inflate(
				R.layout.pull_to_load_footer, null);
		return container;
	}

	@Override
	public void setLastUpdatedLabel(CharSequence label) {
		
	}

	@Override
	public int getContentSize() {
		View view = findViewById(R.id.pull_to_load_footer_content);
		if (null != view) {
			return view.getHeight();
		}

		// Fallback of 40 dp in pixels, used when the content view is absent; at density 3.0 this
		// gives 120.
		return (int) (getResources().getDisplayMetrics().density * 40);
	}

	@Override
	protected void onStateChanged(State curState, State oldState) {
		progressBar.setVisibility(View.GONE);
		hintTextView.setVisibility(View.INVISIBLE);

		super.onStateChanged(curState, oldState);
	}

	@Override
	protected void onResetState() {
		hintTextView.setText(R.string.pull_to_refresh_header_hint_loading);
	}

	@Override
	protected void onPullingState() {
		hintTextView.setVisibility(View.VISIBLE);
		hintTextView.setText(R.string.pull_to_refresh_header_hint_normal2);
	}

	@Override
	protected void onReleaseState() {
		hintTextView.setVisibility(View.VISIBLE);
		hintTextView.setText(R.string.pull_to_refresh_header_hint_ready);
	}

	@Override
	protected void onRefreshingState() {
		progressBar.setVisibility(View.VISIBLE);
		hintTextView.setVisibility(View.VISIBLE);
		hintTextView.setText(R.string.pull_to_refresh_header_hint_loading);
	}

	@Override
	protected void onNoMoreDataState() {
		hintTextView.setVisibility(View.VISIBLE);
		hintTextView.setText(R.string.pushmsg_center_no_more_msg);
	}
}
