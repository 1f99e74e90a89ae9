package app.dialog;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

/** Commits a fragment transaction when run (posted, so it runs after the click that built it). */
public final class FragmentTransactionTask implements Runnable {
    public final boolean allowStateLoss;
    public final FragmentTransaction transaction;
    public final FragmentManager fragmentManager;

    public FragmentTransactionTask(boolean allowStateLoss, FragmentTransaction transaction, FragmentManager fragmentManager) {
        this.allowStateLoss = allowStateLoss;
        this.transaction = transaction;
        this.fragmentManager = fragmentManager;
    }

    @Override
    public void run() {
        if (allowStateLoss) {
            transaction.commitAllowingStateLoss();
        } else {
            transaction.commit();
        }
    }
}
