/*
 * Shows a bottom-anchored list of gift groups from the dialog_release_new_live layout and reports
 * the tapped group to a listener. build() wires a MyRecyclerView to a ReleaseLiveGroupSortAdapter
 * backed by giftGroups. setData feeds items through that adapter. A tap passes the row's position
 * and bean to the listener, then closes the dialog. setListener and build() must run before the
 * user can tap a row, and build() must run before setData or show.
 */
package com.jt.hanyong.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.jt.hanyong.R;
import com.jt.hanyong.base.BaseRecyclerViewAdapter;
import com.jt.hanyong.http.responsebean.CreateHouseBean;
import com.jt.hanyong.main.personal.adapter.ReleaseLiveGroupSortAdapter;
import com.jt.hanyong.utils.MyRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class ReleaseLiveGroupSortDialog {
    /**
     * Backing list handed to the adapter in build(); it starts empty, so the list has no rows
     * until setData adds some.
     */
    private List<CreateHouseBean.ResultBean.GiftGroupListBean> giftGroups = new ArrayList<>();
    private Context context;
    private Display display;
    private Dialog dialog;
    private ImageView closeButton;
    private MyRecyclerView recyclerView;
    private ReleaseLiveGroupSortAdapter adapter;
    private OnGroupSortSelectedListener listener;


    public ReleaseLiveGroupSortDialog(Context context) {
        super();
        this.context = context;
        display = ((WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
    }

    /**
     * Must be set before a row is tapped, because the item handler calls the listener with no null
     * check.
     */
    public void setListener(OnGroupSortSelectedListener listener){
        this.listener = listener;
    }

    public ReleaseLiveGroupSortDialog build() {
        View view = LayoutInflater.from(context).inflate(
                R.layout.dialog_release_new_live, null);
        recyclerView = (MyRecyclerView)view.findViewById(R.id.rv_dialog_release_live);
        closeButton = (ImageView)view.findViewById(R.id.img_release_new_live_close);
        MyLinearLayoutManager layoutManager = new MyLinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new ReleaseLiveGroupSortAdapter(context,giftGroups);
        recyclerView.setAdapter(adapter);

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });


        // Passes the adapter position and bean through unchanged, then dismisses, so one tap
        // selects one group and closes the sheet.
        adapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener<CreateHouseBean.ResultBean.GiftGroupListBean>() {
            @Override
            public void onItemClick(View itemView, int position, CreateHouseBean.ResultBean.GiftGroupListBean bean) {
                listener.onGroupSortSelected(position, bean);
                dismiss();
            }
        });

        dialog = new Dialog(context, R.style.Dialog_Fullscreen);
        dialog.setContentView(view);
        Window dialogWindow = dialog.getWindow();
        // BOTTOM gravity with zero x and y offsets below keeps the window against the bottom edge.
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        lp.y = 0;
        dialogWindow.setAttributes(lp);

        return this;
    }

    /**
     * Goes through the adapter created in build(), so build() must run first.
     */
    public ReleaseLiveGroupSortDialog setData(List<CreateHouseBean.ResultBean.GiftGroupListBean> giftGroupList){
        adapter.addAll(giftGroupList);
        return this;
    }

    public ReleaseLiveGroupSortDialog show() {
        dialog.show();
        // Set after show() on every call, so outside taps always close this dialog whatever was
        // configured earlier.
        dialog.setCanceledOnTouchOutside(true);
        return this;
    }

    public ReleaseLiveGroupSortDialog dismiss() {
        dialog.dismiss();
        return this;
    }


    /**
     * Receives the chosen group; index is the adapter position of the tapped row.
     */
    public interface OnGroupSortSelectedListener{
        void onGroupSortSelected(int index , CreateHouseBean.ResultBean.GiftGroupListBean giftGroup);
    }
}
