/*
 * Shows a bottom-anchored list of live sort categories from the dialog_release_new_live layout and
 * reports the chosen one to a listener. build() connects a MyRecyclerView to a
 * ReleaseLiveSortAdapter backed by sortList. setData unwraps a ReleaseLiveSortBean response into
 * that adapter. Tapping a row calls the listener with its position and bean, then closes the
 * dialog. build() must run before setData, show or dismiss, and setListener must run before a row
 * is tapped.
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
import com.jt.hanyong.http.responsebean.ReleaseLiveSortBean;
import com.jt.hanyong.main.personal.adapter.ReleaseLiveSortAdapter;
import com.jt.hanyong.utils.MyRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class ReleaseLiveSortDialog {

    /**
     * Adapter's backing list; it is empty until setData supplies results, so the sheet can open
     * with no rows.
     */
    private List<ReleaseLiveSortBean.ResultBean> sortList = new ArrayList<>();
    private Context context;
    private Display display;
    private Dialog dialog;
    private ImageView closeButton;
    private MyRecyclerView recyclerView;
    private ReleaseLiveSortAdapter adapter;
    private OnSortSelectedListener listener;


    public ReleaseLiveSortDialog(Context context) {
        super();
        this.context = context;
        display = ((WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();

    }

    /**
     * Required before any row tap, since the item handler calls the listener without a null check.
     */
    public void setListener(OnSortSelectedListener listener) {
        this.listener = listener;
    }

    public ReleaseLiveSortDialog build() {
        View view = LayoutInflater.from(context).inflate(
                R.layout.dialog_release_new_live, null);
        recyclerView = (MyRecyclerView)view.findViewById(R.id.rv_dialog_release_live);
        closeButton = (ImageView)view.findViewById(R.id.img_release_new_live_close);
        // The close icon dismisses the dialog field directly, which has the same effect as
        // dismiss().
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        MyLinearLayoutManager layoutManager = new MyLinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new ReleaseLiveSortAdapter(context,sortList);
        recyclerView.setAdapter(adapter);
        // Forwards the adapter position and bean, then closes the sheet, so a selection always
        // ends the dialog.
        adapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener<ReleaseLiveSortBean.ResultBean>() {
            @Override
            public void onItemClick(View itemView, int position, ReleaseLiveSortBean.ResultBean bean) {
                listener.onSortSelected(position,bean);
                dismiss();
            }
        });

        dialog = new Dialog(context, R.style.Dialog_Fullscreen);
        dialog.setContentView(view);
        Window dialogWindow = dialog.getWindow();
        // BOTTOM gravity with the zero offsets below keeps the sheet flush with the bottom edge.
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        lp.y = 0;
        dialogWindow.setAttributes(lp);

        return this;
    }


    /**
     * Takes the whole response but hands only its result list to the adapter; a null sortBean
     * throws, and build() must already have created the adapter.
     */
    public ReleaseLiveSortDialog setData(ReleaseLiveSortBean sortBean){
        adapter.addAll(sortBean.getResult());
        return this;
    }

    public ReleaseLiveSortDialog show() {
        dialog.show();
        // Both flags are reapplied on every show, so the back key and outside taps always close
        // this sheet.
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        return this;
    }

    public ReleaseLiveSortDialog dismiss() {
        dialog.dismiss();
        return this;
    }


    public interface OnSortSelectedListener{
        void onSortSelected(int index , ReleaseLiveSortBean.ResultBean sort);
    }
}
