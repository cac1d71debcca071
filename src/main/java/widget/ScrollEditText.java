/*
 * An EditText that, while its text can scroll vertically, asks its parent not to intercept touches
 * from down through move and lifts that request on up or cancel. When the text fits, touches
 * behave normally.
 */
package widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

/**
 * 放在ScrollView里的多行输入框:内容能上下滚动时,由输入框自己滚动,外层不拦截
 */
public class ScrollEditText extends EditText {

    public ScrollEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Either direction counts, so even at the top or bottom edge the field keeps the gesture.
        if (getParent() != null && (canScrollVertically(1) || canScrollVertically(-1))) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                case MotionEvent.ACTION_MOVE:
                    getParent().requestDisallowInterceptTouchEvent(true);
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // Lifting the request on up and cancel gives later gestures back to the
                    // parent's normal handling.
                    getParent().requestDisallowInterceptTouchEvent(false);
                    break;
            }
        }
        // The request to the parent only changes interception; the EditText still handles the
        // event itself.
        return super.onTouchEvent(event);
    }
}
