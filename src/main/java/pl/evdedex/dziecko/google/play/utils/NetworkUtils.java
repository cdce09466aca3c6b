/*
 * A singleton that reports the active network through getNetworkInfo and isOnline, and signals on
 * every connectivity broadcast. The receiver is registered in the constructor. It reads the
 * current state when a broadcast arrives, not the intent's extras.
 */
package pl.evdedex.dziecko.google.play.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import javax.inject.Inject;
import javax.inject.Singleton;

import pl.evdedex.dziecko.google.play.signal.Signal;
import pl.evdedex.dziecko.google.play.signal.SignalFactory;

/**
 * The device's network state. Each connectivity broadcast dispatches the active network, or null
 * when there is none.
 */
@Singleton
public class NetworkUtils {

	private final ConnectivityManager _connectivityManager;
	private final SignalFactory.SignalImpl<NetworkInfo> _networkChangedSignal;

	@Inject
	public NetworkUtils(Context context, ConnectivityManager connectivityManager, SignalFactory signalFactory) {
		_connectivityManager = connectivityManager;
		_networkChangedSignal = signalFactory.createSignal();
		// Registered without a Handler, so onReceive and the signal's handlers run on the main
		// thread.
		context.registerReceiver(new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				// The active network may be null when nothing is connected; handlers must accept
				// null, which NetworkType.getNetworkType maps to UNKNOWN.
				_networkChangedSignal.dispatch(getNetworkInfo());
			}
		}, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
	}

	public boolean isOnline() {
		NetworkInfo networkInfo = getNetworkInfo();
		// An active network that is still connecting counts as offline.
		return networkInfo != null && networkInfo.isConnected();
	}

	public NetworkInfo getNetworkInfo() {
		return _connectivityManager.getActiveNetworkInfo();
	}

	public Signal<NetworkInfo> getNetworkChangedSignal() {
		return _networkChangedSignal;
	}
}
