/*
 * Shows every app of one group, taken from tempListApp of a DAppViewModel that is shared across
 * the mainFragment navigation graph. The list is filled by DAppAdapter before it navigates here.
 * Tapping an app opens the browse screen with that app's link and name, and the toolbar's back
 * control pops this screen.
 */
package io.taldano.bankwallet.modules.dapp

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.navGraphViewModels
import io.taldano.bankwallet.R
import io.taldano.bankwallet.core.BaseFragment
import io.taldano.bankwallet.core.slideFromRight
import io.taldano.bankwallet.databinding.FragmentDappAllBinding
import io.taldano.core.findNavController

class DAppAllFragment : BaseFragment() {

    private var _binding: FragmentDappAllBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView, and throws if used outside that window.
     */
    private val binding get() = _binding!!
    private val viewModel by navGraphViewModels<DAppViewModel>(R.id.mainFragment) { DAppModule.Factory() }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentDappAllBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUI()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Released here so the fragment does not keep the destroyed view alive.
        _binding = null
    }

    private fun setUI() {
        binding.toolbar.setNavigationOnClickListener {
            findNavController().popBackStack()
        }
        // The list reference is captured once, so assigning tempListApp again later does not
        // change this adapter.
        val dAppItemAdapter = DAppItemAdapter(viewModel.tempListApp, object : DAppAdapter.Listener {
            override fun onClick(dappItem: DAppItem) {
                findNavController().slideFromRight(
                    R.id.dappBrowseFragment,
                    DAppBrowseFragment.Input(dappItem.dlink, dappItem.name)
                )
            }

            // Left empty because this screen shows no group rows that could ask for "all".
            override fun onAllDApp(type: String) {
            }
        })
        binding.rvItems.adapter = dAppItemAdapter
    }


}
