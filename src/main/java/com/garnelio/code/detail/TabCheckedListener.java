/*
 * Switches the detail screen between its three content tabs: the description web page, the
 * parameters and the reviews. Each tab has two RadioButton ids, one in the main tab row and one in
 * a sticky copy, and both lead to the same case. That case logs the choice, shows one content
 * view, checks the tab in both rows, and gives the active tab its pressed icon and the other two
 * their plain icons. Clicks from views that are not RadioButtons are ignored.
 */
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
		if (v instanceof RadioButton) {
			switch (v.getId()) {
			case R.id.pro_btn1_h:
			case R.id.pro_btn1:
				activity.logOperation(
						"ProDetailActivity",
						"OnClickListener",
						"pro_webview", "图文详情");
				// When productUnavailable is set the empty layout replaces all content, and the
				// web view is neither shown nor loaded.
				if (activity.productUnavailable) {
					activity.emptyLayout.setVisibility(View.VISIBLE);
					activity.propertyLayout.setVisibility(View.GONE);
					activity.descWebView.setVisibility(View.GONE);
					activity.reviewLayout.setVisibility(View.GONE);
				} else {
					activity.emptyLayout.setVisibility(View.GONE);
					activity.propertyLayout.setVisibility(View.GONE);
					activity.descWebView.setVisibility(View.VISIBLE);
					// Loads the page only while webLoaded is false, as serverUrl +
					// "item.aspx?id=" + productId.
					if (!activity.webLoaded) {
						activity.descWebView.loadUrl(ApiClient.serverUrl
								+ "item.aspx?id=" + activity.productId);
					}
					activity.reviewLayout.setVisibility(View.GONE);
				}
				// Checking both tabBtn1 and stickyBtn1 keeps the main and sticky rows showing the
				// same tab.
				activity.tabBtn1.setChecked(true);
				activity.stickyBtn1.setChecked(true);
				// The first argument is the left drawable; the zeros leave top, right and bottom
				// without a drawable.
				activity.tabBtn1.setCompoundDrawablesWithIntrinsicBounds(
						R.drawable.pro_photocontent_p, 0, 0, 0);
				activity.tabBtn2.setCompoundDrawablesWithIntrinsicBounds(
						R.drawable.pro_page_chanpin_icon, 0, 0, 0);
				activity.tabBtn3.setCompoundDrawablesWithIntrinsicBounds(
						R.drawable.pro_page_review_icon, 0, 0, 0);

				activity.stickyBtn1.setCompoundDrawablesWithIntrinsicBounds(
						R.drawable.pro_photocontent_p, 0, 0, 0);
				activity.stickyBtn2.setCompoundDrawablesWithIntrinsicBounds(
						R.drawable.pro_page_chanpin_icon, 0, 0, 0);
				activity.stickyBtn3.setCompoundDrawablesWithIntrinsicBounds(
						R.drawable.pro_page_review_icon, 0, 0, 0);
				break;
			case R.id.pro_btn2_h:
			case R.id.pro_btn2:
				activity.logOperation(
						"ProDetailActivity",
						"OnClickListener",
						"pro_info", "产品参数");
				// The params tab always shows its layout. productUnavailable is not checked here.
				activity.propertyLayout.setVisibility(View.VISIBLE);
				activity.emptyLayout.setVisibility(View.GONE);
				activity.descWebView.setVisibility(View.GONE);
				activity.reviewLayout.setVisibility(View.GONE);
				activity.tabBtn2.setChecked(true);
				// Each tab case checks the button in both rows, so switching from either row keeps
				// them in step.
				activity.stickyBtn2.setChecked(true);
				activity.tabBtn2.setCompoundDrawablesWithIntrinsicBounds(
						R.drawable.pro_params_p, 0, 0, 0);
				activity.tabBtn1.setCompoundDrawablesWithIntrinsicBounds(
						R.drawable.pro_page_photo_content_icon, 0, 0, 0);
				activity.tabBtn3.setCompoundDrawablesWithIntrinsicBounds(
						R.drawable.pro_page_review_icon, 0, 0, 0);
				activity.stickyBtn2.setCompoundDrawablesWithIntrinsicBounds(
						R.drawable.pro_params_p, 0, 0, 0);
				activity.stickyBtn1.setCompoundDrawablesWithIntrinsicBounds(
						R.drawable.pro_page_photo_content_icon, 0, 0, 0);
				activity.stickyBtn3.setCompoundDrawablesWithIntrinsicBounds(
						R.drawable.pro_page_review_icon, 0, 0, 0);
				break;
			case R.id.pro_btn3_h:
			case R.id.pro_btn3: {
				activity.logOperation(
						"ProDetailActivity",
						"OnClickListener",
						"pro_reviews", "产品评论");
				// emptyLayout is not touched here, so it keeps its earlier visibility unless the
				// adapter check below finds no comments.
				activity.propertyLayout.setVisibility(View.GONE);
				activity.descWebView.setVisibility(View.GONE);
				activity.reviewLayout.setVisibility(View.VISIBLE);
				activity.tabBtn3.setChecked(true);
				activity.stickyBtn3.setChecked(true);
				activity.tabBtn3.setCompoundDrawablesWithIntrinsicBounds(
						R.drawable.pro_reviews_p, 0, 0, 0);
				activity.tabBtn1.setCompoundDrawablesWithIntrinsicBounds(
						R.drawable.pro_page_photo_content_icon, 0, 0, 0);
				activity.tabBtn2.setCompoundDrawablesWithIntrinsicBounds(
						R.drawable.pro_page_chanpin_icon, 0, 0, 0);
				activity.stickyBtn3.setCompoundDrawablesWithIntrinsicBounds(
						R.drawable.pro_reviews_p, 0, 0, 0);
				activity.stickyBtn1.setCompoundDrawablesWithIntrinsicBounds(
						R.drawable.pro_page_photo_content_icon, 0, 0, 0);
				activity.stickyBtn2.setCompoundDrawablesWithIntrinsicBounds(
						R.drawable.pro_page_chanpin_icon, 0, 0, 0);
				// With no loaded comments the review list gives way to the empty layout, for
				// example before the first page arrives or when the page held none.
				if (activity.commentAdapter.getCount()==0) {
					activity.reviewLayout.setVisibility(View.GONE);
					activity.emptyLayout.setVisibility(View.VISIBLE);
				}
			}
				break;
			default:
				break;
			}
		}
		
	}

}
