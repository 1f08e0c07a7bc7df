package app.ui.listeners;

import app.delivery.client.core.Widget.SimpleEditText;

import com.facebook.internal.FeatureManager;
import com.facebook.internal.instrument.anrreport.ANRHandler;

import java.util.concurrent.TimeUnit;

public final class MonitorStartListener implements FeatureManager.Callback
{
	public static final MonitorStartListener INSTANCE;

	@Override
	public void onCompleted(boolean activated) {
		if (activated) {
			// Starts the ANR monitor at most once per process; reports left from earlier runs are
			// sent first when automatic event logging is on.
			ANRHandler.enable();
		}
		return;
	}

	public static int getTextLength(SimpleEditText text) {
		return String.valueOf(text.getText()).length();
	}

	static {
		INSTANCE = new MonitorStartListener();
	}
}
