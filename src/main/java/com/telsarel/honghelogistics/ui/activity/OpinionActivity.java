/*
 * Feedback screen that sends the user's trimmed text to the server. A click on the commit view
 * passes a double-click guard and an emptiness check. commitData then shows a progress dialog and
 * calls ApiManager.feedback with a JSON-like body built from strings. The callback reports the
 * outcome with a toast and closes the screen on success. All of its UI work is gated on
 * isShowThis.
 */
package com.telsarel.honghelogistics.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

import com.telsarel.honghelogistics.R;
import com.telsarel.honghelogistics.data.ApiManager;
import com.telsarel.honghelogistics.global.AppComponent;
import com.telsarel.honghelogistics.global.GlobalConstants;
import com.telsarel.honghelogistics.net.ReturnVo;
import com.telsarel.honghelogistics.net.SimpleCallback;
import com.telsarel.honghelogistics.utils.ButtonUtils;
import com.telsarel.honghelogistics.utils.GsonUtils;
import com.telsarel.honghelogistics.utils.PrefUtils;
import com.telsarel.honghelogistics.utils.StringUtils;
import com.telsarel.honghelogistics.utils.ToastUtils;
import com.telsarel.honghelogistics.utils.UIUtils;

import javax.inject.Inject;

public class OpinionActivity extends BaseActivity {
    @Inject
    ApiManager mApiManager;
    @Bind(R.id.et_opinion_content)
    EditText et_opinion_content;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_opinion;
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        appComponent.inject(this);
    }

    @Override
    protected void setCreateView(@Nullable Bundle savedInstanceState) {
        tv_bar_title.setText(UIUtils.getString(R.string.opinion));
    }

    @OnClick(R.id.tv_opinion_commit)
    void onClickCommit(){
        // Because of the trim, input made only of spaces counts as empty, and the trimmed text is
        // also what gets sent.
        String trim = et_opinion_content.getText().toString().trim();
        if (!ButtonUtils.isFastDoubleClick(R.id.btn_changePass)) {
            if (checkData(trim)){
                commitData(trim);
            }
        }
    }

    private void commitData(String content) {
        showPgDialog();
        // 用户输入需转义后再拼入JSON
        mApiManager.feedback("{Submitter:"+GsonUtils.mGson.toJson(PrefUtils.getString("user_name",""))+",FeedbackType:1,SubmitContent:"+GsonUtils.mGson.toJson(content)+"}"
                ,new SimpleCallback<ReturnVo>(){
                    @Override
                    public void onError(Throwable e) {
                        // On error the dialog is dismissed here only, because onNext never runs on
                        // this path.
                        if (isShowThis) {
                            ToastUtils.showNetError();
                            dismissDialog();
                        }
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onNext(ReturnVo returnVo) {
                        // The null check comes first, so a missing result counts as a failure, as
                        // does any value other than GlobalConstants.SUCCESS.
                        if (returnVo.getResult() != null&& GlobalConstants.SUCCESS.equals(returnVo.getResult())) {
                            if (isShowThis) {
                                ToastUtils.showToast("提交成功!");
                                dismissDialog();
                                finish();
                            }
                        }else{
                            if (isShowThis) {
                                ToastUtils.showToast("提交失败,请稍后重试!");
                            }
                        }
                        // On failure this is where the dialog closes, and the screen stays open so
                        // the user can submit again.
                        if (isShowThis) {
                            dismissDialog();
                        }
                    }
                });
    }

    /**
     * Returns false and shows a prompt when the trimmed text is empty; only then is submission
     * blocked.
     */
    private boolean checkData(String trim) {
        if (StringUtils.isEmpty(trim)) {
            ToastUtils.showToast("请输入意见或建议!");
            return false;
        }
        return true;
    }
}
