/*
 * Shows the DApp catalogue as category rows with filter tabs and pull-to-refresh, all fed by one
 * DAppViewModel. The view model's dAppList fills the adapter, syncingLiveData drives the refresh
 * spinner and filterTypesLiveData drives the Compose tabs. Tab taps, refresh swipes and row taps
 * go back through setFilterDAppType, refresh and the Listener callbacks. The binding exists only
 * between onCreateView and onDestroyView.
 */
package io.taldano.bankwallet.modules.dapp

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.res.stringResource
import androidx.navigation.navGraphViewModels
import io.taldano.bankwallet.R
import io.taldano.bankwallet.core.BaseFragment
import io.taldano.bankwallet.core.slideFromRight
import io.taldano.bankwallet.databinding.FragmentDappBinding
import io.taldano.bankwallet.ui.compose.ComposeAppTheme
import io.taldano.bankwallet.ui.compose.components.TabItem
import io.taldano.bankwallet.ui.compose.components.Tabs
import io.taldano.core.findNavController

/** The DApp catalogue by category: one row per category with its DApps and a link to all of them. */
class DAppFragment : BaseFragment(), DAppAdapter.Listener {

    private var _binding: FragmentDappBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, so use it only while the view
     * exists.
     */
    private val binding get() = _binding!!
    /**
     * Scoped to the mainFragment navigation graph, so the loaded list and the chosen filter
     * outlive this fragment while that graph stays on the back stack.
     */
    private val viewModel by navGraphViewModels<DAppViewModel>(R.id.mainFragment) { DAppModule.Factory() }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentDappBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbar.setNavigationOnClickListener { findNavController().popBackStack() }
        binding.dappSearch.setOnClickListener {
            // The search field opens the browse screen with an empty link and name and the third
            // Input argument set to true.
            findNavController().slideFromRight(R.id.dappBrowseFragment, DAppBrowseFragment.Input("", "", true))
        }
        val adapter = DAppAdapter(viewModel, this)
        binding.rvItems.adapter = adapter
        viewModel.dAppList.observe(viewLifecycleOwner) {
            // The whole map replaces the adapter's items and the list is redrawn in full, because
            // no diff is computed.
            adapter.items = it
            adapter.notifyDataSetChanged()
        }
        binding.swipeRefresh.setOnRefreshListener { viewModel.refresh() }
        viewModel.syncingLiveData.observe(viewLifecycleOwner) { binding.swipeRefresh.isRefreshing = it }
        binding.tabsCompose.setContent {
            ComposeAppTheme {
                val filters by viewModel.filterTypesLiveData.observeAsState()
                // Null is skipped; filterTypesLiveData is created with a value, so the tabs
                // normally appear on the first frame.
                filters?.let { list ->
                    Tabs(list.map { TabItem(stringResource(it.item.title), it.selected, it.item) }) {
                        viewModel.setFilterDAppType(it)
                    }
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the fragment does not hold on to the destroyed view.
        _binding = null
    }

    override fun onClick(dappItem: DAppItem) {
        findNavController().slideFromRight(R.id.dappBrowseFragment, DAppBrowseFragment.Input(dappItem.dlink, dappItem.name))
    }

    override fun onAllDApp(type: String) {
        // Every category's link opens the same screen, and type is not passed on.
        findNavController().slideFromRight(R.id.dAppAllFragment)
    }
}
