/*
 * Shows two kinds of dialog. showDialog builds a two-button prompt that cannot be cancelled; a
 * button tap first calls the listener, then dismisses the dialog. The loading dialog is kept in
 * one static field. showLoadingDialog therefore dismisses any earlier one before showing a new
 * one, and disMissLoadingDialog dismisses it and clears the field.
 */
package com.telnevan.oldexam.utils;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.rey.material.app.Dialog;
import com.rey.material.app.SimpleDialog;
import com.rey.material.widget.ProgressView;
import com.telnevan.oldexam.R;

/**
 * 提示对话框和加载框。
 */
public class DialogUtils {

    /**
     * Null when no loading dialog is up; it keeps the dialog, and with it its Context, until it is
     * dismissed.
     */
    private static Dialog loadingDialog;

    public interface OnDialogListener2 {
        void onPositiveActionClicked(Dialog dialog);

        void onNegativeActionClicked(Dialog dialog);
    }

    /**
     * 两个按钮的提示框；点击任一按钮先回调，再关闭对话框
     */
    public static void showDialog(Context context, String title, String message, String positiveText,
                                  String negativeText, OnDialogListener2 listener) {
        // A finishing Activity gets no dialog; contexts that are not Activities always go ahead.
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        SimpleDialog dialog = new SimpleDialog(context, R.style.SimpleDialogLight);
        dialog.message(message);
        dialog.title(title);
        dialog.positiveAction(positiveText);
        dialog.negativeAction(negativeText);
        // The listener gets the dialog while it is still showing; the isShowing check skips a
        // second dismiss if the listener already closed it.
        dialog.positiveActionClickListener(v -> {
            if (listener != null) {
                listener.onPositiveActionClicked(dialog);
            }
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        });
        dialog.negativeActionClickListener(v -> {
            if (listener != null) {
                listener.onNegativeActionClicked(dialog);
            }
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        });
        // The back key and outside taps do not close the dialog, so only the two buttons end it.
        dialog.cancelable(false);
        dialog.show();
    }

    /**
     * 显示加载框（同一时间只有一个）
     */
    public static void showLoadingDialog(Context context) {
        // Replaces any loading dialog still showing, which keeps at most one alive.
        disMissLoadingDialog();
        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_loading, null);
        ProgressView progressView = contentView.findViewById(R.id.progress_pv_circular);
        Dialog dialog = new Dialog(context, R.style.SimpleDialogLight);
        dialog.contentView(contentView);
        dialog.cancelable(false);
        progressView.start();
        dialog.show();
        loadingDialog = dialog;
    }

    public static void disMissLoadingDialog() {
        if (loadingDialog != null) {
            try {
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            loadingDialog = null;
        }
    }
}
