/*
 * Bundles a query's owner, source, filter, sort and paging, and builds a description once at
 * construction from the filter's cached label and the sort. withSource copies the request onto a
 * new source and takes that source's linkedState.
 */
package unnamed

class QueryRequest(owner: QueryOwner?, source: QuerySource?, filter: ConfigClass, sort: OrderValue? = null, paging: DefinitionParameters? = null) {
    val owner: QueryOwner? = owner
    val source: QuerySource? = source
    val filter: ConfigClass = filter
    val sort: OrderValue? = sort
    val paging: DefinitionParameters? = paging
    val description: String
    var linkedState: LinkedState? = null

    init {
        description = "t:'${LabelCache.getLabel(filter)}' - q:'$sort'"
    }

    fun withSource(newSource: QuerySource): QueryRequest {
        val result = QueryRequest(owner, newSource, filter, sort, paging)
        result.linkedState = newSource.linkedState()
        return result
    }
}
