package com.garnelio.code.detail;

import android.view.View;
import android.widget.RadioButton;

import com.garnelio.main.R;
import com.garnelio.tools.net.ApiClient;

class TabCheckedListener implements View.OnClickListener{
	final ProDetailActivity activity;

	TabCheckedListener(ProDetailActivity productDetailActivity) {
		super();
		activity = productDetailActivity;
	}

	@Override
	public void onClick(View v) {
		// Only RadioButtons react. Each tab has a bottom and a top (_h) button. Both are checked
		// and given the same icons so the two bars stay in step.
		if (v instanceof RadioButton) {
			switch (v.getId()) {
			case R.id.pro_btn1_h:
			case R.id.pro_btn1:
				activity.logOperation(
						"ProDetailActivity",
						"OnClickListener",
						"pro_webview", "图文详情");
				// Without detail content the empty view takes the place of the web view.
				if (activity.noDetail) {
					activity.emptyView.setVisibility(View.VISIBLE);
					activity.paramsLayout.setVisibility(View.GONE);
					activity.detailWebView.setVisibility(View.GONE);
					activity.commentLayout.setVisibility(View.GONE);
				} else {
					activity.emptyView.setVisibility(View.GONE);
					activity.paramsLayout.setVisibility(View.GONE);
					activity.detailWebView.setVisibility(View.VISIBLE);
					// Loads the page only while webViewLoaded is false, as serverUrl +
					// "item.aspx?id=" + productId.
					if (!activity.webViewLoaded) {
						activity.detailWebView.loadUrl(ApiClient.serverUrl
								+ "item.aspx?id=" + activity.productId);
					}
					activity.commentLayout.setVisibility(View.GONE);
				}
				activity.photoTabButton.setChecked(true);
				activity.topPhotoTabButton.setChecked(true);
				// The chosen tab gets its pressed icon, and the other two go back to their normal
				// icons.
				activity.photoTabButton.setCompoundDrawablesWithIntrinsicBounds(
						R.drawable.pro_photocontent_p, 0, 0, 0);
				activity.paramsTabButton.setCompoundDrawablesWithIntrinsicBounds(
						R.drawable.pro_page_chanpin_icon, 0, 0, 0);
				activity.commentTabButton.setCompoundDrawablesWithIntrinsicBounds(
						R.drawable.pro_page_review_icon, 0, 0, 0);

				activity.topPhotoTabButton.setCompoundDrawablesWithIntrinsicBounds(
						R.drawable.pro_photocontent_p, 0, 0, 0);
				activity.topParamsTabButton.setCompoundDrawablesWithIntrinsicBounds(
						R.drawable.pro_page_chanpin_icon, 0, 0, 0);
				activity.topCommentTabButton.setCompoundDrawablesWithIntrinsicBounds(
						R.drawable.pro_page_review_icon, 0, 0, 0);
				break;
			case R.id.pro_btn2_h:
			case R.id.pro_btn2:
				activity.logOperation(
						"ProDetailActivity",
						"OnClickListener",
						"pro_info", "产品参数");
				// The params tab always shows its layout. noDetail is not checked here.
				activity.paramsLayout.setVisibility(View.VISIBLE);
				activity.emptyView.setVisibility(View.GONE);
				activity.detailWebView.setVisibility(View.GONE);
				activity.commentLayout.setVisibility(View.GONE);
				activity.paramsTabButton.setChecked(true);
				activity.topParamsTabButton.setChecked(true);
				activity.paramsTabButton.setCompoundDrawablesWithIntrinsicBounds(
						R.drawable.pro_params_p, 0, 0, 0);
				activity.photoTabButton.setCompoundDrawablesWithIntrinsicBounds(
						R.drawable.pro_page_photo_content_icon, 0, 0, 0);
				activity.commentTabButton.setCompoundDrawablesWithIntrinsicBounds(
						R.drawable.pro_page_review_icon, 0, 0, 0);
				activity.topParamsTabButton.setCompoundDrawablesWithIntrinsicBounds(
						R.drawable.pro_params_p, 0, 0, 0);
				activity.topPhotoTabButton.setCompoundDrawablesWithIntrinsicBounds(
						R.drawable.pro_page_photo_content_icon, 0, 0, 0);
				activity.topCommentTabButton.setCompoundDrawablesWithIntrinsicBounds(
						R.drawable.pro_page_review_icon, 0, 0, 0);
				break;
			case R.id.pro_btn3_h:
			case R.id.pro_btn3: {
				activity.logOperation(
						"ProDetailActivity",
						"OnClickListener",
						"pro_reviews", "产品评论");
				activity.paramsLayout.setVisibility(View.GONE);
				activity.detailWebView.setVisibility(View.GONE);
				// Shown first, then hidden again below if there are no comments.
				activity.commentLayout.setVisibility(View.VISIBLE);
				activity.commentTabButton.setChecked(true);
				activity.topCommentTabButton.setChecked(true);
				activity.commentTabButton.setCompoundDrawablesWithIntrinsicBounds(
						R.drawable.pro_reviews_p, 0, 0, 0);
				activity.photoTabButton.setCompoundDrawablesWithIntrinsicBounds(
						R.drawable.pro_page_photo_content_icon, 0, 0, 0);
				activity.paramsTabButton.setCompoundDrawablesWithIntrinsicBounds(
						R.drawable.pro_page_chanpin_icon, 0, 0, 0);
				activity.topCommentTabButton.setCompoundDrawablesWithIntrinsicBounds(
						R.drawable.pro_reviews_p, 0, 0, 0);
				activity.topPhotoTabButton.setCompoundDrawablesWithIntrinsicBounds(
						R.drawable.pro_page_photo_content_icon, 0, 0, 0);
				activity.topParamsTabButton.setCompoundDrawablesWithIntrinsicBounds(
						R.drawable.pro_page_chanpin_icon, 0, 0, 0);
				// An empty adapter swaps the comment list for the empty view. The empty view is
				// not hidden here when comments exist.
				if (activity.commentAdapter.getCount()==0) {
					activity.commentLayout.setVisibility(View.GONE);
					activity.emptyView.setVisibility(View.VISIBLE);
				}
			}
				break;
			default:
				break;
			}
		}
		
	}

}
