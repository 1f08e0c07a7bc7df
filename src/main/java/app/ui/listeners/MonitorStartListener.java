package app.ui.listeners;

import app.delivery.client.core.Widget.SimpleEditText;

import ia.l_2;

import java.util.concurrent.TimeUnit;

public final class MonitorStartListener implements l_2.a_2
{
	public static final MonitorStartListener INSTANCE;

	@Override
	public void d(boolean activated) {
		if (activated) {
			la.c_2 monitor = la.c_2.a;
			Class<la.c_2> clazz = la.c_2.class;
			synchronized (clazz) {
				// If this class is flagged by na.a_2.b, nothing starts.
				if (na.a_2.b(clazz))
					return;
				try {
					// getAndSet makes the start run at most once per process even if activated
					// arrives many times.
					boolean bool = la.c_2.b.getAndSet(true);
					if (bool) return;
					t9.y_2 sdkconfig = t9.y_2.a;
					if (t9.y_2.c()) {
						la.c_2.a();
					}
					la.a_2 monitortask = la.a_2.a;
					if (!na.a_2.b(la.a_2.class)) {
						try {
							// Runs la.a_2.e every 500 ms with no initial delay; failures go to
							// na.a_2.a instead of reaching the caller.
							la.a_2.c.scheduleAtFixedRate(la.a_2.e, 0L,
									500, TimeUnit.MILLISECONDS);
						} catch (Throwable throwable) {
							na.a_2.a(throwable, la.a_2.class);
						}
					}
				} catch (Throwable failure) {
					na.a_2.a(failure, clazz);
				}
			}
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
