/*
 * Requests the next page of the currently selected tab when invoked.
 */
package app.activities

class ValueRefresher(val owner: ActivitiesFragment) : () -> Unit {
    override fun invoke() {
        owner.viewModel.loadMore(owner.viewModel.selectedTab.value!!)
    }
}
