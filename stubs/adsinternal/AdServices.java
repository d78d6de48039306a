// Stand-in for the Google Mobile Ads SDK internal service holder (adsinternal.AdServices).
package adsinternal;

import adsutil.AdUtil;

public class AdServices {
    public static final AdServices instance = new AdServices();

    public final AdUtil util = new AdUtil();
}
