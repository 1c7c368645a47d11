/*
 * Sends the sign-up screen's three requests through Network.post, each with an endpoint path, a
 * flat key/value parameter list and a Gson TypeToken for the RspModel payload. The view goes along
 * with each call, and the answer goes to the view's matching callback: onVerifyCodeResult,
 * onRegisterResult or onFavourableResult. The presenter keeps no state beyond that view reference.
 */
package cn.com.gallelia.zb.factory.presenter;

import com.google.gson.reflect.TypeToken;

import cn.com.gallelia.zb.common.bean.PersonalCenterBean;
import cn.com.gallelia.zb.common.net.Network;
import cn.com.gallelia.zb.common.net.RspModel;

public class RegisterPresenter implements RegisterContract.Presenter {
    private final RegisterContract.RegisterView view;

    public RegisterPresenter(RegisterContract.RegisterView view) {
        this.view = view;
    }

    @Override
    public void getVerifyCode(String phone, String timeStamp, String sign, String type, String deviceType) {
        // The anonymous TypeToken subclass keeps the generic argument at run time, so Gson can
        // parse the answer as RspModel with untyped Object data.
        Network.post(view, "member/getVerifyCode.do",
                Network.params("mobilePhone", phone, "timeStamp", timeStamp, "sign", sign, "type", type, "deviceType", deviceType),
                new TypeToken<RspModel<Object>>() {}.getType(), view::onVerifyCodeResult);
    }

    @Override
    public void register(String mobilePhone, String password, String verifyCode, String invitationCode, String latitude, String longitude) {
        // Only this request parses its data as a PersonalCenterBean; the other two leave the data
        // untyped.
        Network.post(view, "member/register.do",
                Network.params("mobilePhone", mobilePhone, "password", password, "verifyCode", verifyCode,
                        "invitationCode", invitationCode, "latitude", latitude, "longitude", longitude),
                new TypeToken<RspModel<PersonalCenterBean>>() {}.getType(), view::onRegisterResult);
    }

    @Override
    public void requestFavourable(String memberNo, String type) {
        Network.post(view, "member/favourable.do", Network.params("memberNo", memberNo, "type", type),
                new TypeToken<RspModel<Object>>() {}.getType(), view::onFavourableResult);
    }
}
