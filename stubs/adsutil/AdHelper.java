// Stand-in for a Google Mobile Ads SDK internal helper (adsutil.AdHelper); only read as a field.
package adsutil;

public class AdHelper {
}
