/*
 * Reads build-wide settings from app resources on each call; nothing is cached.
 */
package pl.evdedex.dziecko.google.play.configuration;

import android.content.res.Resources;

import javax.inject.Inject;
import javax.inject.Singleton;

import pl.evdedex.dziecko.google.play.R;
import pl.evdedex.dziecko.google.play.library.model.Marketplace;

/**
 * The build's settings, read from res/values/settings.xml.
 */
@Singleton
public class SettingsService {

	private final Resources _resources;

	@Inject
	public SettingsService(Resources resources) {
		_resources = resources;
	}

	public boolean isAdobeContentViewer() {
		// Read anew from resources on every call.
		return _resources.getBoolean(R.bool.is_adobe_content_viewer);
	}

	public Marketplace getMarketplace() {
		// valueOf matches names exactly and case-sensitively; a string that names no Marketplace
		// constant throws IllegalArgumentException.
		return Marketplace.valueOf(_resources.getString(R.string.marketplace));
	}
}
