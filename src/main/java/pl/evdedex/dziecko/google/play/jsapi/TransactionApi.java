/*
 * Singleton JsApiService named "transactionService" whose init message is {"path":
 * "transactionService"}, built from getName so the two always match.
 */
package pl.evdedex.dziecko.google.play.jsapi;

import java.util.Collections;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.json.JSONObject;

/**
 * Serves "transactionService". Its init message carries only the path.
 */
@Singleton
public class TransactionApi extends JsApiService {

    /**
     * Dagger builds the single instance through this constructor.
     */
    @Inject
    TransactionApi() {
    }

    @Override
    public String getName() {
        return "transactionService";
    }

    @Override
    protected JSONObject getInitJson() {
        return new JSONObject(Collections.singletonMap("path", getName()));
    }
}
