/*
 * Defines the day-rental order confirmation exchange between screen and presenter. Each Presenter
 * request is answered by one View2 callback that receives the server reply as an RspModel of the
 * matching bean: loadOrderAmount through onAmountLoaded, loadMemberStatus through
 * onMemberStatusLoaded, and submitOrder through onOrderSubmitted.
 */
package cn.com.gallelia.day_factory.presenter;

import cn.com.gallelia.zb.common.bean.DayOrderBean;
import cn.com.gallelia.zb.common.bean.DayRentCarAmountBean;
import cn.com.gallelia.zb.common.bean.MemberStatus;
import cn.com.gallelia.zb.common.net.RspModel;
import cn.com.gallelia.zb.common.presenter.PresenterContract;

/** The day-rental order confirmation: amounts, the member's status, submit. */
public interface OrderContract {

    interface View2 extends PresenterContract.View {
        void onAmountLoaded(RspModel<DayRentCarAmountBean> rspModel);

        void onMemberStatusLoaded(RspModel<MemberStatus> rspModel);

        void onOrderSubmitted(RspModel<DayOrderBean> rspModel);
    }

    interface Presenter extends PresenterContract.Presenter {
        /**
         * Every argument is a String, so callers format numbers, flags and times before calling.
         */
        void loadOrderAmount(String days, String sumDayAmount, String memberNo, String sdewFlag, String carModelId,
                             String startTime, String cityName);

        void loadMemberStatus(String memberNo);

        /**
         * Takes nineteen String arguments in a fixed order. Swapping two of them still compiles
         * but sends the wrong values under each key.
         */
        void submitOrder(String discountAmount, String couponNo, String days, String orderAmount, String memberNo,
                         String parkIdTc, String parkIdRc, String insurance, String startTime, String endTime,
                         String carModelId, String orderType, String useTcAddrFlag, String useRcAddrFlag,
                         String tcAddress, String rcAddress, String longitude, String latitude, String cityName);
    }
}
