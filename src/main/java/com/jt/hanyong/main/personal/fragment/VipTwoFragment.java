/*
 * Shows the layout fragment_vip_two with six LinearLayout tiles and keeps exactly one of them
 * marked once the user taps. onCreateView inflates the layout, initViews binds the tiles to
 * fields, and initClickListeners gives each tile a listener. The listeners use those fields, so
 * the binding has to happen first. A tap paints the tapped tile with vip_yes and repaints the
 * remaining five with bg_vip_bg. newInstance passes a string in the arguments under "msg".
 */
package com.jt.hanyong.main.personal.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.jt.hanyong.R;

public class VipTwoFragment extends Fragment {

	/**
	 * Tile views shared by all six click listeners. They are null before onCreateView.
	 */
	private LinearLayout balanceBg;
	private LinearLayout balanceBgA;
	private LinearLayout balanceBgB;
	private LinearLayout balanceBg1;
	private LinearLayout balanceBgA2;
	private LinearLayout balanceBgB3;

	/**
	 * The framework recreates fragments through this public no-argument constructor, so it must
	 * stay and take no parameters.
	 */
	public VipTwoFragment() {
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	/**
	 * Stores content in the arguments bundle under "msg", which is kept when the framework
	 * recreates the fragment.
	 */
	public static VipTwoFragment newInstance(String content) {
		VipTwoFragment fragment = new VipTwoFragment();
		Bundle b = new Bundle();
		b.putString("msg", content);
		fragment.setArguments(b);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// With attachToRoot false, the view is only inflated here. The fragment manager attaches
		// it to the container.
		View rootView = inflater.inflate(R.layout.fragment_vip_two, container, false);
		// Fields must be bound before the listeners that use them are created.
		initViews(rootView);
		initClickListeners();
		return rootView;
	}

	/**
	 * Each of the six listeners marks its own tile with vip_yes and clears the other five to
	 * bg_vip_bg. For example, tapping balanceBg1 gives balanceBg1 the selected image and resets
	 * balanceBg, balanceBgA, balanceBgB, balanceBgA2 and balanceBgB3. No tile is marked until the
	 * first tap.
	 */
	private void initClickListeners() {
		balanceBg.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				balanceBg.setBackgroundResource(R.mipmap.vip_yes);
				balanceBgA.setBackgroundResource(R.drawable.bg_vip_bg);
				balanceBgB.setBackgroundResource(R.drawable.bg_vip_bg);
				balanceBg1.setBackgroundResource(R.drawable.bg_vip_bg);
				balanceBgA2.setBackgroundResource(R.drawable.bg_vip_bg);
				balanceBgB3.setBackgroundResource(R.drawable.bg_vip_bg);
			}
		});

		balanceBgA.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				balanceBgA.setBackgroundResource(R.mipmap.vip_yes);
				balanceBg.setBackgroundResource(R.drawable.bg_vip_bg);
				balanceBgB.setBackgroundResource(R.drawable.bg_vip_bg);
				balanceBg1.setBackgroundResource(R.drawable.bg_vip_bg);
				balanceBgA2.setBackgroundResource(R.drawable.bg_vip_bg);
				balanceBgB3.setBackgroundResource(R.drawable.bg_vip_bg);
			}
		});
		balanceBgB.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				balanceBgB.setBackgroundResource(R.mipmap.vip_yes);
				balanceBgA.setBackgroundResource(R.drawable.bg_vip_bg);
				balanceBg.setBackgroundResource(R.drawable.bg_vip_bg);
				balanceBg1.setBackgroundResource(R.drawable.bg_vip_bg);
				balanceBgA2.setBackgroundResource(R.drawable.bg_vip_bg);
				balanceBgB3.setBackgroundResource(R.drawable.bg_vip_bg);
			}
		});
		balanceBg1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				balanceBg1.setBackgroundResource(R.mipmap.vip_yes);
				balanceBgA.setBackgroundResource(R.drawable.bg_vip_bg);
				balanceBgB.setBackgroundResource(R.drawable.bg_vip_bg);
				balanceBg.setBackgroundResource(R.drawable.bg_vip_bg);
				balanceBgA2.setBackgroundResource(R.drawable.bg_vip_bg);
				balanceBgB3.setBackgroundResource(R.drawable.bg_vip_bg);
			}
		});
		balanceBgA2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				balanceBgA2.setBackgroundResource(R.mipmap.vip_yes);
				balanceBgA.setBackgroundResource(R.drawable.bg_vip_bg);
				balanceBgB.setBackgroundResource(R.drawable.bg_vip_bg);
				balanceBg1.setBackgroundResource(R.drawable.bg_vip_bg);
				balanceBg.setBackgroundResource(R.drawable.bg_vip_bg);
				balanceBgB3.setBackgroundResource(R.drawable.bg_vip_bg);
			}
		});
		balanceBgB3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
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
	 * Each lookup expects the id to be present in fragment_vip_two as a LinearLayout. Otherwise
	 * the field is null, which fails later in initClickListeners, or the cast throws
	 * ClassCastException.
	 */
	private void initViews(View rootView) {
		balanceBg = (LinearLayout) rootView.findViewById(R.id.ll_balance_bg);
		balanceBgA = (LinearLayout) rootView.findViewById(R.id.ll_balance_bga);
		balanceBgB = (LinearLayout) rootView.findViewById(R.id.ll_balance_bgb);
		balanceBg1 = (LinearLayout) rootView.findViewById(R.id.ll_balance_bg1);
		balanceBgA2 = (LinearLayout) rootView.findViewById(R.id.ll_balance_bga2);
		balanceBgB3 = (LinearLayout) rootView.findViewById(R.id.ll_balance_bgb3);
	}}
