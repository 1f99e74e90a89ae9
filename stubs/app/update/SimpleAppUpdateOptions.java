/*
 * Identity equality here; the generated class compares both fields.
 */
package app.update;

/** Stand-in for Play Core's generated value class of {@link AppUpdateOptions}. */
final class SimpleAppUpdateOptions extends AppUpdateOptions {
    private final int updateType;
    private final boolean allowAssetPackDeletion;

    SimpleAppUpdateOptions(int updateType, boolean allowAssetPackDeletion) {
        this.updateType = updateType;
        this.allowAssetPackDeletion = allowAssetPackDeletion;
    }

    @Override
    public int getUpdateType() {
        return updateType;
    }

    @Override
    public boolean allowAssetPackDeletion() {
        return allowAssetPackDeletion;
    }
}
