/*
 * Shows one row per key of a map of DApp groups, each row holding a title, its own vertical list
 * of DAppItems and an "all" control. Pressing "all" stores that group's list in the shared
 * DAppViewModel and then calls the listener, so the screen that opens next can read the list from
 * tempListApp.
 */
package io.taldano.bankwallet.modules.dapp

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import io.taldano.bankwallet.R
import io.taldano.bankwallet.databinding.ViewDappItemBinding

class DAppAdapter(val viewModel: DAppViewModel, private val listener: Listener) :
    RecyclerView.Adapter<DAppAdapter.DAppViewHolder>() {

    /**
     * Each key becomes one row, and rows follow HashMap iteration order, not the order keys were
     * added.
     */
    var items: HashMap<String, MutableList<DAppItem>> = HashMap()

     override fun getItemViewType(position: Int): Int {
            return super.getItemViewType(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DAppViewHolder {
        val binding =
            ViewDappItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return DAppViewHolder(binding, viewModel, listener)
    }

    /**
     * Walks the keys, counting as it goes, and binds the key whose count matches the position; for
     * position 2 the third key yielded is bound.
     */
    override fun onBindViewHolder(holder: DAppViewHolder, position: Int) {
        var count = 0

        for (item in items.keys) {
            if (count++ == position) {
                holder.bind(item, items[item]!!)
            }
        }
    }

    override fun getItemCount(): Int {
        // Counts groups, not individual apps.
        return items.size
    }

    class DAppViewHolder(
        private val binding: ViewDappItemBinding,
        private val viewModel: DAppViewModel,
        private val listener: Listener
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(title: String, dApps: MutableList<DAppItem>) {

            // A new inner adapter and layout manager are built on every bind, including when a
            // holder is reused.
            val dAppItemAdapter = DAppItemAdapter(dApps, listener)
            binding.recyclerView.layoutManager =
                LinearLayoutManager(binding.recyclerView.context).apply {
                    orientation = LinearLayoutManager.VERTICAL
                }
            binding.recyclerView.setHasFixedSize(true)
            binding.recyclerView.adapter = dAppItemAdapter

            // The key "Recommend" shows a localized title, and any other key is shown as it is.
            binding.txtTitle.text =
                if (title == "Recommend")
                    binding.recyclerView.context.getString(R.string.DApp_Recommended)
                else title

            binding.txtAll.setOnClickListener {
                // This must run before onAllDApp, because DAppAllFragment reads tempListApp when
                // it builds its list.
                viewModel.tempListApp = dApps
                listener.onAllDApp(title)
            }

        }
    }

    interface Listener {
        fun onClick(dappItem: DAppItem)
        fun onAllDApp(type: String)
    }
}
