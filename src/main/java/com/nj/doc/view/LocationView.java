/*
 * Declares no methods of its own, so a view of this type has only the BaseView callbacks.
 */
package com.nj.doc.view;

public interface LocationView extends BaseView {

}
