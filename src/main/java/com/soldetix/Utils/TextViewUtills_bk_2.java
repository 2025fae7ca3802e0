/*
 * Detects the height limit once, the same way TextViewUtills_bk does, and also appends the text
 * length to the private list maxreachlength each time the limit is reached. The empty-text reset
 * clears the flag and the stored length but not the list.
 */
package com.soldetix.Utils;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.ArrayList;

public class TextViewUtills_bk_2 extends AppCompatTextView {
String TAG = TextViewUtills_bk_2.class.getSimpleName();
    private boolean isReachedatMax = false;
    private int maxReachTextLenght = 0;
    private OnMaxReachListener onMaxReachListener;
    private ArrayList<Integer> maxreachlength = new ArrayList<>();
    public TextViewUtills_bk_2(Context context) {
        super(context);
    }

    public TextViewUtills_bk_2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TextViewUtills_bk_2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (h == getMaxHeight() && !isReachedatMax) {
            maxReachTextLenght = getText().length();
            // Each reach appends one entry. For example, reaching at 40 characters, clearing the
            // text and reaching again at 35 leaves the list holding 40 and 35.
            maxreachlength.add(getText().length());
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
