/*
 * JsApiMediator for pages shown inside a folio, serving only ReadingApi and naming the two event
 * types that the page uses.
 */
package pl.evdedex.dziecko.google.play.jsapi;

import android.webkit.WebView;

import javax.inject.Inject;

/**
 * Mediator for the "ReadingAPIReady" and "ReadingAPIActions" events of a page shown inside a folio.
 */
public class ReadingApiMediator extends JsApiMediator
{
    // PRIVATE VARIABLES

    @Inject
    ReadingApi _readingApi;

    // PUBLIC METHODS

    public ReadingApiMediator(WebView webView)
    {
        super(webView);

        // _readingApi must already be injected when this line runs; it is registered in _services
        // under the name it reports.
        _services.put(_readingApi.getName(), _readingApi);
    }

    @Override
    protected String getJsApiReadyEventType()
    {
        return "ReadingAPIReady";
    }

    @Override
    protected String getJsApiActionsEventType()
    {
        return "ReadingAPIActions";
    }
}
