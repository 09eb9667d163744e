/*
 * Shows alert dialogs built with AlertDialog.Builder.
 */
package com.telvitra.hearthealth.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class DialogUtils {

    /**
     * 确认对话框：只能选择确定或取消关闭
     */
    public static void showConfirmDialogNo(Context context, String title, String message,
                                           DialogInterface.OnClickListener confirm,
                                           DialogInterface.OnClickListener cancel) {
        // With setCancelable(false), back and outside touches do nothing, so the dialog closes
        // only through 确定 or 取消; a null listener just closes it.
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton("确定", confirm)
                .setNegativeButton("取消", cancel)
                .setCancelable(false)
                .show();
    }
}
