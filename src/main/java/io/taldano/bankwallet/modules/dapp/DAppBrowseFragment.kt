/*
 * Builds a WebView in code, adds it to the binding's web root and configures it from an Input read
 * from the 'input' argument, falling back to address-entry mode when that is absent. The back
 * button walks web history before popping the screen, refresh reloads, and a progress bar follows
 * loading. The WebView and binding live from onCreateView to onDestroyView, which destroys the
 * view and clears both references.
 */
package io.taldano.bankwallet.modules.dapp

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.view.isVisible
import io.taldano.bankwallet.core.BaseFragment
import io.taldano.bankwallet.databinding.FragmentDappBrowseBinding
import io.taldano.core.findNavController
import kotlinx.parcelize.Parcelize

/** The DApp browser: a web view on the DApp's link, or, in address-entry mode, on the address typed in. */
class DAppBrowseFragment : BaseFragment() {

    /**
     * url is loaded only when isInput is false, and name becomes the toolbar title in both modes.
     */
    @Parcelize
    data class Input(val url: String, val name: String, val isInput: Boolean = false) : Parcelable

    private var _binding: FragmentDappBrowseBinding? = null
    private val binding get() = _binding!!
    private var webView: WebView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentDappBrowseBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // API 33 and later use the typed getParcelable, and older releases use the untyped one.
        val input = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.getParcelable("input", Input::class.java)
        } else {
            @Suppress("DEPRECATION")
            arguments?.getParcelable("input")
        } ?: Input("", "", true)
        val webView = WebView(requireContext()).apply {
            settings.javaScriptEnabled = true
            // A plain WebViewClient keeps followed links inside this WebView instead of handing
            // them to another app.
            webViewClient = WebViewClient()
            webChromeClient = object : WebChromeClient() {
                override fun onProgressChanged(view: WebView, newProgress: Int) {
                    // Reading _binding nullably turns a late progress callback after onDestroyView
                    // into a no-op, and the bar hides once progress reaches 100.
                    _binding?.progressBar?.progress = newProgress
                    _binding?.progressBar?.isVisible = newProgress < 100
                }
            }
        }
        this.webView = webView
        binding.webRootView.addView(webView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        binding.dappToolbar.title = input.name
        binding.back.setOnClickListener {
            if (webView.canGoBack()) webView.goBack() else findNavController().popBackStack()
        }
        binding.refreshView.setOnClickListener { webView.reload() }
        binding.layoutHistory.isVisible = false
        binding.layoutInput.isVisible = input.isInput
        if (input.isInput) {
            binding.ivDelete.setOnClickListener { binding.inputWebUrl.setText("") }
            binding.inputWebUrl.setOnEditorActionListener { textView, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_GO) {
                    // Go loads the trimmed text exactly as typed, with no scheme added, and other
                    // actions return false and are left to the keyboard.
                    webView.loadUrl(textView.text.toString().trim())
                    true
                } else false
            }
        } else {
            webView.loadUrl(input.url)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        webView?.destroy()
        webView = null
        _binding = null
    }
}
