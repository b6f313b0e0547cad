package com.garnelio.code;

import com.garnelio.tools.net.entity.ResultEntity;
import com.garnelio.tools.util.ToastUtil;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.http.AjaxCallBack;

/**
 * 商品列表回调类
 * 处理商品接口的网络请求响应
 * 用于CodeClassActivity中获取指定Tab下的商品列表
 */
class ProductListCallBack extends AjaxCallBack {
	/** 外部Activity引用 */
	final CodeClassActivity activity;
	/** 发起请求时的Tab下标 */
	final int tabIndex;

	/**
	 * 构造函数
	 * @param codeClassActivity Activity引用
	 */
	ProductListCallBack(CodeClassActivity codeClassActivity) {
		activity = codeClassActivity;
		tabIndex = codeClassActivity.currentIndex;
	}

	/**
	 * 成功回调
	 * @param obj 响应对象，会被转型为String
	 */
	@Override
	public void onSuccess(Object obj) {
		// The response object is cast to String, so a non-String body throws ClassCastException.
		handleProductResponse((String) obj);
	}

	/**
	 * 处理商品响应数据
	 * 解析JSON响应，保存响应内容并更新productsByTab
	 * 更新加载标记，显示Tab内容
	 * @param s JSON格式的响应字符串
	 */
	public void handleProductResponse(String s) {
		super.onSuccess(s);
		// A null or empty response only shows a toast and leaves stored and displayed data
		// unchanged.
		if (s != null && !s.equals("")) {
			Gson gson = new Gson();
			ResultEntity resultEntity = gson.fromJson(s, ResultEntity.class);
			// The content field is itself a JSON array string and gets parsed a second time into
			// the product list.
			List<HomePageProEntity> list = (List<HomePageProEntity>) gson.fromJson(resultEntity.getContent(), new HomePageProListToken(this).getType());
			if (list == null) {
				list = new ArrayList<HomePageProEntity>();
			}
			//存入本地
			activity.homeProducts.get(tabIndex).setContent(s);
			activity.productHelper.saveCodePro(activity.homeProducts, tabIndex);

			//末尾添加标志项
			HomePageProEntity entity = new HomePageProEntity();
			// The trailing marker entity carries only the tab's name.
			entity.setRecObject(activity.tagNames.get(tabIndex));

			// Removing and re-inserting at tabIndex replaces that tab's list, so productsByTab
			// must already have an entry there.
			activity.productsByTab.remove(tabIndex);
			list.add(entity);
			activity.productsByTab.add(tabIndex, list);

			activity.loadedFlags[tabIndex] = true;
			activity.showTabContent(tabIndex);
		} else {
			ToastUtil.showToast("获取商品数据失败，请重试！");
		}
	}

	/**
	 * 失败回调
	 * @param throwable 异常信息
	 * @param s 错误描述
	 */
	@Override
	public void onFailure(Throwable throwable, String s) {
		super.onFailure(throwable, s);
	}
}
