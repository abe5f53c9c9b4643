/*
 * Keeps one process-wide object holding a DocInfo and a token string, restored from
 * SerializabelUtil storage and written back on request. getInstance loads it lazily: it reads a
 * JSON string, parses it with fastjson, and falls back to an empty object when the string is empty
 * or any exception occurs. SetShareUSERObject replaces the shared object and SaveShareUSERObject
 * persists it. All three lock the same class monitor, so none of them overlaps another.
 */
package com.nj.doc.entiy;

import com.alibaba.fastjson.JSON;
import com.nj.doc.util.SerializabelUtil;

import java.io.Serializable;

public class UserInfoSeriable implements Serializable {
    private static final long serialVersionUID = -2793574536812624090L;

    private static UserInfoSeriable instance = null;

    //获取单例
    public static UserInfoSeriable getInstance() {
        synchronized (UserInfoSeriable.class) {
            if (null == instance) {

                try {
                    String json=SerializabelUtil.ReadObjectSP();
                    if(json.length()>0) {
                      instance=JSON.parseObject(json,UserInfoSeriable.class);
                        SetShareUSERObject(instance);
                    }else{
                      instance =new UserInfoSeriable();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    instance =new UserInfoSeriable();
                }
            }
            return instance;
        }
    }

    //保存对象
    public synchronized static void SaveShareUSERObject() {
        if (null != instance) {
            try {
                SerializabelUtil.SaveObjectSP(instance);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    //设置对象
    public synchronized static void SetShareUSERObject(UserInfoSeriable userObj) {
        // A null argument is ignored, so this method cannot clear the shared object.
        if (null != userObj) {
            instance = userObj;
        }
    }

    private DocInfo mUserInfo;
    String token;

    public DocInfo getmUserInfo() {
        return mUserInfo;
    }

    public void setmUserInfo(DocInfo mUserInfo) {
        this.mUserInfo = mUserInfo;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }



}
