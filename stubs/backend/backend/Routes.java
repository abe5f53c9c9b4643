/* Part of the backend stand-in: the paths it serves, each checking its input as the real one would. */
package backend;

import com.alibaba.fastjson.JSONObject;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.stream.Collectors;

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
        //找回密码、修改密码
        backend.route("api/v1/doctor/updatePassWord", request -> {
            String mobile = mobile(request, "mobile");
            String password = required(request, "password");
            synchronized (state) {
                JSONObject doctor = state.doctorByMobile(mobile);
                if (doctor == null) {
                    throw new Refused(Backend.FAIL, "该手机号未注册");
                }
                doctor.put("password", password);
                doctor.remove("token");
            }
            return "密码已修改";
        });
    }

    static void registerHome(Backend backend) {
        BackendState state = backend.state;
        //首页的订单与通知, 新的在前, current 从 0 开始
        backend.route("v1/api/push/message/getList", request -> {
            JSONObject doctor = doctor(state, required(request, "userId"));
            synchronized (state) {
                return page(ofDoctor(state.messages, doctor.getString("id")), request);
            }
        });
        backend.route("api/v1/doctor/getDoctorReceipt", request -> {
            JSONObject doctor = doctor(state, required(request, "doctorId"));
            int receiving = 0;
            int received = 0;
            long income = 0;
            long today = 0;
            long dayStart = LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
            synchronized (state) {
                for (JSONObject order : ofDoctor(state.messages, doctor.getString("id"))) {
                    int statue = order.getIntValue("statue");
                    receiving += statue == 2 ? 1 : 0;
                    received += statue == 2 || statue == 3 ? 1 : 0;
                    if (statue == 3) {
                        income += order.getIntValue("price");
                        today += order.getLongValue("endTime") >= dayStart ? order.getIntValue("price") : 0;
                    }
                }
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("curReceivingNum", String.valueOf(receiving));
            data.put("totalReceivingNum", String.valueOf(received));
            data.put("totalIncome", String.valueOf(income));
            data.put("curIncome", String.valueOf(today / 100));
            return data;
        });
        //是否接诊: statue 1 接诊, 0 不接诊
        backend.route("api/v1/doctor/editReceivePatient", request -> {
            JSONObject doctor = doctor(state, required(request, "doctorId"));
            int statue = Integer.parseInt(required(request, "statue"));
            if (statue != 0 && statue != 1) {
                throw new Refused(Backend.FAIL, "参数错误");
            }
            synchronized (state) {
                doctor.put("state", statue);
            }
            return null;
        });
        backend.route("patient/v1/api/version/up", request -> {
            synchronized (state) {
                JSONObject version = (JSONObject) state.appVersion.clone();
                version.put("url", backend.url("files/" + state.installerName()));
                return version;
            }
        });
        backend.route("files/*", request -> {
            byte[] file;
            synchronized (state) {
                file = state.files.get(request.path.substring("files/".length()));
            }
            //data.json 和订单礼物所指的图片在 stubs/backend/files 下
            Path picture = Paths.get("stubs/backend/files", request.path.substring("files/".length()));
            if (file == null && Files.isRegularFile(picture)) {
                file = Files.readAllBytes(picture);
            }
            if (file == null) {
                throw new Refused(404, "文件不存在");
            }
            return file;
        });
    }

    static JSONObject doctor(BackendState state, String id) {
        synchronized (state) {
            JSONObject doctor = state.doctors.get(id);
            if (doctor == null) {
                throw new Refused(Backend.FAIL, "医生不存在");
            }
            return doctor;
        }
    }

    /** The entries of the list that belong to the doctor ("doctorId"). */
    static List<JSONObject> ofDoctor(List<JSONObject> entries, String doctorId) {
        return entries.stream().filter(e -> doctorId.equals(e.getString("doctorId"))).collect(Collectors.toList());
    }

    //分页, current 从 0 开始
    static Map<String, Object> page(List<?> items, Request request) {
        int current = request.getInt("current", 0);
        int size = request.getInt("size", 20);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("records", items.subList(Math.min(items.size(), current * size), Math.min(items.size(), (current + 1) * size)));
        data.put("total", items.size());
        data.put("size", size);
        data.put("current", current);
        data.put("pages", (items.size() + size - 1) / size);
        return data;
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
