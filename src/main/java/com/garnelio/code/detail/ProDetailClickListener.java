/*
 * Routes taps on the product detail screen to actions on the shared ProDetailActivity: going back,
 * toggling the favourite, loading the next comment page, opening the cart, and the two purchase
 * buttons. Both purchase buttons work in two steps. The first tap, with specShown false, adds the
 * only SKU at once or opens the spec panel, and a later tap with specShown true commits the
 * entries built up in carItems. isAddToCar, set on the first tap, decides on the add-to-cart
 * button's later tap whether the user stays on the page or goes to the cart.
 */
package com.garnelio.code.detail;

import android.view.View;

import com.garnelio.cache.CarDao;
import com.garnelio.code.car.UserCarActivity;
import com.garnelio.code.car.UserCarEntity;
import com.garnelio.main.R;
import com.garnelio.tools.util.ToastUtil;

/**
 * 事件点击监听
 */
class ProDetailClickListener implements View.OnClickListener {

    final ProDetailActivity activity;

    ProDetailClickListener(ProDetailActivity productDetailActivity) {
        super();
        activity = productDetailActivity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.probacklayout:
        case R.id.probackimg:
            activity.finish();
            // overridePendingTransition must follow finish directly to apply to this exit; 0 gives
            // no enter animation, and the detail page slides out to the right.
            activity.overridePendingTransition(0, R.anim.slide_right_out);
            break;
        case R.id.pro_detail_collectlayout:
        case R.id.pro_collect_img:
            // The request chosen depends on collected, which the collect callbacks set from server
            // replies; each tap is logged before the request is sent.
            if (activity.collected == false) {
                activity.logOperation("ProDetailActivity", "OnClickListener", "pro_collect",
                        "收藏商品");
                activity.addCollect();
            } else {
                activity.logOperation("ProDetailActivity", "OnClickListener", "pro_collect",
                        "取消收藏商品");
                activity.cancelCollect(activity.productId);
            }
            break;
        case R.id.cod_review_load_lin:
            // commentPage is raised before loading so that loadComments asks for the next page.
            // Nothing happens once all pages are in.
            if (activity.loadCount > activity.commentPage) {
                activity.commentPage++;
                activity.loadingBar.setVisibility(View.VISIBLE);
                activity.loadingText.setText("加载...");
                activity.loadComments();
            }
            break;
        case R.id.rlayout_buy_car:
            UserCarActivity.start(activity);
            break;
        case R.id.rlayout_buy:
            if (activity.specShown == false) {
                activity.isAddToCar = false;
                // With exactly one SKU no choice is needed, so the sole SKU goes into the cart at
                // once and the cart screen opens; with zero or several SKUs the spec panel is
                // shown instead.
                if (activity.skuList.size() == 1) {
                    UserCarEntity infos = new UserCarEntity(activity.detail
                            .getItemId(), 1, activity.skuList.get(0).getSkuId(),
                            1, activity.detail.getTitle(), activity.detail
                            .getSalePrice(), activity.detail.getSukTitle(),
                            activity.skuList.get(0).getSukName(), activity.detail
                            .getMainImg());
                    CarDao.addToCar(activity, infos);
                    activity.specContentLayout.setVisibility(View.GONE);
                    activity.carCountText.setVisibility(View.VISIBLE);
                    // The count is turned into a String because TextView.setText with an int looks
                    // up a string resource by that id.
                    activity.carCountText.setText(CarDao.getCarCount(activity) + "");
                    UserCarActivity.start(activity);

                }else {
                    activity.showSpecPanel();
                }
            } else {
                // Tap after choosing a SKU. Each carItems entry is one unit, so quantity 3
                // adds three entries.
                if (activity.carItems != null
                        && activity.carItems.size() > 0) {
                    for (int i = 0; i < activity.carItems
                            .size(); i++) {
                        CarDao.addToCar(activity,
                                activity.carItems.get(i));
                    }
                }
                // After committing, specShown is reset and the panel hidden so the next tap starts
                // the first step again; this button opens the cart whatever isAddToCar holds.
                activity.specShown = false;
                activity.specContentLayout.setVisibility(View.GONE);
                UserCarActivity.start(activity);
            }
            // panelMode records which purchase button last acted: 0 for this one, 1 for the
            // add-to-cart button below.
            activity.panelMode = 0;
            break;
        case R.id.rlayout_buycar:
            if (activity.specShown == false) {
                activity.isAddToCar = true;
                // Same single-SKU shortcut as above, but the user stays on the page and only the
                // cart badge and a toast change.
                if (activity.skuList.size() == 1) {
                    UserCarEntity infos = new UserCarEntity(activity.detail
                            .getItemId(), 1, activity.skuList.get(0).getSkuId(),
                            1, activity.detail.getTitle(), activity.detail
                            .getSalePrice(), activity.detail.getSukTitle(),
                            activity.skuList.get(0).getSukName(), activity.detail
                            .getMainImg());
                    activity.specContentLayout.setVisibility(View.GONE);
                    // 添加到购物车
                    CarDao.addToCar(activity, infos);
                    activity.carCountText.setVisibility(View.VISIBLE);
                    activity.carCountText.setText(CarDao.getCarCount(activity) + "");
                    ToastUtil.showToast("已加入购物车");
                } else {
                    activity.showSpecPanel();
                }
            } else {
                if (activity.carItems != null
                        && activity.carItems.size() > 0) {
                    for (int i = 0; i < activity.carItems
                            .size(); i++) {
                        CarDao.addToCar(activity,
                                activity.carItems.get(i));
                    }
                }
                // isAddToCar holds which button opened the spec panel, so a panel opened by the
                // buy button still goes to the cart even when this button confirms it.
                if (activity.isAddToCar) {
                    ToastUtil.showToast("已加入购物车");
                    activity.specShown = false;
                    activity.specContentLayout.setVisibility(View.GONE);
                    activity.carCountText.setVisibility(View.VISIBLE);
                    activity.carCountText.setText(CarDao.getCarCount(activity) + "");
                } else {
                    activity.specShown = false;
                    activity.specContentLayout.setVisibility(View.GONE);
                    UserCarActivity.start(activity);
                }
                // Brings back buyCarText and buyLayout and hides specOkText once the panel is
                // closed.
                activity.buyCarText.setVisibility(View.VISIBLE);
                activity.buyLayout.setVisibility(View.VISIBLE);
                activity.specOkText.setVisibility(View.GONE);
            }
            activity.panelMode = 1;
            break;
        }

    }

}
