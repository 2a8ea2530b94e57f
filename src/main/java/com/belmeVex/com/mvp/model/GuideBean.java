package com.belmeVex.com.mvp.model;

/**
 * One page of the intro pager: resource ids of its picture, title, text and progress indicator.
 * A progress of -1 (or any value not above 0) means the page has no progress indicator.
 */
public class GuideBean {

    private int image;
    private int title;
    private int content;
    private int progress;

    public GuideBean(int image, int title, int content, int progress) {
        this.image = image;
        this.title = title;
        this.content = content;
        this.progress = progress;
    }

    /**
     * Drawable resource id of the page picture.
     */
    public int getImage() {
        return image;
    }

    /**
     * String resource id of the page title.
     */
    public int getTitle() {
        return title;
    }

    /**
     * String resource id of the page text.
     */
    public int getContent() {
        return content;
    }

    /**
     * Drawable resource id of the progress indicator, or -1 when there is none.
     */
    public int getProgress() {
        return progress;
    }
}
