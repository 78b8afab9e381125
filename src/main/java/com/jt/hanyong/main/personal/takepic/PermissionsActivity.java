/*
 * Started through startForResult with a list of permissions. If none is denied, it returns
 * RESULT_OK at once without a prompt. Otherwise it shows the system request and finishes with
 * RESULT_OK only when every permission was granted. The caller receives the answer in
 * onActivityResult under its own request code.
 */
package com.jt.hanyong.main.personal.takepic;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;

/**
 * Asks the system for the permissions it is started with and answers its caller RESULT_OK when
 * all of them are granted, RESULT_CANCELED otherwise.
 */
public class PermissionsActivity extends AppCompatActivity {
    private static final String EXTRA_PERMISSIONS = "permissions";
    private static final int REQUEST_CODE = 0;

    public static void startForResult(Activity activity, int requestCode, String... permissions) {
        Intent intent = new Intent(activity, PermissionsActivity.class);
        intent.putExtra(EXTRA_PERMISSIONS, permissions);
        ActivityCompat.startActivityForResult(activity, intent, requestCode, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String[] permissions = getIntent().getStringArrayExtra(EXTRA_PERMISSIONS);
        // An absent list counts as nothing to ask for and also answers RESULT_OK.
        if (permissions == null || !new PermissionChecker(this).hasDeniedPermission(permissions)) {
            setResult(RESULT_OK);
            finish();
        } else {
            ActivityCompat.requestPermissions(this, permissions, REQUEST_CODE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // An empty result array, which the system gives when the request is interrupted, starts
        // and stays at RESULT_CANCELED.
        int result = grantResults.length > 0 ? RESULT_OK : RESULT_CANCELED;
        for (int grant : grantResults) {
            if (grant != PackageManager.PERMISSION_GRANTED) {
                // One denial is enough: results GRANTED, DENIED give RESULT_CANCELED.
                result = RESULT_CANCELED;
            }
        }
        setResult(result);
        finish();
    }
}
