/*
 * Reading service that exposes the view model's current folio to pages as
 * readingService.currentFolio. Activation hooks the current folio and subscribes to changes of
 * which folio is current. Each change unhooks the old folio, hooks the new one and sends its full
 * JSON. Changes within the folio go out through sendFolioUpdate.
 */
package pl.evdedex.dziecko.google.play.jsapi;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.json.JSONException;
import org.json.JSONObject;

import pl.evdedex.dziecko.google.play.debug.log.DpsLog;
import pl.evdedex.dziecko.google.play.debug.log.DpsLogCategory;
import pl.evdedex.dziecko.google.play.folioview.model.FolioViewModel;
import pl.evdedex.dziecko.google.play.model.Folio;
import pl.evdedex.dziecko.google.play.signal.ChangeSignalMessage;
import pl.evdedex.dziecko.google.play.signal.Signal;

@Singleton
public class ReadingApi extends FolioApiService
{
	// PRIVATE VARIABLES
	
	private Signal.Handler<ChangeSignalMessage<Folio>> _currentFolioChanged = null;
	private FolioViewModel _folioViewModel;
	
	// CONSTRUCTION
	
	@Inject
	public ReadingApi(FolioViewModel folioViewModel)
	{
		_folioViewModel = folioViewModel;
	}
	
	// PUBLIC METHODS

    @Override
	public String getName()
	{
		return "readingService";
	}
	
	@Override
	protected JSONObject getInitJson()
	{
		JSONObject json = null;
		
		try
		{
			// Gives {"path":"readingService","update":{"currentFolio":...}}. On a JSONException
			// the result is null, and the mediator skips it.
			json = getFolioUpdateJson(getCurrentFolio());
		}
		catch (JSONException e)
		{
            DpsLog.e(DpsLogCategory.JS_BRIDGE, e);
		}

        return json;
	}

    @Override
    public JSONObject onActivate()
    {
    	init();

        // init runs first, so the change handler exists before it is added to the signal.
        addFolioSignals(getCurrentFolio());
    	_folioViewModel.getCurrentFolioChangedSignal().add(_currentFolioChanged);
        
    	return super.onActivate();
    }
    
    @Override
    protected void sendFolioUpdate(JSONObject folioUpdate, Folio folio) throws JSONException
    {
        JSONObject message = new JSONObject();
        message.put("update", folioUpdate);

    	// The address becomes readingService.currentFolio.
    	sendUpdate(message, "currentFolio");
    }
	
    @Override
    protected void init()
    {
    	super.init();

    	_currentFolioChanged = new Signal.Handler<ChangeSignalMessage<Folio>>()
		{
			@Override
			public void onDispatch(ChangeSignalMessage<Folio> message)
			{
				ReadingApi.this.onCurrentFolioChanged(message.getOldValue(), message.getNewValue());
			}
		};
    }
	
	// PRIVATE METHODS
	
	private Folio getCurrentFolio()
	{
		return _folioViewModel.getCurrentFolio();
	}
	
	// EVENT HANDLERS
	
	private void onCurrentFolioChanged(Folio oldValue, Folio newValue)
	{
		// When the new folio is null, the old one is only unhooked and pages get no update.
		removeFolioSignals(oldValue);
        if (null != newValue)
        {
            addFolioSignals(newValue);

			try
			{
				// There is no path, so the address is readingService, and the mediator overwrites
				// the message's own path key with that same value.
				sendUpdate(getFolioUpdateJson(newValue));
			}
			catch (JSONException e)
			{
                DpsLog.e(DpsLogCategory.JS_BRIDGE, e);
			}
		}
	}
	
	private JSONObject getFolioUpdateJson(Folio folio) throws JSONException
	{
		JSONObject message = new JSONObject();
		
		message.put("path", getName());
		
		JSONObject update = new JSONObject();
		update.put("currentFolio", getFolioJson(folio));
		
		message.put("update", update);
		
		return message;
	}
}
