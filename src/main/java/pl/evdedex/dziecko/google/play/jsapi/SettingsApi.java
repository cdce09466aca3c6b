/*
 * Singleton JsApiService named "settingsService" whose init message is {"path":
 * "settingsService"}, built from getName so the two always match.
 */
package pl.evdedex.dziecko.google.play.jsapi;

import java.util.Collections;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.json.JSONObject;

/**
 * Serves "settingsService". Its init message carries only the path.
 */
@Singleton
public class SettingsApi extends JsApiService {

    /**
     * Dagger builds the single instance through this constructor.
     */
    @Inject
    SettingsApi() {
    }

    @Override
    public String getName() {
        return "settingsService";
    }

    @Override
    protected JSONObject getInitJson() {
        return new JSONObject(Collections.singletonMap("path", getName()));
    }
}
