/*
 * Declares the app's custom permission names as string constants, grouped under a nested
 * permission class so they can be referenced from code.
 */
package com.telvitra.hearthealth;

public final class Manifest {

  public static final class permission {
    public static final String C2D_MESSAGE = "com.telvitra.hearthealth.permission.C2D_MESSAGE";
    public static final String JPUSH_MESSAGE = "com.telvitra.hearthealth.permission.JPUSH_MESSAGE";
    public static final String MESSAGE = "com.telvitra.hearthealth.push.permission.MESSAGE";
    public static final String MIPUSH_RECEIVE = "com.telvitra.hearthealth.permission.MIPUSH_RECEIVE";
  }
}
