/*
 * Looks up the customer-service phone number and, once it arrives, offers to call it in a
 * confirmation dialog. The constructor starts a data-dictionary request for code "CSP" through
 * ApiManager. On success the callback stores the number in phone, builds the dialog through
 * DialogUtils and shows it, unless the activity is finishing. Confirming starts a phone call, and
 * falls back to the dialer screen when the call is refused with a SecurityException. phone and
 * dialogUtils are shared between the network callback and the dialog listeners, and dialogUtils
 * stays null until a lookup succeeds.
 */
package com.telsarel.honghelogistics.ui.dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.telsarel.honghelogistics.data.ApiManager;
import com.telsarel.honghelogistics.data.entity.DataDictionary;
import com.telsarel.honghelogistics.global.GlobalConstants;
import com.telsarel.honghelogistics.net.ReturnVo;
import com.telsarel.honghelogistics.net.SimpleCallback;
import com.telsarel.honghelogistics.utils.LogUtils;
import com.telsarel.honghelogistics.utils.StringUtils;
import com.telsarel.honghelogistics.utils.ToastUtils;

/**
 * Function:联系客服Dialog
 */

public class ContactCustomeDialog {
    DialogUtils dialogUtils;
    private ApiManager apiService;
    private Activity mContext;
    private String phone;
    private String mailAdd;

    public ContactCustomeDialog(Activity context, ApiManager service) {
        this.apiService = service;
        // Only starts the request; the dialog is built and shown later from the callback, so
        // creating an instance is enough to make the dialog appear once the number arrives.
        getContactPhone();
        this.mContext = context;
    }

    private void initView() {
            // With no number yet, the user gets a toast instead of a dialog, and dialogUtils keeps
            // its previous value.
            if (StringUtils.isEmpty(phone)){
                ToastUtils.showToast("正在获取联系方式,请稍后重试");
            } else {
                // No custom view is passed, so DialogUtils shows only this text with its confirm
                // and cancel buttons.
                dialogUtils = new DialogUtils(mContext, "确认拨打客服电话?\n" + phone, null,
                        new DialogUtils.DialogListener() {
                            @Override
                            public void setPositiveButton(DialogInterface dialogInterface, int i) {
                                // The number is checked again when the button is pressed, and a
                                // toast is shown instead of a call if it is empty.
                                if (!StringUtils.isEmpty(phone)) {
                                    LogUtils.d("获取的电话号码:" + phone);
                                    call(phone);
                                } else {
                                    ToastUtils.showToast("正在获取联系方式,请稍后重试");
                                }
                                // Dismisses the dialog in both branches, so the call attempt or
                                // the toast never leaves the dialog open.
                                dialogInterface.dismiss();
                            }

                            @Override
                            public void setNegativeButton(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();
                            }

                            @Override
                            public void setOnDismissListener(DialogInterface dialogInterface) {

                            }
                        });
            }
    }

    public void showDialog() {
        // Before a lookup succeeds dialogUtils is null, so calling this early does nothing and
        // gives the user no feedback.
        if (dialogUtils != null) {
            if (!StringUtils.isEmpty(phone)){
                dialogUtils.showDialogStyle();
            }
        }
    }


    //发送邮件
    private void sendMail(String mail) {
        try {
            Intent mailIntent = new Intent(Intent.ACTION_SENDTO);
            mailIntent.setData(Uri.parse("mailto:" + mail));//接收用户的邮件地址
            mContext.startActivity(mailIntent);
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    //拨打电话
    private void call(String phone) {
        try {
            // ACTION_CALL places the call directly and needs the CALL_PHONE permission; without it
            // startActivity throws the SecurityException caught below.
            Intent sendIntent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
            mContext.startActivity(sendIntent);
        } catch (SecurityException ex) {
            ex.printStackTrace();
            //权限不足时使用跳转到Activity
            Intent sendIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
            sendIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(sendIntent);
        }

    }



    /***
     * @more 获取联系方式
     */
    private void getContactPhone() {
        // The query is passed as a JSON-style string selecting dictionary entry "CSP", whose value
        // is read as the phone number.
        apiService.dataDictionary("{Code:\"CSP\"}", new SimpleCallback<ReturnVo<DataDictionary>>() {
            @Override
            public void onError(Throwable e) {
                ToastUtils.showNetError();
                LogUtils.d(e.getMessage());
            }

            @Override
            public void onNext(ReturnVo<DataDictionary> returnVo) {
                // Only a result equal to GlobalConstants.SUCCESS with non-null data is accepted;
                // every other reply shows the same failure toast and leaves phone unchanged.
                if (returnVo.getResult() != null && GlobalConstants.SUCCESS.equals(returnVo.getResult())) {
                    if (returnVo.getData() != null) {
                        LogUtils.d(returnVo.getData().toString());
                        phone = returnVo.getData().getValue();
                        // Skips building and showing the dialog when the activity is already
                        // closing, because a dialog cannot be shown on a finishing window.
                        if (!mContext.isFinishing()) {
                            initView();
                            showDialog();
                        }
                    } else {
                        ToastUtils.showToast("获取失败,请检查网络后重试!");
                    }
                } else {
                    ToastUtils.showToast("获取失败,请检查网络后重试!");
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }


}
