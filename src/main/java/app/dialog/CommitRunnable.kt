package app.dialog

import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction

/** Commits a fragment transaction when run; with allowStateLoss it commits even after the state was saved. */
class CommitRunnable(
    private val allowStateLoss: Boolean,
    private val transaction: FragmentTransaction,
    private val fragmentManager: FragmentManager
) : Runnable {
    override fun run() {
        if (fragmentManager.isDestroyed) return
        if (allowStateLoss) transaction.commitAllowingStateLoss() else transaction.commit()
    }
}
