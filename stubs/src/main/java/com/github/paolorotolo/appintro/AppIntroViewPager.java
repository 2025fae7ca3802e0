// Stand-in for the AppIntro library's pager (the served version uses the old support library):
// a ViewPager whose swiping can be turned off.
package com.github.paolorotolo.appintro;

import android.content.Context;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class AppIntroViewPager extends ViewPager {
    private boolean pagingEnabled = true;

    public AppIntroViewPager(Context context) {
        super(context);
    }

    public void setPagingEnabled(boolean pagingEnabled) {
        this.pagingEnabled = pagingEnabled;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return pagingEnabled && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return pagingEnabled && super.onTouchEvent(ev);
    }
}
