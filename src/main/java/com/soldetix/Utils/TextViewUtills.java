/*
 * A text view that, on every size change, reports whether it sits at its maximum height while at
 * its smallest auto-size text size. onSizeChanged sets isReachedatMax and maxReachTextLenght and
 * calls the listener with true or false each time. Because of the !isReachedatMax test, a second
 * size change that also qualifies falls into the else branch, so consecutive such changes report
 * true, then false.
 */
package com.soldetix.Utils;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.TextViewCompat;

import java.util.ArrayList;

public class TextViewUtills extends AppCompatTextView {
    String TAG = TextViewUtills.class.getSimpleName();
    private boolean isReachedatMax = false;
    private int maxReachTextLenght = 0;
    private OnMaxReachListener onMaxReachListener;
    private ArrayList<Integer> maxreachlength = new ArrayList<>();

    public TextViewUtills(Context context) {
        super(context);
    }

    public TextViewUtills(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only this constructor, the one used when inflating from XML, puts a 0 into
        // maxreachlength. The other constructors leave the list empty, and this class adds nothing
        // to it later.
        maxreachlength.add(0);
    }

    public TextViewUtills(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (h == this.getMaxHeight() && !isReachedatMax && TextViewCompat.getAutoSizeMinTextSize(this) == getTextSize()) {
            // Stores the text length at the moment the limit is met, for getMaxReachTextLenght.
            maxReachTextLenght = getText().length();
            isReachedatMax = true;
            if (onMaxReachListener != null) {
                onMaxReachListener.onReached(true);
            }
        } else {
            isReachedatMax = false;
            if (onMaxReachListener != null) {
                onMaxReachListener.onReached(false);
            }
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

    /**
     * Returns the list held by this view itself, so changes made by the caller are seen here.
     */
    public ArrayList<Integer> getMaxreachlength() {
        return maxreachlength;
    }
}
