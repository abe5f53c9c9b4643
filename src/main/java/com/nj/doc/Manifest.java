/*
 * Declares the app's custom JPush message permission name as a constant.
 */
package com.nj.doc;

public final class Manifest {
  public static final class permission {
    public static final String JPUSH_MESSAGE = "com.nj.doc.permission.JPUSH_MESSAGE";
  }
}
