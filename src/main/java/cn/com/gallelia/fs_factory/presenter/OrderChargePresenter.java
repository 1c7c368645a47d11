/*
 * Fetches one trip order for the fee-breakdown view: requestOrderDetail posts the order number and
 * passes the reply, typed as RspModel<TripOrderBean>, straight to showOrderDetail with no success
 * check.
 */
package cn.com.gallelia.fs_factory.presenter;

import com.google.gson.reflect.TypeToken;

import cn.com.gallelia.zb.common.bean.TripOrderBean;
import cn.com.gallelia.zb.common.net.Network;
import cn.com.gallelia.zb.common.net.RspModel;

public class OrderChargePresenter implements TripOrderContract.Presenter {
    private final TripOrderContract.View2 view;

    public OrderChargePresenter(TripOrderContract.View2 view) {
        this.view = view;
    }

    @Override
    public void requestOrderDetail(String orderNo) {
        Network.post(view, "order/getOrderDetail.do", Network.params("orderNo", orderNo),
                new TypeToken<RspModel<TripOrderBean>>() {}.getType(), view::showOrderDetail);
    }
}
