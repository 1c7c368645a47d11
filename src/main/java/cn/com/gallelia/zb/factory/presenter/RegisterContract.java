package cn.com.gallelia.zb.factory.presenter;

import cn.com.gallelia.zb.common.bean.PersonalCenterBean;
import cn.com.gallelia.zb.common.net.RspModel;
import cn.com.gallelia.zb.common.presenter.PresenterContract;

public interface RegisterContract {

    interface RegisterView extends PresenterContract.View {
        void onRegisterResult(RspModel<PersonalCenterBean> model);

        void onFavourableResult(RspModel<Object> model);

        void onVerifyCodeResult(RspModel<Object> model);
    }

    interface Presenter extends PresenterContract.Presenter {
        /** Asks the server to text a code to phone; sign is the upper-case MD5 of phone, timeStamp and the salt. */
        void getVerifyCode(String phone, String timeStamp, String sign, String type, String deviceType);

        void register(String mobilePhone, String password, String verifyCode, String invitationCode, String latitude, String longitude);

        void requestFavourable(String memberNo, String type);
    }
}
