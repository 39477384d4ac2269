package com.torravel.foreign.other.widget.numberpicker;

/**
 * Supplies item text by index for a wheel.
 */
public interface WheelAdapter {
    /**
     * Gets a wheel item by index.
     *
     * @param index the item index
     * @return the wheel item text
     */
    public String getItem(int index);

    /**
     * Gets items count
     *
     * @return the count of wheel items
     */
    public int getItemCount();

    public int getMaxIndex();



}
