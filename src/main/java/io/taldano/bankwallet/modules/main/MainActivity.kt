/*
 * Sets the main layout on each onCreate, including recreation, and then asks MainActivityViewModel
 * to start its background work.
 */
package io.taldano.bankwallet.modules.main

import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import io.taldano.bankwallet.databinding.ActivityMainBinding

class MainActivity : AppCompatActivity() {

    val viewModel by viewModels<MainActivityViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        viewModel.onStart()
    }
}
