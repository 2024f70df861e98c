package com.pelbelia.video.bean;

/**
 * A way to pay for a promotion as the server lists it: id ("balance" is the user's coins) and name.
 */
public class VideoHotPayBean {
    private String id;
    private String name;
    /**
     * Toggled by VideoHotPayAdapter, which leaves at most one item checked after a tap.
     */
    private boolean checked;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
