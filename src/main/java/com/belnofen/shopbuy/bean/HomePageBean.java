/*
 * Holds the five lists shown on the home page (announced items, recommended items, shares, banners
 * and categories) on top of whatever Result carries. Each getter hands back the very list object
 * that was set, so changes made through it are seen by every holder. A list that was never set
 * comes back as null.
 */
package com.belnofen.shopbuy.bean;

import java.util.List;

public class HomePageBean extends Result {

    private List<AnnouncedBean> lotterydown;
    private List<RecommendBean> renqilist;
    private List<ShareBean> shaidan;
    private List<BannerBean> slides;
    private List<CategoryBean> categories;


    public List<AnnouncedBean> getLotterydown() {
        return lotterydown;
    }

    public void setLotterydown(List<AnnouncedBean> lotterydown) {
        this.lotterydown = lotterydown;
    }


    public List<RecommendBean> getRenqilist() {
        return renqilist;
    }

    public void setRenqilist(List<RecommendBean> renqilist) {
        this.renqilist = renqilist;
    }


    public List<ShareBean> getShaidan() {
        return shaidan;
    }

    public void setShaidan(List<ShareBean> shaidan) {
        this.shaidan = shaidan;
    }


    public List<BannerBean> getSlides() {
        return slides;
    }

    public void setSlides(List<BannerBean> slides) {
        this.slides = slides;
    }


    public List<CategoryBean> getCategories() {
        return categories;
    }

    public void setCategories(List<CategoryBean> categories) {
        this.categories = categories;
    }


}
