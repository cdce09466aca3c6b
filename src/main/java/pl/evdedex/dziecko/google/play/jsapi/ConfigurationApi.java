/*
 * Gives page scripts the application's identity and versions and tells them whether a URL can be
 * opened on the device. getInitJson reports values from DeviceUtils and
 * MainApplication.VIEWER_VERSION under the service path. call serves the "canOpenURL" request by
 * replying through sendUpdate with the result of canUrlBeOpened, tagged with the caller's
 * callbackId.
 */
package pl.evdedex.dziecko.google.play.jsapi;

import android.net.Uri;

import com.google.common.base.Strings;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

import pl.evdedex.dziecko.google.play.MainApplication;
import pl.evdedex.dziecko.google.play.debug.log.DpsLog;
import pl.evdedex.dziecko.google.play.debug.log.DpsLogCategory;
import pl.evdedex.dziecko.google.play.utils.DeviceUtils;
import pl.evdedex.dziecko.google.play.utils.ExternalIntentHandler;

public class ConfigurationApi extends JsApiService {

    private DeviceUtils _deviceUtils;
    private ExternalIntentHandler _externalIntentHandler;

    @Inject
    public ConfigurationApi(DeviceUtils deviceUtils, ExternalIntentHandler externalIntentHandler) {
        _deviceUtils = deviceUtils;
        _externalIntentHandler = externalIntentHandler;
    }

    @Override
    public String getName() {
        return "configurationService";
    }

    @Override
    protected JSONObject getInitJson() {
        JSONObject initJson = null;
        try {
            initJson = new JSONObject();
            JSONObject update = new JSONObject();
            initJson.put("path", getName());
            update.put("applicationID", _deviceUtils.getApplicationId());
            update.put("applicationVersion", _deviceUtils.getMarketingVersion());
            update.put("adobeApplicationVersion", MainApplication.VIEWER_VERSION.toString());
            initJson.put("update", update);
        } catch (JSONException e) {
            DpsLog.e(DpsLogCategory.JS_BRIDGE, e);
            initJson = null;
        }
        return initJson;
    }

    @Override
    protected void call(JsApiAction action) {
        try {
            String methodName = action.data.getString("method");
            if (methodName.equals("canOpenURL")) {
                // Both getString calls throw JSONException when url or callbackId is missing,
                // which ends in the catch with no reply sent.
                String encodedURL = action.data.getString("url");

                String callbackId = action.data.getString("callbackId");
                // Empty values also end the call without any reply.
                if (Strings.isNullOrEmpty(encodedURL) ||
                        Strings.isNullOrEmpty(callbackId))
                    return;

                // The reply shape is {"update":{"callbackId":"7","urlCanBeOpened":false}}. It has
                // no "path" key, and the echoed callbackId ties it to the request.
                JSONObject callbackUpdate = new JSONObject();
                JSONObject update = new JSONObject();
                update.put("callbackId", callbackId);
                update.put("urlCanBeOpened", canUrlBeOpened(encodedURL));
                callbackUpdate.put("update", update);
                sendUpdate(callbackUpdate);
            } else {
                DpsLog.w(DpsLogCategory.JS_BRIDGE,
                        "Warning: the method received from javascript is not supported by native viewer");
            }
        } catch (JSONException e) {
            DpsLog.w(DpsLogCategory.JS_BRIDGE, e, "Method not found on call action");
        }
    }

    /**
     * Any exception from parsing or from canHandleUri is swallowed and the answer stays false, so
     * a malformed URL still gets a reply of false.
     */
    private boolean canUrlBeOpened(String encodedURL) {
        boolean canUrlBeOpened = false;
        try {
            Uri uri = Uri.parse(encodedURL);
            canUrlBeOpened = _externalIntentHandler.canHandleUri(uri);
        } catch (Exception ignored) {

        }
        return canUrlBeOpened;
    }
}
