/*
 * Pairs a MediaFile with a set of group names in two public, mutable fields.
 */
package app.model;

import java.util.Set;

public final class GroupSelection {
    public MediaFile file;
    public Set<String> groups;

    public GroupSelection(MediaFile ipTvFile, Set<String> groups) {
        this.file = ipTvFile;
        this.groups=groups;
    }
}
