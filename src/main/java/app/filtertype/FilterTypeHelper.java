/*
 * Static helpers that turn a stored filter name back into an EffectType, falling back to DEFAULT,
 * and that tell which effects are paid. The private constructor keeps the class from being
 * instantiated.
 */
package app.filtertype;

import app.filters.EffectType;

/**
 * Filter names as stored on an image (EffectType.toString()) and which filters are paid.
 */
public final class FilterTypeHelper {
    private FilterTypeHelper() {
    }

    /**
     * The filter of a stored name; DEFAULT for a null, empty or unknown name.
     */
    public static EffectType fromName(String name) {
        // Checked first because Enum.valueOf throws NullPointerException on a null name.
        if (name == null || name.length() == 0) {
            return EffectType.DEFAULT;
        }
        try {
            // valueOf needs the exact constant name with matching case, so "magic" falls back to
            // DEFAULT.
            return EffectType.valueOf(name);
        } catch (IllegalArgumentException e) {
            return EffectType.DEFAULT;
        }
    }

    /**
     * The filters FilterHelper.createFilterList marks as paid.
     */
    public static boolean isPremiumFilter(EffectType type) {
        // A null type throws NullPointerException here, because a switch on an enum reads its
        // ordinal.
        switch (type) {
            case AUTO_MAGIC_EFFECT:
            case MAGIC_BW_EFFECT:
            case MAGIC:
            case PAPER:
            case BLACK_AND_WHITE:
                return true;
            default:
                return false;
        }
    }
}
