/*
 * Mutable holder for six int values, a width and a height plus down and up x/y pairs, each with a
 * plain getter and setter; toString prints all six.
 */
package com.ap.android.trunk.sdk.ad.api;

public class ViewInfo {

    /**
     * Each field is 0 until its setter is called.
     */
    private int width;
    private int height;
    private int downX;
    private int downY;
    private int upX;
    private int upY;

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getDownX() {
        return downX;
    }

    public void setDownX(int downX) {
        this.downX = downX;
    }

    public int getDownY() {
        return downY;
    }

    public void setDownY(int downY) {
        this.downY = downY;
    }

    public int getUpX() {
        return upX;
    }

    public void setUpX(int upX) {
        this.upX = upX;
    }

    public int getUpY() {
        return upY;
    }

    public void setUpY(int upY) {
        this.upY = upY;
    }

    @Override
    public String toString() {
        return "ViewInfo{" +
                "width=" + width +
                ", height=" + height +
                ", downX=" + downX +
                ", downY=" + downY +
                ", upX=" + upX +
                ", upY=" + upY +
                '}';
    }
}
