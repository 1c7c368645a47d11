package cn.com.gallelia.fs_factory.presenter;

import cn.com.gallelia.zb.common.net.RspModel;
import cn.com.gallelia.zb.common.presenter.PresenterContract;

/** Car photos at pickup (status 1) or return (status 2): committing the uploaded photos' URLs. */
public interface CarPhotoContract {

    interface View extends PresenterContract.View {
        void onUploadSuccess(RspModel model);
    }

    interface Presenter extends PresenterContract.Presenter {
        void commitCarPhoto(String orderNo, String uploadStatus, String leftFrontUrl, String rightFrontUrl,
                            String rearUrl, String extraUrl, String takeCarRemark, String returnCarRemark);
    }
}
