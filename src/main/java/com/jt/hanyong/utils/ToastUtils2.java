package com.jt.hanyong.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.jt.hanyong.application.VrApplication;

import java.io.File;
import java.util.List;
import java.util.Random;

/**
 * Static helpers on the app context: toasts, resources, keyboard, a main-thread handler, a
 * double-tap guard and a few package-manager shortcuts. Where callers use several names for one
 * thing, one method does the work and the others hand on to it.
 */
public class ToastUtils2 {

    /** Authority of the app's FileProvider (camera files and APKs). */
    private static final String FILE_PROVIDER_AUTHORITY = "com.jt.hanyong.fileprovider";
    /** Taps closer together than this are ignored by {@link #canClick()}. */
    private static final long CLICK_INTERVAL_MS = 1000;

    private static final Handler HANDLER = new Handler(Looper.getMainLooper());
    private static final Random RANDOM = new Random();
    private static long lastClickTime;
    private static Context lastClickApp;

    private ToastUtils2() {
    }

    public static Context getContext() {
        return VrApplication.getContext();
    }

    public static Context getAppContext() {
        return getContext();
    }

    /** A handler on the main looper. */
    public static Handler getHandler() {
        return HANDLER;
    }

    /** Runs at once when already on the main thread, otherwise posts to it. */
    public static void runOnUiThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            HANDLER.post(runnable);
        }
    }

    /** A short toast, shown from any thread. */
    public static void show(final String text) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(getContext(), text, Toast.LENGTH_SHORT).show();
            }
        });
    }

    public static void showToast(String text) {
        show(text);
    }

    public static void showShort(String text) {
        show(text);
    }

    public static String getString(int resId) {
        return getContext().getResources().getString(resId);
    }

    public static String getResourceString(int resId) {
        return getString(resId);
    }

    public static Drawable getDrawable(int resId) {
        return ContextCompat.getDrawable(getContext(), resId);
    }

    public static View inflate(int layoutId) {
        return View.inflate(getContext(), layoutId, null);
    }

    public static void hideKeyboard(View view) {
        if (view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void hideSoftInput(View view) {
        hideKeyboard(view);
    }

    /** Hides the keyboard of the activity's focused view, or of its window when none has focus. */
    public static void hideSoftInput(Activity activity) {
        if (activity == null) {
            return;
        }
        View focused = activity.getCurrentFocus();
        hideKeyboard(focused != null ? focused : activity.getWindow().getDecorView());
    }

    /**
     * True when at least {@link #CLICK_INTERVAL_MS} passed since the last allowed tap; the guard
     * is shared by all screens.
     */
    public static boolean canClick() {
        long now = SystemClock.elapsedRealtime();
        // the last tap counts only within the same application (process)
        if (lastClickApp == getContext() && now - lastClickTime < CLICK_INTERVAL_MS) {
            return false;
        }
        lastClickApp = getContext();
        lastClickTime = now;
        return true;
    }

    public static boolean isClickAllowed() {
        return canClick();
    }

    public static boolean checkClickable() {
        return canClick();
    }

    /** A number from 0 (inclusive) to bound (exclusive). */
    public static int randomInt(int bound) {
        return RANDOM.nextInt(bound);
    }

    /** True when the list cannot scroll further down. */
    public static boolean isScrollToEnd(RecyclerView recyclerView) {
        if (recyclerView == null) {
            return false;
        }
        return recyclerView.computeVerticalScrollExtent() + recyclerView.computeVerticalScrollOffset()
                >= recyclerView.computeVerticalScrollRange();
    }

    /** Re-measures the pager after a page change, so a page of another height is laid out anew. */
    public static void updateViewPager(ViewPager viewPager) {
        if (viewPager != null) {
            viewPager.requestLayout();
        }
    }

    /** The app's versionName, or "" when it cannot be read. */
    public static String getVersionName() {
        try {
            Context context = getContext();
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name != null ? name : "";
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /** The launcher activities of the installed apps. */
    public static List<ResolveInfo> getInstalledApps(Context context) {
        Intent intent = new Intent(Intent.ACTION_MAIN, null);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        return context.getPackageManager().queryIntentActivities(intent, 0);
    }

    /** Starts the launcher activity of packageName; shows a toast when it is not installed. */
    public static void openApp(String packageName, Context context) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent == null) {
            show("应用未安装");
            return;
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** Opens the system installer for the APK at path. */
    public static void installApk(String path) {
        if (path == null) {
            return;
        }
        Context context = getContext();
        File file = new File(path);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            try {
                uri = FileProvider.getUriForFile(context, FILE_PROVIDER_AUTHORITY, file);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } catch (IllegalArgumentException e) {
                // The file lies outside the provider's paths.
                return;
            }
        } else {
            uri = Uri.fromFile(file);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        context.startActivity(intent);
    }
}
