/*
 * Reports whether the extras hold true under the view-model scope factory key.
 */
package unnamed

fun isViewModelScopeFactoryEnabled(source: ViewModelExtras): Boolean =
    source.get(ViewModelExtraKeys.VIEWMODEL_SCOPE_FACTORY) == true
