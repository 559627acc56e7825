/*
 * Builds chart presenters. create wraps the chart config and the action-state callback in a
 * DefaultChartContract and hands it to createPresenter. createPresenter picks a data processor,
 * builds the indicators and returns a DefaultChartPresenter bound to the given UI scope.
 */
package unnamed;

import java.util.List;

import kotlin.collections.g;
import kotlin.jvm.functions.Function0;

public final class ChartPresenterFactory {
    public static final ChartPresenterFactory INSTANCE = new ChartPresenterFactory();

    public final ChartPresenter create(
        ChartConfig chartConfig,
        DataProcessingStrategy dataProcessingStrategy,
        List indicatorCreationStrategies,
        UiScope mainScope,
        Function0 onActionEnabledStateUpdated
    ) {
        return createPresenter(new DefaultChartContract(chartConfig, null, onActionEnabledStateUpdated, 2, null), dataProcessingStrategy, indicatorCreationStrategies, mainScope);
    }

    public final ChartPresenter createPresenter(
        ChartContract chartContract,
        DataProcessingStrategy dataProcessingStrategy,
        List indicatorCreationStrategies,
        UiScope mainScope
    ) {
        // A null strategy falls back to a fresh DefaultDataProcessor; a non-null strategy serves
        // as the processor itself.
        DataProcessor processor = dataProcessingStrategy == null ? new DefaultDataProcessor() : dataProcessingStrategy;
        List listE = g.e(IndicatorFactory.INSTANCE.createIndicators(indicatorCreationStrategies));
        return new DefaultChartPresenter(chartContract, listE, processor, mainScope);
    }

}
