// Stand-in for the AppIntro library's AppIntro2 (the served version uses the old support library):
// an activity showing the added slides in a pager, page dots, and Skip and Done buttons
// (Done on the last slide, Next before it).
package com.github.paolorotolo.appintro;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

public abstract class AppIntro2 extends AppCompatActivity {
    private final List<Fragment> slides = new ArrayList<>();
    private AppIntroViewPager pager;
    private FragmentPagerAdapter adapter;
    private TextView indicator;
    private Button skipButton;
    private Button doneButton;
    private int selectedColor = Color.WHITE;
    private int unselectedColor = Color.GRAY;
    private boolean progressIndicator;
    private int current;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout root = new FrameLayout(this);
        pager = new AppIntroViewPager(this);
        pager.setId(View.generateViewId());
        root.addView(pager, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        LinearLayout bar = new LinearLayout(this);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        // Skip and Done are plain text buttons, which StartTest finds by their text; the library's
        // AppIntro2 uses image buttons.
        skipButton = new Button(this);
        skipButton.setText("Skip");
        skipButton.setOnClickListener(v -> onSkipPressed(slides.get(pager.getCurrentItem())));
        indicator = new TextView(this);
        indicator.setGravity(Gravity.CENTER);
        doneButton = new Button(this);
        doneButton.setOnClickListener(v -> {
            if (pager.getCurrentItem() == slides.size() - 1) onDonePressed(slides.get(pager.getCurrentItem()));
            else pager.setCurrentItem(pager.getCurrentItem() + 1);
        });
        bar.addView(skipButton);
        bar.addView(indicator, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(doneButton);
        root.addView(bar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        setContentView(root);
        adapter = new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                return slides.get(position);
            }

            @Override
            public int getCount() {
                return slides.size();
            }
        };
        pager.setAdapter(adapter);
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                Fragment old = current < slides.size() ? slides.get(current) : null;
                current = position;
                updateBar();
                AppIntro2.this.onPageSelected(position);
                onSlideChanged(old, slides.get(position));
            }
        });
    }

    public void addSlide(Fragment fragment) {
        slides.add(fragment);
        adapter.notifyDataSetChanged();
        updateBar();
    }

    public AppIntroViewPager getPager() {
        return pager;
    }

    public void setIndicatorColor(int selectedIndicatorColor, int unselectedIndicatorColor) {
        selectedColor = selectedIndicatorColor;
        unselectedColor = unselectedIndicatorColor;
        updateBar();
    }

    /**
     * Here this only fills every dot up to the current slide, where the library replaces the dots
     * with a progress bar.
     */
    public void setProgressIndicator() {
        progressIndicator = true;
        updateBar();
    }

    public void showStatusBar(boolean show) {
        if (show) getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        else getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    public void setNavBarColor(int colorRes) {
        getWindow().setNavigationBarColor(ContextCompat.getColor(this, colorRes));
    }

    public void showSkipButton(boolean show) {
        skipButton.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
    }

    public void showDoneButton(boolean show) {
        doneButton.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
    }

    public void setOffScreenPageLimit(int limit) {
        pager.setOffscreenPageLimit(limit);
    }

    protected void onPageSelected(int position) {
    }

    public void onSkipPressed(Fragment currentFragment) {
    }

    public void onDonePressed(Fragment currentFragment) {
    }

    public void onSlideChanged(Fragment oldFragment, Fragment newFragment) {
    }

    private void updateBar() {
        if (indicator == null) return;
        doneButton.setText(pager.getCurrentItem() >= slides.size() - 1 ? "Done" : "Next");
        StringBuilder dots = new StringBuilder();
        for (int i = 0; i < slides.size(); i++) {
            boolean filled = progressIndicator ? i <= pager.getCurrentItem() : i == pager.getCurrentItem();
            dots.append(filled ? "\u25CF" : "\u25CB");
        }
        indicator.setText(dots);
        indicator.setTextColor(slides.isEmpty() ? unselectedColor : selectedColor);
    }
}
