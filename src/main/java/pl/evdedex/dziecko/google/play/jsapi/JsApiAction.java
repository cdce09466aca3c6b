/*
 * Parses one page action; the constructor throws JSONException when "destination" or "action" is
 * missing, or when "data" is missing or not an object, so a built action always has all three.
 */
package pl.evdedex.dziecko.google.play.jsapi;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One action from the page, such as
 * {"destination": "authenticationService", "action": "call", "data": {"method": "displaySignIn"}}.
 */
public class JsApiAction
{
    public final String action;
    public final JSONObject data;

    private final String _destination;

    public JsApiAction(JSONObject json) throws JSONException
    {
        _destination = json.getString("destination");
        action = json.getString("action");
        data = json.getJSONObject("data");
    }

    /**
     * The name of the service that the action is for.
     */
    public String getDestination()
    {
        return _destination;
    }
}
