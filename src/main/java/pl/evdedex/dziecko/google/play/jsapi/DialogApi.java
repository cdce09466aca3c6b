/*
 * Singleton JsApiService named "dialogService" whose init message is {"path": "dialogService"},
 * built from getName so the two always match.
 */
package pl.evdedex.dziecko.google.play.jsapi;

import java.util.Collections;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.json.JSONObject;

/**
 * Serves "dialogService". Its init message carries only the path.
 */
@Singleton
public class DialogApi extends JsApiService {

    /**
     * Dagger builds the single instance through this constructor.
     */
    @Inject
    DialogApi() {
    }

    @Override
    public String getName() {
        return "dialogService";
    }

    @Override
    protected JSONObject getInitJson() {
        return new JSONObject(Collections.singletonMap("path", getName()));
    }
}
