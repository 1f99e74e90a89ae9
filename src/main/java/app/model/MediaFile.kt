package app.model

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One imported playlist file (table files). An id of 0 is replaced by a generated one on insert.
 * insertedOn is the day the file was added, lastModified the file's own date.
 */
@Entity(tableName = "files")
data class MediaFile(
    @JvmField @PrimaryKey(autoGenerate = true) var id: Int,
    @JvmField var title: String?,
    @JvmField var path: String?,
    @JvmField var insertedOn: String?,
    @JvmField var lastModified: String?,
    @JvmField var current: Boolean,
    @JvmField var url: String?
)
