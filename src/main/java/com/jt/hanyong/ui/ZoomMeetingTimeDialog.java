/*
 * Shows a dialog at the bottom of the screen that lists eight meeting lengths and reports the
 * tapped one to an OnTimeSelectListener. build() inflates the layout, gives the adapter the
 * timeItems list, fills that list and creates the Dialog, so it must run before show() or
 * dismiss(). A tap passes the row index and label to the listener and then closes the dialog, so
 * setListener has to be called before the user can tap.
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

import com.jt.hanyong.R;
import com.jt.hanyong.base.BaseRecyclerViewAdapter;
import com.jt.hanyong.main.zoom.adapter.ZoomMeetingSettingTimeAdapter;
import com.jt.hanyong.utils.MyRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: Zoom会议时长选择弹窗
 */
public class ZoomMeetingTimeDialog {

    private Dialog dialog;
    private MyRecyclerView recyclerView;
    private ZoomMeetingSettingTimeAdapter timeAdapter;
    private OnTimeSelectListener listener;
    private List<String> timeItems = new ArrayList<>();
    /**
     * The options go up in half-hour steps: position p holds (p + 1) × 0.5 hours, so position 2 is
     * "1.5小时" and position 7 is "4.0小时".
     */
    private final String[] timeOptions = {"0.5小时", "1.0小时", "1.5小时", "2.0小时", "2.5小时", "3.0小时", "3.5小时", "4.0小时"};
    private Context context;
    private Display display;

    /**
     * 时长选中回调
     */
    public interface OnTimeSelectListener {
        /**
         * position is the zero-based row index, and time is that row's label from timeOptions.
         */
        void select(int position, String time);
    }

    public void setListener(OnTimeSelectListener onTimeSelectListener) {
        listener = onTimeSelectListener;
    }

    /**
     * Zoom会议时长选择弹窗
     * @param context 当前的上下文对象
     */
    public ZoomMeetingTimeDialog(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        this.display = windowManager.getDefaultDisplay();
    }

    public ZoomMeetingTimeDialog build() {
        // 获取Dialog布局
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_zoom_meeting_setting_time,null);
        //获取控件
        recyclerView = (MyRecyclerView) view.findViewById(R.id.rv_dialog_zoom_meeting_setting_time);
        //设置适配器并初始化
        MyLinearLayoutManager linearLayoutManager = new MyLinearLayoutManager(context);
        recyclerView.setLayoutManager(linearLayoutManager);
        timeAdapter = new ZoomMeetingSettingTimeAdapter(context, timeItems);
        recyclerView.setAdapter(timeAdapter);
        // 填充数据
        fillTimeItems();

        timeAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener<String>() {
            @Override
            public void onItemClick(View view, int position, String data) {
                // The listener field is read at tap time, so if setListener was never called this
                // throws.
                listener.select(position, data);
                dismiss();
            }
        });

        //定义Dialog布局和参数
        dialog = new Dialog(context, R.style.Dialog_Fullscreen);
        dialog.setContentView(view);

        //获取Dialog组件
        Window window = dialog.getWindow();
        //Dialog显示在窗口的底部
        window.setGravity(Gravity.BOTTOM);
        //x和y表示位置偏移
        WindowManager.LayoutParams params = window.getAttributes();
        params.x = 0;
        params.y = 0;
        window.setAttributes(params);
        return this;
    }

    /**
     * 填充时间选项
     */
    private void fillTimeItems() {
        for (int i = 0; i < timeOptions.length; i++) {
            timeItems.add(timeOptions[i]);
        }
        // The list is filled after the adapter was created with it, so the adapter must be told
        // that the data changed.
        timeAdapter.notifyDataSetChanged();
    }

    public ZoomMeetingTimeDialog show() {
        dialog.show();
        // This is set on every show(), so tapping outside always closes this dialog.
        dialog.setCanceledOnTouchOutside(true);
        return this;
    }

    public ZoomMeetingTimeDialog dismiss() {
        dialog.dismiss();
        return this;
    }

}
