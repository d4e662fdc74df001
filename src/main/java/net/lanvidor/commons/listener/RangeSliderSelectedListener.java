/*
 * Callback that receives the left and right values picked on a range slider.
 */
package net.lanvidor.commons.listener;

public interface RangeSliderSelectedListener {

    void onSelected(int leftValue, int rightValue);

}
