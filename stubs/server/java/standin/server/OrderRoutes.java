/*
 * Stand-in for the rental backend's trip-order endpoints (fs-mapi): an order's detail with its
 * amounts worked out from its fees, balance deduction from the order's member, and the share info.
 */
package standin.server;

import com.google.gson.JsonObject;

import java.util.Map;

class OrderRoutes {

    static void register(FsMapiServer server) {
        server.route("order/getOrderDetail.do", request -> {
            JsonObject order = server.find("tripOrders", "orderNo", request.param("orderNo"));
            return order == null ? FsMapiServer.answer(0, "订单不存在", null)
                    : FsMapiServer.answer(1, "", withAmounts(order));
        });
        server.route("order/deductBalance.do", request -> deduct(server, request.param("orderNo")));
        server.route("order/getOrderShareInfo.do", request -> {
            if (server.find("tripOrders", "orderNo", request.param("orderNo")) == null) {
                return FsMapiServer.answer(0, "订单不存在", null);
            }
            JsonObject share = server.data.getAsJsonObject("orderShare");
            return share.get("open").getAsInt() == 1 ? FsMapiServer.answer(1, "", share)
                    : FsMapiServer.answer(2, "分享未开启", null);
        });
    }

    /** Takes the payable amount of a returned, unpaid order from its member's balance when it covers it. */
    private static Map<String, Object> deduct(FsMapiServer server, String orderNo) {
        JsonObject order = server.find("tripOrders", "orderNo", orderNo);
        if (order == null) {
            return FsMapiServer.answer(0, "订单不存在", null);
        }
        double payable = withAmounts(order).get("payableAmount").getAsDouble();
        if (order.get("orderStatus").getAsInt() != 3 || order.get("payStatus").getAsInt() != 0 || payable <= 0) {
            return FsMapiServer.answer(2, "该订单无需抵扣", null);
        }
        JsonObject member = server.find("members", "memberNo", order.get("memberNo").getAsString());
        double balance = member.has("balance") ? member.get("balance").getAsDouble() : 0;
        if (balance < payable) {
            return FsMapiServer.answer(3, "余额不足", null);
        }
        member.addProperty("balance", round(balance - payable));
        order.addProperty("packMinutesDiscountAmount", round(amount(order, "packMinutesDiscountAmount") + payable));
        order.addProperty("payStatus", 1);
        return FsMapiServer.answer(1, "抵扣成功", payable);
    }

    /**
     * The order with nowAmount (its fees, the daily cap in place of time and mileage fees when it
     * applies) and payableAmount (nowAmount less the discounts and what the balance paid).
     */
    private static JsonObject withAmounts(JsonObject order) {
        JsonObject answer = order.deepCopy();
        boolean capped = order.has("isDiscount") && order.get("isDiscount").getAsBoolean()
                && amount(order, "billingCapPerDaySum") > 0;
        double now = capped ? amount(order, "billingCapPerDaySum")
                : amount(order, "minutesAmount") + amount(order, "mileageAmount");
        for (String fee : new String[]{"baseFee", "startParkAmount", "finishParkAmount", "serviceFeeAmount", "regardlessFranchise"}) {
            now += amount(order, fee);
        }
        double payable = now - amount(order, "memberLevelDiscountAmount") - amount(order, "discountAmount")
                - amount(order, "packMinutesDiscountAmount");
        answer.addProperty("nowAmount", round(now));
        answer.addProperty("payableAmount", round(Math.max(0, payable)));
        return answer;
    }

    private static double amount(JsonObject order, String name) {
        return order.has(name) ? order.get(name).getAsDouble() : 0;
    }

    private static double round(double value) {
        return Math.round(value * 100) / 100.0;
    }
}
