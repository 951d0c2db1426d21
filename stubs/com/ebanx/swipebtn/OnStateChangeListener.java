package com.ebanx.swipebtn;

/**
 * Stand-in (see SwipeButton): told when the button is swiped on.
 */
public interface OnStateChangeListener {
    void onStateChange(boolean active);
}
