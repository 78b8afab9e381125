/*
 * Holds back subclass startup until runtime storage permissions, and optionally the system
 * write-settings grant, are in place. Each onResume first checks write settings when
 * needWriteSettingsCheck is set, then checks the permissions array and requests any that are
 * denied. Replies arrive in onRequestPermissionsResult and onActivityResult, and shared flags
 * track each grant. onPermissionsReady fires at most once, only when permissionsGranted and
 * writeSettingsAllowed are both true, while onPermissionsGranted can fire on every resume that
 * finds everything granted.
 */
package com.jt.hanyong.vrplayer;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.KeyEvent;

import com.jt.hanyong.R;

import java.util.ArrayList;
import java.util.List;

/**
 * CheckPermissionsActivity
 *
 * 检查并获取Android SDK >=23 以上危险权限
 */
public abstract class CheckPermissionsActivity extends BaseActivity implements
        ActivityCompat.OnRequestPermissionsResultCallback {


    /**
     * 运行时权限请求码
     */
    private static final int PERMISSION_REQUEST_CODE = 0;
    /**
     * These request codes tell the runtime-permission reply apart from the write-settings screen
     * result.
     */
    private static final int SETTINGS_REQUEST_CODE = 1;

    // 储存 所有必要权限
    protected String[] permissions = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE};

    /**
     * Cleared after a denial so that resuming does not request again. It is set back to true when
     * the user chooses to open app settings.
     */
    private boolean shouldCheckPermissions = true;
    /**
     * Guards onPermissionsReady so that it runs only once per activity instance.
     */
    private boolean initCalled = false;

    protected boolean permissionsGranted = false;

    /**
     * Subclasses set needWriteSettingsCheck to add the write-settings gate. writeSettingsAllowed
     * starts as true, so without that gate only runtime permissions matter.
     */
    protected boolean needWriteSettingsCheck = false;
    protected boolean writeSettingsAllowed = true;
    private boolean shouldCheckWriteSettings = true;

    @Override
    protected void onResume() {
        super.onResume();
        // Write access is checked before runtime permissions on resume until the user declines it.
        if (needWriteSettingsCheck && shouldCheckWriteSettings) {
            checkWriteSettings();
        }
        if (shouldCheckPermissions) {
            checkAndRequestPermissions(permissions);
        }
    }

    /**
     * 检查并获取权限
     */
    private void checkAndRequestPermissions(final String... permissions) {
        // For example, with write storage granted and read storage not, deniedPerms holds only
        // READ_EXTERNAL_STORAGE, and only that permission is requested.
        List<String> deniedPerms = getDeniedPermissions(permissions);

        if (deniedPerms != null && deniedPerms.size() > 0) {
            permissionsGranted = false;

            // 动态请求权限
            ActivityCompat.requestPermissions(
                    CheckPermissionsActivity.this,
                    deniedPerms.toArray(new String[deniedPerms.size()]),
                    PERMISSION_REQUEST_CODE
            );
        } else if (deniedPerms != null && deniedPerms.size() == 0) {
            permissionsGranted = true;
            if (writeSettingsAllowed) {
                onPermissionsGranted();
            }
            if (!initCalled && writeSettingsAllowed) {
                onPermissionsReady();   //!准备就绪
                initCalled = true;
            }
        }
    }


    private List<String> getDeniedPermissions(String[] permissions) {
        List<String> deniedPermissions = new ArrayList<String>();
        // A permission counts as denied if it is not granted or if the system reports that a
        // rationale should be shown.
        for (String p : permissions) {
            if (ContextCompat.checkSelfPermission(this, p) != PackageManager.PERMISSION_GRANTED
                    || ActivityCompat.shouldShowRequestPermissionRationale(this, p)) {
                deniedPermissions.add(p);
            }
        }
        return deniedPermissions;
    }

    /**
     * An empty array, such as from an interrupted request, counts as not granted.
     */
    private boolean allGranted(int[] grantResults) {
        if (grantResults.length == 0) {
            return false;
        }
        // For example, results {0, -1} return false: PERMISSION_GRANTED is 0, and any other value
        // fails the check.
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * @param requestCode  请求码
     * @param permissions  权限
     * @param grantResults 授权结果
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == PERMISSION_REQUEST_CODE) {
            //如果没有获取到全部权限
            if (!allGranted(grantResults)) {
                showPermissionDeniedDialog();
                // While checks are stopped, later resumes skip the request until the settings
                // button turns them back on.
                shouldCheckPermissions = false;
                permissionsGranted = false;
            } else {
                permissionsGranted = true;
                if (writeSettingsAllowed) {
                    onPermissionsGranted();
                }
                if (!initCalled && writeSettingsAllowed) {
                    onPermissionsReady();
                    initCalled = true;
                }
            }
        }
    }

    /**
     * 显示提示权限异常的 alert对话框
     */
    private void showPermissionDeniedDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.notifyTitle)
                .setMessage(R.string.notifyMsg)
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Cancel closes the activity. Because the dialog is not cancelable, this
                        // button and the settings button are the only ways to close it.
                        finish();
                    }
                })
                .setPositiveButton(R.string.setting, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        openAppSettings();
                        // Turning checks back on means the next onResume, after the user returns
                        // from settings, reads the grants again.
                        shouldCheckPermissions = true;
                    }
                }).setCancelable(false).show();
    }

    /**
     * 前往 应用设置页 设置
     */
    private void openAppSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.parse("package:" + getPackageName());
        intent.setData(uri);
        startActivity(intent);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back always finishes this activity directly instead of using the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    protected abstract void onPermissionsReady();

    protected void onPermissionsGranted() {

    }

    private void checkWriteSettings() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Below API 23 there is no write-settings grant, so access counts as allowed.
            writeSettingsAllowed = Settings.System.canWrite(this);
        } else {
            writeSettingsAllowed = true;
        }
        if (writeSettingsAllowed) {
            if (!initCalled && permissionsGranted) {
                onPermissionsReady();
                initCalled = true;
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // When access is not allowed, the system write-settings screen for this package opens,
            // and the answer arrives in onActivityResult.
            Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
            Uri uri = Uri.parse("package:" + getPackageName());
            intent.setData(uri);
            startActivityForResult(intent, SETTINGS_REQUEST_CODE);
        }
    }

    @SuppressLint("NewApi")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The grant is read again from the system on return, and resultCode is not consulted.
        if (requestCode == SETTINGS_REQUEST_CODE && Settings.System.canWrite(this)) {
            writeSettingsAllowed = true;
            if (permissionsGranted) {
                onPermissionsGranted();
            }
            if (!initCalled && permissionsGranted) {
                onPermissionsReady();
                initCalled = true;
            }
        } else if (requestCode == SETTINGS_REQUEST_CODE) {
            // Permission Denied
            writeSettingsAllowed = false;
            // Clearing shouldCheckWriteSettings stops onResume from reopening the settings screen.
            // With writeSettingsAllowed false, onPermissionsReady stays blocked unless a later
            // settings result grants access.
            shouldCheckWriteSettings = false;
        }
    }

}
