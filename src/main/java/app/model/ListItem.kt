package app.model

/** A playlist file with the number of its channels, as the file list shows it. */
data class ListItem(@JvmField val file: MediaFile?, @JvmField val count: Int)
