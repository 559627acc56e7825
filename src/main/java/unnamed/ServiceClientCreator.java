/*
 * Transform that turns a ServiceSpec into a ServiceClient. It builds the ServiceConfig from the
 * injector's context and the spec, and takes the InjectedService from the Injector singleton. The
 * input must be a ServiceSpec, or the cast throws.
 */
package unnamed;

import android.content.Context;

public final class ServiceClientCreator extends Transform {
    public ServiceClientCreator(CreatorHost host) {}

    @Override
    public final Object apply(Object input) {
        ServiceSpec spec = (ServiceSpec) input;
        Object companion = ServiceClient.Companion;
        Injector injector = Injector.getInstance();
        Context context = Injector.getInstance().getContext();
        ServiceConfig serviceConfig = new ServiceConfig(context, spec);
        String name = spec.getName();
        Context appContext = injector.getContext();
        InjectedService service = (InjectedService) injector.get(InjectedService.class);
        return new ServiceClient(appContext, service, serviceConfig, name);
    }
}
