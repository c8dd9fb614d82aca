package com.dordetra.yunyizhong.mine.adapter;

import com.alvimex.library.base.views.viewpager.carditem.CardItem;

/**
 * One invitation card: its background picture, the QR code and the text shown under it (the
 * user's invite code).
 */
public class InviteFansItem implements CardItem {

    private final String imageUrl;
    private final String barCodeUrl;
    private final String shareText;

    public InviteFansItem(String imageUrl, String barCodeUrl, String shareText) {
        this.imageUrl = imageUrl;
        this.barCodeUrl = barCodeUrl;
        this.shareText = shareText;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getBarCodeUrl() {
        return barCodeUrl;
    }

    public String getShareText() {
        return shareText;
    }
}
