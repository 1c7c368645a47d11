/*
 * Submits a driving-licence image URL: the presenter sends it, and the view receives the reply as
 * a raw RspModel.
 */
package cn.com.gallelia.zb.factory.presenter;

import cn.com.gallelia.zb.common.net.RspModel;
import cn.com.gallelia.zb.common.presenter.PresenterContract;

public interface OcrContract {

    interface View2 extends PresenterContract.View {
        void onCertResult(RspModel rspModel);
    }

    interface Presenter extends PresenterContract.Presenter {
        void submitDrivingLicense(String memberNo, String drivingUrl);
    }
}
