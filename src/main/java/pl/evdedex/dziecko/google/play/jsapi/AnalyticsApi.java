/*
 * Forwards analytics requests from page JavaScript to the native TrackerService. call reads the
 * "method" name and the event's "variables" object from the action data. It routes purchase-start
 * and purchase-complete requests to trackFolioPurchaseExtra and custom events to trackCustom,
 * passing each variable as a string. getInitJson supplies an object holding only the path, which
 * is the value getName returns. The class is a singleton whose only state is the injected tracker.
 */
package pl.evdedex.dziecko.google.play.jsapi;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.json.JSONException;
import org.json.JSONObject;

import pl.evdedex.dziecko.google.play.analytics.PurchaseType;
import pl.evdedex.dziecko.google.play.analytics.TrackEventType;
import pl.evdedex.dziecko.google.play.analytics.TrackerService;
import pl.evdedex.dziecko.google.play.debug.log.DpsLog;
import pl.evdedex.dziecko.google.play.debug.log.DpsLogCategory;

@Singleton
public class AnalyticsApi extends JsApiService {

    /**
     * Receives every event this class forwards; it is set once, by the injected constructor.
     */
    TrackerService _trackerService;

    @Inject
    AnalyticsApi(TrackerService trackerService){
        this._trackerService = trackerService;
    }

    @Override
    public String getName() {
        return "analyticsService";
    }

    @Override
    protected JSONObject getInitJson() {
        // The result is {"path":"analyticsService"}. If building it throws JSONException, the
        // error is logged and null is returned instead.
        JSONObject initJson = null;
        try {
            initJson = new JSONObject();
            initJson.put("path", getName());
        } catch (JSONException e) {
            DpsLog.e(DpsLogCategory.JS_BRIDGE, e);
            initJson = null;
        }
        return initJson;
    }

    @Override
    protected void call(JsApiAction action) {
        try {
            // getString and getJSONObject throw JSONException when "method", "event" or the
            // event's "variables" is missing or has the wrong type, so such actions end in the
            // catch below and nothing is tracked.
            String methodName = action.data.getString("method");
            JSONObject analyticsEvent = action.data.getJSONObject("event");
            // Later reads use optString, which yields an empty string for an absent key, so
            // missing variables are passed on as "" instead of failing the call.
            JSONObject variables = analyticsEvent.getJSONObject("variables");

            if (methodName.equals("trackPurchaseStart")) {
                // The fourth and sixth arguments are fixed empty strings and the seventh and
                // eighth are null, while the purchase-complete branch passes purchasePrice in the
                // sixth slot. Example: variables {"productId":"p1"} give productId "p1" and "" for
                // every other string read from variables.
                _trackerService.trackFolioPurchaseExtra(
                        TrackEventType.FOLIO_PURCHASE_START,
                        PurchaseType.fromString(variables.optString("entitlementCategory")),
                        variables.optString("productId"),
                        "",
                        variables.optString("folioManifestId"),
                        "",
                        null,
                        null,
                        variables.optString("screenId"),
                        variables.optString("stackId"),
                        variables.optString("stackTitle"),
                        variables.optString("customVariable1"),
                        variables.optString("customVariable2"),
                        variables.optString("customVariable3"),
                        variables.optString("customVariable4"),
                        variables.optString("customVariable5"),
                        variables.optString("customVariable6"),
                        variables.optString("customVariable7"),
                        variables.optString("customVariable8"),
                        variables.optString("customVariable9"),
                        variables.optString("customVariable10"));

            }else if(methodName.equals("trackPurchaseComplete")){
                // Same argument layout as the purchase-start branch; only the event type and the
                // sixth argument, taken from purchasePrice, differ.
                _trackerService.trackFolioPurchaseExtra(
                        TrackEventType.FOLIO_PURCHASE_COMPLETE,
                        PurchaseType.fromString(variables.optString("entitlementCategory")),
                        variables.optString("productId"),
                        "",
                        variables.optString("folioManifestId"),
                        variables.optString("purchasePrice"),
                        null,
                        null,
                        variables.optString("screenId"),
                        variables.optString("stackId"),
                        variables.optString("stackTitle"),
                        variables.optString("customVariable1"),
                        variables.optString("customVariable2"),
                        variables.optString("customVariable3"),
                        variables.optString("customVariable4"),
                        variables.optString("customVariable5"),
                        variables.optString("customVariable6"),
                        variables.optString("customVariable7"),
                        variables.optString("customVariable8"),
                        variables.optString("customVariable9"),
                        variables.optString("customVariable10"));

            }else if(methodName.equals("trackCustomEvent")){
                // The custom event name is read from the event object itself, not from its
                // variables. An absent name gives "", which matches no type.
                TrackEventType trackEventType = getCustomEventType(analyticsEvent.optString("analyticsEvent"));
                // Names outside customEvent1 to customEvent10 map to null and are dropped without
                // a log entry, unlike unknown method names.
                if(trackEventType != null){
                    _trackerService.trackCustom(
                            trackEventType,
                            variables.optString("productId"),
                            variables.optString("folioManifestId"),
                            variables.optString("purchasePrice"),
                            variables.optString("screenId"),
                            variables.optString("stackId"),
                            variables.optString("stackTitle"),
                            variables.optString("customVariable1"),
                            variables.optString("customVariable2"),
                            variables.optString("customVariable3"),
                            variables.optString("customVariable4"),
                            variables.optString("customVariable5"),
                            variables.optString("customVariable6"),
                            variables.optString("customVariable7"),
                            variables.optString("customVariable8"),
                            variables.optString("customVariable9"),
                            variables.optString("customVariable10"));
                }

            }else {
                // Method names are compared with exact, case-sensitive equals, so for example
                // "TrackPurchaseStart" lands here.
                DpsLog.w(DpsLogCategory.JS_BRIDGE,
                        "Warning: the method received from javascript is not supported by native viewer");
            }
        } catch (JSONException e) {
            // This is also reached when the "method", "event" or "variables" entry is missing; the
            // action is then discarded.
            DpsLog.w(DpsLogCategory.JS_BRIDGE, e, "Method not found on call action");
        }
    }

    /**
     * Maps a name onto a type through a fixed chain of exact equals checks. Example:
     * "customEvent7" gives CUSTOM_EVENT7, while "customEvent11" or "" gives null. "customEvent10"
     * does not match the "customEvent1" check because equals compares the whole string.
     */
    private TrackEventType getCustomEventType(String customEvent){
        TrackEventType trackEventType = null;
        if(customEvent != null){
            if(customEvent.equals("customEvent1")){
                trackEventType = TrackEventType.CUSTOM_EVENT1;

            }else if(customEvent.equals("customEvent2")){
                trackEventType = TrackEventType.CUSTOM_EVENT2;

            }else if (customEvent.equals("customEvent3")){
                trackEventType = TrackEventType.CUSTOM_EVENT3;

            }else if(customEvent.equals("customEvent4")){
                trackEventType = TrackEventType.CUSTOM_EVENT4;

            }else if (customEvent.equals("customEvent5")){
                trackEventType = TrackEventType.CUSTOM_EVENT5;

            }else if (customEvent.equals("customEvent6")){
                trackEventType = TrackEventType.CUSTOM_EVENT6;

            }else if (customEvent.equals("customEvent7")){
                trackEventType = TrackEventType.CUSTOM_EVENT7;

            }else if (customEvent.equals("customEvent8")){
                trackEventType = TrackEventType.CUSTOM_EVENT8;

            }else if (customEvent.equals("customEvent9")){
                trackEventType = TrackEventType.CUSTOM_EVENT9;

            }else if (customEvent.equals("customEvent10")){
                trackEventType = TrackEventType.CUSTOM_EVENT10;

            }
        }
        // Null means no supported custom event, and call then tracks nothing.
        return trackEventType;
    }
}
