// Stand-in for the app store's billing service, which is not rebuilt. It knows of no purchase.
package stubs.billing;

public class StoreBillingService {

	/**
	 * Every product is unpaid.
	 */
	public boolean isPurchased(String productId) {
		return false;
	}
}
