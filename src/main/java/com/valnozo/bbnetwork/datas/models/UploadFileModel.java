/*
 * Holds the original and thumbnail file ids of an uploaded file. It has the same id pair as
 * IdentityImageModel but no URLs, and is Serializable.
 */
package com.valnozo.bbnetwork.datas.models;

import java.io.Serializable;

/**
 * @ClassName: UploadFileModel
 * @Description: 上传文件
 */
public class UploadFileModel implements Serializable {

    /*原始图id*/
    private String originalFileInformationId;
    /*缩略图Id*/
    private String thumbnailFileInformationId;

    /**
     * Returns null until the setter has been called.
     */
    public String getOriginalFileInformationId() {
        return originalFileInformationId;
    }

    public void setOriginalFileInformationId(String originalFileInformationId) {
        this.originalFileInformationId = originalFileInformationId;
    }

    public String getThumbnailFileInformationId() {
        return thumbnailFileInformationId;
    }

    public void setThumbnailFileInformationId(String thumbnailFileInformationId) {
        this.thumbnailFileInformationId = thumbnailFileInformationId;
    }
}
