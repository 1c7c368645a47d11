package cn.com.gallelia.fs_factory.presenter;

import cn.com.gallelia.zb.common.bean.HongBaoShareBean;
import cn.com.gallelia.zb.common.bean.TripOrderBean;
import cn.com.gallelia.zb.common.net.RspModel;
import cn.com.gallelia.zb.common.presenter.PresenterContract;

/** The trip order detail: balance deduction, share info, the order. */
public interface OrderContract {

    interface View extends PresenterContract.View {
        /** Code 1: data is the amount taken from the balance. */
        void onBalanceDeducted(RspModel<Object> model);

        void onShareInfoLoaded(RspModel<HongBaoShareBean> rsp);

        void onOrderLoaded(RspModel<TripOrderBean> model);
    }

    interface Presenter extends PresenterContract.Presenter {
        void deductBalance(String orderNo);

        void loadShareInfo(String orderNo);

        void loadOrderDetail(String orderNo);
    }
}
