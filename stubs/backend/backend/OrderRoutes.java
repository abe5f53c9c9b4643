/* Part of the backend stand-in: orders pushed to doctors, and the patients' files they open. */
package backend;

import com.alibaba.fastjson.JSONObject;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.stream.Collectors;

import backend.Backend.Refused;
import cn.jpush.im.android.api.model.ImServer;

import static backend.Routes.doctor;
import static backend.Routes.page;
import static backend.Routes.required;

final class OrderRoutes {
    /** How long a consultation lasts once the doctor takes the order. */
    static final int SESSION_SECONDS = 30 * 60;

    private OrderRoutes() {
    }

    static void register(Backend backend) {
        BackendState state = backend.state;
        backend.route("api/v1/dispatch/dispatchOrderDetail", request -> {
            synchronized (state) {
                JSONObject order = order(state, required(request, "orderId"));
                Map<String, Object> info = new LinkedHashMap<>();
                info.put("id", order.getString("orderId"));
                info.put("orderType", order.getIntValue("orderType"));
                info.put("patientName", order.getString("userName"));
                info.put("patientSex", order.getIntValue("patientSex"));
                info.put("patientAge", order.getString("patientAge"));
                info.put("price", String.format(Locale.CHINA, "%.2f", order.getIntValue("price") / 100.0));
                info.put("createTime", BackendState.minutes(new Date(order.getLongValue("receiveStartTime"))));
                info.put("description", order.getString("description"));
                info.put("caseTimes", String.valueOf(state.records.stream()
                        .filter(r -> r.getString("userId").equals(state.patients.get(order.getString("mobile")).getString("id"))).count()));
                return info;
            }
        });
        //接单: 只能接未被接的订单, 定向订单只能由指定的医生接
        backend.route("api/v1/dispatch/receiptOrderNotify/*", request -> {
            JSONObject doctor = doctor(state, required(request, "doctorId"));
            synchronized (state) {
                JSONObject order = order(state, request.path.substring(request.path.lastIndexOf('/') + 1));
                if (order.getIntValue("statue") != 1) {
                    throw new Refused(Backend.FAIL, "该订单已被接诊");
                }
                if (order.getIntValue("orderType") == 2 && !doctor.getString("id").equals(order.getString("doctorId"))) {
                    throw new Refused(Backend.FAIL, "这不是您的订单");
                }
                order.put("doctorId", doctor.getString("id"));
                order.put("doctorMobile", doctor.getString("mobile"));
                order.put("statue", 2);
                //接单即开始问诊
                order.put("startTime", System.currentTimeMillis());
                return null;
            }
        });
        //拒单: 须写原因, 订单从医生的列表移除
        backend.route("api/v1/dispatch/refuseOrder", request -> {
            JSONObject doctor = doctor(state, required(request, "doctorId"));
            required(request, "reasons");
            synchronized (state) {
                JSONObject order = order(state, required(request, "orderId"));
                if (order.getIntValue("statue") != 1 || !doctor.getString("id").equals(order.getString("doctorId"))) {
                    throw new Refused(Backend.FAIL, "该订单不能拒绝");
                }
                state.messages.remove(order);
                return null;
            }
        });
        //问诊时间: statue 0 进行中 (remainderTimes 剩余秒数), 2 未开始, 1 已结束
        backend.route("api/v1/dispatch/getOrderServerTime", request -> {
            synchronized (state) {
                JSONObject order = order(state, required(request, "orderId"));
                Map<String, Object> info = new LinkedHashMap<>();
                info.put("orderId", order.getString("orderId"));
                info.put("times", String.valueOf(SESSION_SECONDS));
                long remainder = order.containsKey("startTime")
                        ? SESSION_SECONDS - (System.currentTimeMillis() - order.getLongValue("startTime")) / 1000 : 0;
                int statue = order.getIntValue("statue");
                info.put("statue", statue == 1 ? 2 : statue == 2 && remainder > 0 ? 0 : 1);
                info.put("remainderTimes", Math.max(0, statue == 2 ? remainder : 0));
                info.put("startServiceTime", order.getString("startTime"));
                return info;
            }
        });
        //结束问诊: 诊费记入医生钱包
        backend.route("api/v1/dispatch/closeOrder", request -> {
            synchronized (state) {
                JSONObject order = order(state, required(request, "orderId"));
                if (order.getIntValue("statue") != 2) {
                    throw new Refused(Backend.FAIL, "问诊不在进行中");
                }
                order.put("statue", 3);
                order.put("endTime", System.currentTimeMillis());
                state.addTransaction(order.getString("doctorId"), 1, order.getIntValue("price"), order.getString("userName") + "问诊费");
                return null;
            }
        });
        //聊天消息: 记下, 并更新首页该订单的最后一条消息
        backend.route("v1/api/im/message/sendMsg", request -> {
            synchronized (state) {
                JSONObject order = order(state, required(request, "orderId"));
                JSONObject message = new JSONObject(new LinkedHashMap<String, Object>(request.params));
                state.chatLog.add(message);
                order.put("msgType", required(request, "msgType"));
                order.put("content", request.get("text"));
                order.put("msgFail", Integer.parseInt(required(request, "msgFail")));
                return null;
            }
        });
        //IM 的图片: 交出可下载的地址 (不带 code/msg 外壳)
        backend.route("im/resource", request -> {
            File media = ImServer.media(required(request, "mediaId"));
            if (media == null) {
                throw new Refused(404, "资源不存在");
            }
            String name = "im-" + media.getName();
            synchronized (state) {
                state.files.put(name, Files.readAllBytes(media.toPath()));
            }
            return ("{\"url\":\"" + backend.url("files/" + name) + "\"}").getBytes(StandardCharsets.UTF_8);
        });
        backend.route("order/reward/detail", request -> {
            String orderId = required(request, "orderId");
            synchronized (state) {
                Map<String, Object> gift = new LinkedHashMap<>();
                gift.put("giftNum", state.rewards.stream().filter(r -> orderId.replaceAll("\\D", "").equals(r.getString("orderId")))
                        .mapToInt(r -> r.getIntValue("giftNum")).sum());
                gift.put("img", backend.url("files/gift.png"));
                return gift;
            }
        });
        backend.route("api/v1/member/getUserInfoByParam", request -> patient(state, request.get("id"), request.get("mobile")));
        backend.route("api/v1/medical/listRecord", request -> {
            synchronized (state) {
                String userId = patient(state, request.get("userId"), request.get("mobile")).getString("id");
                return page(state.records.stream().filter(r -> userId.equals(r.getString("userId"))).collect(Collectors.toList()), request);
            }
        });
    }

    static JSONObject order(BackendState state, String orderId) {
        JSONObject order = state.order(orderId);
        if (order == null) {
            throw new Refused(Backend.FAIL, "订单不存在");
        }
        return order;
    }

    //按 id 或手机号找患者
    static JSONObject patient(BackendState state, String id, String mobile) {
        synchronized (state) {
            for (JSONObject patient : state.patients.values()) {
                if (patient.getString("id").equals(id) || patient.getString("mobile").equals(mobile)) {
                    return patient;
                }
            }
        }
        throw new Refused(Backend.FAIL, "患者不存在");
    }
}
