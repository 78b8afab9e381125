/*
 * Builds a dialog pinned to the bottom of the screen with album, camera and cancel entries, and
 * each entry closes the dialog when tapped. The constructor only keeps the context. build()
 * inflates the layout, looks up the three text views and creates the Dialog, so it must run before
 * any setter, show() or dismiss(); those methods use fields that are null until then. Each setter
 * returns this, so calls can be chained after build(), with show() last.
 */
package com.jt.hanyong.ui;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.jt.hanyong.R;

/**
 * @Description: 图片选择器弹窗，分别为拍照、从相册选择图片和取消
 */
public class PhotoPickerDialog {

    private Context context;
    private Dialog dialog;
    private TextView albumView;
    private TextView cameraView;
    private TextView cancelView;
    private Display display;

    /**
     * 初始化参数
     * @param context 当前的上下文对象
     */
    public PhotoPickerDialog(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        this.display = windowManager.getDefaultDisplay();
    }

    /**
     * The cancel listener is attached before the Dialog exists, which works because the listener
     * reads the dialog field only when clicked, and by then build() has assigned it.
     */
    public PhotoPickerDialog build() {
        // 获取Dialog布局
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_photo,null);
        //获取控件
        albumView = (TextView) view.findViewById(R.id.tv_album);
        cameraView = (TextView) view.findViewById(R.id.tv_camera);
        cancelView = (TextView) view.findViewById(R.id.tv_photo_cancel);

        // 为取消按钮设置点击监听器
        cancelView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        //定义Dialog布局和参数
        dialog = new Dialog(context, R.style.DialogTheme);
        dialog.setContentView(view);

        //获取Dialog组件
        Window window = dialog.getWindow();
        //Dialog显示在窗口的底部
        window.setGravity(Gravity.BOTTOM);
        //x和y表示位置偏移
        WindowManager.LayoutParams params = window.getAttributes();
        // Zero offsets keep the window flush against the bottom edge chosen by the gravity.
        params.x = 0;
        params.y = 0;
        window.setAttributes(params);
        return this;
    }

    public PhotoPickerDialog setAlbumButton(String item, final View.OnClickListener listener){
        // An empty or null label leaves the layout's own text and visibility as they are; only the
        // click listener is replaced.
        if (!TextUtils.isEmpty(item)){
            albumView.setVisibility(View.VISIBLE);
            albumView.setText(item);
        }
        albumView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The caller's handler runs first and the dialog closes afterwards, so the handler
                // runs while the dialog is still on screen; a null listener throws here on click.
                listener.onClick(v);
                dialog.dismiss();
            }
        });
        return this;
    }

    public PhotoPickerDialog setCameraButton(String item, final View.OnClickListener listener){
        if (!TextUtils.isEmpty(item)){
            cameraView.setVisibility(View.VISIBLE);
            cameraView.setText(item);
        }
        cameraView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(v);
                dialog.dismiss();
            }
        });
        return this;
    }

    public PhotoPickerDialog hideAlbumButton(){
        // GONE removes the entry from the layout, but a later setAlbumButton with a non-empty
        // label makes it visible again.
        albumView.setVisibility(View.GONE);
        return this;
    }

    public PhotoPickerDialog setCancelOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    public PhotoPickerDialog show() {
        dialog.show();
        return this;
    }

    public PhotoPickerDialog dismiss(){
        dialog.dismiss();
        return this;
    }

}
