/*
 * Chooses whether purchasing is available from the marketplace setting.
 */
package pl.evdedex.dziecko.google.play.purchasing;

import javax.inject.Inject;

import pl.evdedex.dziecko.google.play.configuration.SettingsService;
import pl.evdedex.dziecko.google.play.library.model.Marketplace;
import stubs.billing.StoreBillingService;

public class PurchasingServiceFactory {

	private final SettingsService _settingsService;

	@Inject
	public PurchasingServiceFactory(SettingsService settingsService) {
		_settingsService = settingsService;
	}

	/**
	 * The billing service of the settings' marketplace, or null when there is none.
	 */
	public StoreBillingService getPurchasingService() {
		// The marketplace is read on every call, so a changed setting counts from the next call.
		// Each call not on NONE builds a new StoreBillingService.
		return _settingsService.getMarketplace() == Marketplace.NONE ? null : new StoreBillingService();
	}
}
