/*
 * Lets a member photograph a driving licence, uploads the photo and submits the stored image URL
 * for verification. Tapping the licence area opens a dialog whose confirm launches the camera with
 * request code 1; onActivityResult then resolves the photo path, previews it in ivId and calls
 * uploadFile. uploadFile registers uploadReceiver and starts a multipart upload behind a progress
 * dialog. The receiver updates that dialog, and on completion it parses the server's JSON and
 * calls the presenter's submitDrivingLicense. The presenter answers through onCertResult, which on
 * success marks isVerified and opens MainActivity, or through showError.
 */
package cn.com.gallelia.zb.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.gallelia.account.LoginActivity;
import cn.com.gallelia.zb.R;
import cn.com.gallelia.zb.common.app.Application;
import cn.com.gallelia.zb.common.app.PresenterActivity;
import cn.com.gallelia.zb.common.bean.CarVoBean;
import cn.com.gallelia.zb.common.event.MessageEvent;
import cn.com.gallelia.zb.common.presenter.PresenterContract;
import cn.com.gallelia.zb.common.net.Network;
import cn.com.gallelia.zb.common.net.RspModel;
import cn.com.gallelia.zb.common.utils.CommUtil;
import cn.com.gallelia.zb.common.utils.DialogUtil;
import cn.com.gallelia.zb.common.utils.LoadingTool;
import cn.com.gallelia.zb.common.utils.LogUtil;
import cn.com.gallelia.zb.common.utils.PhotoUtil;
import cn.com.gallelia.zb.common.utils.SPUtil;
import cn.com.gallelia.zb.common.utils.imageupload.AbstractUploadServiceReceiver;
import cn.com.gallelia.zb.common.utils.imageupload.UploadRequest;
import cn.com.gallelia.zb.common.utils.imageupload.UploadService;
import cn.com.gallelia.zb.factory.presenter.OcrContract;
import cn.com.gallelia.zb.factory.presenter.OcrPresenter;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.File;
import java.io.IOException;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;

public class OcrDrivingCertificateActivity extends
    PresenterActivity implements OcrContract.View2 {
  @BindView(R.id.iv_back)
  ImageView ivBack;
  @BindView(R.id.iv_id)
  ImageView ivId;
  @BindView(R.id.tv_title)
  TextView tvTitle;
  @BindView(R.id.tv_status)
  TextView tvStatus;
  @BindView(R.id.iv_menu)
  ImageView ivMenu;
  @BindView(R.id.tv_divide0)
  TextView tvDivide0;
  @BindView(R.id.rl)
  RelativeLayout rl;
  @BindView(R.id.btn_commit)
  Button btnCommit;
  @BindView(R.id.tv_seed)
  TextView tvSeed;
  @BindView(R.id.tv_MemberCensor)
  TextView tvMemberCensor;

  private String TAG = OcrDrivingCertificateActivity.class.getSimpleName();
  /**
   * Only a successful onCertResult sets this; next() checks it to decide whether to remind the
   * user to upload.
   */
  private boolean isVerified = false;
  /**
   * Replaced before each camera launch; onActivityResult reads the same field for request code 1.
   */
  private File photoFile = new File(PhotoUtil.getPhotoFileName());
  /**
   * idUrl holds the data string from a successful upload response and is what gets submitted for
   * verification.
   */
  private String tempPath = "", photoPath, idUrl = "";

  @Override
  protected PresenterContract.Presenter initPresenter() {
    return createPresenter();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  protected OcrContract.Presenter createPresenter() {
    return new OcrPresenter(this);
  }

  @Override
  protected int getContentLayoutId() {
    return R.layout.activity_ocrdrivingcertificate;
  }

  @Override
  protected void initArgs() {
    super.initArgs();
  }

  @Override
  protected void initWidget() {
    super.initWidget();
    tvTitle.setText("身份认证");
  }

  @Override
  protected void initListener() {
    super.initListener();
  }

  @OnClick(R.id.iv_back)
  void onBack() {
    finish();
  }

  @OnClick(R.id.rl)
  void updateDrivingLicense() {
    DialogUtil.showIdIdentify(3, OcrDrivingCertificateActivity.this, new DialogUtil.OnSelectCarListener() {
      @Override
      public void onConfirm(View v, Object data) {
        // The listener casts the dialog's data to CarVoBean, so the dialog must hand back that
        // type.
        openCamera(v, (CarVoBean) data);
      }

      public void openCamera(View view, CarVoBean carVoBean) {
        photoFile = null;
        // The camera writes to the file created here, and onActivityResult later reads this same
        // field to find the photo.
        photoFile = new File(PhotoUtil.getPhotoFileName());

        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // From API 24 on the photo file must be shared through a FileProvider
        if (Build.VERSION.SDK_INT >= 24) {
          intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
          // The authority must match a FileProvider declared in the manifest as the package name
          // plus ".fileprovider", or getUriForFile throws IllegalArgumentException.
          Uri contentUri = FileProvider.getUriForFile(Application.getInstance(),
              getPackageName() + ".fileprovider", photoFile);
          intent.putExtra(MediaStore.EXTRA_OUTPUT, contentUri);
        } else {
          // Below API 24 a plain file URI is handed to the camera app.
          intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
        }
        // Request code 1 is what onActivityResult treats as a camera result.
        startActivityForResult(intent, 1);
      }
    });
  }

  @OnClick(R.id.btn_commit)
  void next() {
    if(!isVerified) {
      CommUtil.showToast(this, "请上传驾照照片");
    }
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Restores full window opacity whatever the result.
    DialogUtil.backgroundAlpha(1f, this);

    // Cleared first so that a path from an earlier result is never previewed or uploaded again for
    // an unrelated request code.
    photoPath = null;
    switch (requestCode) {
      case 1://拍照
        // Only an existing file is used, so a capture that wrote nothing leaves photoPath null and
        // nothing is uploaded.
        if (photoFile != null && photoFile.exists()) {
          photoPath = null;
          photoPath = photoFile.getAbsolutePath();
          LogUtil.e("tempFilePath2: " + photoPath);
        }
        break;
      case 2://调用图库
        photoPath = null;
        if (data != null) {
          photoPath = PhotoUtil.getPhotoPathFromContentUri(this, data.getData());
        }
        break;
      case 3:
        if (data == null) {
          return;
        }
        break;
      case 24:
        // Result code 2 from the screen started with code 24 is passed on and this screen closes
        // too; it is the same code that showError's confirm sets.
        if (resultCode == 2) {
          setResult(2);

          finish();
        }
        break;
      default:
        break;
    }

    // Reached with a path only for request codes 1 and 2. The default licence drawable serves as
    // both placeholder and error image while the photo loads, then the file is uploaded.
    if (!TextUtils.isEmpty(photoPath)) {
      File tempFile = new File(photoPath);
      if (tempFile.exists()) {
        Glide.with(this).load(photoPath).placeholder(R.drawable.icon_drivinglicense_default)
            .error(R.drawable.icon_drivinglicense_default).into(ivId);
        uploadFile(tempFile, this);
      } else {
        LogUtil.e("未选中需要上传的文件");
      }
    }

    super.onActivityResult(requestCode, resultCode, data);
  }

  @Override
  public void onCertResult(RspModel rspModel) {
    LoadingTool.EndLoading();
    // Ends the loading that onCompleted started, before either branch runs.
    if (rspModel.success()) {
      isVerified = true;
      Toast.makeText(getApplicationContext(), "恭喜您，认证成功", Toast.LENGTH_SHORT).show();
      startActivity(new Intent(OcrDrivingCertificateActivity.this, MainActivity.class));
      // MessageEvent(10) goes out on the default EventBus after MainActivity has been started.
      EventBus.getDefault().post(new MessageEvent(10));
    } else {
      Toast.makeText(getApplicationContext(), rspModel.getMsg(), Toast.LENGTH_SHORT).show();
    }
  }


  @Override
  public void showError(String msg) {
    super.showError(msg);
    EventBus.getDefault().post(new MessageEvent(6, true));
    // The dialog's confirm opens LoginActivity, sets result 2 for a caller and closes this screen.
    DialogUtil.showHintDialog2(OcrDrivingCertificateActivity.this, msg,
        new DialogUtil.OnDialogClickListener() {
          @Override
          public void onConfirm(View v) {
            startActivity(
                new Intent(OcrDrivingCertificateActivity.this, LoginActivity.class));
            setResult(2);
            finish();
          }
        });
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Unregisters the receiver when the screen is destroyed, including while an upload may still
    // be running.
    uploadReceiver.unregister(this);
  }

  /**
   * showProgressDialog creates this, and the receiver's onError or onCompleted dismisses it; the
   * user cannot dismiss it.
   */
  private AlertDialog progressDialog;
  private AbstractUploadServiceReceiver uploadReceiver =
      new AbstractUploadServiceReceiver() {
        @Override
        public void onProgress(final String uploadId, int progress) {
          // progress is a percentage, matching the bar's maximum of 100; the null checks cover
          // broadcasts that arrive before showProgressDialog has created the views.
          LogUtil.e("progress: " + progress);
          if (progressBar != null) {
            progressBar.setProgress(progress);
          }
          if (progressText != null) {
            progressText.setText("上传照片中...(" + progress + "%)");
          }
        }

        @Override
        public void onError(String uploadId, Exception exception) {
          CommUtil.showToast(getApplicationContext(), "上传图片失败！");
          if (progressDialog != null) {
            progressDialog.dismiss();
          }
          if (uploadReceiver != null) {
            uploadReceiver.unregister(OcrDrivingCertificateActivity.this);
          }
        }

        @Override
        public void onCompleted(String uploadId, int serverResponseCode, String serverResponseBody) {
          // The dialog and the registration are ended first, so they close whatever the response
          // body holds.
          if (progressDialog != null) {
            progressDialog.dismiss();
          }
          if (uploadReceiver != null) {
            uploadReceiver.unregister(OcrDrivingCertificateActivity.this);
          }
          Gson gson;
          try {
            gson = new Gson();
            RspModel rsp = gson.fromJson(serverResponseBody, RspModel.class);
            // Success is judged only from the parsed body's success flag.
            if (rsp != null && rsp.success()) {
              // The data field is expected to be the stored image's URL as a string;
              // submitDrivingLicense sends it together with the member number.
              idUrl = (String) rsp.getData();
              Log.i(TAG, "idurl ==>" + idUrl);

              // Loading starts here and ends in onCertResult when the presenter answers.
              LoadingTool.StartLoading(OcrDrivingCertificateActivity.this);
              ((OcrContract.Presenter) presenter).submitDrivingLicense(SPUtil.getString("memberNo", ""), idUrl);
            } else {
              CommUtil.showToast(getApplicationContext(), "驾驶证上传失败");
            }
          } catch (JsonSyntaxException e) {
            e.printStackTrace();
            // Malformed JSON gets the same failure toast as an unsuccessful response.
            CommUtil.showToast(getApplicationContext(), "驾驶证上传失败");
          }
        }
      };
  /**
   * Returns "" without uploading when the file does not exist; otherwise it returns the random id
   * given to this upload.
   */
  private String uploadFile(final File file, final Context mContext) {
    if (!file.exists()) return "";

    String path = file.getAbsolutePath();
    try {
      // Compresses the photo at its path before upload; if that throws, the error is printed and
      // the file is sent as it is.
      PhotoUtil.compressPic(path);
    } catch (IOException e) {
      e.printStackTrace();
    }
    String uploadId = UUID.randomUUID().toString();
    try {
      // Registered before the upload starts so that no progress or completion broadcast is missed;
      // onError, onCompleted and the catch below unregister it again.
      uploadReceiver.register(this);
      UploadRequest request = new UploadRequest(mContext, uploadId,
          Network.address() + "upload/uploadFileNew.do");
      request.addParameter("resPath", "member_icon");
      request.addParameter("storePath", "member_icon");
      request.addParameter("suffix", file.getName());
      request.addParameter("qqfile", "member_icon");
      request.addFileToUpload(file.getAbsolutePath(), "qqfile", file.getName(), "application/octet-stream");
      UploadService.startUpload(request);
      showProgressDialog(this);
    } catch (Exception exc) {
      // If building or starting the request throws, the receiver is unregistered and the user is
      // told, but the id is still returned.
      if (uploadReceiver != null) {
        uploadReceiver.unregister(this);
      }
      CommUtil.showToast(getApplicationContext(), "上传图片失败！");
    }
    return uploadId;
  }
  private ProgressBar progressBar;
  private TextView progressText;

  public void showProgressDialog(Context mContext) {
    progressDialog = new AlertDialog.Builder(mContext, R.style.TransparentDialog).create();
    // Neither an outside touch nor the back key closes it, so it stays up for the whole upload.
    progressDialog.setCanceledOnTouchOutside(false);
    progressDialog.setCancelable(false);
    progressDialog.show();
    Window window = progressDialog.getWindow();
    // The content is set after show(), and only then are the progress views looked up from the
    // dialog, so the receiver can update them.
    window.setContentView(R.layout.layout_dialog_progress);
    window.setGravity(Gravity.CENTER);
    window.setAttributes(progressDialog.getWindow().getAttributes());
    progressText = (TextView) progressDialog.findViewById(R.id.tvContent);
    progressBar = (ProgressBar) progressDialog.findViewById(R.id.progressBar);
    // Max 100 matches the percentage passed to onProgress, and the fresh bar starts at 0.
    progressBar.setMax(100);
    progressBar.setProgress(0);
  }
}
