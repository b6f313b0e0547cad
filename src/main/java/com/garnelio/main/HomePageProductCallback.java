/*
 * Turns each home-page block response into activity state. It parses the JSON envelope, reads its
 * content as a list of HomePageProEntity, and fills the image paths, titles and click listeners of
 * the block that requestType selects. Every case but the last ends by calling loadPageData with
 * the code the next case handles, so the blocks load one at a time in the order 60, 119, 242, 235,
 * 236, 237, 238, and reloadPageData(122, 5) is called after that. An empty response or a failure
 * stops the chain, and onFailure swaps the page for the error layout and sets up the reload
 * button.
 */
package com.garnelio.main;

import android.view.View;

import com.garnelio.code.HomePageProEntity;
import com.garnelio.tools.image.ImageFileUtils;
import com.garnelio.tools.net.entity.ResultEntity;
import com.garnelio.tools.util.Logger;
import com.garnelio.tools.util.ToastUtil;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import net.tsz.afinal.http.AjaxCallBack;

/**
 * Callback handler for the home page product category data.
 * Dispatches different behaviors based on the request type (request code)
 * and then requests the next block.
 */
class HomePageProductCallback extends AjaxCallBack {

    /**
     * Code set by the caller that picks which switch case handles the response. A code with no
     * case is parsed but changes nothing and requests no further block.
     */
    private final int requestType;
    /**
     * Activity whose views and fields every case writes. Listeners built here reach it through
     * this field as callback.activity.
     */
    final IndexActivity activity;

    HomePageProductCallback(IndexActivity activity, int requestType) {
        this.activity = activity;
        this.requestType = requestType;
    }

    /**
     * The afinal HTTP layer delivers the body as Object, and it is cast to String and passed to
     * handleProductData.
     */
    @Override
    public void onSuccess(Object t) {
        handleProductData((String) t);
    }


    /**
     * 获取首页商品分类数据
     *
     */
    public void handleProductData(String responseContent) {
        // super.onSuccess is called first with the same string so the base AjaxCallBack behaviour
        // still runs.
        super.onSuccess(responseContent);
        Logger.debug("获取首页商品分类数据***********:" + responseContent);
        // The null test comes before equals(""), so a null body reaches the else branch without
        // throwing.
        if (null != responseContent && !responseContent.equals("")) {
            final Gson gson = new Gson();
            // The response is an envelope: ResultEntity holds a content value that is parsed a
            // second time into the entity list.
            final ResultEntity result = gson.fromJson(responseContent, ResultEntity.class);
            // The TypeToken subclass keeps the generic List<HomePageProEntity> type at runtime,
            // which a plain List.class could not express.
            final List<HomePageProEntity> proContent = gson.fromJson(result.getContent(), new HomePageProListTypeToken(this).getType());
            // Within each case, list position decides the slot: index i maps to a fixed view and
            // field. Indexes past the last case are skipped, and a list shorter than the slots
            // leaves the remaining fields and listeners as they were.
            switch (requestType) {
                // 首页轮播图
                case 60:
                    // Hides the error layout and shows the refresh view again, undoing what
                    // onFailure set if an earlier attempt failed.
                    activity.networkErrorLayout.setVisibility(View.GONE);
                    activity.homePageRefreshView.setVisibility(View.VISIBLE);
                    // Up to four banner paths are filled from entries 0 to 3. With only two
                    // entries, bannerUrl3 and bannerUrl4 keep their previous values.
                    for (int i = 0; i < proContent.size(); i++) {
                        switch (i) {
                            case 0:
                                activity.bannerUrl1 = ImageFileUtils.getCachedPath(proContent.get(i).getImage(), "/.garnelio/");
                                break;
                            case 1:
                                activity.bannerUrl2 = ImageFileUtils.getCachedPath(proContent.get(i).getImage(), "/.garnelio/");
                                break;
                            case 2:
                                activity.bannerUrl3 = ImageFileUtils.getCachedPath(proContent.get(i).getImage(), "/.garnelio/");
                                break;
                            case 3:
                                activity.bannerUrl4 = ImageFileUtils.getCachedPath(proContent.get(i).getImage(), "/.garnelio/");
                                break;
                        }
                    }
                    // The touch listener gets the whole list, not only the four entries used for
                    // images.
                    activity.bannerPager.setOnSingleTouchListener(new HomeBannerPageListener(this, proContent));

                    // 自动滚动
                    if (!activity.stateFlag) {
                        // The flag is set before scheduling. While it stays true, later banner
                        // responses skip this block and no second executor is created.
                        activity.stateFlag = true;
                        activity.scheduledExecutor = Executors.newScheduledThreadPool(1);
                        activity.bannerTimerTask = activity.new BannerTimerTask();
                        // The first run comes after 1000 ms, then one every 5000 ms measured from
                        // the first start, for example at 1 s, 6 s and 11 s, on the pool's single
                        // thread.
                        activity.scheduledExecutor.scheduleAtFixedRate(activity.bannerTimerTask, 1000, 5000, TimeUnit.MILLISECONDS);
                    }
                    // 开始加载第一个模块的数据
                    activity.loadPageData(119, 10);
                    break;
                //首页新版块
                case 119:
                    // Nine slots: entries 0 to 3 fill the first row of new images and 4 to 8 the
                    // second row. Each slot gets its own listener. Entries from 9 on are
                    // ignored.
                    for (int i = 0; i < proContent.size(); i++) {
                        // Declared final per iteration and assigned in exactly one case, so each
                        // listener holds its own entity.
                        final HomePageProEntity productEntity;
                        switch (i) {
                            case 0:
                                // get(0) and get(i) are the same here because this case runs only
                                // when i is 0.
                                productEntity = proContent.get(0);
                                activity.firstNewImage1.setOnClickListener(new HomeTypeClickListener(this, productEntity));
                                activity.firstNewUrl1 = ImageFileUtils.getCachedPath(productEntity.getImage(), "/.garnelio/");
                                break;
                            case 1:
                                productEntity = proContent.get(i);
                                activity.firstNewImage2.setOnClickListener(new HomeObjectClickListener(this, productEntity));
                                activity.firstNewUrl2 = ImageFileUtils.getCachedPath(productEntity.getImage(), "/.garnelio/");
                                break;
                            case 2:
                                productEntity = proContent.get(i);
                                activity.firstNewImage3.setOnClickListener(new HomeNameClickListener(this, productEntity));
                                activity.firstNewUrl3 = ImageFileUtils.getCachedPath(productEntity.getImage(), "/.garnelio/");
                                break;
                            case 3:
                                productEntity = proContent.get(i);
                                activity.firstNewImage4.setOnClickListener(new HomeIdClickListener(this, productEntity));
                                activity.firstNewUrl4 = ImageFileUtils.getCachedPath(productEntity.getImage(), "/.garnelio/");
                                break;
                            case 4:
                                productEntity = proContent.get(i);
                                activity.secondNewImage1.setOnClickListener(new HomeTagClickListener(this, productEntity));
                                activity.secondNewUrl1 = ImageFileUtils.getCachedPath(productEntity.getImage(), "/.garnelio/");
                                break;
                            case 5:
                                productEntity = proContent.get(i);
                                activity.secondNewImage2.setOnClickListener(new HomeBannerClickListener(this, productEntity));
                                activity.secondNewUrl2 = ImageFileUtils.getCachedPath(productEntity.getImage(), "/.garnelio/");
                                break;
                            case 6:
                                productEntity = proContent.get(i);
                                activity.secondNewImage3.setOnClickListener(new HomeTopicClickListener(this, productEntity));
                                activity.secondNewUrl3 = ImageFileUtils.getCachedPath(productEntity.getImage(), "/.garnelio/");
                                break;
                            case 7:
                                productEntity = proContent.get(i);
                                activity.secondNewImage4.setOnClickListener(new ProductDetailClickListener(this, productEntity));
                                activity.secondNewUrl4 = ImageFileUtils.getCachedPath(productEntity.getImage(), "/.garnelio/");
                                break;
                            case 8:
                                productEntity = proContent.get(i);
                                activity.secondNewImage5.setOnClickListener(new ProductDetailClickListener(this, productEntity));
                                activity.secondNewUrl5 = ImageFileUtils.getCachedPath(productEntity.getImage(), "/.garnelio/");
                                break;
                            default:
                                break;
                        }
                    }
                    // Next block is 242, handled by the case below that fills the three newImage
                    // slots.
                    activity.loadPageData(242, 3);
                    break;
                // Hot-recommend block: three slots filled from entries 0 to 2, each opening its
                // entity through handleModelClick, after which block 236 is requested.
                case 235:
                    for (int i = 0; i < proContent.size(); i++) {
                        final HomePageProEntity productEntity;
                        switch (i) {
                            case 0:
                                productEntity = proContent.get(i);
                                activity.hotRecommendUrl1 = ImageFileUtils.getCachedPath(productEntity.getImage(), "/.garnelio/");
                                activity.hotRecommendImage1.setOnClickListener(new ProductDetailClickListener(this, productEntity));
                                break;
                            case 1:
                                productEntity = proContent.get(i);
                                activity.hotRecommendUrl2 = ImageFileUtils.getCachedPath(productEntity.getImage(), "/.garnelio/");
                                activity.hotRecommendImage2.setOnClickListener(new ProductDetailClickListener(this, productEntity));
                                break;
                            case 2:
                                productEntity = proContent.get(i);
                                activity.hotRecommendUrl3 = ImageFileUtils.getCachedPath(productEntity.getImage(), "/.garnelio/");
                                activity.hotRecommendImage3.setOnClickListener(new ProductDetailClickListener(this, productEntity));
                                break;
                            default:
                                break;
                        }
                    }

                    activity.loadPageData(236, 10);
                    break;
                // 模块5 - 商品
                case 236:
                    // A new list each time, so a repeated response replaces earlier products
                    // instead of appending to them.
                    activity.homePageProducts = new ArrayList<>();
                    // Entries split three ways. Entry 0 gives the section title and the more
                    // button. Entries 1, 4 and 7 give names and avatar paths. Entries 2, 3, 5, 6,
                    // 8 and 9 are appended to homePageProducts in that order, with their image
                    // paths stored in modelFiveImageUrl1, modelFiveImageUrl2 and modelFiveData3,
                    // 4, 6 and 7, so entry 5 lands at list index 2.
                    for (int i = 0; i < proContent.size(); i++) {
                        final HomePageProEntity productEntity;
                        switch (i) {
                            case 0:
                                productEntity = proContent.get(i);
                                activity.modelFiveTitle.setText(proContent.get(i).getName() + "");
                                activity.modelFiveMore.setOnClickListener(new ProductDetailClickListener(this, productEntity));
                                break;
                            case 1:
                                productEntity = proContent.get(i);
                                activity.modelFiveData1 = productEntity.getName();
                                activity.avatarUrl1 = ImageFileUtils.getCachedPath(productEntity.getImage(), "/.garnelio/");
                                // Only entry 1's name is shown right away. The names from entries
                                // 4 and 7 are stored in modelFiveData2 and modelFiveData5 but not
                                // put into a view here.
                                activity.avatar1Title.setText(activity.modelFiveData1 + "");
                                break;
                            case 2:
                                productEntity = proContent.get(i);
                                activity.homePageProducts.add(productEntity);
                                activity.modelFiveImageUrl1 = ImageFileUtils.getCachedPath(productEntity.getImage(), "/.garnelio/");
                                break;
                            case 3:
                                productEntity = proContent.get(i);
                                activity.homePageProducts.add(productEntity);
                                activity.modelFiveImageUrl2 = ImageFileUtils.getCachedPath(productEntity.getImage(), "/.garnelio/");
                                break;
                            case 4:
                                productEntity = proContent.get(i);
                                activity.modelFiveData2 = productEntity.getName();
                                activity.avatarUrl2 = ImageFileUtils.getCachedPath(productEntity.getImage(), "/.garnelio/");
                                break;
                            case 5:
                                productEntity = proContent.get(i);
                                activity.homePageProducts.add(productEntity);
                                activity.modelFiveData3 = ImageFileUtils.getCachedPath(productEntity.getImage(), "/.garnelio/");
                                break;
                            case 6:
                                productEntity = proContent.get(i);
                                activity.homePageProducts.add(productEntity);
                                activity.modelFiveData4 = ImageFileUtils.getCachedPath(productEntity.getImage(), "/.garnelio/");
                                break;
                            case 7:
                                productEntity = proContent.get(i);
                                activity.modelFiveData5 = productEntity.getName();
                                activity.avatarUrl3 = ImageFileUtils.getCachedPath(productEntity.getImage(), "/.garnelio/");
                                break;
                            case 8:
                                productEntity = proContent.get(i);
                                activity.homePageProducts.add(productEntity);
                                activity.modelFiveData6 = ImageFileUtils.getCachedPath(productEntity.getImage(), "/.garnelio/");
                                break;
                            case 9:
                                productEntity = proContent.get(i);
                                activity.homePageProducts.add(productEntity);
                                activity.modelFiveData7 = ImageFileUtils.getCachedPath(productEntity.getImage(), "/.garnelio/");
                                break;
                            default:
                                break;
                        }
                    }
                    // These two listeners are attached after the loop whatever the list size, so
                    // they are set even when fewer than two products were added.
                    activity.modelFiveImage1.setOnClickListener(activity.new ProductClickListener(1, 0));
                    activity.modelFiveImage2.setOnClickListener(activity.new ProductClickListener(1, 1));
                    activity.loadPageData(237, 5);
                    break;
                // 模块6 - 商品
                case 237:
                    for (int i = 0; i < proContent.size(); i++) {
                        final HomePageProEntity productEntity;
                        switch (i) {
                            case 0:
                                // Entry 0 only supplies the section title and gets no listener or
                                // image.
                                activity.modelSixTitle.setText(proContent.get(i).getName() + "");
                                break;
                            case 1:
                                productEntity = proContent.get(i);
                                activity.modelSixUrl1 = ImageFileUtils.getCachedPath(productEntity.getImage(), "/.garnelio/");
                                activity.modelSixImage1.setOnClickListener(new ProductDetailClickListener(this, productEntity));
                                break;
                            case 2:
                                productEntity = proContent.get(i);
                                activity.modelSixUrl2 = ImageFileUtils.getCachedPath(productEntity.getImage(), "/.garnelio/");
                                activity.modelSixImage2.setOnClickListener(new ProductDetailClickListener(this, productEntity));
                                break;
                            case 3:
                                productEntity = proContent.get(i);
                                activity.modelSixUrl3 = ImageFileUtils.getCachedPath(productEntity.getImage(), "/.garnelio/");
                                // Slot 3 uses ProductDetailTapListener, which forwards the same
                                // entity fields to handleModelClick as ProductDetailClickListener
                                // does, while slot 4 uses a different listener.
                                activity.modelSixImage3.setOnClickListener(new ProductDetailTapListener(this, productEntity));
                                break;
                            case 4:
                                productEntity = proContent.get(i);
                                activity.modelSixUrl4 = ImageFileUtils.getCachedPath(productEntity.getImage(), "/.garnelio/");
                                activity.modelSixImage4.setOnClickListener(new HomeRecommendClickListener(this, productEntity));
                                break;
                            default:
                                break;
                        }
                    }
                    // Requests block 238, the last one fetched with loadPageData.
                    activity.loadPageData(238, 2);
                    break;
                // One title from entry 0 and one image from entry 1; any further entries are
                // ignored.
                case 238:
                    for (int i = 0; i < proContent.size(); i++) {
                        final HomePageProEntity productEntity;
                        switch (i) {
                            case 0:
                                activity.modelSevenTitle.setText(proContent.get(i).getName() + "");
                                break;
                            case 1:
                                productEntity = proContent.get(i);
                                activity.modelSevenUrl = ImageFileUtils.getCachedPath(productEntity.getImage(), "/.garnelio/");
                                activity.modelSevenImage.setOnClickListener(new HomeModelClickListener(this, productEntity));
                                break;
                            default:
                                break;
                        }
                    }
                    // Ends the chain with reloadPageData rather than loadPageData, and 122 has no
                    // case in this switch.
                    activity.reloadPageData(122, 5);
                    break;
                // Three new-image slots: entry 0 gets HomeFeedClickListener and entries 1 and 2
                // forward to handleModelClick. Reached from block 119, and it requests 235 next.
                case 242:
                    for (int i = 0; i < proContent.size(); i++) {

                        final HomePageProEntity productEntity;
                        switch (i) {
                            case 0:
                                productEntity = proContent.get(i);
                                activity.newImageUrl1 = ImageFileUtils.getCachedPath(productEntity.getImage(), "/.garnelio/");
                                activity.newImage1.setOnClickListener(new HomeFeedClickListener(this, productEntity));
                                break;
                            case 1:
                                productEntity = proContent.get(i);
                                activity.newImageUrl2 = ImageFileUtils.getCachedPath(productEntity.getImage(), "/.garnelio/");
                                activity.newImage2.setOnClickListener(new ProductDetailClickListener(this, productEntity));
                                break;
                            case 2:
                                productEntity = proContent.get(i);
                                activity.newImageUrl3 = ImageFileUtils.getCachedPath(productEntity.getImage(), "/.garnelio/");
                                activity.newImage3.setOnClickListener(new ProductDetailClickListener(this, productEntity));
                                break;

                            default:
                                break;
                        }
                    }
                    activity.loadPageData(235, 3);
                    break;
                default:
                    break;
            }
        } else {
            // Reached for a null or empty body. No next block is requested, so the chain stops
            // here and the fields already filled stay as they are.
            ToastUtil.showToast("获取商品数据失败，请重试！");
        }
    }

    /**
     * Called for a failure at any stage. Since it requests nothing further, later blocks stay
     * unloaded until the user reloads.
     */
    @Override
    public void onFailure(Throwable t, String strMsg) {
        super.onFailure(t, strMsg);
        Logger.debugTagged("ForumActivity ---failure", "strMsg*******" + strMsg);
        // Closes the header refresh state of homePageRefreshView before the view is hidden.
        activity.homePageRefreshView.onHeaderRefreshComplete();
        // Shows the error layout and hides the content, the inverse of what case 60 sets on
        // success.
        activity.networkErrorLayout.setVisibility(View.VISIBLE);
        activity.homePageRefreshView.setVisibility(View.GONE);
        // The reload button's listener is built with this callback, so it keeps access to the same
        // activity.
        activity.reloadButton.setOnClickListener(new HomeSearchToggleClickListener(this));
    }

}
