/* Part of the backend stand-in: the drug library (data.json), doctors' collections and private drugs. */
package backend;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.stream.Collectors;

import backend.Backend.Refused;

import static backend.Routes.doctor;
import static backend.Routes.ofDoctor;
import static backend.Routes.page;
import static backend.Routes.required;

final class DrugRoutes {
    private DrugRoutes() {
    }

    static void register(Backend backend) {
        BackendState state = backend.state;
        List<JSONObject> categories = backend.data().getJSONArray("drugCategories").toJavaList(JSONObject.class);
        backend.route("api/v1/drugCata/listMainProductCategory", request -> categories);
        backend.route("api/v1/drugCata/listSubProductCategory", request -> {
            String parentId = required(request, "parentId");
            for (JSONObject category : categories) {
                if (parentId.equals(category.getString("id"))) {
                    return category.getJSONArray("children");
                }
            }
            throw new Refused(Backend.FAIL, "分类不存在");
        });
        //药品库: 按分类和关键字
        backend.route("api/v1/drugProduct/listProduct", request -> {
            String categoryId = request.get("categoryId");
            String keywords = request.get("keywords");
            return page(library(backend).stream()
                    .filter(d -> categoryId == null || categoryId.isEmpty() || categoryId.equals(d.getString("categoryId")))
                    .filter(d -> keywords == null || d.getString("name").contains(keywords))
                    .collect(Collectors.toList()), request);
        });
        backend.route("api/v1/drugProduct/drugDetail", request -> drug(backend, state, required(request, "drugId")));
        backend.route("api/v1/drugProduct/collectDrug", request -> {
            String doctorId = doctor(state, required(request, "doctorId")).getString("id");
            String drugId = drug(backend, state, required(request, "drugId")).getString("id");
            synchronized (state) {
                if (!state.collections.computeIfAbsent(doctorId, id -> new LinkedHashSet<>()).add(drugId)) {
                    throw new Refused(Backend.FAIL, "已收藏");
                }
            }
            return "收藏成功";
        });
        backend.route("api/v1/drugProduct/deleteCollectDrug", request -> {
            String doctorId = doctor(state, required(request, "doctorId")).getString("id");
            String drugId = required(request, "drugId");
            synchronized (state) {
                if (!state.collections.getOrDefault(doctorId, new LinkedHashSet<>()).remove(drugId)) {
                    throw new Refused(Backend.FAIL, "未收藏该药品");
                }
            }
            return "已取消收藏";
        });
        backend.route("api/v1/drugProduct/myDrug", request -> {
            String doctorId = doctor(state, required(request, "doctorId")).getString("id");
            synchronized (state) {
                List<JSONObject> drugs = new ArrayList<>();
                for (String drugId : state.collections.getOrDefault(doctorId, new LinkedHashSet<>())) {
                    drugs.add(drug(backend, state, drugId));
                }
                return drugs;
            }
        });
        //私有药品: 名称必填
        backend.route("api/v1/drugProduct/privateAddDrug", request -> {
            String doctorId = doctor(state, required(request, "doctorId")).getString("id");
            JSONObject drug = new JSONObject();
            drug.put("name", required(request, "drugName"));
            for (String field : new String[]{"standards", "factoryName", "dosage", "price", "description"}) {
                drug.put(field, request.get(field));
            }
            synchronized (state) {
                drug.put("id", "P" + state.newId());
                state.privateDrugs.computeIfAbsent(doctorId, id -> new ArrayList<>()).add(0, drug);
            }
            return drug.getString("id");
        });
        backend.route("api/v1/drugProduct/queryPrivateDrug", request -> {
            String doctorId = doctor(state, required(request, "doctorId")).getString("id");
            synchronized (state) {
                return new ArrayList<>(state.privateDrugs.getOrDefault(doctorId, new ArrayList<>()));
            }
        });
        backend.route("api/v1/medical/listPatientDrugRecord", request -> {
            String doctorId = doctor(state, required(request, "doctorId")).getString("id");
            synchronized (state) {
                return page(ofDoctor(state.medications, doctorId), request);
            }
        });
    }

    //药品库的药, 图片地址为完整地址
    static List<JSONObject> library(Backend backend) {
        List<JSONObject> drugs = backend.data().getJSONArray("drugs").toJavaList(JSONObject.class);
        drugs.replaceAll(drug -> (JSONObject) drug.clone());
        for (JSONObject drug : drugs) {
            drug.put("mainImg", backend.url(drug.getString("mainImg")));
        }
        return drugs;
    }

    //药品库或医生私有的药
    static JSONObject drug(Backend backend, BackendState state, String drugId) {
        for (JSONObject drug : library(backend)) {
            if (drugId.equals(drug.getString("id"))) {
                return drug;
            }
        }
        synchronized (state) {
            for (List<JSONObject> drugs : state.privateDrugs.values()) {
                for (JSONObject drug : drugs) {
                    if (drugId.equals(drug.getString("id"))) {
                        return drug;
                    }
                }
            }
        }
        throw new Refused(Backend.FAIL, "药品不存在");
    }
}
