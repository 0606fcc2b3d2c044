/*
 * One carousel entry with an image address and a detail-page address. ViewpagerAdapter binds one
 * to each page by taking the position modulo the list size.
 */
package com.valnozo.bbnetwork.datas.models;

/**
 * @ClassName: ViwepagerModel
 * @Description: 主页轮播图
 */
public class ViwepagerModel {

    /*图片Url*/
    private String imgUrl;

    /*详情页Url*/
    private String detailUrl;

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getDetailUrl() {
        return detailUrl;
    }

    public void setDetailUrl(String detailUrl) {
        this.detailUrl = detailUrl;
    }
}
