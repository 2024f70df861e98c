/*
 * Contract each ad source meets so that AdManager can rotate through the sources and load them.
 */
package com.pelbelia.video.ad;

public interface AdInterface {

    // 返回广告投放的媒介
    String getAdType();

    String getAdId();

    boolean loadAd();
}
