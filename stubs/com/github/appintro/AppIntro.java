package com.github.appintro;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.github.appintro.indicator.IndicatorController;

import java.util.ArrayList;
import java.util.List;

/**
 * Small working replacement for AppIntro (not served), written from IntroActivity's calls: the
 * slides in a pager, an indicator controller, skip and next buttons that can be switched off, a
 * slide-changed callback and a move to the next slide.
 */
public abstract class AppIntro extends AppCompatActivity {
    private final List<Fragment> slides = new ArrayList<>();
    private ViewPager pager;
    private FrameLayout indicatorHolder;
    private TextView skipButton;
    private TextView nextButton;
    private IndicatorController indicator;
    private boolean skipButtonEnabled = true;
    private boolean buttonsEnabled = true;
    private boolean indicatorEnabled = true;
    private int currentPosition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        pager = new ViewPager(this);
        pager.setId(View.generateViewId());
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                return slides.get(position);
            }

            @Override
            public int getCount() {
                return slides.size();
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                Fragment old = currentPosition < slides.size() ? slides.get(currentPosition) : null;
                currentPosition = position;
                if (indicator != null) indicator.selectPosition(position);
                onSlideChanged(old, slides.get(position));
            }
        });
        root.addView(pager, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        LinearLayout bar = new LinearLayout(this);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        skipButton = barButton("SKIP");
        skipButton.setOnClickListener(v -> onSkipPressed(currentSlide()));
        indicatorHolder = new FrameLayout(this);
        nextButton = barButton("NEXT");
        // On the last slide the button still reads NEXT and a tap does nothing, unlike AppIntro,
        // whose bar shows a Done button there that calls onDonePressed; this stub has neither.
        nextButton.setOnClickListener(v -> goToNextSlide());
        bar.addView(skipButton);
        bar.addView(indicatorHolder, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        bar.addView(nextButton);
        root.addView(bar);
        setContentView(root);
        updateBar();
    }

    private TextView barButton(String text) {
        TextView button = new TextView(this);
        button.setText(text);
        button.setTextColor(Color.BLACK);
        button.setPadding(32, 24, 32, 24);
        return button;
    }

    private void updateBar() {
        if (skipButton == null) return;
        skipButton.setVisibility(buttonsEnabled && skipButtonEnabled ? View.VISIBLE : View.INVISIBLE);
        nextButton.setVisibility(buttonsEnabled ? View.VISIBLE : View.INVISIBLE);
        indicatorHolder.setVisibility(indicatorEnabled ? View.VISIBLE : View.GONE);
    }

    private Fragment currentSlide() {
        return slides.isEmpty() ? null : slides.get(currentPosition);
    }

    public void addSlide(Fragment fragment) {
        slides.add(fragment);
        if (pager != null) pager.getAdapter().notifyDataSetChanged();
        if (indicator != null) indicator.initialize(slides.size());
    }

    public void setIndicatorController(IndicatorController controller) {
        indicator = controller;
        indicatorHolder.removeAllViews();
        indicatorHolder.addView(controller.newInstance(this), new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        controller.initialize(slides.size());
        controller.selectPosition(currentPosition);
    }

    public void goToNextSlide() {
        if (currentPosition + 1 < slides.size()) pager.setCurrentItem(currentPosition + 1);
    }

    /**
     * A tap on SKIP only reaches this empty hook; nothing in this stub finishes the activity
     * unless a subclass does.
     */
    public void onSkipPressed(Fragment currentFragment) {
    }

    public void onSlideChanged(Fragment oldFragment, Fragment newFragment) {
    }

    public boolean isSkipButtonEnabled() {
        return skipButtonEnabled;
    }

    public void setSkipButtonEnabled(boolean enabled) {
        skipButtonEnabled = enabled;
        updateBar();
    }

    public boolean isButtonsEnabled() {
        return buttonsEnabled;
    }

    public void setButtonsEnabled(boolean enabled) {
        buttonsEnabled = enabled;
        updateBar();
    }

    public boolean isIndicatorEnabled() {
        return indicatorEnabled;
    }

    public void setIndicatorEnabled(boolean enabled) {
        indicatorEnabled = enabled;
        updateBar();
    }
}
