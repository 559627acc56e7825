package unnamed;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class KoinBootstrap
{
	public static final KoinBootstrap INSTANCE = new KoinBootstrap();

	/**
	 * Fills defaults from the bitmask: bit 2 forces reset to true, bit 4 substitutes a declaration
	 * that does nothing.
	 */
	public static Store startDefault(KoinBootstrap koinBootstrap, StoreConfig storeConfig, boolean reset, Function1 declaration, int mask, Object marker) throws StoreException, StoreInitException, StoreLoadException
	{
		if ((mask & 2) != 0) reset = true;
		if ((mask & 4) != 0) declaration = (Function1<StoreHandle, Unit>) storeHandle -> emptyDeclaration(storeHandle);
		return koinBootstrap.start(storeConfig, reset, declaration);
	}

	public static final Unit emptyDeclaration(StoreHandle storeHandle)
	{
		return Unit.INSTANCE;
	}

	public static final Unit declareModules(Function1 declaration, StoreConfig storeConfig, StoreHandle storeHandle)
	{
		// The caller's declaration runs before the configured modules are loaded.
		declaration.invoke(storeHandle);
		storeHandle.loadModules(storeConfig.modules());
		return Unit.INSTANCE;
	}

	public final Store start(final StoreConfig storeConfig, boolean reset, final Function1 declaration) throws StoreException, StoreInitException, StoreLoadException
	{
		if (reset)
		{
			// A failure in reset is caught and dropped, so start always goes on to build the
			// store.
			try
			{
				Result.Companion unused = Result.Companion;
				StoreHelper.reset();
				Result.constructor_impl(Unit.INSTANCE);
			}
			catch (Throwable t)
			{
				Result.Companion unused2 = Result.Companion;
				Result.constructor_impl(ResultKt.createFailure(t));
			}
		}
		Store store = StoreHelper.dispatch((Function1<StoreHandle, Unit>) storeHandle -> declareModules(declaration, storeConfig, storeHandle)).build();
		storeConfig.onStarted(store);
		return store;
	}
}
