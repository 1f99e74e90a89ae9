package app.model

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Ignore
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * One playlist entry (table channels), belonging to the file fileId; deleting the file deletes
 * its channels. An id of 0 is replaced by a generated one on insert.
 */
@Entity(
    tableName = "channels",
    foreignKeys = [ForeignKey(entity = MediaFile::class, parentColumns = ["id"], childColumns = ["fileId"], onDelete = ForeignKey.CASCADE)],
    indices = [Index("fileId")]
)
data class Channel(
    @JvmField @PrimaryKey(autoGenerate = true) var id: Int,
    @JvmField var fileId: Int,
    @JvmField var favorite: Boolean
) {
    @JvmField var channelName: String? = null
    @JvmField var duration: Int = 0
    @JvmField var streamURL: String? = null
    @JvmField var logoURL: String? = null
    @JvmField var groupTitle: String? = null
    @JvmField var type: String? = null
    @JvmField var dlnaExtras: String? = null
    @JvmField var plugin: String? = null

    /** The entry's tvg-id from the playlist; the table has no column for it. */
    @Ignore @JvmField var epg: String? = null
}
