/*
 * Requires each fragment subclass to supply its content view through getContentView.
 */
package com.jt.hanyong.base;

import android.support.v4.app.Fragment;
import android.view.View;

public abstract class BaseFragment extends Fragment {


    

    public abstract View getContentView();
}
