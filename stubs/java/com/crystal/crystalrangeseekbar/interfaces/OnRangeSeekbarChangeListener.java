package com.crystal.crystalrangeseekbar.interfaces;

/**
 * Stand-in for CrystalRangeSeekbar's change listener (the library is not served by the registry; see
 * com.crystal.crystalrangeseekbar.widgets.CrystalRangeSeekbar).
 */
public interface OnRangeSeekbarChangeListener {
    void valueChanged(Number minValue, Number maxValue);
}
