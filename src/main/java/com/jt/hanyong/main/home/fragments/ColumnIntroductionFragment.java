/*
 * Shows a column's introduction: an author block, intro text that collapses to three lines behind
 * a toggle, and a web page for the column. onCreateView binds the views and listeners in
 * initViews, then calls bindData. bindData fills the author block and intro text from the
 * ColumnBean passed to the constructor, then calls loadIntroduction. loadIntroduction asks the
 * server about the column and, on code 0, loads the column's web URL into the WebView. A pre-draw
 * listener decides once whether the intro needs clamping and the toggle.
 */
package com.jt.hanyong.main.home.fragments;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.b.a.j;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.jt.hanyong.R;
import com.jt.hanyong.http.ApiUrls;
import com.jt.hanyong.http.HttpCallback;
import com.jt.hanyong.http.responsebean.ColumnBean;
import com.jt.hanyong.http.responsebean.ColumnIntroductionBean;
import com.jt.hanyong.ui.CircleImageView;
import com.jt.hanyong.utils.ToastUtils2;
import com.jt.hanyong.utils.NetworkUtils;

import org.xutils.http.RequestParams;
import org.xutils.x;

@SuppressLint("ValidFragment")
public class ColumnIntroductionFragment extends Fragment {
    private WebView webView;
    private CircleImageView authorIcon;
    private TextView authorCategory;
    private TextView authorName;

    private RelativeLayout expandButtonLayout;
    private TextView expandButton;
    private LinearLayout expandLayout;
    private ImageView expandIcon;
    private TextView introText;
    private LinearLayout authorLayout;
    /**
     * False while the intro is clamped to 3 lines; each tap on expandLayout flips it along with
     * the button text and icon.
     */
    private boolean expanded;
    /**
     * The pre-draw listener checks the line count only while this is true, then sets it false.
     * Because the field is public, a caller can set it back to true to have the check run again on
     * the next draw.
     */
    public boolean firstDraw = true;
    private ColumnBean column;
    public ColumnIntroductionFragment() {

    }

    public ColumnIntroductionFragment(ColumnBean column) {
        this.column = column;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_column_introduction, container, false);
        initViews(view);
        bindData();
        return view;
    }

    private void initViews(View view) {
        webView = (WebView) view.findViewById(R.id.column_webview);
        // JavaScript is enabled for the column page that loadIntroduction loads later.
        webView.getSettings().setJavaScriptEnabled(true);

        authorIcon = (CircleImageView) view.findViewById(R.id.author_icon);
        authorName = (TextView) view.findViewById(R.id.author_tv);
        authorCategory = (TextView) view.findViewById(R.id.author_category_tv);
        expandButton = (TextView) view.findViewById(R.id.all_btn);
        expandLayout = (LinearLayout) view.findViewById(R.id.all_line);
        expandButtonLayout = (RelativeLayout) view.findViewById(R.id.all_btn_line);
        expandIcon = (ImageView) view.findViewById(R.id.all_icon);
        introText = (TextView) view.findViewById(R.id.column_introduce_tv);
        authorLayout = (LinearLayout) view.findViewById(R.id.user_introduce_lien);
        expandLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //展开与收起切换
                if (!expanded) {
                    expanded = true;
                    introText.setMaxLines(Integer.MAX_VALUE);
                    expandButton.setText("收起");
                    expandIcon.setImageResource(R.mipmap.icon_pack_up);
                } else {
                    expanded = false;
                    introText.setMaxLines(3);
                    expandButton.setText("显示全部");
                    expandIcon.setImageResource(R.mipmap.img_item_zoom_show_all);
                }
            }
        });
        // Runs before each draw, once layout has given introText its line count. On the first pass
        // only: 5 lines are clamped to 3 and the toggle is shown, while 2 lines hide the toggle.
        // Returning true lets every draw go ahead; the listener stays registered but does nothing
        // after the first pass.
        introText.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // 只在第一次绘制时判断行数
                if (firstDraw) {
                    firstDraw = false;
                    if (introText.getLineCount() > 3) {
                        introText.setMaxLines(3);
                        expandButtonLayout.setVisibility(View.VISIBLE);
                    } else {
                        expandButtonLayout.setVisibility(View.GONE);
                    }

                }
                return true;
            }
        });
    }

    private void bindData() {
        if (column != null) {
            // The author icon is requested only when the icon path is not empty. Glide loads
            // IMAGE_URL plus the path as a bitmap into the round image view.
            if (!column.getIcon().isEmpty()) {
                Glide.with(getActivity())
                        .load(ApiUrls.IMAGE_URL + column.getIcon())
                        .asBitmap()
                        .into(authorIcon);
            }
            // A mouldType of 1 shows the author name and title; any other value hides the whole
            // author block.
            if (column.getMouldType() == 1) {
                authorLayout.setVisibility(View.VISIBLE);
                // Because of the string concatenation, a null field is shown as the text "null"
                // instead of throwing.
                authorName.setText("" + column.getUsername());
                authorCategory.setText("" + column.getAppellation());
            } else {
                authorLayout.setVisibility(View.GONE);
            }
            introText.setText("" + column.getRemark());
        }
        // This call is made even when column is null, because loadIntroduction returns early in
        // that case.
        loadIntroduction();
    }

    private void loadIntroduction() {
        if (column == null) {
            return;
        }
        // With no network, a toast is shown and the WebView stays empty.
        if (!NetworkUtils.isNetworkAvailable()) {
            ToastUtils2.showToast("请打开网络");
            return;
        }
        RequestParams params = new RequestParams(ApiUrls.COLUMN_INTRODUCTION);
        params.addHeader("token", "YOUR_API_TOKEN");
        params.addBodyParameter("id", column.getId() + "");

        x.http().get(params, new HttpCallback() {
            @Override
            public void onSuccess(String s) {
                j.b("" + s);
                ColumnIntroductionBean introductionBean = new Gson().fromJson(s, ColumnIntroductionBean.class);
                if (introductionBean.getCode() == 0) {
                    // The page URL is COLUMN_WEB_URL followed by the column id; the response only
                    // decides whether that page is loaded.
                    webView.loadUrl(ApiUrls.COLUMN_WEB_URL + column.getId());
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                // Errors are only printed; the WebView is left as it was.
                throwable.printStackTrace();
            }

            @Override
            public void onFinished() {
                super.onFinished();
            }
        });
    }


    /**
     * Estimates how many characters fit in maxLines + 0.5 lines and cuts the string there, adding
     * "...". The width comes from measuring with an UNSPECIFIED spec (mode 0), so it is the view's
     * natural width, not its laid-out width. Example: text width 1000 and view width 200 give 5
     * lines; with maxLines 3, 5 > 3.5, so a 100-character string keeps (int)(100 / 5.0 * 3.5) = 70
     * characters. If the ratio is 3.5 or less, the text comes back unchanged. A measured width of
     * 0 makes the ratio infinite, which yields just "...".
     */
    public String ellipsize(TextView textView, String sourceString, int maxLines) {
        String text = sourceString;
        //第一步：计算出文字（text）的宽度
        float sourceWidth;
        sourceWidth = textView.getPaint().measureText(sourceString);
        Log.i("StringWidth", sourceWidth + "");
        //第二步：计算出一行textView的宽度
        int measuredWidthTicketNum = 0;
        textView.measure(View.MeasureSpec.makeMeasureSpec(0, 0), View.MeasureSpec
                .makeMeasureSpec(0, 0));
        measuredWidthTicketNum = textView.getMeasuredWidth();
        Log.i("measuredWidthTicketNum", "" + measuredWidthTicketNum);
        //第三步：计算出行数
        if (sourceWidth / measuredWidthTicketNum > maxLines + 0.5) {
            int e;
            int j;
            int i;
            e = (int) (sourceWidth / measuredWidthTicketNum);
            Log.i("eeeeeeeee", e + "");
            j = sourceString.length();
            Log.i("jjjjjjjj", j + "");
            i = (int) (j / (sourceWidth / measuredWidthTicketNum) * (maxLines + 0.5));
            Log.i("iiiiiii", i + "");
            sourceString = sourceString.substring(0, i) + "...";
            Log.i("ssssssss", sourceString + "");
            text = sourceString;

        }
        return text;
    }
}
