/*
 * Six option panels that act as a single choice: tapping a panel gives it the vip_yes background
 * and resets the other five to bg_vip_bg. The choice exists only in the backgrounds, so it is lost
 * when the view is rebuilt. initViews must run before the click handlers are bound because the
 * panels are looked up there.
 */
package com.jt.hanyong.main.personal.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.jt.hanyong.R;

public class VipOneFragment extends Fragment {
    /**
     * The six tappable panels; after any tap exactly one of them has the selected background.
     */
    private LinearLayout balanceBg, balanceBgA, balanceBgB, balanceBg1, balanceBgA2, balanceBgB3;

    public VipOneFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Creates the fragment through the no-argument constructor and puts msg in the arguments
     * bundle, which the framework restores when it recreates the fragment.
     */
    public static VipOneFragment newInstance(String msg) {
        VipOneFragment fragment = new VipOneFragment();
        Bundle args = new Bundle();
        args.putString("msg", msg);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Inflates against the container without attaching to it, finds the panels and binds their
     * click handlers; each call builds a new view with the layout's default backgrounds.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_vip_one, container, false);
        initViews(view);
        bindClickListeners();
        return view;
    }

    /**
     * Every handler follows one pattern: its own panel gets vip_yes and the other five get
     * bg_vip_bg, so tapping the panel that is already selected changes nothing. A new panel needs
     * its own handler plus a reset line in each existing handler.
     */
    private void bindClickListeners() {

        //点击监听
        balanceBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                balanceBg.setBackgroundResource(R.mipmap.vip_yes);
                balanceBgA.setBackgroundResource(R.drawable.bg_vip_bg);
                balanceBgB.setBackgroundResource(R.drawable.bg_vip_bg);
                balanceBg1.setBackgroundResource(R.drawable.bg_vip_bg);
                balanceBgA2.setBackgroundResource(R.drawable.bg_vip_bg);
                balanceBgB3.setBackgroundResource(R.drawable.bg_vip_bg);
            }
        });
        // Same pattern, selecting balanceBgA.
        balanceBgA.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                balanceBgA.setBackgroundResource(R.mipmap.vip_yes);
                balanceBg.setBackgroundResource(R.drawable.bg_vip_bg);
                balanceBgB.setBackgroundResource(R.drawable.bg_vip_bg);
                balanceBg1.setBackgroundResource(R.drawable.bg_vip_bg);
                balanceBgA2.setBackgroundResource(R.drawable.bg_vip_bg);
                balanceBgB3.setBackgroundResource(R.drawable.bg_vip_bg);
            }
        });
        // Same pattern, selecting balanceBgB.
        balanceBgB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                balanceBgB.setBackgroundResource(R.mipmap.vip_yes);
                balanceBgA.setBackgroundResource(R.drawable.bg_vip_bg);
                balanceBg.setBackgroundResource(R.drawable.bg_vip_bg);
                balanceBg1.setBackgroundResource(R.drawable.bg_vip_bg);
                balanceBgA2.setBackgroundResource(R.drawable.bg_vip_bg);
                balanceBgB3.setBackgroundResource(R.drawable.bg_vip_bg);
            }
        });
        // Same pattern, selecting balanceBg1.
        balanceBg1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                balanceBg1.setBackgroundResource(R.mipmap.vip_yes);
                balanceBgA.setBackgroundResource(R.drawable.bg_vip_bg);
                balanceBgB.setBackgroundResource(R.drawable.bg_vip_bg);
                balanceBg.setBackgroundResource(R.drawable.bg_vip_bg);
                balanceBgA2.setBackgroundResource(R.drawable.bg_vip_bg);
                balanceBgB3.setBackgroundResource(R.drawable.bg_vip_bg);
            }
        });
        // Same pattern, selecting balanceBgA2.
        balanceBgA2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                balanceBgA2.setBackgroundResource(R.mipmap.vip_yes);
                balanceBgA.setBackgroundResource(R.drawable.bg_vip_bg);
                balanceBgB.setBackgroundResource(R.drawable.bg_vip_bg);
                balanceBg1.setBackgroundResource(R.drawable.bg_vip_bg);
                balanceBg.setBackgroundResource(R.drawable.bg_vip_bg);
                balanceBgB3.setBackgroundResource(R.drawable.bg_vip_bg);
            }
        });
        // Same pattern, selecting balanceBgB3.
        balanceBgB3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                balanceBgB3.setBackgroundResource(R.mipmap.vip_yes);
                balanceBgA.setBackgroundResource(R.drawable.bg_vip_bg);
                balanceBgB.setBackgroundResource(R.drawable.bg_vip_bg);
                balanceBg1.setBackgroundResource(R.drawable.bg_vip_bg);
                balanceBgA2.setBackgroundResource(R.drawable.bg_vip_bg);
                balanceBg.setBackgroundResource(R.drawable.bg_vip_bg);
            }
        });
    }

    /**
     * All six ids must exist in fragment_vip_one; a missing id leaves its field null, and binding
     * the click handlers then throws NullPointerException.
     */
    private void initViews(View view) {
        balanceBg = (LinearLayout) view.findViewById(R.id.ll_balance_bg);
        balanceBgA = (LinearLayout) view.findViewById(R.id.ll_balance_bga);
        balanceBgB = (LinearLayout) view.findViewById(R.id.ll_balance_bgb);
        balanceBg1 = (LinearLayout) view.findViewById(R.id.ll_balance_bg1);
        balanceBgA2 = (LinearLayout) view.findViewById(R.id.ll_balance_bga2);
        balanceBgB3 = (LinearLayout) view.findViewById(R.id.ll_balance_bgb3);
    }
}
