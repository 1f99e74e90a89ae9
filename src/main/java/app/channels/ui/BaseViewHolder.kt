package app.channels.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** The holder that the list adapters' holders extend. */
open class BaseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
