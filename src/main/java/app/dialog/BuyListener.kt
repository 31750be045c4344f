package app.dialog

/** The buy button of [AcceleratorCardDialog]; the dialog has closed when it is called. */
interface BuyListener {
    fun onBuy()
}
