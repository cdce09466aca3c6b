// Stand-in for the viewer SDK service of the framework's maker, which no registry serves. It is
// empty: ApplicationModule only names it and its binder in its injection lists.
package com.adobe.dps.sdk;

public class ViewerSdkService {
	public static class SdkBinder {
	}
}
