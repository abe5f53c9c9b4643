/* Part of the backend stand-in: the Me tab's adverts and figures, and changing the phone number. */
package backend;

import com.alibaba.fastjson.JSONObject;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.stream.Collectors;

import backend.Backend.Refused;

import static backend.Routes.doctor;
import static backend.Routes.ofDoctor;
import static backend.Routes.mobile;
import static backend.Routes.required;

final class MeRoutes {
    private MeRoutes() {
    }

    static void register(Backend backend) {
        BackendState state = backend.state;
        //广告位 adPost 上的广告, 图片地址为完整地址
        backend.route("v1/api/advert/getList", request -> {
            int adPost = Integer.parseInt(required(request, "adPost"));
            List<JSONObject> ads = backend.data().getJSONArray("adverts").toJavaList(JSONObject.class).stream()
                    .filter(ad -> ad.getIntValue("adPost") == adPost).map(ad -> (JSONObject) ad.clone()).collect(Collectors.toList());
            for (JSONObject ad : ads) {
                ad.put("resourceUrl", backend.url(ad.getString("resourceUrl")));
            }
            return ads;
        });
        backend.route("api/v1/doctor/getDoctorReceiptAndP", request -> {
            String doctorId = doctor(state, required(request, "id")).getString("id");
            synchronized (state) {
                long income = 0;
                int received = 0;
                for (JSONObject order : ofDoctor(state.messages, doctorId)) {
                    if (order.getIntValue("statue") >= 2 && order.getIntValue("statue") <= 3) {
                        received++;
                        income += order.getIntValue("statue") == 3 ? order.getIntValue("price") : 0;
                    }
                }
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("patientsNum", String.valueOf(state.doctorPatients.getOrDefault(doctorId, Collections.emptySet()).size()));
                data.put("totalReceivingNum", String.valueOf(received));
                data.put("totalIncome", String.format(Locale.CHINA, "%.2f", income / 100.0));
                return data;
            }
        });
        //换手机号: 新号码收到的验证码, 医生由 token 认出
        backend.route("api/v1/doctor/checkUpdateMobile", request -> {
            String mobile = mobile(request, "mobile");
            String code = required(request, "smsCode");
            synchronized (state) {
                JSONObject doctor = byToken(state, request.token);
                if (!code.equals(state.smsCodes.get(mobile))) {
                    throw new Refused(Backend.FAIL, "验证码错误");
                }
                if (state.doctorByMobile(mobile) != null) {
                    throw new Refused(Backend.FAIL, "该手机号已注册");
                }
                doctor.put("mobile", mobile);
                state.smsCodes.remove(mobile);
            }
            return "手机号已更换";
        });
    }

    static JSONObject byToken(BackendState state, String token) {
        synchronized (state) {
            for (JSONObject doctor : state.doctors.values()) {
                if (token != null && token.equals(doctor.getString("token"))) {
                    return doctor;
                }
            }
        }
        throw new Refused(Routes.TOKEN_INVALID, "登录已失效, 请重新登录");
    }
}
