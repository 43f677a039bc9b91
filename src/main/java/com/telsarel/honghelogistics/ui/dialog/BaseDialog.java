/*
 * Base for dialogs: the constructor removes the title area, and subclasses call setWidthM_HeightW
 * after setting their content to stretch the window to the full screen width.
 */
package com.telsarel.honghelogistics.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.view.WindowManager;

/**
 * 无标题的Dialog基类
 */
public class BaseDialog extends Dialog {

    public BaseDialog(Context context) {
        super(context);
        // requestWindowFeature must run before any content is set, which is why it sits in the
        // constructor.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    //宽度铺满屏幕, 高度随内容
    protected void setWidthM_HeightW() {
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }
}
