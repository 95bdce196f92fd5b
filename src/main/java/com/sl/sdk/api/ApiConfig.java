/*
 * Holds request endpoints as statics, with registerUrl built from baseUrl once at class load; both
 * public fields are non-final and can be reassigned.
 */
package com.sl.sdk.api;

public class ApiConfig {

      public static String apiUrl = "https://sdk.example/api.php";   // app接口统一请求地址
      private static final String localUrl = "http://192.168.1.171";
      private static final String baseUrl = "https://sdk.example";
      public static String registerUrl = baseUrl + "/WebApp/abregister";              // 注册地址
}
