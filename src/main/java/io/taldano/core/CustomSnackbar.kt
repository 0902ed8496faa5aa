package io.taldano.core

/** A HUD message that is showing (see HudHelper.showInProcessMessage). */
class CustomSnackbar
