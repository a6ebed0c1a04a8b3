/*
 * Robolectric tests that boot a Cordova web view from the app's config.xml, send actions to
 * OaidPlugin through its PluginManager and capture the PluginResult sent back under each callback
 * id. loadCordova runs before every test and replaces sendPluginResult with a write into the
 * results map, so exec can read the answer back straight away. The OAID cases drive the stubbed
 * identifier library through the "oaid" key in Settings.Secure. The IMEI cases change SDK_INT and
 * the TelephonyManager shadow. The last case checks that the package id comes back as the same
 * instance on later calls.
 */
package com.cydatix.yingqiu.plugins;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.ConfigXmlParser;
import org.apache.cordova.CordovaInterfaceImpl;
import org.apache.cordova.CordovaWebViewImpl;
import org.apache.cordova.PluginResult;
import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowTelephonyManager;
import org.robolectric.util.ReflectionHelpers;

import java.util.HashMap;
import java.util.Map;

/** Loads OaidPlugin through Cordova, as a Cordova app does, and calls it as a page's cordova.exec does. */
@RunWith(RobolectricTestRunner.class)
public class OaidPluginTest {
    /**
     * Keyed by callback id. Because exec always uses action + "1", a second call of the same
     * action overwrites the first result.
     */
    private final Map<String, PluginResult> results = new HashMap<>();
    private Activity activity;
    private CordovaWebViewImpl webView;

    @Before
    public void loadCordova() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        ConfigXmlParser parser = new ConfigXmlParser();
        parser.parse(activity);
        // The override captures each result instead of passing it to the page, so the tests read
        // results without any JavaScript running.
        webView = new CordovaWebViewImpl(CordovaWebViewImpl.createEngine(activity, parser.getPreferences())) {
            @Override
            public void sendPluginResult(PluginResult result, String callbackId) {
                results.put(callbackId, result);
            }
        };
        // Registers the plugin entries parsed from config.xml, which must be done before
        // getPluginManager can route "OaidPlugin".
        webView.init(new CordovaInterfaceImpl(activity), parser.getPluginEntries(), parser.getPreferences());
    }

    private PluginResult exec(String action) {
        // The result is read right after exec returns, so this only works when the plugin answers
        // synchronously. Otherwise get returns null and assertResult fails with a
        // NullPointerException.
        webView.getPluginManager().exec("OaidPlugin", action, action + "1", "[]");
        return results.get(action + "1");
    }

    private static void assertResult(PluginResult.Status status, String message, PluginResult result) {
        // getStatus gives the status as an int, so the enum is compared through its ordinal.
        assertEquals(status.ordinal(), result.getStatus());
        assertEquals(message, result.getStrMessage());
    }

    @Test
    public void getOaid2HandsThePageTheDeviceOaid() {
        Settings.Secure.putString(activity.getContentResolver(), "oaid", "5f1c3a6e-0d2b-4e7f");
        assertResult(PluginResult.Status.OK, "5f1c3a6e-0d2b-4e7f", exec("getOaid2"));
    }

    @Test
    public void getOaid2AnswersEmptyOaidAsSuccessAndMissingOneAsError() {
        // With no "oaid" key stored, the stubbed library reports an error, and the plugin passes
        // on that error's message after its own prefix.
        assertResult(PluginResult.Status.ERROR, "获取 OAID 失败: OAID is not supported on this device",
                exec("getOaid2"));
        // Clearing matters because the second call uses the same id, "getOaid21". If no result
        // were sent, get would otherwise return the stale error instead of null.
        results.clear();
        // An empty string is still a stored value, so the stub reports success with "" rather than
        // an error.
        Settings.Secure.putString(activity.getContentResolver(), "oaid", "");
        assertResult(PluginResult.Status.OK, "", exec("getOaid2"));
    }

    @Test
    public void getImeiIsNullFromAndroid10() throws Exception {
        assertEquals(PluginResult.Status.OK.ordinal(), exec("getImei").getStatus());
        assertEquals(PluginResult.MESSAGE_TYPE_NULL, results.get("getImei1").getMessageType());
        // A valid action: PluginManager must not also queue INVALID_ACTION for it.
        OaidPlugin plugin = (OaidPlugin) webView.getPluginManager().getPlugin("OaidPlugin");
        // A fresh id, "getImei2", keeps this direct call's answer apart from the one under
        // "getImei1".
        assertTrue(plugin.execute("getImei", new JSONArray(), new CallbackContext("getImei2", webView)));
    }

    @Test
    public void getImeiBelowAndroid10ReadsTelephonyManagerAndIsNullWithoutPermission() {
        int sdk = Build.VERSION.SDK_INT;
        // Lowering SDK_INT to P (API 28) makes the plugin take its pre-Android-10 branch. The
        // finally block restores it because the static field would otherwise leak into later
        // tests.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.P);
        try {
            ShadowTelephonyManager telephony =
                    shadowOf((TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE));
            telephony.setDeviceId("490154203237518");
            OaidPlugin plugin = (OaidPlugin) webView.getPluginManager().getPlugin("OaidPlugin");
            // With the permission withheld, getImei called directly yields null even though a
            // device id is set.
            telephony.setReadPhoneStatePermission(false);
            assertNull(plugin.getImei(activity));
            telephony.setReadPhoneStatePermission(true);
            assertResult(PluginResult.Status.OK, "490154203237518", exec("getImei"));
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
    }

    @Test
    public void initOaidAndGetOaidAreInvalidActionsAndOthersUnsupported() {
        // initOaid and getOaid must make execute return false, so PluginManager answers
        // INVALID_ACTION. An unknown action such as "share" instead gets an ERROR carrying its own
        // message.
        assertEquals(PluginResult.Status.INVALID_ACTION.ordinal(), exec("initOaid").getStatus());
        assertEquals(PluginResult.Status.INVALID_ACTION.ordinal(), exec("getOaid").getStatus());
        assertResult(PluginResult.Status.ERROR, "share action not support", exec("share"));
    }

    @Test
    public void getPackageIdReadsConfigXmlOnce() {
        OaidPlugin plugin = (OaidPlugin) webView.getPluginManager().getPlugin("OaidPlugin");
        // Comes from the preferences that loadCordova parsed from config.xml.
        assertEquals("com.elvevo.store", plugin.getPackageId(webView.getPreferences()));
        // Passing null preferences still returns the same instance. This proves the second call
        // reuses the stored value and does not read preferences again.
        assertSame(plugin.getPackageId(webView.getPreferences()), plugin.getPackageId(null));
    }
}
