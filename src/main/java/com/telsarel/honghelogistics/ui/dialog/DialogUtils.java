/*
 * Wraps AlertDialog.Builder so callers get a confirm/cancel dialog from a message, an optional
 * view and one listener. The constructor builds and creates the AlertDialog at once; the show
 * methods then reuse that instance. Button clicks and dismissal are forwarded to the
 * DialogListener. showDialogStyle also restyles the message and confirm button on older SDK
 * levels.
 */
package com.telsarel.honghelogistics.ui.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.telsarel.honghelogistics.R;
import com.telsarel.honghelogistics.utils.UIUtils;

/**
 * @Function: DiaLog 封装类
 */
public class DialogUtils {
    private Context mContext;
    private AlertDialog.Builder builder;
    private AlertDialog alertDialog;


    /**
     * 使用构造器创建弹出框
     *
     * @param context
     * @param message
     * @param view
     * @param c
     */
    public DialogUtils(Context context, String message, View view, DialogListener c) {
        // builder is always null on a new instance, so the dialog is built exactly once per
        // construction.
        if (builder == null) {
            builder = new AlertDialog.Builder(context);
            initView(message, view, c);
        }
    }

    /**
     * 初始化AlertDialog
     *
     * @param message
     * @param view
     * @param c
     */
    private void initView(String message, View view, final DialogListener c) {

        if (message != null) {
            // On LOLLIPOP and below the text goes in the message area, otherwise in the title;
            // showDialogStyle only looks up android.R.id.message on those same older versions.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP)
                builder.setMessage(message);
            else
                builder.setTitle(message);
        }
        if (view != null) {
            builder.setView(view);
        }
        // Without a listener no buttons are added and no dismiss callback is set.
        if (c != null) {
            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    c.setPositiveButton(dialog, which);
                }
            });
            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    c.setNegativeButton(dialog, which);
                }
            });
        }


        // The dialog is created once here, so later show calls display the same instance and its
        // button wiring.
        alertDialog = builder.create();
        if (c != null) {
            alertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    c.setOnDismissListener(dialog);
                }
            });
        }
    }

    /**
     * 加载Dialog
     */
    public AlertDialog showDialog() {
        // No null check is needed, because the constructor always assigns alertDialog.
        alertDialog.show();
        return alertDialog;
    }


    public AlertDialog showDialogStyle() {
        if (alertDialog != null)
            alertDialog.show();
        // The styling comes after show() because the message view and buttons only exist after the
        // dialog has been shown.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP) {
            TextView messageText = (TextView) alertDialog.findViewById(android.R.id.message);
            // Pads the message 20 dp left and right and 50 dp top and bottom, converted to pixels.
            messageText.setPadding(UIUtils.dip2px(20), UIUtils.dip2px(50), UIUtils.dip2px(20), UIUtils.dip2px(50));
            messageText.setGravity(Gravity.CENTER_HORIZONTAL);
            Button positiveButton = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
            positiveButton.setBackgroundColor(UIUtils.getColor(R.color.red));
            positiveButton.setTextColor(UIUtils.getColor(R.color.white));
        }
        return alertDialog;
    }

    public AlertDialog getAlertDialog() {
        return alertDialog;
    }

    /**
     * Despite the set prefix, these are callbacks invoked on button clicks and on dismissal, not
     * setters.
     */
    public interface DialogListener {
        void setPositiveButton(DialogInterface dialog, int which);

        void setNegativeButton(DialogInterface dialog, int which);

        void setOnDismissListener(DialogInterface dialog);
    }

}
