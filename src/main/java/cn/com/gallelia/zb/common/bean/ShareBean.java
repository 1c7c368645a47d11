/*
 * Mutable holder of share content, filled through setters before sharing. imageUrl has a setter
 * but no getter, so only title, content and url can be read back.
 */
package cn.com.gallelia.zb.common.bean;

/** What is shared: title, text, page URL and icon. */
public class ShareBean {
    private String title;
    private String content;
    private String url;
    private String imageUrl;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
