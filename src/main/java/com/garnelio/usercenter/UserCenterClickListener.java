/*
 * Routes clicks on the user-center screen by view id. Most branches log the action through the
 * activity and open the matching screen from the static UserCenterActivity.instance. The message,
 * post and follow screens need a signed-in user, meaning a non-null user and an id other than -1,
 * and otherwise open the login screen. The user info screen does nothing when signed out. The
 * love-coin, recharge and convert screens receive the value that fetchCoinBalance returns for the
 * current user id.
 */
package com.garnelio.usercenter;

import android.annotation.SuppressLint;
import android.view.View;

import com.garnelio.code.car.UserCarActivity;
import com.garnelio.code.order.CodeAdressActivity;
import com.garnelio.letter.UserMyPriMsgActivity;
import com.garnelio.main.R;
import com.garnelio.setting.SettingActivity;
import com.garnelio.setting.UserDataActivity;
import com.garnelio.setting.UserLoginRegisterActivity;
import com.garnelio.setting.UserRegisterActivity;
import com.garnelio.user.UserSession;
import com.garnelio.weight.HotlineDialog;

class UserCenterClickListener implements View.OnClickListener {
	final UserCenterActivity activity;
	UserCenterClickListener(UserCenterActivity activity){
		this.activity = activity;
	}
	@Override
	@SuppressLint("NewApi")
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.setBt: // 设置
			// Here, and in the login, register, order and cart branches, the screen opens before
			// the log call; the other branches log first.
			SettingActivity.launch(UserCenterActivity.instance);
			activity.logOperation("UserCenterActivity", "OnClickListener", "setBt",
					"设置");
			break;
		case R.id.loginBtn: // 跳转登陆
			UserLoginRegisterActivity.launch(UserCenterActivity.instance);
			activity.logOperation("UserCenterActivity", "OnClickListener",
					"loginBtn", "登陆");
			break;
		case R.id.regBtn: // 跳转注册
			UserRegisterActivity.launch(UserCenterActivity.instance);
			activity.logOperation("UserCenterActivity", "OnClickListener", "regBtn",
					"注册");
			break;
		case R.id.linear_login: // 跳转用户信息
			// When the user is signed out, this branch does nothing and opens no login screen.
			if (UserSession.getInstance().getUser() != null
					&& UserSession.getInstance().getUserId() != -1) {
				UserDataActivity.launch(UserCenterActivity.instance);
			}
			break;
		case R.id.img_usercenter_mymsg: // 我的私信
			activity.logOperation("UserCenterActivity", "OnClickListener",
					"img_usercenter_mymsg", "我的私信");
			if (UserSession.getInstance().getUser() != null
					&& UserSession.getInstance().getUserId() != -1) {
				UserMyPriMsgActivity.start(UserCenterActivity.instance);
			} else {
				// Signed-out users are sent to login instead of their messages.
				UserLoginRegisterActivity.launch(UserCenterActivity.instance);
			}
			break;
		case R.id.lay_usercenter_myforum: // 我的帖子
			activity.logOperation("UserCenterActivity", "OnClickListener",
					"lay_usercenter_myforum", "我的帖子");
			if (UserSession.getInstance().getUser() != null
					&& UserSession.getInstance().getUserId() != -1) {
				UserMyMsgActivity.start(UserCenterActivity.instance);
			} else {
				UserLoginRegisterActivity.launch(UserCenterActivity.instance);
			}
			break;
		case R.id.lay_usercenter_lovecoin: // 赚爱心币
			activity.logOperation("UserCenterActivity", "OnClickListener",
					"lay_usercenter_lovecoin", "赚爱心币");
			// This branch has no sign-in check; the screen gets whatever fetchCoinBalance returns
			// for the current id.
			LoveCoinActivity.start(UserCenterActivity.instance,
					activity.fetchCoinBalance(UserSession.getInstance().getUserId()));
			break;
		case R.id.lay_usercenter_mygz: // 我的关注
			activity.logOperation("UserCenterActivity", "OnClickListener",
					"lay_usercenter_mygz", "我的关注");
			if (UserSession.getInstance().getUser() != null
					&& UserSession.getInstance().getUserId() != -1) {
				UserMyGzActivity.start(UserCenterActivity.instance);
			} else {
				UserLoginRegisterActivity.launch(UserCenterActivity.instance);
			}
			break;
		case R.id.lay_usercenter_lovecoinrecharge: // 爱心币充值
			activity.logOperation("UserCenterActivity", "OnClickListener",
					"lay_usercenter_lovecoinrecharge", "爱心币充值");

			// Like the love-coin branch, this uses the current balance without a sign-in check.
			LoveCoinRechargeActivity.start2(UserCenterActivity.instance,
					activity.fetchCoinBalance(UserSession.getInstance().getUserId()));
			break; 
		case R.id.usercenter_mycollection: // 我的收藏
			activity.logOperation("MyCollectionActivity", "OnClickListener",
					"usercenter_mycollection", "爱心币充值");
			MyCollectionActivity.start(UserCenterActivity.instance);
			break;

		case R.id.lay_usercenter_myorder: // 我的订单
			// Opens the order list with the string argument "0".
			UserOrderActivity.start(UserCenterActivity.instance, "0");
			activity.logOperation("UserCenterActivity", "OnClickListener",
					"lay_usercenter_myorder", "我的订单");
			break;
		case R.id.lay_usercenter_bugcar: // 我的购物车
			UserCarActivity.start(UserCenterActivity.instance);
			activity.logOperation("UserCenterActivity", "OnClickListener",
					"lay_usercenter_bugcar", "我的购物车");
			break;

		case R.id.lay_usercenter_convert: // 兑换中心
			activity.logOperation("UserCenterActivity", "OnClickListener",
					"lay_usercenter_convert", "兑换中心");
			// The convert center also receives the current balance and does not check sign-in.
			ConvertCenterActivity.start(UserCenterActivity.instance,
					activity.fetchCoinBalance(UserSession.getInstance().getUserId()));
			break;
		case R.id.lay_usercenter_myaddress: // 收货地址管理
			activity.logOperation("UserCenterActivity", "OnClickListener",
					"lay_usercenter_myaddress", "收货地址管理");
			CodeAdressActivity.start(UserCenterActivity.instance);
			break;
		case R.id.lay_usercenter_kgtel: // 客服电话
			activity.logOperation("UserCenterActivity", "OnClickListener",
					"lay_usercenter_kgtel", "客服电话");
			// Shows the hotline dialog over the user center instead of opening a screen.
			HotlineDialog.showHotlineDialog(UserCenterActivity.instance);
			break;
		default:
			// Clicks on views with any other id are ignored.
			break;
		}
	}
}
