/*
 * Base for a named native service that can serve several mediators at once. activate registers a
 * mediator and returns the init JSON to send it. The onActivate hook runs only on the first
 * activation across all mediators; later calls just rebuild getInitJson. processAction dispatches
 * add and call to overridable hooks, and sendUpdate fans an update out to every registered
 * mediator.
 */
package pl.evdedex.dziecko.google.play.jsapi;

import com.google.common.base.Strings;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import org.json.JSONObject;

import pl.evdedex.dziecko.google.play.debug.log.DpsLog;
import pl.evdedex.dziecko.google.play.debug.log.DpsLogCategory;

public abstract class JsApiService
{
    // PROTECTED VARIABLES

    protected boolean _active = false;
    /**
     * Copy-on-write, so sendUpdate can iterate while mediators are added or removed by other
     * calls.
     */
    protected Set<JsApiMediator> _mediators = new CopyOnWriteArraySet<JsApiMediator>();

    // CONSTRUCTION

    public JsApiService()
    {
    }

    // PUBLIC METHODS

    public JSONObject onActivate()
    {
        return getInitJson();
    }

    public JSONObject activate(JsApiMediator mediator)
    {
        JSONObject result;
        _mediators.add(mediator);

        if (!_active)
        {
            _active = true;
            result = onActivate();
        }
        else
        {
            result = getInitJson();
        }

        return result;
    }

    /**
     * The mediator gets no more updates. The service stays active, so its hooks stay set up once.
     */
    public void deactivate(JsApiMediator mediator)
    {
        _mediators.remove(mediator);
    }

    public void processAction(JsApiAction action)
    {
        // Unknown action names are logged and otherwise ignored.
        if (action.action.equals("add"))
        {
            add(action);
        }
        else if (action.action.equals("call"))
        {
            call(action);
        }
        else
        {
            DpsLog.w(DpsLogCategory.JS_BRIDGE, "Unknown JS action: %s", action.action);
        }
    }

    // PROTECTED METHODS

    protected void add(JsApiAction action)
    {
    }

    protected void call(JsApiAction action)
    {
    }

    protected void sendUpdate(JSONObject object)
    {
        sendUpdate(object, null);
    }

    protected void sendUpdate(JSONObject object, String path)
    {
        if (_active)
        {
            String address = getName();
            if (!Strings.isNullOrEmpty(path))
            {
                // The name libraryService and the path folioMap give libraryService.folioMap; a
                // null or empty path leaves just the name.
                address += "." + path;
            }

            for (JsApiMediator mediator : _mediators)
            {
                mediator.sendJsonUpdate(object, address);
            }
        }
    }

    // GETTERS / SETTERS

    public abstract String getName();

    protected abstract JSONObject getInitJson();
}
