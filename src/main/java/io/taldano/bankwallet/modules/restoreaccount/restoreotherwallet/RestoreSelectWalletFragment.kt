/*
 * Drives the restore form. The view binding holds the inputs, and a separate wallet picker returns
 * the chosen app's name through a navigation result. The import button checks the phrase through
 * the view model, then hands it the name, words, passphrase and a SAFE3 flag. The binding exists
 * only between onCreateView and onDestroyView, and each handler returns early when it is gone.
 */
package io.taldano.bankwallet.modules.restoreaccount.restoreotherwallet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import io.taldano.bankwallet.R
import io.taldano.bankwallet.core.BaseFragment
import io.taldano.bankwallet.core.slideFromRight
import io.taldano.bankwallet.databinding.FragmentRestoreSelectWalletBinding
import io.taldano.bankwallet.ui.compose.ComposeAppTheme
import io.taldano.bankwallet.ui.compose.components.AppBar
import io.taldano.bankwallet.ui.compose.components.ButtonPrimaryYellow
import io.taldano.bankwallet.ui.compose.components.HsBackButton
import io.taldano.core.findNavController
import io.taldano.core.getNavigationResult

/**
 * Restores an account from a recovery phrase: the wallet app it comes from, the words, a name and
 * an optional passphrase.
 */
class RestoreSelectWalletFragment : BaseFragment() {
    private val viewModel by viewModels<RestoreSelectWalletViewModel>()
    /**
     * Null outside the view's lifetime; it is cleared in onDestroyView so the fragment does not
     * keep the destroyed views.
     */
    private var binding: FragmentRestoreSelectWalletBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return FragmentRestoreSelectWalletBinding.inflate(inflater, container, false).also { binding = it }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding = binding ?: return
        binding.toolbarCompose.setContent {
            ComposeAppTheme {
                AppBar(getString(R.string.Restore_Title), navigationIcon = {
                    HsBackButton { findNavController().popBackStack() }
                })
            }
        }
        binding.walletName.setOnClickListener { findNavController().slideFromRight(R.id.selectWalletFragment) }
        // The picker reports back under the key "walletName". Its "name" entry is written into the
        // field that onImport later compares against the SAFE3 label.
        getNavigationResult("walletName") { binding.walletName.text = it.getString("name") }
        binding.inputWalleName.setHint(getString(R.string.Restore_Name_Hint))
        binding.passphrase.setHint(getString(R.string.Restore_Passphrase_Hint))
        binding.customPath.setHint(getString(R.string.Restore_Custom_Path_Hint))
        // The path list offers a single fixed entry.
        binding.inputWalletPath.adapter = ArrayAdapter(requireContext(), R.layout.item_wallet_path, android.R.id.text1,
            listOf("m/44'/60'/0'/0/0"))
        binding.passphraseToggle.setTitle(getString(R.string.Restore_Passphrase))
        // The passphrase and its description are shown only while the toggle is on. onImport reads
        // the field's visibility, not the toggle, to decide whether the passphrase counts.
        binding.passphraseToggle.setOnCheckedChangeListener { checked ->
            binding.passphrase.isVisible = checked
            binding.passphraseDescription.isVisible = checked
        }
        binding.importButton.setContent {
            ComposeAppTheme {
                ButtonPrimaryYellow(title = getString(R.string.Restore_Import), onClick = ::onImport)
            }
        }
    }

    private fun onImport() {
        val binding = binding ?: return
        // validWords trims, lowercases and splits on whitespace, and returns null when the phrase
        // fails BIP39. On null the field shows an error and nothing is saved.
        val words = viewModel.validWords(binding.wordsInput.text.toString())
        if (words == null) {
            binding.wordsInput.error = getString(R.string.Restore_Phrase_Error)
            return
        }
        // A blank name, including one made only of spaces, falls back to the default name string.
        val name = binding.inputWalleName.text.ifBlank { getString(R.string.Restore_Default_Name) }
        val passphrase = if (binding.passphrase.isVisible) binding.passphrase.text else ""
        // The flag is true only when the picked app's displayed text equals the SAFE3 label
        // exactly. No pick, or any other app, gives false.
        val safe3 = binding.walletName.text.toString() == getString(R.string.Restore_SAFE3_Wallet)
        viewModel.import(name, words, passphrase, safe3) { findNavController().popBackStack() }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
