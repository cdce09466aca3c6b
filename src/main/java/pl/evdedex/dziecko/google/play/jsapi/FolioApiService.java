/*
 * Base for services that describe folios to the page as JSON and keep those descriptions current.
 * init creates the handler map and must run before addFolioSignals, which attaches one change
 * handler per folio; removeFolioSignals detaches it again. Each change to a watched folio rebuilds
 * its full JSON with getFolioJson and passes it to the subclass's sendFolioUpdate, whichever
 * properties changed.
 */
package pl.evdedex.dziecko.google.play.jsapi;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

import pl.evdedex.dziecko.google.play.debug.log.DpsLog;
import pl.evdedex.dziecko.google.play.debug.log.DpsLogCategory;
import pl.evdedex.dziecko.google.play.model.Folio;
import pl.evdedex.dziecko.google.play.model.PropertyChange;
import pl.evdedex.dziecko.google.play.signal.Signal;

/**
 * A service that sends folios to the page and watches them: each change of a watched folio sends
 * the folio's JSON again through sendFolioUpdate.
 */
public abstract class FolioApiService extends JsApiService
{
    // PRIVATE VARIABLES

    private Map<Folio, Signal.Handler<List<PropertyChange<Folio>>>> _folioHandlers = null;

    // PROTECTED METHODS

    protected void init()
    {
        // The map is created only once, so calling init again keeps the folios already watched.
        if (null == _folioHandlers)
        {
            // ConcurrentHashMap throws on a null key; the add and remove methods return early on a
            // null folio before reaching it.
            _folioHandlers = new ConcurrentHashMap<Folio, Signal.Handler<List<PropertyChange<Folio>>>>();
        }
    }

    /**
     * Watches the folio. A null folio, or one already watched, is ignored.
     */
    protected void addFolioSignals(final Folio folio)
    {
        if (null == folio || _folioHandlers.containsKey(folio))
        {
            return;
        }

        // The handler ignores the change list and sends the whole folio again; a JSON failure is
        // logged instead of being thrown into the folio's dispatch.
        Signal.Handler<List<PropertyChange<Folio>>> handler = new Signal.Handler<List<PropertyChange<Folio>>>()
        {
            @Override
            public void onDispatch(List<PropertyChange<Folio>> changes)
            {
                try
                {
                    sendFolioUpdate(getFolioJson(folio), folio);
                }
                catch (JSONException e)
                {
                    DpsLog.e(DpsLogCategory.JS_BRIDGE, e);
                }
            }
        };
        // The map keeps the handler so that removeFolioSignals can detach this same instance from
        // the folio's changed signal.
        _folioHandlers.put(folio, handler);
        folio.getChangedSignal().add(handler);
    }

    protected void removeFolioSignals(Folio folio)
    {
        if (null == folio)
        {
            return;
        }

        // Removing from the map yields the handler; a folio that was never watched gives null, and
        // nothing is detached.
        Signal.Handler<List<PropertyChange<Folio>>> handler = _folioHandlers.remove(folio);
        if (null != handler)
        {
            folio.getChangedSignal().remove(handler);
        }
    }

    /**
     * The folio as the page reads it; null for a null folio.
     */
    protected JSONObject getFolioJson(Folio folio) throws JSONException
    {
        if (null == folio)
        {
            return null;
        }

        // org.json's put drops a key whose value is null, so a missing product id, title, folio
        // number, price or entitlement type leaves that key out, while the three booleans are
        // always present.
        JSONObject json = new JSONObject();
        json.put("id", folio.getId());
        json.put("productId", folio.getProductId());
        json.put("title", folio.getMagazineTitle());
        json.put("folioNumber", folio.getFolioNumber());
        // The date is written only when it parses, in the same yyyy-MM-dd UTC form it was read in,
        // so "2026-12-01" goes out unchanged.
        if (null != folio.getDate())
        {
            json.put("date", Folio.createDateFormat().format(folio.getDate()));
        }
        json.put("price", folio.getPrice());
        json.put("entitlementType", folio.getEntitlementType());
        json.put("isFree", folio.isFree());
        json.put("isViewable", folio.isViewable());
        json.put("isStage", folio.isStage());
        return json;
    }

    protected abstract void sendFolioUpdate(JSONObject folioUpdate, Folio folio) throws JSONException;
}
