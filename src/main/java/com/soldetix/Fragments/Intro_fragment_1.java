/*
 * Inflates the first intro layout as the fragment's view. No views are bound and no listeners are
 * set.
 */
package com.soldetix.Fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.soldetix.R;

/**
 * The slide of the intro: what the app does.
 */
public class Intro_fragment_1 extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the view itself.
        return inflater.inflate(R.layout.fragment_intro_1, container, false);
    }
}
