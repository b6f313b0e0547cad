/*
 * Single click listener for the love-coin screen; it dispatches on the clicked view's id. The back
 * buttons close the activity with a slide-out animation, and the record button opens the coin
 * history with the static LoveCoinActivity.coinAmount. Every other handled button first requires a
 * logged-in session, sending the user to the login/register screen otherwise. After that check it
 * opens the matching earning, posting, offer-wall or forum screen. Unknown ids are ignored.
 */
package com.garnelio.usercenter;

import android.content.Intent;
import android.view.View;

import com.garnelio.forum.ForumMainActivity;
import com.garnelio.forum.ForumVideoActivity;
import com.garnelio.forum.SendFroumActivity;
import com.garnelio.main.R;
import com.garnelio.setting.UserLoginRegisterActivity;
import com.garnelio.user.UserSession;
import com.baohulove.DianleOfferLauncher;
import com.care.love.os.Adsbcfght;

/**
 * 全局点击事件
 */
class LoveCoinClickListener implements View.OnClickListener {
	final LoveCoinActivity activity;

	LoveCoinClickListener(LoveCoinActivity loveCoinActivity) {
		super();
		activity = loveCoinActivity;
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.btn_back:// 返回
		case R.id.backtitle:
			activity.finish();
			activity.overridePendingTransition(0, R.anim.slide_right_out);
			break;
		case R.id.btn_exp:// 赚取体验币
			// A session counts as logged out when there is no user object or the user id is -1.
			// The same test guards every branch below except back and record.
			if (UserSession.getInstance().getUser() == null || UserSession.getInstance().getUserId() == -1) {
				UserLoginRegisterActivity.launch(activity.instance);
				return;
			} else {
				LoveCoinExperienceActivity.start(activity.instance);
			}
			break;
		case R.id.btn_record:// 爱心币记录
			CoinRecordActivity.start(activity.instance, LoveCoinActivity.coinAmount);
			break;
		case R.id.btn_dianle: // 跳转到点乐积分墙
			if (UserSession.getInstance().getUser() == null || UserSession.getInstance().getUserId() == -1) {
				UserLoginRegisterActivity.launch(activity.instance);
				return;
			} else {
				// Hands the activity instance to a third-party offer-wall SDK; the next case does
				// the same with a different SDK.
				DianleOfferLauncher.showOffers(activity.instance);
			}
			break;
		case R.id.btn_youmi: // 有米积分墙
			if (UserSession.getInstance().getUser() == null || UserSession.getInstance().getUserId() == -1) {
				UserLoginRegisterActivity.launch(activity.instance);
				return;
			} else {
				Adsbcfght.getInstance(activity.instance).yetffbot();
			}
			break;

		case R.id.btn_send:// 爱心晒
			if (UserSession.getInstance().getUser() == null || UserSession.getInstance().getUserId() == -1) {
				UserLoginRegisterActivity.launch(activity.instance);
				return;
			} else {
				SendFroumActivity.start(activity.instance);
			}
			break;
		case R.id.btn_lovecoin_activity_forum:// 集爱心币--社交论坛
			if (UserSession.getInstance().getUser() == null || UserSession.getInstance().getUserId() == -1) {
				UserLoginRegisterActivity.launch(activity.instance);
				return;
			} else {
				// The forum branch and the share branch open the same ForumMainActivity and differ
				// only in the string argument, "1" here and "0" below.
				ForumMainActivity.launch(activity.instance, "1");
			}
			break;
		case R.id.btn_lovecoin_activity_video:// 集爱心币--视频论坛
			if (UserSession.getInstance().getUser() == null || UserSession.getInstance().getUserId() == -1) {
				UserLoginRegisterActivity.launch(activity.instance);
				return;
			} else {
				// Unlike the other branches, this one builds its Intent directly and applies the
				// slide-in animation itself.
				Intent intent = new Intent(activity, ForumVideoActivity.class);
				activity.startActivity(intent);
				activity.overridePendingTransition(R.anim.slide_right_in, 0);
			}
			break;
		case R.id.btn_lovecoin_activity_share:// 爱心晒
			if (UserSession.getInstance().getUser() == null || UserSession.getInstance().getUserId() == -1) {
				UserLoginRegisterActivity.launch(activity.instance);
				return;
			} else {
				ForumMainActivity.launch(activity.instance, "0");
			}
			break;
		default:
			break;
		}

	}
}
