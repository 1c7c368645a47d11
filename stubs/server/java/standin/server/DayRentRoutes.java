/*
 * Stand-in for the rental backend's day-rental endpoints (part of fs-mapi, not in this project):
 * the order amount, the member's status and order submission, computed from the request and the
 * server's state (the fees and coupons under "dayRent" in the data file, the members).
 */
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class DayRentRoutes {

    static void register(FsMapiServer server) {
        server.route("dayRent/orderAmount.do", request -> orderAmount(server, request));
        server.route("member/memberStatus.do", request -> memberStatus(server, request));
        server.route("dayRent/submitOrder.do", request -> submitOrder(server, request));
    }

    private static JsonObject dayRent(FsMapiServer server) {
        return server.data.getAsJsonObject("dayRent");
    }

    /** The member's coupons not used yet. */
    private static List<JsonObject> coupons(FsMapiServer server, String memberNo) {
        List<JsonObject> coupons = new ArrayList<>();
        for (JsonElement c : dayRent(server).getAsJsonArray("coupons")) {
            JsonObject coupon = c.getAsJsonObject();
            if (coupon.get("memberNo").getAsString().equals(memberNo) && !coupon.has("usedBy")) coupons.add(coupon);
        }
        return coupons;
    }

    private static String plain(BigDecimal amount) {
        return amount.stripTrailingZeros().toPlainString();
    }

    /**
     * Order amount = the rent for all days + insurance per day × days + service charge, plus the
     * non-deductible cover per day × days when the switch is on (sdewFlag 1). The member's coupons
     * come with it, the largest discount the default.
     */
    private static Map<String, Object> orderAmount(FsMapiServer server, FsMapiServer.Request request) {
        if (server.find("members", "memberNo", request.param("memberNo")) == null) {
            return FsMapiServer.loginInvalid();
        }
        BigDecimal days, rent;
        try {
            days = new BigDecimal(request.param("days"));
            rent = new BigDecimal(request.param("sumDayAmount"));
        } catch (NumberFormatException e) {
            return FsMapiServer.answer(0, "租期或租金有误", null);
        }
        JsonObject fees = dayRent(server);
        BigDecimal nonDeductible = fees.get("nonDeductible").getAsBigDecimal();
        BigDecimal insurance = fees.get("insuranceOfDay").getAsBigDecimal();
        BigDecimal serviceCharge = fees.get("serviceCharge").getAsBigDecimal();
        BigDecimal amount = rent.add(insurance.multiply(days)).add(serviceCharge);
        if ("1".equals(request.param("sdewFlag"))) {
            amount = amount.add(nonDeductible.multiply(days));
        }
        List<Map<String, Object>> couponList = new ArrayList<>();
        JsonObject best = null;
        List<JsonObject> coupons = coupons(server, request.param("memberNo"));
        for (JsonObject c : coupons) {
            if (best == null || c.get("discountAmount").getAsDouble() > best.get("discountAmount").getAsDouble()) best = c;
        }
        for (JsonObject c : coupons) {
            Map<String, Object> coupon = new LinkedHashMap<>();
            for (String key : new String[]{"couponNo", "title", "validTime"}) coupon.put(key, c.get(key).getAsString());
            coupon.put("couponType", c.get("couponType").getAsInt());
            coupon.put("discountAmount", c.get("discountAmount").getAsDouble());
            coupon.put("isDefault", c == best ? 1 : 0);
            couponList.add(coupon);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("orderAmount", plain(amount));
        data.put("nonDeductible", plain(nonDeductible));
        data.put("insuranceOfDay", plain(insurance));
        data.put("serviceCharge", plain(serviceCharge));
        data.put("content", fees.get("content").getAsString());
        data.put("couponList", couponList);
        return FsMapiServer.answer(1, "成功", data);
    }

    /** censorStatus: 1 certified, anything else (none when unset) not. */
    private static Map<String, Object> memberStatus(FsMapiServer server, FsMapiServer.Request request) {
        JsonObject member = server.find("members", "memberNo", request.param("memberNo"));
        if (member == null) {
            return FsMapiServer.loginInvalid();
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("censorStatus", member.has("censorStatus") ? member.get("censorStatus").getAsInt() : 0);
        return FsMapiServer.answer(1, "成功", data);
    }

    /**
     * A new unpaid order (code 1 with its number); code 2 while the member has an unpaid one;
     * code 0 with the reason when the car model is missing or the coupon is not the member's
     * unused one with that discount. The coupon is used up by the order.
     */
    private static Map<String, Object> submitOrder(FsMapiServer server, FsMapiServer.Request request) {
        String memberNo = request.param("memberNo");
        if (server.find("members", "memberNo", memberNo) == null) {
            return FsMapiServer.loginInvalid();
        }
        JsonArray orders = dayRent(server).getAsJsonArray("orders");
        for (JsonElement o : orders) {
            JsonObject order = o.getAsJsonObject();
            if (order.get("memberNo").getAsString().equals(memberNo) && order.get("status").getAsInt() == 0) {
                return FsMapiServer.answer(2, "您有未完成的日租订单，是否前往查看？", null);
            }
        }
        if (request.param("carModelId").isEmpty()) {
            return FsMapiServer.answer(0, "请选择车型", null);
        }
        JsonObject coupon = null;
        if (!request.param("couponNo").isEmpty()) {
            for (JsonObject c : coupons(server, memberNo)) {
                if (c.get("couponNo").getAsString().equals(request.param("couponNo"))) coupon = c;
            }
            if (coupon == null || !String.valueOf(coupon.get("discountAmount").getAsDouble()).equals(request.param("discountAmount"))) {
                return FsMapiServer.answer(0, "优惠券不可用，请重新选择", null);
            }
        }
        String orderNo = String.format("DR%06d", orders.size() + 1);
        JsonObject order = new JsonObject();
        order.addProperty("orderNo", orderNo);
        order.addProperty("status", 0);
        for (String key : new String[]{"memberNo", "carModelId", "days", "orderAmount", "couponNo", "discountAmount",
                "insurance", "startTime", "endTime", "parkIdTc", "parkIdRc", "useTcAddrFlag", "useRcAddrFlag",
                "tcAddress", "rcAddress", "longitude", "latitude", "cityName", "orderType"}) {
            order.addProperty(key, request.param(key));
        }
        orders.add(order);
        if (coupon != null) coupon.addProperty("usedBy", orderNo);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("orderNo", orderNo);
        return FsMapiServer.answer(1, "下单成功", data);
    }
}
