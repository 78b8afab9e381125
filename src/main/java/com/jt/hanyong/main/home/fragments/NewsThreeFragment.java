/*
 * Shows a single image from a URL in a zoomable view. The constructor stores the URL in the
 * arguments, and onCreate reads it back from there. onCreateView then creates a ZoomImageView in
 * code, adds it to the inflated FrameLayout and has Glide load the image into it as a bitmap.
 */
package com.jt.hanyong.main.home.fragments;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bumptech.glide.Glide;
import com.jt.hanyong.R;
import com.jt.hanyong.ui.ZoomImageView;

@SuppressLint("ValidFragment")
public class NewsThreeFragment extends Fragment {

    /**
     * The URL is also kept in the arguments, so an instance the system recreates with the no-arg
     * constructor shows the same image.
     */
    String imageUrl;

    public NewsThreeFragment() {
    }

    public NewsThreeFragment(String imageUrl) {
        this.imageUrl = imageUrl;
        Bundle args = new Bundle();
        args.putString("imageUrl", imageUrl);
        setArguments(args);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            imageUrl = getArguments().getString("imageUrl");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FrameLayout frameLayout = (FrameLayout) inflater.inflate(R.layout.fragment_news_three, container, false);
        // The zoom view is created in code and added to the layout's frame, not declared in the
        // layout file.
        ZoomImageView zoomImageView = new ZoomImageView(getActivity());
        Glide.with(getActivity()).load(imageUrl).asBitmap().into(zoomImageView);
        frameLayout.addView(zoomImageView);
        return frameLayout;
    }
}
