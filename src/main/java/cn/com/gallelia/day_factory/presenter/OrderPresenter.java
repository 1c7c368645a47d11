/*
 * Implements the order confirmation requests by posting form parameters through Network.post and
 * handing each parsed reply to the matching View2 callback. Beyond the view it was built with, the
 * presenter keeps no state. Each method is a single post whose reply goes straight to the view, so
 * the methods may be called in any order.
 */
package cn.com.gallelia.day_factory.presenter;

import com.google.gson.reflect.TypeToken;

import cn.com.gallelia.zb.common.bean.DayOrderBean;
import cn.com.gallelia.zb.common.bean.DayRentCarAmountBean;
import cn.com.gallelia.zb.common.bean.MemberStatus;
import cn.com.gallelia.zb.common.net.Network;
import cn.com.gallelia.zb.common.net.RspModel;

public class OrderPresenter implements OrderContract.Presenter {
    /**
     * This view receives every reply and is also passed as the first argument of each post.
     */
    private final OrderContract.View2 view;

    public OrderPresenter(OrderContract.View2 view) {
        this.view = view;
    }

    @Override
    public void loadOrderAmount(String days, String sumDayAmount, String memberNo, String sdewFlag, String carModelId,
                                String startTime, String cityName) {
        // Network.params takes alternating key and value arguments, and each key here matches the
        // parameter of the same name. The TypeToken subclass keeps the generic type
        // RspModel<DayRentCarAmountBean> available at run time, which erasure would otherwise
        // drop. The method reference then delivers the parsed reply to onAmountLoaded.
        Network.post(view, "dayRent/orderAmount.do", Network.params("days", days, "sumDayAmount", sumDayAmount,
                "memberNo", memberNo, "sdewFlag", sdewFlag, "carModelId", carModelId, "startTime", startTime,
                "cityName", cityName), new TypeToken<RspModel<DayRentCarAmountBean>>() {
        }.getType(), view::onAmountLoaded);
    }

    @Override
    public void loadMemberStatus(String memberNo) {
        // Sends a single key and value pair, memberNo, and the reply is parsed as
        // RspModel<MemberStatus> for onMemberStatusLoaded.
        Network.post(view, "member/memberStatus.do", Network.params("memberNo", memberNo),
                new TypeToken<RspModel<MemberStatus>>() {
                }.getType(), view::onMemberStatusLoaded);
    }

    @Override
    public void submitOrder(String discountAmount, String couponNo, String days, String orderAmount, String memberNo,
                            String parkIdTc, String parkIdRc, String insurance, String startTime, String endTime,
                            String carModelId, String orderType, String useTcAddrFlag, String useRcAddrFlag,
                            String tcAddress, String rcAddress, String longitude, String latitude, String cityName) {
        // Keys and values alternate in the same order as the parameters. A new field needs both
        // its key and its value added here, or every pair after it shifts.
        Network.post(view, "dayRent/submitOrder.do", Network.params("discountAmount", discountAmount,
                "couponNo", couponNo, "days", days, "orderAmount", orderAmount, "memberNo", memberNo,
                "parkIdTc", parkIdTc, "parkIdRc", parkIdRc, "insurance", insurance, "startTime", startTime,
                "endTime", endTime, "carModelId", carModelId, "orderType", orderType,
                "useTcAddrFlag", useTcAddrFlag, "useRcAddrFlag", useRcAddrFlag, "tcAddress", tcAddress,
                "rcAddress", rcAddress, "longitude", longitude, "latitude", latitude, "cityName", cityName),
                new TypeToken<RspModel<DayOrderBean>>() {
                }.getType(), view::onOrderSubmitted);
    }
}
