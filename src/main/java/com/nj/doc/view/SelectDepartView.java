/*
 * Has a single callback that delivers a list of DepartmentInfo.
 */
package com.nj.doc.view;

import com.nj.doc.entiy.DepartmentInfo;

import java.util.List;

public interface SelectDepartView extends BaseView {
    void backdepartment(List<DepartmentInfo> s);
}
