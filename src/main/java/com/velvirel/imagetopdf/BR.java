/*
 * Integer ids for the binding variables used across the app's layouts. A binding passes one of
 * these to name the variable that changed.
 */
package com.velvirel.imagetopdf;

/**
 * Ids of the binding variables of the app's layouts (0 stands for all of them), in name order as
 * the data binding compiler numbers them.
 */
public class BR {
    public static final int _all = 0;

    /**
     * The ids run from 1 with no gaps, and DataBinderMapperImpl turns each one back into its name.
     */
    public static final int activityNavigator = 1;

    public static final int document = 2;

    public static final int elevated = 3;

    public static final int filter = 4;

    public static final int image = 5;

    public static final int item = 6;

    public static final int model = 7;

    public static final int pageSize = 8;

    public static final int saveAsImage = 9;

    public static final int showBackArrow = 10;

    public static final int subtitle = 11;

    public static final int text = 12;

    public static final int thumbnailPath = 13;

    public static final int title = 14;
}
