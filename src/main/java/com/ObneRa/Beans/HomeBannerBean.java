/*
 * Holds one banner image string behind a getter and setter, and can be written with Java
 * serialization.
 */
package com.ObneRa.Beans;

import java.io.Serializable;

public class HomeBannerBean implements Serializable {
    private String BannerImage;

    public String getBannerImage() {
        return BannerImage;
    }

    public void setBannerImage(String bannerImage) {
        BannerImage = bannerImage;
    }
}
