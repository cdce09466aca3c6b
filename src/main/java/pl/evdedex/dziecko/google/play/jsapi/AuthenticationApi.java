/*
 * Keeps page scripts informed of the user's sign-in state and lets them ask for the sign-in
 * screen. onActivate subscribes to the provider's authentication signal and, when the provider is
 * an EntitlementService, also to its token signal. Each dispatch pushes an object built by
 * getUpdateJson through sendUpdate. getInitJson builds the same shape with the service path and
 * the current authentication flag. call handles the "displaySignIn" request.
 */
package pl.evdedex.dziecko.google.play.jsapi;

import android.app.Activity;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.json.JSONException;
import org.json.JSONObject;

import pl.evdedex.dziecko.google.play.LibraryActivity;
import pl.evdedex.dziecko.google.play.MainApplication;
import pl.evdedex.dziecko.google.play.auth.AuthenticationProvider;
import pl.evdedex.dziecko.google.play.debug.log.DpsLog;
import pl.evdedex.dziecko.google.play.debug.log.DpsLogCategory;
import pl.evdedex.dziecko.google.play.entitlement.EntitlementService;
import pl.evdedex.dziecko.google.play.signal.Signal;

@Singleton
public class AuthenticationApi extends JsApiService {
    /**
     * Both handler fields stay null until onActivate assigns them.
     */
    private Signal.Handler<Boolean> _authenticationChangedHandler = null;
    private Signal.Handler<String> _tokenChangedHandler = null;

    private AuthenticationProvider _authenticationProvider;

    @Inject
    AuthenticationApi(AuthenticationProvider authenticationProvider) {
        _authenticationProvider = authenticationProvider;
    }

    @Override
    public String getName() {
        return "authenticationService";
    }

    @Override
    public JSONObject onActivate() {
        _authenticationChangedHandler = new Signal.Handler<Boolean>() {
            @Override
            public void onDispatch(Boolean status) {
                try {
                    // The path is null here, so the pushed object has no "path" key. The update
                    // carries the new status, the user name and the token.
                    sendUpdate(getUpdateJson(null, status));
                } catch (JSONException e) {
                    DpsLog.e(DpsLogCategory.JS_BRIDGE, e);
                }
            }
        };
        _authenticationProvider.getAuthenticationChangedSignal().add(
                _authenticationChangedHandler);
        // Token and user name exist only on EntitlementService, so other providers get no token
        // subscription.
        if (_authenticationProvider instanceof EntitlementService) {
            _tokenChangedHandler = new Signal.Handler<String>() {
                @Override
                public void onDispatch(String authToken) {
                    try {
                        // This is a token-only update: with no status, getUpdateJson leaves out
                        // isUserAuthenticated and userName.
                        sendUpdate(getTokenUpdateJson(null));
                    } catch (JSONException e) {
                        DpsLog.e(DpsLogCategory.JS_BRIDGE, e);
                    }
                }
            };
            ((EntitlementService)_authenticationProvider).getTokenChangedSignal().add(
                    _tokenChangedHandler);
        }
        return super.onActivate();
    }

    @Override
    protected JSONObject getInitJson() {
        JSONObject initJson = null;
        try {
            // Passes the service name as the path, unlike the signal handlers, which pass null. On
            // JSONException, null is returned.
            initJson = getUpdateJson(getName(), _authenticationProvider.isAuthenticated());
        } catch (JSONException e) {
            DpsLog.e(DpsLogCategory.JS_BRIDGE, e);
        }
        return initJson;
    }

    @Override
    protected void call(JsApiAction action) {
        try {
            if (action.data.getString("method").equals("displaySignIn")) {
                // A user who is already signed in gets no sign-in screen and no reply.
                if(_authenticationProvider.isAuthenticated()){
                    return;
                }
                final Activity currentActivity = MainApplication.getCurrentActivity();
                // The screen is only shown when the current activity is a LibraryActivity;
                // otherwise the request is dropped silently. Method names other than displaySignIn
                // are ignored without a log entry.
                if (currentActivity instanceof LibraryActivity) {
                    currentActivity
                            .runOnUiThread(new Runnable() {
                                public void run() {
                                    ((LibraryActivity) currentActivity).showAuthentication();
                                }
                            });
                }
            }
        } catch (JSONException e) {
            DpsLog.w(DpsLogCategory.JS_BRIDGE, e, "Method not found on call action");
        }
    }

    private JSONObject getTokenUpdateJson(String initPath) throws JSONException {
        return getUpdateJson(initPath, null);
    }

    private JSONObject getUpdateJson(String initPath, Boolean isAuthenticated)
            throws JSONException {
        JSONObject result = new JSONObject();
        JSONObject update = new JSONObject();
        String token = null;
        String userName = null;
        if (_authenticationProvider instanceof EntitlementService) {
            EntitlementService entitlementService = (EntitlementService)_authenticationProvider;
            token = entitlementService.getToken();
            userName = entitlementService.getUserName();
        }

        // JSONObject.put with a null value removes the key, so a null initPath yields no "path"
        // entry.
        result.put("path", initPath);
        // Example: token "t1", user name null, isAuthenticated true and initPath null give
        // {"update":{"isUserAuthenticated":true,"userName":"","token":"t1"}}. With isAuthenticated
        // null, the result is {"update":{"token":"t1"}}.
        if(isAuthenticated != null) {
            update.put("isUserAuthenticated", isAuthenticated);
            update.put("userName", userName == null ? "" : userName);
        }
        // The token key is always present, as "" when the provider is not an EntitlementService or
        // has no token.
        update.put("token", token == null ? "" : token);
        result.put("update", update);
        return result;
    }
}
