/*
 * Plain holder for a recommended download: its file size, download URL, file name and the update
 * prompt text shown with it. Values are stored exactly as set, with no parsing or checking.
 */
package com.sl.sdk.models;

/**
 * 推荐游戏下载
 *
 */

public class SlDownLoadBean {

    /**
     * The size is kept as a String and passed through unchanged, so any units or formatting come
     * from whoever sets it.
     */
    private String fileSize;
    private String downloadUrl;
    private String fileName;
    /**
     * 更新提示内容
     */
    private String content;

    public String getFileSize() {
        return fileSize;
    }

    public void setFileSize(String fileSize) {
        this.fileSize = fileSize;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    @Override
    public String toString() {
        // Each field is printed on its own line, and unset fields print as null.
        return "SlDownLoadBean{" + "\n" +
                "fileSize='" + fileSize + "\n" +
                ", downloadUrl='" + downloadUrl + "\n" +
                ", fileName='" + fileName + "\n" +
                ", content='" + content + "\n" +
                '}';
    }
}
