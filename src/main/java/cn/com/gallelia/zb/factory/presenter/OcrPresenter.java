/*
 * Sends the member number and driving-licence image URL to the licence certification endpoint and
 * passes the RspModel<Object> reply to the view's onCertResult.
 */
package cn.com.gallelia.zb.factory.presenter;

import com.google.gson.reflect.TypeToken;

import cn.com.gallelia.zb.common.net.Network;
import cn.com.gallelia.zb.common.net.RspModel;

public class OcrPresenter implements OcrContract.Presenter {
    private final OcrContract.View2 view;

    public OcrPresenter(OcrContract.View2 view) {
        this.view = view;
    }

    @Override
    public void submitDrivingLicense(String memberNo, String drivingUrl) {
        Network.post(view, "member/certifyDrivingLicense.do", Network.params("memberNo", memberNo, "drivingUrl", drivingUrl),
                new TypeToken<RspModel<Object>>() {}.getType(), view::onCertResult);
    }
}
