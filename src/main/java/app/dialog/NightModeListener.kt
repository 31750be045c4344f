package app.dialog

/** The choices of [NightModeMemberDialog]; the id is null when the dialog was shown unbound. */
interface NightModeListener {
    fun onPackageSelected(packageId: String?)

    fun cancel()
}
