/*
 * Holds one parsed reply item for the comment screens; with no setters or constructor, its fields
 * are filled only by reflection when a reply is parsed.
 */
package cn.com.gallelia.zb.common.bean;

/**
 * The comment settings for one star count (its title and up to six tags with their ids), or an
 * order's comment (score, title, remarks and the chosen tags).
 */
public class CommentTagBean {
    private String titleContent;
    /**
     * The score stays a string, matching the score string that submitComment sends.
     */
    private String score;
    private String remarks;
    /**
     * scoreItemN is the text of tag slot N and scoreItemNId its id; the six ids match the six
     * scoreItemId parameters of submitComment.
     */
    private String scoreItem1;
    private String scoreItem2;
    private String scoreItem3;
    private String scoreItem4;
    private String scoreItem5;
    private String scoreItem6;
    /**
     * Any slot absent from a reply stays null, so readers must check each item and id before use.
     */
    private String scoreItem1Id;
    private String scoreItem2Id;
    private String scoreItem3Id;
    private String scoreItem4Id;
    private String scoreItem5Id;
    private String scoreItem6Id;

    public String getTitleContent() {
        return titleContent;
    }

    public String getScore() {
        return score;
    }

    public String getRemarks() {
        return remarks;
    }

    public String getScoreItem1() {
        return scoreItem1;
    }

    public String getScoreItem2() {
        return scoreItem2;
    }

    public String getScoreItem3() {
        return scoreItem3;
    }

    public String getScoreItem4() {
        return scoreItem4;
    }

    public String getScoreItem5() {
        return scoreItem5;
    }

    public String getScoreItem6() {
        return scoreItem6;
    }

    public String getScoreItem1Id() {
        return scoreItem1Id;
    }

    public String getScoreItem2Id() {
        return scoreItem2Id;
    }

    public String getScoreItem3Id() {
        return scoreItem3Id;
    }

    public String getScoreItem4Id() {
        return scoreItem4Id;
    }

    public String getScoreItem5Id() {
        return scoreItem5Id;
    }

    public String getScoreItem6Id() {
        return scoreItem6Id;
    }
}
