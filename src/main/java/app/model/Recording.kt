package app.model

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One finished recording (table recording): thumbnail is the video file's path, data the
 * millisecond timestamp that names the file, duration its length in milliseconds and title the
 * channel's name until renamed. A null id is generated on insert.
 */
@Entity(tableName = "recording")
data class Recording(
    @JvmField @PrimaryKey(autoGenerate = true) var id: Int?,
    @JvmField var thumbnail: String?,
    @JvmField var data: String?,
    @JvmField var duration: String?,
    @JvmField var title: String?
)
