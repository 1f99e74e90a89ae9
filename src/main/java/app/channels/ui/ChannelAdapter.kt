/*
 * Binds paged Channel items into rows that show a title, a logo with a coloured letter fallback, a
 * group label, a favourite checkbox and an ad slot. The paging adapter passes each loaded item to
 * onBindViewHolder. That method builds a fresh letter drawable and hands it to the holder's
 * loadLogo, which sets the text and loads the logo with Glide. The holder then starts a coroutine
 * in the fragment's scope that decides on the ad slot each time the shared conflated channel
 * emits. ChannelDiffCallback lets the paged list match items by id and detect changes by equality.
 */
package app.channels.ui

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.shapes.OvalShape
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatCheckBox
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.google.android.gms.ads.nativead.NativeAdView

import iptv.live.m3u8.player.tvonline.R

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.ConflatedBroadcastChannel
import kotlinx.coroutines.channels.consumeEach
import kotlinx.coroutines.launch

import ads.AdService
import app.listeners.DialogClickHandler
import app.listeners.DropDownClickHandler
import app.core.DimensionUtils
import app.model.Channel
import androidx.paging.PagedListAdapter
import app.icons.LetterDrawable
import app.colors.ColorPicker

/**
 * A [PagedListAdapter] used to populate a [RecyclerView] with
 * a collection of [Channel] objects. For each [Channel], it shows
 * the title, the logo and an optional native ad slot.
 */
class ChannelAdapter (
    context: Context,
    val eventListener: ChannelEventListener,
    val adHelper: AdService,
    val fragmentScope: CoroutineScope,
    val conflatedBroadcastChannel: ConflatedBroadcastChannel<Boolean>
) : PagedListAdapter<Channel, RecyclerView.ViewHolder>(ChannelDiffCallback) {

    val inflater: LayoutInflater = LayoutInflater.from(context)
    val colorPicker: ColorPicker = ColorPicker.DEFAULT
    /**
     * One builder is reused for every bind; each bind sets size, shape, colour and text before
     * build, so nothing carries over from the previous row.
     */
    var drawOptions: LetterDrawable.ShapeBuilder = LetterDrawable.builder()

    companion object {
        // The only view type, so every row uses the same layout.
        private const val DEFAULT_TYPE = 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Safe because onCreateViewHolder only ever creates AdChannelHolder, a subclass of
        // ChannelViewHolder.
        holder as ChannelViewHolder
        (drawOptions as LetterDrawable.Builder).apply {
            width(DimensionUtils.dpToPx(80))
            height(DimensionUtils.dpToPx(80))
        }
        // A null item, a placeholder not yet loaded, returns early and leaves the row's earlier
        // content in place.
        val channel = getItem(position) ?: return
        // First letter of the trimmed name; "~" when it is missing or unusable
        val firstLetter = try { channel.channelName?.trim()?.substring(0,1)?:"" } catch (ex: Exception) { "~" }
        // U+202A is the invisible left-to-right embedding character, so it is treated like an
        // empty letter.
        val letter = if(firstLetter == "\u202A" || firstLetter.isEmpty()) "~" else firstLetter
        // Picked at random on each bind, so the same channel may get a different colour when it is
        // rebound.
        val color:Int = colorPicker.colors[colorPicker.random.nextInt(colorPicker.colors.size)]
        val icon = (drawOptions as LetterDrawable.Builder)
            .shape(OvalShape())
            .color(color)
            .text(letter)
            .build()
        holder.loadLogo(channel, icon)
        holder.itemView.setOnClickListener(ClickActionListener(this, channel))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Every row is inflated from the layout that includes the ad slot.
        val viewLayout = inflater.inflate(R.layout.channel_item_list_layout_with_ad, parent, false)
        return AdChannelHolder(viewLayout, eventListener, adHelper, fragmentScope, conflatedBroadcastChannel)
    }

    override fun getItemViewType(position: Int): Int {
        Log.d("SDJLKGJS","---------------> $position")
        return DEFAULT_TYPE
    }

    /**
     * A [RecyclerView.ViewHolder] for displaying a [Channel].
     */
    open class ChannelViewHolder(itemView: View) : BaseViewHolder(itemView) {
        /**
         * The letter drawable, or the default channel icon when it is null, is shown while the
         * logo loads and when loading fails.
         */
        open fun loadLogo(channel: Channel, channelIcon: Drawable?) {
            val fallback = channelIcon ?: ResourcesCompat.getDrawable(itemView.resources, R.drawable.ic_channel_recycler, null)

            val channelTitle = itemView.findViewById<TextView>(R.id.txtChannelTitle)
            val channelLogo = itemView.findViewById<ImageView>(R.id.channel_image)
            channelTitle.text = channel.channelName

            Glide.with(channelLogo)
                .load(channel.logoURL)
                .placeholder(fallback)
                .error(fallback)
                .into(channelLogo)
        }
    }

    class AdChannelHolder(view: View, @JvmField val eventListener: ChannelEventListener, val adHelper: AdService, val fragmentScope: CoroutineScope, val conflatedBroadcastChannel: ConflatedBroadcastChannel<Boolean>) : ChannelViewHolder(view) {

        val rootView = view
        val menuItemCard: LinearLayout = view.findViewById(R.id.menu_item_card_view)
        val adView: NativeAdView = view.findViewById(R.id.adHolder11)
        val cardView: View = view.findViewById(R.id.cardView)
        val groupTitle: TextView = view.findViewById(R.id.channel_group)
        @JvmField val favoriteCheckBox: AppCompatCheckBox = view.findViewById(R.id.channel_btnfav)
        /**
         * Coroutine of the latest bind; it is cancelled on the next bind so a recycled holder
         * never runs two channel listeners.
         */
        var adJob: Job? = null


        override fun loadLogo(channel: Channel, channelIcon: Drawable?) {
            super.loadLogo(channel, channelIcon)
            cardView.setOnClickListener(DropDownClickHandler(this, channel))
            // Hidden until the channel coroutine decides otherwise.
            menuItemCard.visibility = View.GONE
            adJob?.cancel()
            adJob = fragmentScope.launch {
                // The Boolean value is ignored; each emission waits 10 ms and then re-checks the
                // row's position. The conflated subscription can deliver the current value at
                // once, so the check may run right after binding.
                conflatedBroadcastChannel.consumeEach {
                    kotlinx.coroutines.delay(10L)
                    // The ad slot is used on every third row only
                    if (adapterPosition % 3 == 0){
                        if(adHelper.shouldShowAd(0)) {
                            menuItemCard.visibility = View.VISIBLE
                            adHelper.showNativeAd(fragmentScope, adView, rootView.context)
                        }   else    {
                            menuItemCard.visibility = View.GONE
                        }
                    } else    {
                        menuItemCard.visibility = View.GONE
                    }
                }
            }

            // A null or empty group title hides the label, so a recycled row never shows the
            // previous channel's group.
            if(!channel.groupTitle.isNullOrEmpty()){
                groupTitle.text = channel.groupTitle
                groupTitle.visibility = View.VISIBLE
            }   else    {
                groupTitle.visibility =View.GONE
            }
            // Set on every bind because holders are recycled between channels.
            favoriteCheckBox.isChecked = channel.favorite
            favoriteCheckBox.setOnClickListener(DialogClickHandler(this, channel))
        }
    }

    object ChannelDiffCallback : DiffUtil.ItemCallback<Channel>() {
        /**
         * The same id means the same row, even when other fields changed.
         */
        override fun areItemsTheSame(oldItem: Channel, newItem: Channel): Boolean
                = (oldItem.id == newItem.id)
        /**
         * Relies on Channel's equals to detect changed content; when it returns false, the row is
         * rebound.
         */
        override fun areContentsTheSame(oldItem: Channel, newItem: Channel): Boolean
                = (oldItem == newItem)
    }
}
