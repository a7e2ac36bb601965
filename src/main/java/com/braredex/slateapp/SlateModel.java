package com.braredex.slateapp;

/**
 * One row of the list dialogs: a picture and its text.
 */
public class SlateModel {

    private int imageId;
    private String text;

    public SlateModel(int imageId, String text) {
        this.imageId = imageId;
        this.text = text;
    }

    public int getImageId() {
        return imageId;
    }

    public String getText() {
        return text;
    }
}
