/*
 * Wraps an inflated search layout so Compose can read what the user types and push text back in.
 * Edits go through the TextWatcher to onSearchTextChanged. The caller's text comes back as
 * searchText, and update writes it to the EditText only when it differs. The clear icon is toggled
 * in two places: by the watcher after each edit and by update after each recomposition.
 */
package com.quavalor.vau.home.ui.common.compose.language.components

import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import com.quavalor.vau.home.databinding.LayoutLanguageSearchBinding

@Composable
fun MergeSearchBar(
    text: String,
    onSearchTextChanged: (String) -> Unit,
    onClearClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Keyed on text, so the state starts over from each new value the caller passes. It is only
    // read here and never reassigned.
    var searchText by remember(text) {
        mutableStateOf(text)
    }

    // Binding created by the factory, used by the update block
    var bindingRef: LayoutLanguageSearchBinding? = null

    AndroidView(
        factory = { context ->
            val inflater = LayoutInflater.from(context)
            val binding = LayoutLanguageSearchBinding.inflate(
                inflater,
                null,
                false
            )
            bindingRef = binding

            // One-time setup
            binding.etSearch.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                // This also fires for setText and clear(), so text pushed in by update is reported
                // back through the callback.
                override fun afterTextChanged(s: Editable?) {
                    onSearchTextChanged(s?.toString().orEmpty())
                    // Update visibility without extra recomposition by setting view directly
                    binding.ivClear.visibility = if (s.isNullOrEmpty()) View.INVISIBLE else View.VISIBLE
                }
            })

            binding.ivClear.setOnClickListener {
                // Clearing fires afterTextChanged with empty text before onClearClick runs, so the
                // caller sees the change first and then the clear.
                binding.etSearch.text?.clear()
                onClearClick()
            }

            binding.root
        },
        // Sync the displayed text and the clear icon with the current state
        update = {
            val displayed = bindingRef?.etSearch?.text?.toString()
            if (displayed != searchText) {
                // The text is written only when it differs, which keeps the user's cursor and
                // avoids firing the watcher again. The cursor then goes to the end, for example
                // position 5 for "hello".
                bindingRef?.etSearch?.setText(searchText)
                bindingRef?.etSearch?.setSelection(searchText.length)
            }
            bindingRef?.ivClear?.visibility = if (searchText.isEmpty()) View.INVISIBLE else View.VISIBLE
        },
        modifier = modifier.fillMaxWidth()
    )
}
