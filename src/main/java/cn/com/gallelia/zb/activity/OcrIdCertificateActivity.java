/*
 * Runs the identity-verification screen. initData asks the presenter for the member's review
 * record, and onCensorLoaded shows one of four status panels. Tapping the ID image opens a choice
 * dialog and then the camera, which writes to photoFile. onActivityResult displays that photo,
 * compresses it and uploads it, and uploadReceiver reports progress and the result. A successful
 * upload passes the returned URL to the presenter's certifyId, and onIdCertified sets idVerified,
 * which next() requires before it opens the driving-licence screen.
 */
package cn.com.gallelia.zb.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.gallelia.account.LoginActivity;
import cn.com.gallelia.account.WebViewActivity;
import cn.com.gallelia.zb.R;
import cn.com.gallelia.zb.common.app.Application;
import cn.com.gallelia.zb.common.app.PresenterActivity;
import cn.com.gallelia.zb.common.bean.CarVoBean;
import cn.com.gallelia.zb.common.bean.CheckIdBean;
import cn.com.gallelia.zb.common.bean.searchMemberCensor;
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
import cn.com.gallelia.zb.factory.presenter.IdCertificateContract;
import cn.com.gallelia.zb.factory.presenter.IdCertificatePresenterImpl;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.File;
import java.io.IOException;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;

public class OcrIdCertificateActivity extends PresenterActivity implements IdCertificateContract.IdCertificateView {
    /**
     * Request codes let onActivityResult tell apart the camera, gallery, credit-score web page and
     * driving-licence screen results.
     */
    private static final int PHOTO_REQUEST_CAMERA = 1;// 拍照
    public static final int PHOTO_REQUEST_GALLERY = 2;// 从相册中选择
    public static final int REQUESTCODE_ZHIMA = 4;// 结果 获取芝麻分
    public static final int REQUESTCODE_DRIVINGLICENSE = 25;// 结果 下一步到驾照上传
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_center)
    TextView tvCenter;
    @BindView(R.id.iv_menu)
    ImageView ivMenu;
    @BindView(R.id.iv_id)
    ImageView ivId;


    @BindView(R.id.tv_score)
    TextView zhimaScore;
    @BindView(R.id.ll_zhima_score)
    LinearLayout llScore;

    @BindView(R.id.tv_divide)
    TextView tvDivide;
    @BindView(R.id.iv_zhima)
    ImageView ivZhima;

    @BindView(R.id.ll_zhima)
    LinearLayout llZhima;


    @BindView(R.id.ll_status_0)
    LinearLayout llStatus0;

    @BindView(R.id.ll_status_1)
    LinearLayout llStatus1;

    @BindView(R.id.ll_status_2)
    LinearLayout llStatus2;


    @BindView(R.id.btn_reedit)
    Button btnReedit;

    @BindView(R.id.btn_rent)
    Button btnRent;

    @BindView(R.id.tv_divide1)
    TextView tvDivide1;

    @BindView(R.id.ll_status_4)
    LinearLayout llStatus4;

    @BindView(R.id.tv_divide2)
    TextView tvDivide2;

    @BindView(R.id.tv_MemberCensor)
    TextView tvMemberCensor;

    @BindView(R.id.tv_seed)
    TextView tvSeed;

    @BindView(R.id.tv_status)
    TextView tvStatus;


    @BindView(R.id.rl)
    RelativeLayout rl;


    @BindView(R.id.tv_divide0)
    TextView tvDivide0;
    @BindView(R.id.btn_commit)
    Button btnCommit;

    private String TAG = OcrIdCertificateActivity.class.getSimpleName();
    /**
     * Assigned just before the camera launches and read back in onActivityResult, so both steps
     * refer to the same file.
     */
    private File photoFile;
    private String photoPath;
    /**
     * Only a successful onIdCertified sets this to true, and next() refuses to proceed while it is
     * false.
     */
    private boolean idVerified = false;

    /**
     * These three are null until the first showProgressDialog call, which is why the upload
     * callbacks check them before use.
     */
    private AlertDialog progressDialog;
    private ProgressBar progressBar;
    private TextView progressText;

    private String memberNo;

    /**
     * Null until onCensorLoaded receives data, and updateIdPhoto rejects taps while it is null.
     */
    private searchMemberCensor memberCensor;
    private String idUrl = "";

    /**
     * Upload callbacks. Both terminal paths, onError and onCompleted, dismiss the dialog and
     * unregister the receiver, so uploadPhoto must register it again for every upload.
     */
    private AbstractUploadServiceReceiver uploadReceiver = new AbstractUploadServiceReceiver() {
        @Override
        public void onProgress(String uploadId, int progress) {
            LogUtil.e("progress: " + progress);
            if (progressBar != null)
                progressBar.setProgress(progress);
            if (progressText != null)
                progressText.setText("上传照片中...(" + progress + "%)");
        }

        @Override
        public void onError(String uploadId, Exception exception) {
            CommUtil.showToast(getApplicationContext(), "上传图片失败！");
            if (progressDialog != null)
                progressDialog.dismiss();

            if (uploadReceiver != null)
                uploadReceiver.unregister(OcrIdCertificateActivity.this);
        }

        @Override
        public void onCompleted(String uploadId, int serverResponseCode, String serverResponseMessage) {
            if (progressDialog != null)
                progressDialog.dismiss();

            if (uploadReceiver != null)
                uploadReceiver.unregister(OcrIdCertificateActivity.this);

            try {
                // The server reply is JSON parsed into RspModel. On success its data is read as
                // the String URL of the stored image.
                RspModel rspModel = new Gson().fromJson(serverResponseMessage, RspModel.class);
                if (rspModel != null && rspModel.success()) {
                    idUrl = (String) rspModel.getData();
                    Log.i(TAG,"idurl ==>"+idUrl);
                    // The loading indicator started here is ended in onIdCertified, once the
                    // presenter answers certifyId.
                    LoadingTool.StartLoading(OcrIdCertificateActivity.this);
                    ((IdCertificateContract.IdCertificatePresenter) presenter).certifyId(SPUtil.getString("memberNo", ""),idUrl);
                } else {
                    CommUtil.showToast(getApplicationContext(), "身份证上传失败");
                }
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
                CommUtil.showToast(getApplicationContext(), "身份证上传失败");
            }
        }

    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here stops upload callbacks from touching this activity after it is
        // destroyed.
        uploadReceiver.unregister(this);
    }

    @Override
    protected PresenterContract.Presenter initPresenter() {
        // The presenter built here is cast to IdCertificatePresenter everywhere in this class.
        return newPresenter();
    }

    @Override
    protected void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
    }

    protected IdCertificateContract.IdCertificatePresenter newPresenter() {
        return new IdCertificatePresenterImpl(this);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_ocridcerfiticate;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
    }

    @Override
    protected void initTitle() {
        super.initTitle();
        tvTitle.setText("身份认证");
    }

    @Override
    protected void initData() {
        super.initData();
        // When no member number is stored, memberNo is the empty string. The censor result comes
        // back through onCensorLoaded.
        memberNo = SPUtil.getString("memberNo", "");
        ((IdCertificateContract.IdCertificatePresenter) presenter).loadCensor(memberNo);
    }

    @Override
    public void onCensorLoaded(RspModel<searchMemberCensor> model) {
        // A null model or null data leaves the panels as they were.
        if (model != null && model.getData() != null) {
            memberCensor = model.getData();
            updateStatusView();
        }
    }

    @Override
    public void onCheckIdResult(RspModel<CheckIdBean> model) {
    }

    @Override
    public void showZhimaUrl(RspModel model) {
        // On success the data is a URL opened in WebViewActivity with from=16. Its result returns
        // under REQUESTCODE_ZHIMA and reloads the censor record.
        if (model.success()) {
            Intent intent = new Intent(this, WebViewActivity.class);
            intent.putExtra("from", 16);
            intent.putExtra("intent_url", (String) model.getData());
            startActivityForResult(intent, REQUESTCODE_ZHIMA);
        } else {
            CommUtil.showToast(this, model.getMsg());
        }

    }

    @Override
    public void onIdCertified(RspModel model) {
        // Ends the loading indicator that onCompleted started. Success changes the commit button's
        // background and sets idVerified; failure resets the flag and shows the server message.
        LoadingTool.EndLoading();
        if (model.success()) {
            btnCommit.setBackgroundResource(R.drawable.shape_login_bg);
            idVerified = true;
            Toast.makeText(getApplicationContext(), "身份证认证成功", Toast.LENGTH_SHORT).show();
        } else {
            idVerified = false;
            btnCommit.setBackgroundResource(R.drawable.shape_login_bg_no);
            Toast.makeText(getApplicationContext(), model.getMsg(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Censor status 0 to 3 each make exactly one panel visible. For example, status 2 shows only
     * llStatus2, and status 3 shows llStatus4 with the record's memo in tvStatus. Any other value
     * leaves visibility untouched.
     */
    private void updateStatusView() {
        switch (memberCensor.getCensorStatus()) {
            case 0:
                llStatus0.setVisibility(View.VISIBLE);
                llStatus1.setVisibility(View.GONE);
                llStatus2.setVisibility(View.GONE);
                llStatus4.setVisibility(View.GONE);
                break;
            case 1:
                llStatus0.setVisibility(View.GONE);
                llStatus1.setVisibility(View.VISIBLE);
                llStatus2.setVisibility(View.GONE);
                llStatus4.setVisibility(View.GONE);
                break;
            case 2:
                llStatus0.setVisibility(View.GONE);
                llStatus1.setVisibility(View.GONE);
                llStatus2.setVisibility(View.VISIBLE);
                llStatus4.setVisibility(View.GONE);
                break;
            case 3:
                llStatus0.setVisibility(View.GONE);
                llStatus1.setVisibility(View.GONE);
                llStatus2.setVisibility(View.GONE);
                llStatus4.setVisibility(View.VISIBLE);
                tvStatus.setText(memberCensor.getCencorMemo());
                break;
        }

        // A credit-score string that parses to a positive number is shown in the score panel, so
        // "650" displays 650. An empty string or "0" shows the llZhima entry instead.
        if (!TextUtils.isEmpty(memberCensor.getCreditScore())) {
            if (Integer.parseInt(memberCensor.getCreditScore()) > 0) {
                llScore.setVisibility(View.VISIBLE);
                zhimaScore.setText(memberCensor.getCreditScore());
                llZhima.setVisibility(View.GONE);
            } else {
                llScore.setVisibility(View.GONE);
                llZhima.setVisibility(View.VISIBLE);
            }
        } else {
            llScore.setVisibility(View.GONE);
            llZhima.setVisibility(View.VISIBLE);
        }

        llScore.setVisibility(View.GONE);
        llZhima.setVisibility(View.GONE);

    }

    @OnClick(R.id.iv_back)
    void onBack() {
        finish();
    }

    @OnClick(R.id.btn_reedit)
    void reedit() {
        // Shows the upload panel again on the client side only, without reloading the censor
        // record.
        llStatus0.setVisibility(View.VISIBLE);
        llStatus1.setVisibility(View.GONE);
        llStatus2.setVisibility(View.GONE);
        llStatus4.setVisibility(View.GONE);
    }

    @OnClick(R.id.btn_rent)
    void rent() {
        // Opens MainActivity, broadcasts event type 9 on EventBus, then closes this screen.
        startActivity(new Intent(this, MainActivity.class));
        EventBus.getDefault().post(new MessageEvent(9, true));
        finish();
    }


    @OnClick(R.id.tv_divide1)
    void goZhimaUrl() {
        // Opens the web page with from=18 and expects no result.
        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("from", 18);
        startActivity(intent);
    }

    @OnClick(R.id.ll_zhima)
    void getZhimaUrl() {
        ((IdCertificateContract.IdCertificatePresenter) presenter).loadZhimaUrl(memberNo);
    }

    @OnClick(R.id.iv_id)
    void updateIdPhoto() {
        // Guards against a tap before the censor record has loaded. Status 1 blocks re-upload with
        // a toast.
        if (memberCensor == null) {
            CommUtil.showToast(this, "数据异常，请重试");
            return;
        }
        if (memberCensor.getCensorStatus() == 1) {
            CommUtil.showToast(this, "已认证");
            return;
        }
        // On confirm the dialog's selected object is cast to CarVoBean before the camera is
        // launched.
        DialogUtil.showIdIdentify(1,this, new DialogUtil.OnSelectCarListener() {
            @Override
            public void onConfirm(View view, Object obj) {
                CarVoBean carVoBean = (CarVoBean) obj;
                takePhoto(view, carVoBean);
            }

            public void takePhoto(View view, CarVoBean carVoBean) {
                // photoFile is replaced before launch so that onActivityResult reads the path just
                // handed to the camera.
                photoFile = null;
                photoFile = new File(PhotoUtil.getPhotoFileName());
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                if (Build.VERSION.SDK_INT >= 24) {
                    intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    Uri uri = FileProvider.getUriForFile(Application.getInstance(), getPackageName() + ".fileprovider", photoFile);
                    intent.putExtra(android.provider.MediaStore.EXTRA_OUTPUT, uri);
                } else {
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
                }
                startActivityForResult(intent, PHOTO_REQUEST_CAMERA);


            }
        });
    }

    @OnClick(R.id.btn_commit)
    void next() {
        // Blocks moving on until certifyId has succeeded in this session.
        if (!idVerified) {
            CommUtil.showToast(this, "请上传身份证照片");
            return;
        }
        Intent intent = new Intent(this, OcrDrivingCertificateActivity.class);
        // If that screen returns result code 2, onActivityResult closes this screen too.
        startActivityForResult(intent, REQUESTCODE_DRIVINGLICENSE);
    }

    @Override
    protected void onMessageEvent(MessageEvent event) {
        super.onMessageEvent(event);
        // Event type 10 reloads the censor record, and any other type is left to the superclass.
        switch (event.getType()) {
            case 10:
                ((IdCertificateContract.IdCertificatePresenter) presenter).loadCensor(SPUtil.getString("memberNo", ""));
                break;
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Runs for every result before dispatch, restoring the window's background alpha to fully
        // opaque.
        DialogUtil.backgroundAlpha(1f, OcrIdCertificateActivity.this);
        switch (requestCode) {
            case REQUESTCODE_DRIVINGLICENSE:
                if (resultCode == 2) {
                    finish();
                }
                break;
            case REQUESTCODE_ZHIMA:
                // A credit-score result without data causes no reload, and the early return also
                // skips super.onActivityResult.
                if (data == null) {
                    return;
                }
                ((IdCertificateContract.IdCertificatePresenter) presenter).loadCensor(memberNo);
                break;
            case PHOTO_REQUEST_CAMERA:
                photoPath = null;
                // When the file is missing, photoPath stays null and nothing is shown or uploaded.
                if (photoFile != null && photoFile.exists()) {
                    photoPath = photoFile.getAbsolutePath();
                }
                if (!TextUtils.isEmpty(photoPath)) {
                    File attFaceFile = new File(photoPath);
                    if (attFaceFile.exists()) {
                        // Glide shows id_defaut while loading and if loading fails, then the
                        // upload starts at once.
                        Glide.with(OcrIdCertificateActivity.this)
                                .load(photoPath)
                                .placeholder(R.drawable.id_defaut)
                                .error(R.drawable.id_defaut)
                                .into(ivId);
                        uploadPhoto(attFaceFile, OcrIdCertificateActivity.this);//上传文件到服务器
                    } else {
                        LogUtil.e("未选中需要上传的文件");
                    }
                }
                break;
            case PHOTO_REQUEST_GALLERY:
                photoPath = null;
                if (data != null) {
                    Uri uri = data.getData();
                    photoPath = PhotoUtil.getPhotoPathFromContentUri(this, uri);
                }

                break;
            case 3:
                if (data == null) {
                    return;
                }
                break;
        }
        // Reached for every request code except the two early returns, which skip the superclass
        // call.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void showError(String msg) {
        // Besides the base handling, posts event type 6 and shows a dialog whose confirm opens
        // LoginActivity and closes this screen.
        super.showError(msg);
        EventBus.getDefault().post(new MessageEvent(6, true));
        DialogUtil.showHintDialog2(this, msg, new DialogUtil.OnDialogClickListener() {
            @Override
            public void onConfirm(View view) {
                startActivity(new Intent(OcrIdCertificateActivity.this, LoginActivity.class));
                finish();
            }
        });
    }

    /**
     * 上传照片到服务器
     */
    private String uploadPhoto(File attFaceFile, Context context) {
        // Returns the upload id, or the empty string when the file no longer exists. The upload
        // still proceeds if compression throws.
        String uploadId = "";
        if (!attFaceFile.exists()) {
            return uploadId;
        }
        String newAttClothFile = attFaceFile.getAbsolutePath();
        try {
            // 压缩图片
            PhotoUtil.compressPic(newAttClothFile);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // A random UUID identifies this upload in the receiver's callbacks.
        uploadId = UUID.randomUUID().toString();
        try {
            // The receiver is registered before startUpload so that no early callback is missed.
            // If setup throws, it is unregistered and a toast is shown.
            uploadReceiver.register(this);
            UploadRequest request = new UploadRequest(context, uploadId, Network.address() + "upload/uploadFileNew.do");
            request.addParameter("resPath", "member_icon");
            request.addParameter("storePath", "member_icon");
            request.addParameter("suffix", attFaceFile.getName());
            request.addParameter("qqfile", "member_icon");
            // The file is sent as a multipart part named "qqfile" with type
            // application/octet-stream, alongside the four form parameters.
            request.addFileToUpload(attFaceFile.getAbsolutePath(), "qqfile", attFaceFile.getName(), "application/octet-stream");
            UploadService.startUpload(request);
            showProgressDialog(OcrIdCertificateActivity.this);
        } catch (Exception exc) {
            if (uploadReceiver != null)
                uploadReceiver.unregister(this);
            CommUtil.showToast(getApplicationContext(), "上传图片失败！");
        }
        return uploadId;
    }

    public void showProgressDialog(Context context) {
        // The dialog cannot be cancelled by the user, so only the upload receiver's dismiss closes
        // it.
        progressDialog = new AlertDialog.Builder(context, R.style.TransparentDialog).create();
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCancelable(false);
        progressDialog.show();
        Window alertWindow = progressDialog.getWindow();
        // The custom layout is set on the window after show(), and the progress views are looked
        // up from that layout.
        alertWindow.setContentView(R.layout.layout_dialog_progress);
        alertWindow.setGravity(Gravity.CENTER);
        alertWindow.setAttributes(progressDialog.getWindow().getAttributes());
        progressText = (TextView) progressDialog.findViewById(R.id.tvContent);

        progressBar = (ProgressBar) progressDialog.findViewById(R.id.progressBar);

        // A maximum of 100 matches the percentage passed to onProgress, so 45 fills the bar to
        // 45%.
        progressBar.setMax(100);
        progressBar.setProgress(0);

    }
}
