/*
 * Holds parallel drawable id arrays for the maintenance-category tab icons in their normal and
 * selected states. The extended arrays repeat the same seven icons and add the repairs-classify
 * icon as an eighth entry. Entry i of a normal array and entry i of its selected partner belong to
 * the same category, so each pair must keep the same order and length.
 */
package com.talnoro.wuye.config;

import com.talnoro.wuye.R;

// Drawable resource ids
public final class ResourceIds {
    /**
     * Seven entries, with the "other" icon at index 6.
     */
    public final static int[] tabIconsNormal = {
            R.drawable.maintenance_air_condition_normal,
            R.drawable.maintenance_chairs_normal,
            R.drawable.maintenance_circuit_normal,
            R.drawable.maintenance_water_pipe_normal,
            R.drawable.maintenance_computer_normal,
            R.drawable.maintenance_bulb_normal,
            R.drawable.maintenance_other_normal};
    /**
     * Same seven entries as tabIconsNormal, with the repairs-classify icon added at index 7.
     */
    public final static int[] tabIconsNormalExtended = {
            R.drawable.maintenance_air_condition_normal,
            R.drawable.maintenance_chairs_normal,
            R.drawable.maintenance_circuit_normal,
            R.drawable.maintenance_water_pipe_normal,
            R.drawable.maintenance_computer_normal,
            R.drawable.maintenance_bulb_normal,
            R.drawable.maintenance_other_normal,
            R.drawable.icon_repairs_classify_normal
    };
    /**
     * Selected-state partner of tabIconsNormal, in the same order.
     */
    public final static int[] tabIconsSelected = {
            R.drawable.maintenance_air_condition_selected,
            R.drawable.maintenance_chairs_selected,
            R.drawable.maintenance_circuit_selected,
            R.drawable.maintenance_water_pipe_selected,
            R.drawable.maintenance_computer_selected,
            R.drawable.maintenance_bulb_selected,
            R.drawable.maintenance_other_selected};

    /**
     * Selected-state partner of tabIconsNormalExtended, with the repairs-classify icon at index 7.
     */
    public final static int[] tabIconsSelectedExtended = {
            R.drawable.maintenance_air_condition_selected,
            R.drawable.maintenance_chairs_selected,
            R.drawable.maintenance_circuit_selected,
            R.drawable.maintenance_water_pipe_selected,
            R.drawable.maintenance_computer_selected,
            R.drawable.maintenance_bulb_selected,
            R.drawable.maintenance_other_selected,
            R.drawable.icon_repairs_classify_selected
    };
}
