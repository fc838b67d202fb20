/*
 * Immutable image and title pair for one home entry. It is Serializable so HomeFragment can read
 * lists of it from fragment arguments.
 */
package com.valberex.talking.itscartoon.ltd.Model;

import java.io.Serializable;

public class HomeData implements Serializable {

    private String Image;
    private String Title;

    public HomeData(String image, String title) {
        Image = image;
        Title = title;
    }

    public String getImage() {
        return Image;
    }

    public String getTitle() {
        return Title;
    }
}
