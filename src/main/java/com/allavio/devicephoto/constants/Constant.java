/*
 * Holds string keys, mode names and integer status codes used across the module; none of the
 * fields is final, so code anywhere can reassign them.
 */
package com.allavio.devicephoto.constants;

public class Constant {
  public static int API_FAILED;
  
  public static int API_SUCCESS;
  
  public static String API_STATUS = "API_STATUS";
  
  public static String CATEGORY = "CATEGORY";
  
  public static String CLOUD;
  
  public static String CLOUD_OR_DEVICE = "cloud_or_device";
  
  public static int CATEGORY_NOT_AVAILABLE;
  
  public static String DEVICE;
  
  public static String DEMO_PHOTO_SET;
  
  public static String DEMO_SET_DOWNLOAD_BROADCAST = "DEMO_SET_DOWNLOAD_BROADCAST";
  
  public static String IS_CATEGORY_NOT_AVAILABLE = "IS_CATEGORY_NOT_AVAILABLE";
  
  public static String IS_EVIDENCE = "IS_EVIDENCE";
  
  public static String LAUNCHER_SESSION;
  
  public static String PHOTO_TYPE = "PHOTOTYPE";
  
  public static String SESSION = "SESSION";
  
  static {
    // The three status codes are distinct: API_FAILED is 1, CATEGORY_NOT_AVAILABLE is 2 and
    // API_SUCCESS is 3; they are set here when the class is initialised, not at declaration.
    LAUNCHER_SESSION = "launcher_session";
    API_FAILED = 1;
    CATEGORY_NOT_AVAILABLE = 2;
    API_SUCCESS = 3;
    DEMO_PHOTO_SET = "DEMO_PHOTO_SET";
    DEVICE = "DEMO_MODE_DEVICE";
    CLOUD = "DEMO_MODE_CLOUD";
  }
}
