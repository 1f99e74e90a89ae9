package app.model;

import java.util.Set;

import media.MediaFile;

public final class GroupSelection {
    public Set<String> groups;

    public GroupSelection(MediaFile ipTvFile, Set<String> groups) {
        // The set is stored as passed, not copied, so later changes to it show here.
        this.groups=groups;
    }
}
