/* Part of the backend stand-in: hospitals, departments and dictionaries, uploads, and the doctor's profile. */
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.stream.Collectors;

import backend.Backend.Refused;

import static backend.Routes.doctor;
import static backend.Routes.page;
import static backend.Routes.required;

final class ProfileRoutes {
    /** What a profile must hold before the doctor can be reviewed. */
    private static final String[] REQUIRED = {"name", "sex", "merchantId", "merchantName", "departmentId", "departmentName",
            "title", "goodat", "summary", "doctorCertNo", "engageCertNo", "doctorCertPath", "engageCertPath", "headImage"};
    private static final String[] FIELDS = {"name", "sex", "departmentId", "role", "title", "headImage", "merchantId", "description",
            "summary", "goodat", "idcard", "departmentName", "merchantName", "workState", "doctorCertNo", "engageCertNo",
            "doctorCertPath", "engageCertPath", "idcardFrontImage", "idcardBlankImage"};

    private ProfileRoutes() {
    }

    //字典项的名称
    static String itemText(JSONObject data, String code, String value) {
        for (Object item : data.getJSONObject("dict").getJSONArray(code)) {
            if (((JSONObject) item).getString("itemValue").equals(value)) {
                return ((JSONObject) item).getString("itemText");
            }
        }
        return null;
    }

    static void register(Backend backend) {
        BackendState state = backend.state;
        JSONObject data = backend.data();
        backend.route("api/v1/merchant/getMerchantByPage", request -> {
            String cityId = request.get("cityId");
            return page(data.getJSONArray("hospitals").toJavaList(JSONObject.class).stream()
                    .filter(h -> cityId == null || cityId.equals(h.getString("cityId"))).collect(Collectors.toList()), request);
        });
        //医院的科室: data.json 里每家医院列出它有的科室
        backend.route("api/v1/department/getDepartmentByMerchantId/*", request -> {
            String merchantId = request.path.substring(request.path.lastIndexOf('/') + 1);
            JSONObject hospital = data.getJSONArray("hospitals").toJavaList(JSONObject.class).stream()
                    .filter(h -> merchantId.equals(h.getString("id"))).findFirst()
                    .orElseThrow(() -> new Refused(Backend.FAIL, "医院不存在"));
            JSONArray ids = hospital.getJSONArray("departments");
            return data.getJSONArray("departments").stream().filter(d -> ids.contains(((JSONObject) d).getString("id"))).collect(Collectors.toList());
        });
        backend.route("api/v1/department/listDepartment", request -> data.getJSONArray("departments"));
        backend.route("v1/api/index/getDict", request -> {
            String code = required(request, "code");
            JSONArray records = data.getJSONObject("dict").getJSONArray(code);
            if (records == null) {
                throw new Refused(Backend.FAIL, "字典不存在");
            }
            Map<String, Object> dict = new LinkedHashMap<>();
            dict.put("code", code);
            dict.put("records", records);
            return dict;
        });
        //上传的图片存下来, 在 files/ 下提供
        backend.route("v1/api/file/upload", request -> {
            byte[] media = request.files.get("media");
            if (media == null || media.length == 0) {
                throw new Refused(Backend.FAIL, "请选择文件");
            }
            String name;
            synchronized (state) {
                name = "upload-" + state.newId() + "-" + request.params.get("media.filename");
                state.files.put(name, media);
            }
            Map<String, Object> uploaded = new LinkedHashMap<>();
            uploaded.put("media_url", backend.url("files/" + name));
            uploaded.put("tag", Integer.parseInt(required(request, "tag")));
            return uploaded;
        });
        //保存资料, 必填项缺一不可
        backend.route("api/v1/doctor/editDoctor", request -> {
            JSONObject doctor = doctor(state, required(request, "id"));
            for (String field : REQUIRED) {
                String value = request.get(field) != null ? request.get(field) : doctor.getString(field);
                if (value == null || value.trim().isEmpty()) {
                    throw new Refused(Backend.FAIL, "缺少参数 " + field);
                }
            }
            synchronized (state) {
                for (String field : FIELDS) {
                    if (request.get(field) != null) {
                        doctor.put(field, request.get(field));
                    }
                }
                doctor.put("titleName", itemText(data, "doctor_title", doctor.getString("title")));
                doctor.put("roleName", itemText(data, "doctor_role", doctor.getString("role")));
                JSONObject info = (JSONObject) doctor.clone();
                info.remove("password");
                info.remove("token");
                return info;
            }
        });
    }
}
