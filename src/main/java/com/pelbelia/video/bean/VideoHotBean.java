package com.pelbelia.video.bean;

/**
 * One choice of a promotion list: an amount or a number of hours, with its label; the custom
 * amount is the diy one.
 */
public class VideoHotBean {
    /**
     * An amount or a number of hours, depending on which list the item is in; the label is kept
     * separately in text.
     */
    private long value;
    private String text;
    private boolean diy;
    private boolean checked;

    /**
     * diy and checked both start false; setDiy marks the custom item.
     */
    public VideoHotBean(long value, String text) {
        this.value = value;
        this.text = text;
    }

    public long getValue() {
        return value;
    }

    public void setValue(long value) {
        this.value = value;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public boolean isDiy() {
        return diy;
    }

    public void setDiy(boolean diy) {
        this.diy = diy;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
