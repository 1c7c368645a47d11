package cn.com.gallelia.zb.common.bean;

/** One tag offered for the chosen star count: its text, its id, and whether it is chosen. */
public class CommentTagCotentBean {
    private String tag;
    private String scoreItemId;
    private boolean selected;

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getScoreItemId() {
        return scoreItemId;
    }

    public void setScoreItemId(String scoreItemId) {
        this.scoreItemId = scoreItemId;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
