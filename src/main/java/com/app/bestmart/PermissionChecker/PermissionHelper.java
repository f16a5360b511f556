/*
 * A request is built by chaining: check resets the per-request state, the setters fill it in, and
 * run starts it. run calls the success action at once if the permission is held. Otherwise it
 * shows the explanation dialog when a title was set, and the dialog's button asks the system; with
 * no title it asks directly. The answer comes back in onRequestPermissionsResult, which picks one
 * of the three actions. All state lives in fields, so a new check before the previous answer
 * arrives makes that answer use the new permission and actions.
 */
package com.app.bestmart.PermissionChecker;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * Asks for one runtime permission: an optional explanation first, then the system prompt, then
 * onSuccess, onDenied or onNeverAskAgain. The activity forwards onRequestPermissionsResult here.
 */
public class PermissionHelper {

    /**
     * Results with any other code are ignored, so the activity can forward all its results here.
     */
    private static final int REQUEST_CODE = 1001;

    private final Activity activity;
    private String permission;
    /**
     * These are resource ids. A value of 0 means unset for the title and for the button colour.
     */
    private int dialogTitle, dialogMessage, dialogButton, dialogButtonColor;
    private Runnable successAction, deniedAction, neverAskAgainAction;

    public PermissionHelper(Activity activity) {
        this.activity = activity;
    }

    public PermissionHelper check(String permission) {
        this.permission = permission;
        // The message and button ids are not cleared here, because withDialogBeforeRun always sets
        // them together with the title.
        dialogTitle = 0;
        dialogButtonColor = 0;
        successAction = deniedAction = neverAskAgainAction = null;
        return this;
    }

    public PermissionHelper withDialogBeforeRun(int title, int message, int positiveButton) {
        dialogTitle = title;
        dialogMessage = message;
        dialogButton = positiveButton;
        return this;
    }

    public PermissionHelper setDialogPositiveButtonColor(int color) {
        dialogButtonColor = color;
        return this;
    }

    public PermissionHelper onSuccess(Runnable action) {
        successAction = action;
        return this;
    }

    public PermissionHelper onDenied(Runnable action) {
        deniedAction = action;
        return this;
    }

    public PermissionHelper onNeverAskAgain(Runnable action) {
        neverAskAgainAction = action;
        return this;
    }

    public void run() {
        if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
            call(successAction);
        } else if (dialogTitle != 0) {
            AlertDialog dialog = new AlertDialog.Builder(activity)
                    .setTitle(dialogTitle)
                    .setMessage(dialogMessage)
                    .setPositiveButton(dialogButton, (d, which) -> request())
                    .show();
            // getButton returns a button only after show(), so the colour is applied here rather
            // than on the builder.
            if (dialogButtonColor != 0) {
                dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(activity, dialogButtonColor));
            }
        } else {
            request();
        }
    }

    private void request() {
        ActivityCompat.requestPermissions(activity, new String[]{permission}, REQUEST_CODE);
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != REQUEST_CODE) {
            return;
        }
        // An empty result array counts as not granted.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            call(successAction);
        } else if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
            call(neverAskAgainAction);
        } else {
            call(deniedAction);
        }
    }

    /**
     * Opens this app's details page in system settings, where a permission refused for good can be
     * turned on by hand.
     */
    public void startApplicationSettingsActivity() {
        activity.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null)));
    }

    /**
     * Unset actions are skipped, so any callback may be left out.
     */
    private static void call(Runnable action) {
        if (action != null) {
            action.run();
        }
    }
}
