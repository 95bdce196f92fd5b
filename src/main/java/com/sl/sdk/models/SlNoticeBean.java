/*
 * Plain holder for one announcement: a numeric type, its text, an image reference and a link, with
 * getters, setters and a multi-line toString. No value is checked or transformed on the way in or
 * out.
 */
package com.sl.sdk.models;

/**
 * 公告信息
 *
 */

public class SlNoticeBean {

    /**
     * 公告类型
     */
    private int type;

    /**
     * 公告内容
     */
    private String content;
    /**
     * 图片
     */
    private String img;
    /**
     * 链接
     */
    private String url;


    /**
     * An int with no initializer, so a notice whose type was never set reports 0.
     */
    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getImg() {
        return img;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public String toString() {
        // Fields appear one per line in declaration order.
        return "SlNoticeBean{" + "\n" +
                "type=" + type + "\n" +
                ", content='" + content + "\n" +
                ", img='" + img + "\n" +
                ", url='" + url + "\n" +
                '}';
    }
}
