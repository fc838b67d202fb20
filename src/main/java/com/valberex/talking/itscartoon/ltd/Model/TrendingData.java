/*
 * Immutable image and title pair for one trending entry. It is Serializable so TrendingFragment
 * can read a list of it from its arguments.
 */
package com.valberex.talking.itscartoon.ltd.Model;

import java.io.Serializable;

public class TrendingData implements Serializable {

    private String Image;
    private String Title;

    public TrendingData(String Image, String Title) {
        this.Image = Image;
        this.Title = Title;
    }

    public String getImage() {
        return Image;
    }

    public String getTitle() {
        return Title;
    }
}
