/*
 * One picked photo. StartAlbumsImpl sets localPath after copying the image. webPath and
 * uploadSuccessed are set only when an upload succeeds, so otherwise they stay null and false.
 */
package com.jh.albumsinterface.dto;

public class PhotoModel {

    private String localPath;
    private String webPath;
    private boolean uploadSuccessed;

    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public String getWebPath() {
        return webPath;
    }

    public void setWebPath(String webPath) {
        this.webPath = webPath;
    }

    public boolean isUploadSuccessed() {
        return uploadSuccessed;
    }

    public void setUploadSuccessed(boolean uploadSuccessed) {
        this.uploadSuccessed = uploadSuccessed;
    }
}
