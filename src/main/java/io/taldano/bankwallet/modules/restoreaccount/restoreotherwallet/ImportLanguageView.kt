/*
 * Builds a vertical view that holds a list of recovery-phrase languages, backed by an inline
 * RecyclerView adapter over a fixed list of localized names.
 */
package io.taldano.bankwallet.modules.restoreaccount.restoreotherwallet

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import io.taldano.bankwallet.R
import io.taldano.bankwallet.databinding.ItemSelectLanguageBinding
import io.taldano.bankwallet.databinding.ViewImportLanguageBinding

/**
 * The languages a recovery phrase can be read in. The BIP39 word list here is English, so that is
 * the one row, and it is selected.
 */
class ImportLanguageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    init {
        orientation = VERTICAL
        // Inflating with this view as the parent attaches the layout's views directly to this
        // LinearLayout.
        val binding = ViewImportLanguageBinding.inflate(LayoutInflater.from(context), this)
        val languages = listOf(context.getString(R.string.Restore_Language_English))
        binding.rvLanguage.layoutManager = LinearLayoutManager(context)
        binding.rvLanguage.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
                // Rows are inflated without attaching, because the RecyclerView adds them itself;
                // the anonymous holder only carries the root view.
                val item = ItemSelectLanguageBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                return object : RecyclerView.ViewHolder(item.root) {}
            }

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                // The binding is looked up again from the item view on each bind instead of being
                // kept in the holder. The position indexes languages directly, which holds because
                // getItemCount returns the size of that list.
                ItemSelectLanguageBinding.bind(holder.itemView).ivName.text = languages[position]
            }

            override fun getItemCount() = languages.size
        }
    }
}
