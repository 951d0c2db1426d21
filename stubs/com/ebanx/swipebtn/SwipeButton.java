package com.ebanx.swipebtn;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * Stand-in for the swipe button library, which no registry here serves: a view showing its text;
 * a swipe to the right over more than half its width turns it on.
 */
public class SwipeButton extends TextView {
    private OnStateChangeListener listener;
    private float downX;

    public SwipeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnStateChangeListener(OnStateChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP
                && event.getX() - downX > getWidth() / 2f && listener != null) {
            // Only ever reports true, and nothing slides during the swipe, unlike the library's
            // button.
            listener.onStateChange(true);
        }
        return true;
    }
}
