/*
 * Declares the identity-certification screen's view and presenter: each presenter call starts one
 * request, and each view callback receives the parsed RspModel reply.
 */
package cn.com.gallelia.zb.factory.presenter;

import cn.com.gallelia.zb.common.bean.CheckIdBean;
import cn.com.gallelia.zb.common.bean.searchMemberCensor;
import cn.com.gallelia.zb.common.net.RspModel;
import cn.com.gallelia.zb.common.presenter.PresenterContract;

public interface IdCertificateContract {

    interface IdCertificateView extends PresenterContract.View {
        void onCensorLoaded(RspModel<searchMemberCensor> model);

        void onCheckIdResult(RspModel<CheckIdBean> model);

        /**
         * The raw RspModel here and in onIdCertified leaves the data type to the presenter's
         * TypeToken.
         */
        void showZhimaUrl(RspModel model);

        void onIdCertified(RspModel model);
    }

    interface IdCertificatePresenter extends PresenterContract.Presenter {
        void loadCensor(String memberNo);

        void certifyId(String memberNo, String idUrl);

        void loadZhimaUrl(String memberNo);
    }
}
