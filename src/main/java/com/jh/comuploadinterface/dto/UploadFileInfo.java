/*
 * Describes one file for IUpLoadDialogManager. Callers fill in the local path, name and type.
 * After a successful upload, UpLoadDialogManagerImpl sets fileNetUrl from the server's reply, so
 * the same objects returned through onSuccess carry the remote addresses.
 */
package com.jh.comuploadinterface.dto;

/**
 * One file to upload; fileNetUrl is its address once uploaded.
 */
public class UploadFileInfo {

    private String fileLocalPath;
    private String fileNetUrl;
    private String fileName;
    /**
     * Sent to the server through String.valueOf, which gives the constant's name.
     */
    private UploadFileType uploadFileType;

    public String getFileLocalPath() {
        return fileLocalPath;
    }

    public void setFileLocalPath(String fileLocalPath) {
        this.fileLocalPath = fileLocalPath;
    }

    public String getFileNetUrl() {
        return fileNetUrl;
    }

    public void setFileNetUrl(String fileNetUrl) {
        this.fileNetUrl = fileNetUrl;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public UploadFileType getUploadFileType() {
        return uploadFileType;
    }

    public void setUploadFileType(UploadFileType uploadFileType) {
        this.uploadFileType = uploadFileType;
    }
}
