package io.taldano.bankwallet.modules.dapp

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import io.taldano.bankwallet.core.App
import io.taldano.bankwallet.databinding.ViewDappSubItemBinding

/** The DApps of one category, one row each (icon, name, description); a tap goes to [listener]. */
class DAppItemAdapter(private val items: MutableList<DAppItem>, private val listener: DAppAdapter.Listener) :
    RecyclerView.Adapter<DAppItemAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(ViewDappSubItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        item.iconPlaceholder?.let { holder.binding.appIconView.setImageResource(it) }
        holder.binding.txtAppName.text = item.name
        // As the catalogue's rows: the Chinese text under a Chinese language, else the English one,
        // and the other one when the chosen one is missing.
        holder.binding.txtDescription.text =
            if (App.languageManager.currentLanguageName.contains("中文")) item.desc ?: item.descEN else item.descEN ?: item.desc
        holder.binding.root.setOnClickListener { listener.onClick(item) }
    }

    override fun getItemCount() = items.size

    class ViewHolder(val binding: ViewDappSubItemBinding) : RecyclerView.ViewHolder(binding.root)
}
