/*
 * Records the text length at which the view's height first equals getMaxHeight and notifies a
 * listener once. Unlike TextViewUtills, it ignores the auto-size text size and never reports
 * false. The flag stays set until a size change happens while the text is empty, which clears both
 * the flag and the stored length.
 */
package com.soldetix.Utils;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class TextViewUtills_bk extends AppCompatTextView {
String TAG = TextViewUtills_bk.class.getSimpleName();
    private boolean isReachedatMax = false;
    private int maxReachTextLenght = 0;
    private OnMaxReachListener onMaxReachListener;

    public TextViewUtills_bk(Context context) {
        super(context);
    }

    public TextViewUtills_bk(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TextViewUtills_bk(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The !isReachedatMax test makes the notice one-shot: later size changes at max height do
        // nothing until the reset branch runs.
        if (h == getMaxHeight() && !isReachedatMax) {
            maxReachTextLenght = getText().length();
            isReachedatMax = true;
            if (onMaxReachListener != null) {
                onMaxReachListener.onReached(true);
            }
        }else if(getText().length()==0){
            isReachedatMax = false;
            maxReachTextLenght = 0;
        }
    }

    public int getMaxReachTextLenght() {
        return maxReachTextLenght;
    }

    public boolean isReachedatMax() {
        return isReachedatMax;
    }

    public void setOnMaxReachListener(OnMaxReachListener onMaxReachListener) {
        this.onMaxReachListener = onMaxReachListener;
    }

    public interface OnMaxReachListener {
        void onReached(boolean is);
    }
}
