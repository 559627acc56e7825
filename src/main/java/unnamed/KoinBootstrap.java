/*
 * Starts the global Koin container from a StoreConfig, optionally stopping a running one first.
 * startDefault fills Kotlin-style default arguments from a bit mask and then calls start. start
 * passes startKoin a declaration that runs the caller's block and then registers the config's
 * modules. It hands the resulting Koin to the config before returning it.
 */
package unnamed;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import org.koin.core.Koin;
import org.koin.core.KoinApplication;
import org.koin.core.context.DefaultContextExtKt;
import org.koin.core.error.DefinitionOverrideException;
import org.koin.core.error.InstanceCreationException;
import org.koin.core.error.KoinApplicationAlreadyStartedException;

public final class KoinBootstrap
{
	public static final KoinBootstrap INSTANCE = new KoinBootstrap();

	public static Koin startDefault(KoinBootstrap koinBootstrap, StoreConfig storeConfig, boolean reset, Function1<KoinApplication, Unit> declaration, int mask, Object marker) throws KoinApplicationAlreadyStartedException, InstanceCreationException, DefinitionOverrideException
	{
		// Bit 2 means reset was defaulted, and the default is true; bit 4 defaults the declaration
		// to a block that does nothing. Example: mask 6 resets and declares only the config's
		// modules.
		if ((mask & 2) != 0) reset = true;
		if ((mask & 4) != 0) declaration = (Function1<KoinApplication, Unit>) storeHandle -> emptyDeclaration(storeHandle);
		return koinBootstrap.start(storeConfig, reset, declaration);
	}

	public static final Unit emptyDeclaration(KoinApplication storeHandle)
	{
		return Unit.INSTANCE;
	}

	public static final Unit declareModules(Function1<KoinApplication, Unit> declaration, StoreConfig storeConfig, KoinApplication storeHandle)
	{
		// The caller's block runs before the config's modules are added.
		declaration.invoke(storeHandle);
		storeHandle.modules(storeConfig.modules());
		return Unit.INSTANCE;
	}

	public final Koin start(final StoreConfig storeConfig, boolean reset, final Function1<KoinApplication, Unit> declaration) throws KoinApplicationAlreadyStartedException, InstanceCreationException, DefinitionOverrideException
	{
		if (reset)
		{
			// Any Throwable from stopKoin is caught and dropped, so startKoin still runs. Without
			// reset, startKoin fails if a global Koin is already running.
			try
			{
				Result.Companion unused = Result.Companion;
				DefaultContextExtKt.stopKoin();
				Object result = Unit.INSTANCE;
			}
			catch (Throwable t)
			{
				Result.Companion unused2 = Result.Companion;
				Object failure = ResultKt.createFailure(t);
			}
		}
		Koin store = DefaultContextExtKt.startKoin((Function1<KoinApplication, Unit>) storeHandle -> declareModules(declaration, storeConfig, storeHandle)).getKoin();
		// onStarted runs only after startKoin has returned the started container.
		storeConfig.onStarted(store);
		return store;
	}
}
