/*
 * Profile editing screen showing head picture, nickname, gender and birthday, with each change
 * sent through the view model's updateUserInfo. The user object arrives through ARouter injection
 * into userInfo, and initView hands it to the view model and data binding. A head-picture change
 * runs as a chain of activity results: camera or album, then the clip screen, whose returned url
 * is submitted. Gender and birthday use a dialog and a date picker built here, and the nickname
 * popup calls back into updateName. The second updateUserInfo argument is 0 for gender and
 * birthday, 1 for nickname and 2 for head picture.
 */
package com.evnovo.usercenter.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.evnovo.permissions.PermissionCallback;
import com.evnovo.permissions.PermissionHelper;
import com.evnovo.usercenter.BR;
import com.evnovo.usercenter.R;
import com.evnovo.usercenter.adapter.SelectPhotoAdapter;
import com.evnovo.usercenter.base.BaseActivity;
import com.evnovo.usercenter.databinding.ActivityUserInfoBinding;
import com.evnovo.usercenter.ui.activity.photo.ClipPhotoActivity;
import com.evnovo.usercenter.ui.activity.photo.SelectPhotoActivity;
import com.evnovo.usercenter.ui.dialog.PhotoSelectDialog;
import com.evnovo.usercenter.ui.dialog.UpdateNameDialog;
import com.evnovo.usercenter.ui.interfaces.IEditName;
import com.evnovo.usercenter.ui.model.UserInfoModel;
import com.evnovo.usercenter.ui.popupWindow.EditSelectPopup;
import com.velraria.reactnative.view.pop.EditNamePopup;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import evnevia.core.bean.UserInfo;
import evnevia.core.utils.Utils;

public class UserInfoActivity extends BaseActivity<ActivityUserInfoBinding, UserInfoModel> implements IEditName {

    /**
     * Distinct request codes let onActivityResult tell album, camera and clip results apart.
     */
    private static final int REQUESTCODE_ALBUM = 123;
    private static final int REQUESTCODE_CAMERA = 1234;
    private static final int REQUESTCODE_CLIP = 12345;
    private static final int REQUESTCODE_EDITNICKNAME = 10000;

    private static final int SEX_X = 1;
    private static final int SEX_Y = 0;
    private static final int NOT_SEX = 2;

    /**
     * Package-private so the ARouter injector in the same package can assign it; it stays null if
     * the userInfo extra is absent.
     */
    UserInfo userInfo;
    /**
     * File the camera is told to write to; onActivityResult reads it back for the camera request
     * code.
     */
    private File mHeadPic;
    private TimePickerView mPvTime;
    private UpdateNameDialog updateNameDialog;
    /**
     * Popup callback mapping type 0 to the camera and 1 to the album, the same split the
     * head-picture dialog uses.
     */
    private EditSelectPopup.onSelectClickListener onSelectListener = new EditSelectPopup.onSelectClickListener() {
        @Override
        public void onChanged(String hint, int type) {

            switch (type) {
                case 0:
                    checkCameraPermission();

                    break;
                case 1:
                    checkReadPermission();
                    break;
            }

        }

    };

    /**
     * 初始化根布局
     *
     * @param savedInstanceState
     * @return 布局layout的id
     */
    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_user_info;
    }

    /**
     * 初始化ViewModel的id
     *
     * @return BR的id
     */
    @Override
    public int initVariableId() {
        return BR.UserInfoModel;
    }

    private boolean needInternal;

    @Override
    public void initView() {
        super.initView();
        // Built before any click can call showTimeSelector, which returns early while mPvTime is
        // null.
        initTimeSelector();
        viewModel.setUserInfo(userInfo);
        // The binding shows the view model's copy, which later gender edits mutate in place.
        binding.setUserInfo(viewModel.getUserInfo());
        binding.llEditHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showSelectPhoto();
            }
        });
        binding.llBird.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showTimeSelector();
            }
        });
        binding.llSex.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showSexDialog().show(getSupportFragmentManager(), null);


            }
        });
        binding.llName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without the injected user there is no current nickname to prefill, so the popup
                // is not shown.
                if (userInfo == null) {
                    return;
                }
                EditNamePopup editNamePopup = new EditNamePopup(UserInfoActivity.this);

                // Passes this activity along with the current nickname; as an IEditName it
                // receives the entered name in updateName.
                editNamePopup.update(userInfo.getNickName(), UserInfoActivity.this);
                editNamePopup.showAtCenter();

            }
        });
        binding.titleBar.setBackTouch(view -> finish());
        updateSex();
        // Light grey marks an unset birthday. When userInfo itself is null, the else branch
        // applies and the darker colour is used.
        if (userInfo != null && userInfo.getBirthday() == null) {
            binding.tvBirth.setTextColor(getResources().getColor(R.color.cl_DDDDDD));
        } else
            binding.tvBirth.setTextColor(getResources().getColor(R.color.cl_999999));
    }

    @Override
    public void initData() {
        super.initData();
        // Launching with extraType MODIFIED_HEAD opens the head-picture chooser straight away.
        if (getIntent() != null && "MODIFIED_HEAD".equals(getIntent().getStringExtra("extraType"))) {
            needInternal = true;
            showSelectPhoto();
        }
    }

    private void showSelectPhoto() {
        PhotoSelectDialog photoSelectDialog = photoSelectDialog();

        photoSelectDialog.show(getSupportFragmentManager(), null);

    }

    /**
     * Last chosen head-picture option (0 camera, 1 album) and gender option (0 male, 1 female);
     * each dialog preselects its value.
     */
    private int photoSeclet = 0;
    private int sexSelect = 0;

    /**
     * Left is camera and right is album; each click starts the matching permission request and
     * records the choice for the next time the dialog opens.
     */
    public PhotoSelectDialog photoSelectDialog() {
        PhotoSelectDialog photoSelectDialog = new PhotoSelectDialog();
        photoSelectDialog.setRightText("相册");
        photoSelectDialog.setLeftText("拍照");
        photoSelectDialog.setContent("修改头像");
        photoSelectDialog.setSelectPosition(photoSeclet);
        photoSelectDialog.setRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkReadPermission();
                photoSeclet = 1;
            }
        });
        photoSelectDialog.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkCameraPermission();
                photoSeclet = 0;
            }
        });
        return photoSelectDialog;
    }

    public PhotoSelectDialog showSexDialog() {
        // Preselection follows the stored gender. "1" selects the right-hand option, while "0",
        // any other value, or a null user or gender all select the left. Example: gender null
        // gives sexSelect 0, so 男 is highlighted.
        if (viewModel.getUserInfo() != null && viewModel.getUserInfo().getGender() != null) {
            if (viewModel.getUserInfo().getGender().equals("1")) {
                sexSelect = 1;
            } else
                sexSelect = 0;
        } else
            sexSelect = 0;
        PhotoSelectDialog photoSelectDialog = new PhotoSelectDialog();
        photoSelectDialog.setRightText("女");
        photoSelectDialog.setLeftText("男");
        photoSelectDialog.setContent("性别设置");
        photoSelectDialog.setSelectPosition(sexSelect);
        photoSelectDialog.setRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mutates the view model's user object and sends the whole object with type 0,
                // then sets the label directly rather than through updateSex.
                viewModel.getUserInfo().setGender("1");
                viewModel.updateUserInfo(viewModel.getUserInfo(), 0);
                sexSelect = 1;

                binding.tvSex.setText("女");
                binding.tvSex.setTextColor(getResources().getColor(R.color.cl_999999));
            }
        });
        photoSelectDialog.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewModel.getUserInfo().setGender("0");
                viewModel.updateUserInfo(viewModel.getUserInfo(), 0);
                sexSelect = 0;

                binding.tvSex.setText("男");
                binding.tvSex.setTextColor(getResources().getColor(R.color.cl_999999));
            }
        });
        return photoSelectDialog;
    }

    /**
     * Writes the popup's hint string verbatim as the gender, unlike the sex dialog, which writes
     * "0" or "1".
     */
    private EditSelectPopup.onSelectClickListener onSexSelectListener = new EditSelectPopup.onSelectClickListener() {
        @Override
        public void onChanged(String hint, int type) {

            viewModel.getUserInfo().setGender(hint);
            viewModel.updateUserInfo(viewModel.getUserInfo(), 0);

        }
    };

    public void checkCameraPermission() {
        PermissionHelper.requestCameraPermission(this, new PermissionCallback() {
            @Override
            public void allGranted() {
                // The returned file is kept so the camera result can pass its path to the clip
                // screen; denial does nothing.
                mHeadPic = Utils.cameraPicture(UserInfoActivity.this, REQUESTCODE_CAMERA);

            }

            @Override
            public void denied() {

            }
        });
    }

    public void checkReadPermission() {
        PermissionHelper.requestExternalStoragePermission(this, new PermissionCallback() {
            @Override
            public void allGranted() {
                // Opens the photo picker in head-picture mode; its result returns under
                // REQUESTCODE_ALBUM.
                SelectPhotoActivity.startActivity(UserInfoActivity.this, 1, REQUESTCODE_ALBUM, SelectPhotoAdapter.TYPE_HEAD_PIC);

            }

            @Override
            public void denied() {

            }
        });
    }

    /**
     * 处理结果
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Non-OK results are ignored here, but every result still reaches super afterwards.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUESTCODE_ALBUM:
                    // Only the first returned path is clipped; a missing or empty list ends the
                    // chain.
                    ArrayList<String> result = data.getStringArrayListExtra("data");
                    if (result != null && result.size() > 0) {
                        ClipPhotoActivity.startClipPhoto(this, result.get(0), REQUESTCODE_CLIP);
                    }
                    break;
                case REQUESTCODE_CAMERA:
                    // mHeadPic is null when this instance never started the camera, so nothing is
                    // clipped.
                    if (null != mHeadPic) {
                        ClipPhotoActivity.startClipPhoto(this, mHeadPic.getAbsolutePath(), REQUESTCODE_CLIP);
                    }
                    break;
                case REQUESTCODE_CLIP:
                    // A fresh UserInfo carrying only the clipped image's url is sent with type 2;
                    // every other field is left unset.
                    UserInfo userInfo = new UserInfo();
                    userInfo.setHeadPic(data.getStringExtra("url"));
                    viewModel.updateUserInfo(userInfo, 2);
                    break;
                default:
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void showTimeSelector() {
        // Ignores taps while the picker is not built or already open, so it is never shown twice.
        if (mPvTime == null || mPvTime.isShowing()) return;
        // 获取当前日期
        String tsitmes = binding.tvBirth.getText().toString();
        // The label holds either the placeholder or a formatted date. Empty text, the placeholder,
        // or a date Utils.parseServerTime cannot parse all start the picker at today. Example: a
        // label equal to user_birth_select gives Calendar.getInstance().
        if (TextUtils.isEmpty(tsitmes) || getResources().getString(R.string.user_birth_select).equals(tsitmes)) {
            mPvTime.setDate(Calendar.getInstance());
        } else {
            Calendar today = Calendar.getInstance();
            Date fromDate = Utils.parseServerTime(tsitmes);
            if (fromDate != null) {
                today.setTime(fromDate);
                mPvTime.setDate(today);
            } else {
                mPvTime.setDate(Calendar.getInstance());
            }
        }

        mPvTime.show();
    }

    private void initTimeSelector() {
        // setType flags stand for year, month, day, hour, minute and second, so only the date
        // wheels are shown. The custom layout supplies its own finish and cancel buttons.
        mPvTime = new TimePickerBuilder(
                this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                binding.tvBirth.setTextColor(getResources().getColor(R.color.cl_999999));
                // Since no time is picked, the hour is pinned to 12 before formatting both the
                // shown label and the value sent.
                date.setHours(12);
                binding.tvBirth.setText(Utils.getTime(date));
                UserInfo userInfo = new UserInfo();
                // Only the birthday is set on this new object, and it is sent with type 0.
                userInfo.setBirthday(Utils.getTimeWithHours(date));
                viewModel.updateUserInfo(userInfo, 0);
            }
        }).setLayoutRes(R.layout.pickerview_custom_time, new CustomListener() {
            @Override
            public void customLayout(View v) {
                TextView tvFinish = v.findViewById(R.id.tv_finish);
                TextView tvCancel = v.findViewById(R.id.tv_cancel);
                tvFinish.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        // returnData delivers the current wheel date to onTimeSelect above before
                        // the picker closes; cancel only closes it.
                        mPvTime.returnData();
                        mPvTime.dismiss();
                    }
                });
                tvCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mPvTime.dismiss();
                    }
                });
            }
        }).setType(new boolean[]{true, true, true, false, false, false})
                .setDividerColor(getResources().getColor(R.color.color_CACACA))
                .build();
    }

    @Override
    public void updateName(String name) {

        // Sends only the new nickname with type 1; the shown name is not changed here.
        UserInfo userInfo = new UserInfo();
        userInfo.setNickName(name);
        viewModel.updateUserInfo(userInfo, 1);
    }


    /**
     * Reads the injected userInfo rather than the view model copy. "0" shows 男, "1" shows 女, and
     * null or any other value shows the 请设置 placeholder in light grey.
     */
    private void updateSex() {
        if (userInfo == null || userInfo.getGender() == null) {

            binding.tvSex.setTextColor(getResources().getColor(R.color.cl_DDDDDD));
            binding.tvSex.setText("请设置");
        } else if (userInfo.getGender().equals("0")) {

            binding.tvSex.setTextColor(getResources().getColor(R.color.cl_999999));
            binding.tvSex.setText("男");
        } else if (userInfo.getGender().equals("1")) {


            binding.tvSex.setTextColor(getResources().getColor(R.color.cl_999999));
            binding.tvSex.setText("女");
        } else {

            binding.tvSex.setTextColor(getResources().getColor(R.color.cl_DDDDDD));
            binding.tvSex.setText("请设置");
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the dialog reference when the screen is destroyed.
        if (updateNameDialog != null) {
            updateNameDialog = null;
        }
    }
}
