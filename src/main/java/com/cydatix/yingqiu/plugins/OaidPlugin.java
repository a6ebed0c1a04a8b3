/*
 * Exposes device identifiers to JavaScript through Cordova. execute dispatches on the action
 * string: "getOaid2" is answered asynchronously with the OAID from DeviceID, and "getImei" is
 * answered at once with the telephony device ID. Results reach the caller only through the
 * CallbackContext, and the boolean return tells Cordova whether the action was handled.
 */
package com.cydatix.yingqiu.plugins;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.github.gzuliyujiang.oaid.DeviceID;
import com.github.gzuliyujiang.oaid.IGetter;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaInterface;
import org.apache.cordova.CordovaPlugin;
import org.apache.cordova.CordovaPreferences;
import org.apache.cordova.CordovaWebView;
import org.json.JSONArray;
import org.json.JSONException;

public class OaidPlugin extends CordovaPlugin {
    public static final String TAG = "OaidPlugin";
    private String packageId = null;
    @Override
    public void initialize(final CordovaInterface cordova, CordovaWebView webView) {
    }
    @Override
    public boolean execute(String action, JSONArray args, CallbackContext callbackContext) throws JSONException {

            // "initOaid" and "getOaid" match case-insensitively but return false without using the
            // callback.
            if ("initOaid".equalsIgnoreCase(action)) {
                return false;
            }else if ("getOaid".equalsIgnoreCase(action)) {
                return false;
            } else if ("getOaid2".equals(action)) {
                getOAID(callbackContext);
                return true;
            }else if ("getImei".equalsIgnoreCase(action)) {
                // getImei runs twice, once for the log and once for the reply, and both calls give
                // null on Android 10 and above.
                Log.w(TAG, "getImei:"+getImei(cordova.getActivity()));
                callbackContext.success(getImei(cordova.getActivity()));
                return true;
            } else {
                // An unknown action gets an error message and then still returns false below.
                callbackContext.error(action + " action not support");
            }
            return false;

    }
    private   void getOAID(final CallbackContext callbackContext) {

        DeviceID.getOAID(cordova.getActivity().getApplicationContext(), new IGetter() {
            @Override
            public void onOAIDGetComplete(String oaid) {
                Log.w(TAG, "getOaid : "+oaid);
                // A null or empty OAID is reported as success with "", so callers must test for
                // the empty string.
                if (oaid != null && !oaid.isEmpty()) {
                    // 获取到OAID，可以在这里使用 oaid
                    callbackContext.success(oaid);
                } else {
                    // OAID 为空
                    callbackContext.success("");
                }
            }

            @Override
            public void onOAIDGetError(Exception error) {
                // 获取OAID失败，输出错误日志
                Log.e(TAG, "Failed to get OAID", error);
                callbackContext.error("获取 OAID 失败: " + error.getMessage());
            }

        });
    }
    /**
     *
     * @Description: 打包出来的包名
     */
    public String getPackageId(CordovaPreferences preferences){
        // The first load with non-null preferences is cached, even when it is "" for a missing
        // key, and later calls ignore their argument.
        if(packageId == null&&preferences!=null)
            packageId = preferences.getString("packageid", "");
        return packageId;
    }

    /**
     * 获取IMEI
     */
    public String getImei(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            //Android 10及以上不获取IMEI
            return null;
        } else {
            try {
                // Any exception here, such as a SecurityException when phone-state permission is
                // missing, is swallowed and null is returned.
                TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                return tm.getDeviceId();
            } catch (Exception e) {

            }
            return null;
        }
    }




}
