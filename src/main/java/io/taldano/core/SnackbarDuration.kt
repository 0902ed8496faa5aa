package io.taldano.core

/** How long a HUD message stays: a short or long while, or until the next one replaces it. */
enum class SnackbarDuration {
    SHORT, LONG, INDEFINITE
}
