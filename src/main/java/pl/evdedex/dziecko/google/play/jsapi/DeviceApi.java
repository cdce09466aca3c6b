/*
 * Publishes device details and connectivity to page scripts. getInitJson gathers the device id, OS
 * release, device name, purchasing availability and the current network state into one object
 * under the service path. onActivate then subscribes to the network-changed signal of
 * NetworkUtils, so each change is pushed through sendUpdate with fresh "isOnline" and
 * "networkType" values.
 */
package pl.evdedex.dziecko.google.play.jsapi;

import android.net.NetworkInfo;
import android.os.Build;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.json.JSONException;
import org.json.JSONObject;

import pl.evdedex.dziecko.google.play.debug.log.DpsLog;
import pl.evdedex.dziecko.google.play.debug.log.DpsLogCategory;
import pl.evdedex.dziecko.google.play.purchasing.PurchasingServiceFactory;
import pl.evdedex.dziecko.google.play.signal.Signal;
import pl.evdedex.dziecko.google.play.utils.DeviceUtils;
import pl.evdedex.dziecko.google.play.utils.NetworkType;
import pl.evdedex.dziecko.google.play.utils.NetworkUtils;

@Singleton
public class DeviceApi extends JsApiService {
    /**
     * Null until onActivate assigns it.
     */
    private Signal.Handler<NetworkInfo> _networkChangeHandler = null;

    DeviceUtils _deviceUtils;
    NetworkUtils _networkUtils;
    PurchasingServiceFactory _purchasingServiceFactory;

    @Inject
    DeviceApi(DeviceUtils deviceUtils,
              NetworkUtils networkUtils,
              PurchasingServiceFactory purchasingServiceFactory) {
        _deviceUtils = deviceUtils;
        _networkUtils = networkUtils;
        _purchasingServiceFactory = purchasingServiceFactory;
    }

    @Override
    public String getName() {
        return "deviceService";
    }

    @Override
    protected JSONObject getInitJson() {
        JSONObject initJson = null;
        try {
            initJson = new JSONObject();
            JSONObject update = new JSONObject();
            initJson.put("path", getName());
            update.put("deviceId", _deviceUtils.getDeviceId());
            // Prefixes the platform release string, so a release of "12" gives "Android 12".
            update.put("os", "Android " + Build.VERSION.RELEASE);
            update.put("deviceName", _deviceUtils.getDeviceName());
            // Purchasing counts as enabled exactly when the factory returns a non-null service
            // object.
            update.put("isPurchasingEnabled", _purchasingServiceFactory.getPurchasingService() != null);
            update.put("isOnline", _networkUtils.isOnline());
            update.put("networkType", NetworkType.getNetworkType(_networkUtils.getNetworkInfo()).toString());
            // The visitor id sent to scripts is the same value as deviceId.
            update.put("omnitureVisitorId", _deviceUtils.getDeviceId());
            initJson.put("update", update);
        } catch (JSONException e) {
            DpsLog.e(DpsLogCategory.JS_BRIDGE, e);
            initJson = null;
        }
        return initJson;
    }

    @Override
    public JSONObject onActivate() {
        // The handler is created and added on the first activation only.
        _networkChangeHandler = new Signal.Handler<NetworkInfo>() {
            @Override
            public void onDispatch(NetworkInfo event) {
                JSONObject updateJson = new JSONObject();
                JSONObject update = new JSONObject();
                // A null NetworkInfo counts as offline.
                boolean isOnline = event != null && event.isConnected();
                try {
                    // When offline, the type is forced to UNKNOWN instead of being read from the
                    // event, so a disconnected event never reports a concrete type.
                    update.put(
                            "networkType",
                            (isOnline
                                    ? NetworkType.getNetworkType(event)
                                    : NetworkType.UNKNOWN).toString()
                    );
                    update.put("isOnline", isOnline);
                    updateJson.put("update", update);
                } catch (JSONException e) {
                    DpsLog.e(DpsLogCategory.JS_BRIDGE, e);
                }
                // This runs even when a put has thrown, sending whatever keys were already set.
                // The update has no "path" key.
                sendUpdate(updateJson);
            }
        };
        _networkUtils.getNetworkChangedSignal().add(_networkChangeHandler);
        return super.onActivate();
    }
}
