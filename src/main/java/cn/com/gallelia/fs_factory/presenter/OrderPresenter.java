/*
 * Serves the trip order detail screen with three independent requests. Each posts the order number
 * to its own endpoint and passes the typed reply, unchecked, to the matching view callback, so the
 * view handles both success and refusal; nothing here orders the calls.
 */
package cn.com.gallelia.fs_factory.presenter;

import com.google.gson.reflect.TypeToken;

import cn.com.gallelia.zb.common.bean.HongBaoShareBean;
import cn.com.gallelia.zb.common.bean.TripOrderBean;
import cn.com.gallelia.zb.common.net.Network;
import cn.com.gallelia.zb.common.net.RspModel;

public class OrderPresenter implements OrderContract.Presenter {
    private final OrderContract.View view;

    public OrderPresenter(OrderContract.View view) {
        this.view = view;
    }

    @Override
    public void deductBalance(String orderNo) {
        // The reply data is declared only as Object, so the view itself must read the deducted
        // amount from it.
        Network.post(view, "order/deductBalance.do", Network.params("orderNo", orderNo),
                new TypeToken<RspModel<Object>>() {}.getType(), view::onBalanceDeducted);
    }

    @Override
    public void loadShareInfo(String orderNo) {
        Network.post(view, "order/getOrderShareInfo.do", Network.params("orderNo", orderNo),
                new TypeToken<RspModel<HongBaoShareBean>>() {}.getType(), view::onShareInfoLoaded);
    }

    @Override
    public void loadOrderDetail(String orderNo) {
        Network.post(view, "order/getOrderDetail.do", Network.params("orderNo", orderNo),
                new TypeToken<RspModel<TripOrderBean>>() {}.getType(), view::onOrderLoaded);
    }
}
