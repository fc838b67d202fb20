/*
 * Immutable image and title pair for one play entry. It is Serializable so both fragments can read
 * lists of it from their arguments.
 */
package com.valberex.talking.itscartoon.ltd.Model;

import java.io.Serializable;

public class PlaysData implements Serializable {

    private String Image;
    private String Title;

    public PlaysData(String Image, String Title) {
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
