/* Part of the backend stand-in: the paths it serves, each checking its input as the real one would. */
package backend;

import com.alibaba.fastjson.JSONObject;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import backend.Backend.Refused;
import backend.Backend.Request;

final class Routes {
    static final int TOKEN_INVALID = 401;
    private static final SecureRandom random = new SecureRandom();

    private Routes() {
    }

    static void register(Backend backend) {
        BackendState state = backend.state;
        backend.route("patient/api/v1/amsAppAgreement/info/1", request -> backend.data().getJSONObject("agreement"));

        backend.route("api/v1/sms/sendCode", request -> {
            String mobile = mobile(request, "mobile");
            String code = String.format("%06d", random.nextInt(1000000));
            synchronized (state) {
                state.smsCodes.put(mobile, code);
                state.verifiedMobiles.remove(mobile);
            }
            return "验证码已发送";
        });
        backend.route("user/token", request -> {
            String mobile = mobile(request, "mobile");
            synchronized (state) {
                if (!required(request, "code").equals(state.smsCodes.get(mobile))) {
                    throw new Refused(Backend.FAIL, "验证码错误");
                }
                state.verifiedMobiles.add(mobile);
            }
            return null;
        });
        backend.route("api/v1/doctor/applyDoctor", request -> {
            String mobile = mobile(request, "mobile");
            String password = required(request, "password");
            synchronized (state) {
                if (!state.verifiedMobiles.contains(mobile)) {
                    throw new Refused(Backend.FAIL, "请先验证手机号");
                }
                if (state.doctorByMobile(mobile) != null) {
                    throw new Refused(Backend.FAIL, "该手机号已注册");
                }
                JSONObject doctor = state.addDoctor(mobile, password);
                state.verifiedMobiles.remove(mobile);
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("id", doctor.getString("id"));
                return data;
            }
        });
        //登录: 密码或短信验证码 (都以 MD5 提交), 或保存的 token
        backend.route("doctor/token", request -> {
            String mobile = mobile(request, "mobile");
            synchronized (state) {
                JSONObject doctor = state.doctorByMobile(mobile);
                String token = request.get("token");
                if (token != null) {
                    if (doctor == null || !token.equals(doctor.getString("token"))) {
                        throw new Refused(TOKEN_INVALID, "登录已失效, 请重新登录");
                    }
                } else {
                    String code = required(request, "code");
                    if (doctor == null) {
                        throw new Refused(Backend.FAIL, "该手机号未注册");
                    }
                    String sms = state.smsCodes.get(mobile);
                    if (!code.equals(doctor.getString("password")) && !(sms != null && code.equals(md5(sms)))) {
                        throw new Refused(Backend.FAIL, "密码错误");
                    }
                    token = UUID.randomUUID().toString();
                    doctor.put("token", token);
                }
                return login(doctor, token);
            }
        });
        //找回密码: 手机号须先通过验证码校验
        backend.route("api/v1/doctor/updatePassWord", request -> {
            String mobile = mobile(request, "mobile");
            String password = required(request, "password");
            synchronized (state) {
                JSONObject doctor = state.doctorByMobile(mobile);
                if (doctor == null) {
                    throw new Refused(Backend.FAIL, "该手机号未注册");
                }
                if (!state.verifiedMobiles.remove(mobile)) {
                    throw new Refused(Backend.FAIL, "请先验证手机号");
                }
                doctor.put("password", password);
                doctor.remove("token");
            }
            return "密码已修改";
        });
    }

    static Map<String, Object> login(JSONObject doctor, String token) {
        JSONObject userInfo = new JSONObject(new LinkedHashMap<String, Object>(doctor));
        userInfo.remove("password");
        userInfo.remove("token");
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("token", token);
        data.put("userInfo", userInfo);
        return data;
    }

    static String required(Request request, String name) {
        String value = request.get(name);
        if (value == null || value.trim().isEmpty()) {
            throw new Refused(Backend.FAIL, "缺少参数 " + name);
        }
        return value;
    }

    static String mobile(Request request, String name) {
        String mobile = required(request, name);
        if (!mobile.matches("1\\d{10}")) {
            throw new Refused(Backend.FAIL, "手机号格式不正确");
        }
        return mobile;
    }

    static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
