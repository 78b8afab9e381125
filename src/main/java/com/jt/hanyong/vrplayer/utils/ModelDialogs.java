/*
 * Builds a list dialog for choosing one string model from an array, with the current choice
 * highlighted. setData must run before create2, which inflates the dialog, fills a ListView
 * through an anonymous ListItemAdapter and returns the dialog already shown. Each bound row caches
 * its icon and label by position so highlightSelected can repaint the rows when one is clicked,
 * before the click is passed to the listener with the row position.
 */
package com.jt.hanyong.vrplayer.utils;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.jt.hanyong.R;

import java.util.Arrays;
import java.util.List;

public class ModelDialogs {

    public static class ModelDialogBuilder {
        private Context context;
        private ListItemAdapter<String> adapter;
        private List<String> models;
        /**
         * Row views cached by position at bind time; each bind overwrites the entry for its
         * position.
         */
        private SparseArray<ImageView> selectedImages = new SparseArray<>();
        private SparseArray<TextView> nameViews=new SparseArray<>();
        /**
         * Position drawn as selected; updated on every click so later rebinds keep the highlight.
         */
        private int selectedIndex;
        private DialogInterface.OnClickListener listener;
        private ListView listView;
        private View dialogView;

        public ModelDialogBuilder(Context context) {
            this.context = context;
        }

        public ModelDialogBuilder setData(String[] models, int selectedIndex, DialogInterface.OnClickListener listener) {
            this.models = Arrays.asList(models);
            this.selectedIndex = selectedIndex;
            this.listener = listener;
            return this;
        }

        public AlertDialog create2() {
            dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_model_layout, null);
            AlertDialog.Builder builderDialog = new AlertDialog.Builder(context);
            builderDialog.setCancelable(true);
            final AlertDialog dialog = builderDialog.setView(dialogView).create();
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            dialog.getWindow().setDimAmount(0.0f);
            dialog.setCanceledOnTouchOutside(true);
            // The window is made non-focusable before show, gets the immersive full-screen flags,
            // then is made focusable again, so the flags are set before the dialog can take focus.
            dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            dialog.show();
            dialog.getWindow().getDecorView()
                    .setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
            dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);


            listView = (ListView) dialogView.findViewById(R.id.dialog_model_list);
            adapter = new ListItemAdapter<String>(context, R.layout.dialog_model_item) {
                @Override
                public void bindView(ViewHolder holder, String model, final int position) {
                    if (holder == null || model == null) return;
                    TextView name = (TextView) holder.getView(R.id.model_name);
                    name.setText(model);
                    ImageView selectedImg = (ImageView) holder.getView(R.id.model_selected_img);
                    if (selectedIndex == position) {
                        selectedImg.setBackgroundResource(R.drawable.buttonselected);
                        name.setTextColor(context.getResources().getColor(R.color.click_color));
                    } else {
                        selectedImg.setBackgroundResource(R.drawable.buttonnormal);
                        name.setTextColor(context.getResources().getColor(R.color.click_normal_text_color));
                    }
                    selectedImages.put(position,selectedImg);
                    nameViews.put(position,name);
                    // The click repaints the rows but does not dismiss the dialog; the listener
                    // receives the dialog and the position and decides what follows.
                    holder.setOnClickListener(R.id.select_model_layout, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            highlightSelected(position);
                            if (listener != null) {
                                listener.onClick(dialog, position);
                            }
                        }
                    });
                }
            };
            listView.setAdapter(adapter);
            // Replaces the adapter list with the models; if setData was never called, models is
            // null and addAll fails.
            adapter.updateItems(models, true, false);
            return dialog;
        }
        /**
         * Marks pos selected and recolors cached rows 0 to size minus one: with three rows and pos
         * 1, row 1 gets the selected drawable and click color, rows 0 and 2 the normal ones.
         */
        private void highlightSelected(int pos){
            selectedIndex = pos;
            for(int index=0;index<selectedImages.size();index++){
                selectedImages.get(index).setBackgroundResource(index==pos?R.drawable.buttonselected:R.drawable.buttonnormal);
                nameViews.get(index).setTextColor(context.getResources().getColor(index==pos?R.color.click_color:R.color.click_normal_text_color));
            }
        }
    }

}
