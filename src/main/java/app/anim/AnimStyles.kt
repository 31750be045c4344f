package app.anim

/** Window animation styles for dialogs (`BaseDialog.Builder.setAnimStyle`). */
object AnimStyles {
    /** Pops the dialog in and out (the platform's dialog animation). */
    const val POPUP = android.R.style.Animation_Dialog
}
