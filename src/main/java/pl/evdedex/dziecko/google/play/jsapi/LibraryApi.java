/*
 * Library service that mirrors the library model's folio map into pages under the name
 * libraryService. On first activation it creates signal handlers, subscribes to the map's add and
 * remove signals and hooks each existing folio through the inherited helpers. Added folios are
 * hooked and sent as an add list, and removed ones are unhooked and sent as an id list. Changes to
 * a single folio arrive at folioMap['id'].
 */
package pl.evdedex.dziecko.google.play.jsapi;

import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pl.evdedex.dziecko.google.play.debug.log.DpsLog;
import pl.evdedex.dziecko.google.play.debug.log.DpsLogCategory;
import pl.evdedex.dziecko.google.play.library.model.LibraryModel;
import pl.evdedex.dziecko.google.play.model.Folio;
import pl.evdedex.dziecko.google.play.signal.Signal;
import pl.evdedex.dziecko.google.play.signal.collection.SignalingMap;

/**
 * Singleton, so every mediator shares one instance and its one-time activation.
 */
@Singleton
public class LibraryApi extends FolioApiService
{
    // PRIVATE VARIABLES

    private Signal.Handler<List<Folio>> _folioRemovedHandler = null;
    private Signal.Handler<List<Folio>> _folioAddedHandler = null;
    private LibraryModel _libraryModel = null;

    // CONSTRUCTION

    @Inject
    LibraryApi(LibraryModel libraryModel)
    {
        super();
        _libraryModel = libraryModel;
    }

    // PUBLIC METHODS

    @Override
    public String getName()
    {
        return "libraryService";
    }

    @Override
    public JSONObject onActivate()
    {
        init();

        SignalingMap<String, Folio> folios = _libraryModel.getFolios();
        if (null != folios)
        {
            // init must have run first, or null handlers would be added. If getFolios is null
            // here, nothing is hooked, and since activation runs once per service it is not hooked
            // later.
            folios.getAddSignal().add(_folioAddedHandler);
            folios.getRemoveSignal().add(_folioRemovedHandler);

            for (Folio folio : folios.values())
            {
                addFolioSignals(folio);
            }
        }

        return super.onActivate();
    }

    // PROTECTED METHODS

    @Override
    protected JSONObject getInitJson()
    {
        JSONObject json = null;
        try
        {
            json = new JSONObject();
            json.put("path", getName());

            JSONObject update = new JSONObject();
            JSONArray folios = new JSONArray();
            SignalingMap<String, Folio> libraryFolios = _libraryModel.getFolios();
            // Builds {"path":"libraryService","update":{"folioMap":[...]}} from the model's clone;
            // a null model map gives an empty array.
            Map<String, Folio> folioMap = null != libraryFolios ? libraryFolios.clone() : null;
            if (null != folioMap)
            {
                for (Folio folio : folioMap.values())
                {
                    folios.put(getFolioJson(folio));
                }
            }

            update.put("folioMap", folios);
            json.put("update", update);
        }
        catch (JSONException e)
        {
            DpsLog.e(DpsLogCategory.JS_BRIDGE, e);
            // The mediator's initializeServices skips a null result, so that page gets no library
            // snapshot.
            json = null;
        }

        return json;
    }

    @Override
    protected void init()
    {
        super.init();

        _folioAddedHandler = new Signal.Handler<List<Folio>>()
        {
            @Override
            public void onDispatch(List<Folio> object)
            {
                LibraryApi.this.onFolioAdded(object);
            }
        };

        _folioRemovedHandler = new Signal.Handler<List<Folio>>()
        {
            @Override
            public void onDispatch(List<Folio> object)
            {
                LibraryApi.this.onFolioRemoved(object);
            }
        };
    }

    @Override
    protected void sendFolioUpdate(JSONObject folioUpdate, Folio folio) throws JSONException
    {
        JSONObject message = new JSONObject();
        message.put("update", folioUpdate);

        // Folio id 42 gives the address libraryService.folioMap['42'], with the change under
        // "update".
        sendUpdate(message, "folioMap['" + folio.getId() + "']");
    }

    // PRIVATE METHODS

    private void sendFolioMapUpdate(JSONObject folioMapUpdate) throws JSONException
    {
        sendUpdate(folioMapUpdate, "folioMap");
    }

    private void onFolioAdded(List<Folio> folios)
    {
        try
        {
            JSONObject folioMapUpdate = new JSONObject();
            JSONArray folioMapAdd = new JSONArray();
            for (Folio folio : folios)
            {
                // New folios are hooked before they are announced, so their later changes reach
                // pages through sendFolioUpdate.
                addFolioSignals(folio);

                folioMapAdd.put(getFolioJson(folio));
            }

            // An empty list still sends {"add":[]}. A JSONException aborts the message after some
            // folios may already be hooked.
            folioMapUpdate.put("add", folioMapAdd);
            sendFolioMapUpdate(folioMapUpdate);
        }
        catch (JSONException e)
        {
            DpsLog.e(DpsLogCategory.JS_BRIDGE, e);
        }
    }

    private void onFolioRemoved(List<Folio> folios)
    {
        try
        {
            JSONObject folioMapUpdate = new JSONObject();
            JSONArray folioMapRemove = new JSONArray();
            for (Folio folio : folios)
            {
                // Removed folios are unhooked and only their ids are sent, e.g. {"remove":["42"]}
                // at libraryService.folioMap.
                removeFolioSignals(folio);

                folioMapRemove.put(folio.getId());
            }

            folioMapUpdate.put("remove", folioMapRemove);
            sendFolioMapUpdate(folioMapUpdate);
        }
        catch (JSONException e)
        {
            DpsLog.e(DpsLogCategory.JS_BRIDGE, e);
        }
    }
}
