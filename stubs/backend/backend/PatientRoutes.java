/* Part of the backend stand-in: a doctor's patients and the patients' requests to join. */
package backend;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

import backend.Backend.Refused;

import static backend.Routes.doctor;
import static backend.Routes.ofDoctor;
import static backend.Routes.page;
import static backend.Routes.required;

final class PatientRoutes {
    private PatientRoutes() {
    }

    static void register(Backend backend) {
        BackendState state = backend.state;
        backend.route("api/v1/member/getUserInfoByDoctorId", request -> {
            String doctorId = doctor(state, required(request, "doctorId")).getString("id");
            synchronized (state) {
                List<JSONObject> patients = new ArrayList<>();
                for (String mobile : state.doctorPatients.getOrDefault(doctorId, new LinkedHashSet<>())) {
                    patients.add(state.patients.get(mobile));
                }
                return patients;
            }
        });
        backend.route("api/v1/memberDoctorApply/applyDoctorList", request -> {
            String doctorId = doctor(state, required(request, "doctorId")).getString("id");
            synchronized (state) {
                return page(ofDoctor(state.requests, doctorId), request);
            }
        });
        //同意申请 (state 2): 患者成为医生的患者
        backend.route("api/v1/memberDoctorApply/doctorConfirm", request -> {
            String doctorId = doctor(state, required(request, "doctorId")).getString("id");
            String userId = required(request, "userId");
            if (!"2".equals(request.get("state"))) {
                throw new Refused(Backend.FAIL, "参数错误");
            }
            synchronized (state) {
                for (JSONObject apply : state.requests) {
                    if (doctorId.equals(apply.getString("doctorId")) && userId.equals(apply.getString("id"))) {
                        if (apply.getIntValue("applyStatue") == 2) {
                            throw new Refused(Backend.FAIL, "已经同意过了");
                        }
                        apply.put("applyStatue", 2);
                        state.addDoctorPatient(doctorId, apply.getString("nickname"), apply.getString("mobile"));
                        return null;
                    }
                }
            }
            throw new Refused(Backend.FAIL, "申请不存在");
        });
    }
}
