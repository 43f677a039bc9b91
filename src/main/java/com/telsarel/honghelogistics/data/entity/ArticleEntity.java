package com.telsarel.honghelogistics.data.entity;

/**
 * Holds one article (about us, contact us, agreement). Field names keep the capitalised keys.
 */
public class ArticleEntity {

    /**
     * Title : 关于我们
     * Content : <p>...</p>
     */

    private String Title;
    /**
     * Content holds HTML markup such as <p>. Set as plain text, the tags would show as written.
     */
    private String Content;

    public String getTitle() {
        return Title;
    }

    public String getContent() {
        return Content;
    }

    @Override
    public String toString() {
        return "ArticleEntity{" +
                "Title='" + Title + '\'' +
                ", Content='" + Content + '\'' +
                '}';
    }
}
