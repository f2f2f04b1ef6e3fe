package com.talnoro.wuye.config;

// Drawable resource ids
public final class ResourceIds {
    /**
     * Index i of this array and of tabIconsSelected refer to the same tab, so both arrays must
     * keep the same order and length.
     */
    public final static int[] tabIconsNormal = {
            2130837763,
            2130837767,
            2130837769,
            2130837775,
            2130837771,
            2130837765,
            2130837773};
    /**
     * Same first seven entries as tabIconsNormal plus one more, which must pair with the last
     * entry of tabIconsSelectedExtended.
     */
    public final static int[] tabIconsNormalExtended = {
            2130837763,
            2130837767,
            2130837769,
            2130837775,
            2130837771,
            2130837765,
            2130837773,
            2130837657
    };
    public final static int[] tabIconsSelected = {
            2130837764,
            2130837768,
            2130837770,
            2130837776,
            2130837772,
            2130837766,
            2130837774};

    /**
     * Parallel to tabIconsNormalExtended; entry i is the selected state of its entry i.
     */
    public final static int[] tabIconsSelectedExtended = {
            2130837764,
            2130837768,
            2130837770,
            2130837776,
            2130837772,
            2130837766,
            2130837774,
            2130837658
    };
}
