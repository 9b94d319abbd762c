package app.quiz

//正在助力: the list of its sibling CancelledOrdersFragment, on status 0
class HelpingOrdersFragment : CancelledOrdersFragment() {
    /**
     * Only the status differs; the list and its loading come from the parent unchanged.
     */
    override val status = 0
}
