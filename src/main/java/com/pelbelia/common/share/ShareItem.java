package com.pelbelia.common.share;

/**
 * One way to sign in or share, shown by its icon.
 */
public class ShareItem {
    private final int iconRes;

    /**
     * The id of a drawable resource; this is the item's only data.
     */
    public ShareItem(int iconRes) {
        this.iconRes = iconRes;
    }

    public int getIconRes() {
        return iconRes;
    }
}
