/*
 * Pairs the fee breakdown screen with its presenter: requestOrderDetail ends in one
 * showOrderDetail call carrying the server reply, which OrderChargePresenter passes on without a
 * success check.
 */
package cn.com.gallelia.fs_factory.presenter;

import cn.com.gallelia.zb.common.bean.TripOrderBean;
import cn.com.gallelia.zb.common.net.RspModel;
import cn.com.gallelia.zb.common.presenter.PresenterContract;

/** The trip fee breakdown: the order from the server. */
public interface TripOrderContract {

    interface View2 extends PresenterContract.View {
        void showOrderDetail(RspModel<TripOrderBean> rspModel);
    }

    interface Presenter extends PresenterContract.Presenter {
        void requestOrderDetail(String orderNo);
    }
}
