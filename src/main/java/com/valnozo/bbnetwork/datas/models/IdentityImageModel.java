/*
 * Holds the two file ids and two URLs of a user's identity-card image, an original and a thumbnail
 * of each, as plain strings with getters and setters. It is Serializable, so a whole instance can
 * be put into an Intent extra or a Bundle.
 */
package com.valnozo.bbnetwork.datas.models;

import java.io.Serializable;

/**
 * @ClassName: IdentityImageModel
 * @Description: 用户身份证认证图
 */
public class IdentityImageModel implements Serializable {

    /*原始图id*/
    private String originalFileInformationId;

    /*缩略图Id*/
    private String thumbnailFileInformationId;

    /*原始图Url*/
    private String originalFileInformationUrl;

    /*缩略图Url*/
    private String thumbnailFileInformationUrl;


    /**
     * Each id and its URL are stored separately, so nothing here keeps a URL matched to its id.
     */
    public String getOriginalFileInformationId() {
        return originalFileInformationId;
    }

    /**
     * No setter checks its argument, and null or empty strings are stored as given.
     */
    public void setOriginalFileInformationId(String originalFileInformationId) {
        this.originalFileInformationId = originalFileInformationId;
    }

    public String getThumbnailFileInformationId() {
        return thumbnailFileInformationId;
    }

    public void setThumbnailFileInformationId(String thumbnailFileInformationId) {
        this.thumbnailFileInformationId = thumbnailFileInformationId;
    }

    public String getOriginalFileInformationUrl() {
        return originalFileInformationUrl;
    }

    public void setOriginalFileInformationUrl(String originalFileInformationUrl) {
        this.originalFileInformationUrl = originalFileInformationUrl;
    }

    public String getThumbnailFileInformationUrl() {
        return thumbnailFileInformationUrl;
    }

    public void setThumbnailFileInformationUrl(String thumbnailFileInformationUrl) {
        this.thumbnailFileInformationUrl = thumbnailFileInformationUrl;
    }
}
