/*
 * Posts the pickup or return photo URLs and remarks for one order to order/commitCarPhoto.do and
 * sorts the reply. A successful RspModel goes to the view's onUploadSuccess, and the view hears
 * nothing on any other reply.
 */
package cn.com.gallelia.fs_factory.presenter;

import com.google.gson.reflect.TypeToken;

import cn.com.gallelia.zb.common.app.Application;
import cn.com.gallelia.zb.common.net.Network;
import cn.com.gallelia.zb.common.net.RspModel;
import cn.com.gallelia.zb.common.utils.CommUtil;

/** Commits the car photos; a refusal is shown as a toast. */
public class CarPhotoPresenter implements CarPhotoContract.Presenter {
    private final CarPhotoContract.View view;

    public CarPhotoPresenter(CarPhotoContract.View view) {
        this.view = view;
    }

    @Override
    public void commitCarPhoto(String orderNo, String uploadStatus, String leftFrontUrl, String rightFrontUrl,
                               String rearUrl, String extraUrl, String takeCarRemark, String returnCarRemark) {
        // The reply is typed RspModel<Object> because its data is never read; only success() and
        // getMsg() are used.
        Network.post(view, "order/commitCarPhoto.do", Network.params("orderNo", orderNo, "uploadStatus", uploadStatus,
                "leftFrontUrl", leftFrontUrl, "rightFrontUrl", rightFrontUrl, "rearUrl", rearUrl, "extraUrl", extraUrl,
                "takeCarRemark", takeCarRemark, "returnCarRemark", returnCarRemark),
                new TypeToken<RspModel<Object>>() {}.getType(),
                (RspModel<Object> model) -> {
                    if (model.success()) {
                        view.onUploadSuccess(model);
                    } else {
                        // The toast takes the application instance as its context, so it does not
                        // depend on the activity behind view.
                        CommUtil.showToast(Application.getInstance(), model.getMsg());
                    }
                });
    }
}
