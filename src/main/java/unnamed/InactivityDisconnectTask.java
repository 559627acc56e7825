/*
 * Scheduled task holding a service; when run it calls h() on it and, only if W() then returns
 * true, logs an inactivity message and calls A().
 */
package unnamed;

import com.google.android.gms.measurement.internal.g;

import java.util.Objects;

public final class InactivityDisconnectTask extends ScheduledTask {
	public final g service;

	public InactivityDisconnectTask(final g service, final AppComponents ioUtils) {
		super(ioUtils);
		Objects.requireNonNull(service);
		this.service = service;
	}

	@Override
	public final void runTask() {
		g service = this.service;
		service.h();
		if (!service.W()) {
			return;
		}
		service.a.c().w().a("Inactivity, disconnecting from the service");
		service.A();
	}
}
