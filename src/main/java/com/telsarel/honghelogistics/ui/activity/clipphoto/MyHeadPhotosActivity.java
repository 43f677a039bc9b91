/*
 * Replaces the user's avatar. The pick button opens a system image picker. onActivityResult
 * decodes the chosen image, crops its centred square, writes it to head.png in the cache
 * directory, shows it and uploads it with FileUploadManager. The upload callback switches to the
 * UI thread, and saveHead stores the prefixed URL on the stored user through UserService.
 * MainActivity.onRestart later reads that user to refresh the icon.
 */
package com.telsarel.honghelogistics.ui.activity.clipphoto;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.telsarel.honghelogistics.R;
import com.telsarel.honghelogistics.data.entity.UserEntity;
import com.telsarel.honghelogistics.data.entity.UserService;
import com.telsarel.honghelogistics.global.AppComponent;
import com.telsarel.honghelogistics.global.GlobalConstants;
import com.telsarel.honghelogistics.ui.activity.BaseActivity;
import com.telsarel.honghelogistics.utils.FileUploadManager;
import com.telsarel.honghelogistics.utils.ToastUtils;
import com.telsarel.honghelogistics.utils.UIUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.Collections;
import java.util.List;

/**
 * 更换头像: 选择图片, 裁剪成正方形, 上传, 保存新头像
 */
public class MyHeadPhotosActivity extends BaseActivity {
    /**
     * Lets onActivityResult ignore results from any other launch.
     */
    private static final int REQUEST_PICK = 1;
    private ImageView iv_head_photo;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_head_photos;
    }

    /**
     * No injection here. The support button, which needs apiManager, is hidden in setCreateView.
     */
    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
    }

    @Override
    protected void setCreateView(@Nullable Bundle savedInstanceState) {
        tv_bar_title.setText("更换头像");
        ib_bar_kf.setVisibility(View.GONE);
        iv_head_photo = (ImageView) findViewById(R.id.iv_head_photo);
        findViewById(R.id.btn_head_pick).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_PICK);
                intent.setType("image/*");
                startActivityForResult(intent, REQUEST_PICK);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores other request codes, cancelled picks and results without a URI.
        if (requestCode != REQUEST_PICK || resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        try {
            InputStream in = getContentResolver().openInputStream(data.getData());
            // decodeStream returns null for data it can't decode. The NullPointerException that
            // follows lands in the catch below and shows the read-failure toast.
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            in.close();
            //裁剪成正方形
            int size = Math.min(bitmap.getWidth(), bitmap.getHeight());
            // Centre crop: for a 400x300 image, size is 300, the x offset is (400-300)/2 = 50 and
            // the y offset is 0, which gives a 300x300 square from the middle.
            Bitmap square = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - size) / 2, (bitmap.getHeight() - size) / 2, size, size);
            // The same cache file is overwritten on every pick.
            File file = new File(getCacheDir(), "head.png");
            FileOutputStream out = new FileOutputStream(file);
            // PNG is lossless, so the quality value 100 has no effect.
            square.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.close();
            iv_head_photo.setImageBitmap(square);
            // The upload reports a list of server paths. The result is handled through
            // UIUtils.runOnUiThread, because it updates the UI and may finish the activity.
            FileUploadManager.upHead(Collections.singletonList(file.getPath()), new FileUploadManager.OnImageEndItem() {
                @Override
                public void setImageUrl(final List<String> netPaths) {
                    UIUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // An empty list is reported as a network error. Otherwise only the
                            // first path is used, prefixed with GlobalConstants.IMGURL.
                            if (netPaths.isEmpty()) {
                                ToastUtils.showNetError();
                            } else {
                                saveHead(GlobalConstants.IMGURL + netPaths.get(0));
                            }
                        }
                    });
                }
            });
        } catch (Exception e) {
            // Any failure in reading, cropping, writing or starting the upload ends up here. The
            // new avatar is then not saved.
            e.printStackTrace();
            ToastUtils.showToast("图片读取失败!");
        }
    }

    //保存新头像到登录记录
    private void saveHead(String avatar) {
        // A stored user is required: the result of getUser is used without a null check. addUser
        // writes the changed user back so other screens can read it.
        UserEntity user = UserService.getUser();
        user.setAvatar(avatar);
        UserService.addUser(user);
        ToastUtils.showToast("头像修改成功!");
        // Finishes only if the screen still exists, since the upload can complete after it was
        // destroyed.
        if (isShowThis) {
            finish();
        }
    }
}
