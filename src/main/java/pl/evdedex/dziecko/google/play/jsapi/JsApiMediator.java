/*
 * Two-way bridge between a WebView page and a set of named native services. JavaScript calls out
 * with JSON events. BridgeInitialized records the JS receiver. The subclass's ready event records
 * the version and id and activates the services. The actions event routes each action to the
 * service named by its destination. Replies go through sendToBridge, which loads a javascript: URL
 * calling the receiver's input function on the UI thread, and services push later changes through
 * sendJsonUpdate.
 */
package pl.evdedex.dziecko.google.play.jsapi;

import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import pl.evdedex.dziecko.google.play.MainApplication;
import pl.evdedex.dziecko.google.play.debug.log.DpsLog;
import pl.evdedex.dziecko.google.play.debug.log.DpsLogCategory;
import pl.evdedex.dziecko.google.play.utils.Version;
import pl.evdedex.dziecko.google.play.utils.concurrent.ThreadUtils;

public class JsApiMediator
{
    /**
     * Threshold in characters, 1024 * 1024 = 1,048,576, checked only when the page API is newer
     * than 1.0.
     */
    public static int MESSAGE_CHUNK_SIZE = 1024 * 1024;

    // PROTECTED VARIABLES

    protected Map<String, JsApiService> _services = new LinkedHashMap<String, JsApiService>();

    // PRIVATE VARIABLES

    @Inject
    ThreadUtils _threadUtils;
    /**
     * JavaScript expression naming the page's bridge object. It is set by BridgeInitialized and
     * read when each queued load runs, not when it is queued.
     */
    private String _bridgeLocation = null;
    private Version _apiVersion = null;
    private String _apiId = null;
    private Boolean _canSendPartialInput = null;
    private WebView _webView = null;

    // CONSTRUCTION

    public JsApiMediator(WebView webView)
    {
        super();

        _webView = webView;
        // Injection runs here with the runtime object, so a subclass's @Inject fields are already
        // set when super returns.
        MainApplication.getApplication().getApplicationGraph().inject(this);
    }

    // PUBLIC METHODS

    @JavascriptInterface
    public void out(String message)
    {
        try
        {
            // Accepts one event envelope or an array of them, and any other top-level value is
            // ignored. A JSONException stops the loop, and earlier envelopes stay handled.
            Object jsonTokenizedMessage = new JSONTokener(message).nextValue();
            if (jsonTokenizedMessage instanceof JSONArray)
            {
                JSONArray actions = (JSONArray)jsonTokenizedMessage;
                int count = actions.length();
                for (int i = 0; i < count; i++)
                {
                    processJson(actions.getJSONObject(i));
                }
            }
            else if (jsonTokenizedMessage instanceof JSONObject)
            {
                processJson((JSONObject)jsonTokenizedMessage);
            }
        }
        catch (JSONException jsonException)
        {
            DpsLog.e(DpsLogCategory.JS_BRIDGE, "Can't parse JSON data from bridge: %s", message);
        }
    }

    /**
     * Called when the WebView goes away, so the shared services stop holding and updating it.
     */
    public void destroy()
    {
        for (JsApiService service : _services.values())
        {
            service.deactivate(this);
        }
    }

    public void sendJsonUpdate(JSONObject update, String path)
    {
        try
        {
            // Writes the address into the caller's own object, replacing any path key it already
            // had.
            update.put("path", path);

            JSONArray updates = new JSONArray();
            updates.put(update);
            sendToBridge(updates, "_update");
        }
        catch (JSONException e)
        {
            DpsLog.e(DpsLogCategory.JS_BRIDGE, e);
        }
    }

    // PROTECTED METHODS

    protected String getJsApiReadyEventType()
    {
        return "";
    }

    protected String getJsApiActionsEventType()
    {
        return "";
    }

    // PRIVATE METHODS

    private void initializeServices()
    {
        JSONArray initializations = new JSONArray();

        for (JsApiService service : _services.values())
        {
            // A service already active for another mediator still returns its current init JSON,
            // so each page gets a full snapshot. Null results, as after a JSON error, are left out
            // of the batch.
            JSONObject initialization = service.activate(this);
            if (null != initialization)
            {
                initializations.put(initialization);
            }
        }

        sendToBridge(initializations, "_initialize");
    }

    private void processJson(JSONObject object) throws JSONException
    {
        // Expects {"event":{"type":...}}; missing keys throw, and out logs them.
        JSONObject json = object.getJSONObject("event");
        String jsonType = json.getString("type");

        if (jsonType.equals("BridgeInitialized"))
        {
            _bridgeLocation = json.getString("bridgeLocation");
        }
        else if (jsonType.equals(getJsApiReadyEventType()))
        {
            _apiVersion = Version.fromString(json.getString("version"));
            _apiId = json.getString("id");
            DpsLog.v(DpsLogCategory.JS_BRIDGE, "%s: version: %s id: %s", getJsApiReadyEventType(), _apiVersion, _apiId);

            // Services are activated only here, so no service sends to this mediator before its
            // version is known.
            initializeServices();
        }
        else if (jsonType.equals(getJsApiActionsEventType()))
        {
            JSONArray actions = json.getJSONArray("actions");
            int count = actions.length();
            for (int i = 0; i < count; i++)
            {
                JsApiAction action = new JsApiAction(actions.getJSONObject(i));
                // Actions for destinations with no registered service are dropped without a log.
                if (_services.containsKey(action.getDestination()))
                {
                    _services.get(action.getDestination()).processAction(action);
                }
            }
        }
    }

    private boolean canSendPartialInput()
    {
        if (_canSendPartialInput == null)
        {
            // True only for versions above 1.0, e.g. 1.1 but not 1.0. It is computed once, so a
            // later ready event with another version does not change it.
            _canSendPartialInput = _apiVersion.compareTo(new Version(1, 0)) > 0;
        }
        return _canSendPartialInput;
    }

    private void sendToBridge(final JSONArray messages, final String method)
    {
        final String messageString = messages.toString();

        if (canSendPartialInput() && messageString.length() > MESSAGE_CHUNK_SIZE)
        {
        }

        _threadUtils.runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                // WebView calls must run on the UI thread, while JavascriptInterface calls arrive
                // on another thread. The JSON is inlined as a script literal: receiver bridge,
                // [{"a":1}] and _update give javascript:bridge.input([{"a":1}],'_update').
                _webView.loadUrl(String.format(Locale.US, "javascript:%s.input(%s,'%s')", _bridgeLocation, messageString, method));
            }
        });
    }

    // GETTERS / SETTERS

    public String getId()
    {
        // Null until the ready event arrives.
        return _apiId;
    }

}
