/*
 * Adapts a lambda to AuSearchBar.OnSearchListener; only text changes reach the lambda, while
 * cancel and submit are ignored.
 */
package com.torrovo.ui.component

class SearchListenerAdapter(private val listener: (String) -> Unit) :
    AuSearchBar.OnSearchListener {

    override fun onTextChanged(text: String) {
        listener(text)
    }

    override fun onCancel() {
    }

    override fun onSubmit(text: String) {
    }
}
