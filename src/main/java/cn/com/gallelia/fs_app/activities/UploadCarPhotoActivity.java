/*
 * Lets the user photograph a car in four slots (left front, right front, rear, extra), upload each
 * photo, and then submit the returned server paths with a remark through the presenter. A tap on a
 * slot image records selectedSlot and opens the camera, which writes into the shared photoFile.
 * onActivityResult compresses the picture and passes it to uploadPhoto, which registers
 * uploadReceiver and shows a progress dialog. The receiver's onCompleted parses the JSON reply and
 * stores the returned path in the field for selectedSlot. The uploading flag blocks new captures
 * while a transfer runs. uploadStatus (1 or 2, from the intent) picks the title, the remark field
 * that is filled, and the event code posted after success or skip.
 */
package cn.com.gallelia.fs_app.activities;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.text.Editable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import cn.com.gallelia.fs_app.R;
import cn.com.gallelia.fs_factory.presenter.CarPhotoContract;
import cn.com.gallelia.fs_factory.presenter.CarPhotoPresenter;
import cn.com.gallelia.zb.common.app.Application;
import cn.com.gallelia.zb.common.app.PresenterActivity;
import cn.com.gallelia.zb.common.event.MessageEvent;
import cn.com.gallelia.zb.common.net.Network;
import cn.com.gallelia.zb.common.presenter.PresenterContract;
import cn.com.gallelia.zb.common.net.RspModel;
import cn.com.gallelia.zb.common.utils.CommUtil;
import cn.com.gallelia.zb.common.utils.DialogUtil;
import cn.com.gallelia.zb.common.utils.LoadingTool;
import cn.com.gallelia.zb.common.utils.LogUtil;
import cn.com.gallelia.zb.common.utils.PhotoUtil;
import cn.com.gallelia.zb.common.utils.imageupload.AbstractUploadServiceReceiver;
import cn.com.gallelia.zb.common.utils.imageupload.UploadRequest;
import cn.com.gallelia.zb.common.utils.imageupload.UploadService;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.File;
import java.io.IOException;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;

/**
 * 取还车拍照
 */

public class UploadCarPhotoActivity extends PresenterActivity implements CarPhotoContract.View {

    /**
     * Created only in showUploadDialog, so both stay null until the first upload starts; the
     * receiver null-checks them for that reason.
     */
    private ProgressBar uploadProgressBar;
    private TextView progressText;
    private RspModel response;
    /**
     * Path of the file to upload next; onActivityResult clears it on every result, so a cancelled
     * capture uploads nothing.
     */
    private String photoPath;
    /**
     * Server paths for each slot, filled only by a successful onCompleted; commit requires the
     * first three, and the extra one may stay null.
     */
    private String photoUrlLeftFront;
    private String photoUrlRightFront;
    private String photoUrlRear;
    private String photoUrlExtra;
    /**
     * Only one of the two remarks is set per commit, chosen by uploadStatus; the other is sent as
     * whatever it already holds, null unless set earlier.
     */
    private String remarkTakeCar;
    private String remarkReturnCar;
    /**
     * 1 or 2 from the "upload_status" extra, defaulting to 1; any other value gets no title, no
     * remark and no event.
     */
    private int uploadStatus;
    private String orderNo;
    /**
     * One capture target shared by all four slots; each new capture overwrites the previous
     * picture.
     */
    private File photoFile;
    private AlertDialog uploadDialog;
    /**
     * Slot that the next completed upload fills, compared against the four slot constants 0 to 3;
     * it must not change while an upload runs, which the uploading check in select0 to select3
     * ensures.
     */
    private int selectedSlot = 0;
    private int slotLeftFront = 0;
    private int slotRightFront = 1;
    private int slotRear = 2;
    private int slotExtra = 3;
    /**
     * Used only to build the counter label, for example "15/200".
     */
    private int maxRemarkLength = 200;
    /**
     * Set when an upload starts or reports progress and cleared on error or completion; while
     * true, taps on the slot images are ignored.
     */
    private boolean uploading = false;

    /**
     * The file name is fixed when the activity is built, so every capture in this instance goes to
     * the same path.
     */
    public UploadCarPhotoActivity() {
        this.photoFile = new File(PhotoUtil.getPhotoFileName());
        this.photoPath = photoFile.getAbsolutePath();
    }

    @Override
    protected PresenterContract.Presenter initPresenter() {
        // Delegates to createPresenter, which returns a CarPhotoPresenter bound to this view.
        return createPresenter();
    }

    @Override
    public void onUploadSuccess(RspModel model) {
        Toast.makeText(this, "上传成功", Toast.LENGTH_SHORT).show();
        if (uploadStatus == 1) {
            EventBus.getDefault().post(new MessageEvent(19));
        } else if (uploadStatus == 2) {
            EventBus.getDefault().post(new MessageEvent(20));
        }
        finish();
    }

    @BindView(R.id.iv_0)
    ImageView iv0;
    @BindView(R.id.iv_1)
    ImageView iv1;
    @BindView(R.id.iv_2)
    ImageView iv2;
    @BindView(R.id.iv_3)
    ImageView iv3;
    @BindView(R.id.et_remark)
    EditText etRemark;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.tv_commit)
    TextView tvCommit;
    @BindView(R.id.tv_MemberCensor)
    TextView tvMemberCensor;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    /**
     * Receives progress, error and completion callbacks for the running upload; it is registered
     * in uploadPhoto and unregistered on error, completion and onDestroy.
     */
    private AbstractUploadServiceReceiver uploadReceiver = new AbstractUploadServiceReceiver() {
        @Override
        public void onProgress(String uploadId, int progress) {
            uploading = true;
            if (uploadProgressBar != null) {
                uploadProgressBar.setProgress(progress);
            }
            if (progressText != null) {
                progressText.setText("上传图片中...(" + progress + "%)");
            }
        }

        @Override
        public void onError(String uploadId, Exception exception) {
            // On failure the dialog is closed and the receiver unregistered, so the next
            // uploadPhoto can register it again; the slot fields stay unchanged.
            uploading = false;
            LogUtil.e("上传图片失败" + exception.toString());
            LoadingTool.EndLoading();
            CommUtil.showToast(UploadCarPhotoActivity.this, "上传图片失败！");
            if (uploadDialog != null) {
                uploadDialog.dismiss();
            }
            if (uploadReceiver != null) {
                uploadReceiver.unregister(UploadCarPhotoActivity.this);
            }
        }

        @Override
        public void onCompleted(String uploadId, int serverResponseCode, String serverResponseMessage) {
            uploading = false;
            LoadingTool.EndLoading();
            if (uploadDialog != null) {
                uploadDialog.dismiss();
            }
            if (uploadReceiver != null) {
                uploadReceiver.unregister(UploadCarPhotoActivity.this);
            }
            try {
                Gson gson = new Gson();
                response = gson.fromJson(serverResponseMessage, RspModel.class);
                if (response != null && response.success()) {
                    String uploadPath = (String) response.getData();
                    if (selectedSlot == slotLeftFront) {
                        photoUrlLeftFront = uploadPath;
                        Glide.with(UploadCarPhotoActivity.this).load(uploadPath).into(iv0);
                    } else if (selectedSlot == slotRightFront) {
                        photoUrlRightFront = uploadPath;
                        Glide.with(UploadCarPhotoActivity.this).load(uploadPath).into(iv1);
                    } else if (selectedSlot == slotRear) {
                        photoUrlRear = uploadPath;
                        Glide.with(UploadCarPhotoActivity.this).load(uploadPath).into(iv2);
                    } else if (selectedSlot == slotExtra) {
                        photoUrlExtra = uploadPath;
                        Glide.with(UploadCarPhotoActivity.this).load(uploadPath).into(iv3);
                    }
                } else {
                    CommUtil.showToast(UploadCarPhotoActivity.this, "上传失败，请重试");
                }
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
                CommUtil.showToast(UploadCarPhotoActivity.this, "上传失败，请重试");
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        uploadReceiver.unregister(this);
    }

    private CharSequence lastText;

    @OnTextChanged(value = R.id.et_remark, callback = OnTextChanged.Callback.TEXT_CHANGED)
    void beforeTextChanged(CharSequence s, int start, int before, int count) {
        lastText = s;
    }

    @OnTextChanged(value = R.id.et_remark, callback = OnTextChanged.Callback.TEXT_CHANGED)
    public void afterTextChanged(Editable editable) {
        tvCount.setText(editable.length() + "/" + maxRemarkLength);
    }

    @OnClick(R.id.iv_back)
    void onBack() {
        finish();
    }

    /**
     * Returns a random UUID as the upload id, or "" when the file does not exist, in which case
     * nothing is started. The receiver is registered before startUpload so no early progress event
     * is lost. The form parameters and the file part are all named for the car_photo store. If
     * building or starting the request throws, the receiver is unregistered and the returned id is
     * still non-empty.
     */
    private String uploadPhoto(File photo, Context context) {
        String uploadId="";
        if (photo.exists()) {
            uploadId = UUID.randomUUID().toString();
            try {
                uploadReceiver.register(this);
                UploadRequest fileRequest = new UploadRequest(context, uploadId, Network.address() + "upload/uploadFileNew.do");
                fileRequest.addParameter("resPath", "car_photo");
                fileRequest.addParameter("storePath", "car_photo");
                fileRequest.addParameter("suffix", photo.getName());
                fileRequest.addParameter("qqfile", "car_photo");
                fileRequest.addFileToUpload(photo.getAbsolutePath(), "qqfile", photo.getName(), "application/octet-stream");
                UploadService.startUpload(fileRequest);
                // Set right away rather than waiting for the first progress event, so a quick
                // second tap cannot open the camera mid-upload.
                uploading = true;
                showUploadDialog();
            } catch (Exception e) {
                if (uploadReceiver != null) {
                    uploadReceiver.unregister(this);
                }
                CommUtil.showToast(UploadCarPhotoActivity.this, "上传图片失败！");
            }
        }
        return uploadId;
    }

    @OnClick(R.id.tv_commit)
    void commit() {
        if (TextUtils.isEmpty(photoUrlLeftFront)) {
            Toast.makeText(this, "请上传车辆左前方照片", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(photoUrlRightFront)) {
            Toast.makeText(this, "请上传车辆右前方照片", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(photoUrlRear)) {
            Toast.makeText(this, "请上传车辆正后方照片", Toast.LENGTH_SHORT).show();
        } else {
            if (uploadStatus == 1) {
                remarkTakeCar = etRemark.getText().toString().trim();
            } else if (uploadStatus == 2) {
                remarkReturnCar = etRemark.getText().toString().trim();
            }
            ((CarPhotoContract.Presenter) presenter).commitCarPhoto(orderNo, String.valueOf(uploadStatus), photoUrlLeftFront, photoUrlRightFront, photoUrlRear, photoUrlExtra, remarkTakeCar, remarkReturnCar);
        }
    }

    /**
     * Separate from initPresenter so a subclass can supply another presenter.
     */
    protected CarPhotoContract.Presenter createPresenter() {
        return new CarPhotoPresenter(this);
    }

    @OnClick(R.id.tv_MemberCensor)
    void jump() {
        DialogUtil.showHintDialog(UploadCarPhotoActivity.this, "温馨提醒：尊敬的用户，您还未拍摄车况图片，如取还车时未拍摄车况图片，而我公司发现您在使用过程中出现有新损伤，您将无条件承担相应赔偿责任。谢谢！", new DialogUtil.OnDialogDoubleClickListener() {
            @Override
            public void onConfirm(View view) {
                if (uploadStatus == 1) {
                    EventBus.getDefault().post(new MessageEvent(19));
                } else if (uploadStatus == 2) {
                    EventBus.getDefault().post(new MessageEvent(20));
                }
                finish();
            }

            @Override
            public void onClose(View view) {

            }
        });
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_uploadcarphoto;
    }

    @Override
    protected void initArgs() {
        super.initArgs();
        uploadStatus = getIntent().getIntExtra("upload_status", 1);
        orderNo = getIntent().getStringExtra("orderNo");
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        if (uploadStatus == 1) {
            tvTitle.setText("取车拍照");
        } else if (uploadStatus == 2) {
            tvTitle.setText("还车拍照");
        }
        tvMemberCensor.setText("跳过");
        tvMemberCensor.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.iv_0)
    void select0() {
        if (!uploading) {
            selectedSlot = slotLeftFront;
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            if (Build.VERSION.SDK_INT >= 24) {
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(Application.getInstance(), getPackageName() + ".fileprovider", photoFile));
            } else {
                intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
            }
            startActivityForResult(intent, 1);
        }
    }

    @OnClick(R.id.iv_1)
    void select1() {
        if (!uploading) {
            selectedSlot = slotRightFront;
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            if (Build.VERSION.SDK_INT >= 24) {
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(Application.getInstance(), getPackageName() + ".fileprovider", photoFile));
            } else {
                intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
            }
            startActivityForResult(intent, 1);
        }
    }

    @OnClick(R.id.iv_2)
    void select2() {
        if (!uploading) {
            selectedSlot = slotRear;
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            if (Build.VERSION.SDK_INT >= 24) {
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(Application.getInstance(), getPackageName() + ".fileprovider", photoFile));
            } else {
                intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
            }
            startActivityForResult(intent, 1);
        }
    }

    @OnClick(R.id.iv_3)
    void select3() {
        if (!uploading) {
            selectedSlot = slotExtra;
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            if (Build.VERSION.SDK_INT >= 24) {
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(Application.getInstance(), getPackageName() + ".fileprovider", photoFile));
            } else {
                intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
            }
            startActivityForResult(intent, 1);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        this.photoPath = null;
        switch (requestCode) {
            case 1:
                if (resultCode == RESULT_OK) {
                    this.photoPath = photoFile.getAbsolutePath();
                    try {
                        PhotoUtil.compressPic(this.photoPath);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                break;
            case 2:
                if (data != null) {
                    this.photoPath = PhotoUtil.compressNewPic(PhotoUtil.getPhotoPathFromContentUri(UploadCarPhotoActivity.this, data.getData()));
                }
                break;
            case 3:
                if (data == null) {
                    return;
                }
                break;
            default:
                break;
        }
        if (!TextUtils.isEmpty(this.photoPath)) {
            File photo = new File(this.photoPath);
            if (photo.exists()) {
                uploadPhoto(photo, UploadCarPhotoActivity.this);
            } else {
                LogUtil.e("未选中需要上传的文件");
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Not cancelable by back or outside touch, so it closes only from the receiver's error or
     * completion callbacks. The views are looked up after setContentView so they come from the
     * progress layout. The bar's maximum of 100 matches the percent values from onProgress.
     */
    private void showUploadDialog() {
        uploadDialog = new AlertDialog.Builder(this, R.style.TransparentDialog).create();
        uploadDialog.setCanceledOnTouchOutside(false);
        uploadDialog.setCancelable(false);
        uploadDialog.show();
        uploadDialog.getWindow().setContentView(R.layout.layout_dialog_progress);
        uploadDialog.getWindow().setGravity(Gravity.CENTER);
        progressText = (TextView) uploadDialog.findViewById(R.id.tvContent);
        uploadProgressBar = (ProgressBar) uploadDialog.findViewById(R.id.progressBar);
        uploadProgressBar.setMax(100);
        uploadProgressBar.setProgress(0);
    }
}
