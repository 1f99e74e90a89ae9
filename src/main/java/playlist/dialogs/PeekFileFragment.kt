/*
 * Shows the user's imported playlist files and the ways to add new ones, inside the home activity.
 * onCreateView binds the views, shows the loading state and builds the adapter, which follows the
 * view model's file list after FileMapper maps it. It then imports any URI the launching intent
 * carries: web links go to the URL dialog, and local or content files are parsed after a storage
 * permission check. Parse, rename and list results are observed through PlaylistObserver, and
 * handleState turns Resource states into views through updateLoadingState. Opening an item selects
 * it in the view model and swaps the container to PeekFileListFragment.
 */
package playlist.dialogs

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.ContentResolver
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.net.Uri
import android.os.Bundle
import android.provider.OpenableColumns
import android.os.Handler
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentTransaction
import androidx.fragment.app.viewModels
import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.lifecycleScope

import com.github.angads25.filepicker.view.FilePickerDialog
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.analytics.FirebaseAnalytics
import com.brivetor.live.m3u8.player.ui.activities.NewHomeActivity
import com.brivetor.live.m3u8.player.ui.peekfile.PeekFileViewModel
import iptv.live.m3u8.player.tvonline.R
import iptv.live.m3u8.player.tvonline.databinding.PickFileBinding
import java.io.File
import javax.inject.Inject
import kotlinx.coroutines.channels.ConflatedBroadcastChannel

import ads.AdService
import app.channels.ui.ClickActionListener
import app.dialog.FragmentTransactionTask
import app.download.UrlInputFragment
import app.listeners.DialogClickHandler
import app.listeners.DropDownClickHandler
import app.listeners.PickFileClickListener
import app.model.Resource
import app.ui.FileItemListener
import app.ui.FileListAdapter
import filelist.PeekFileListFragment
import mappers.FileMapper
import app.model.ListItem
import app.model.MediaFile

class PeekFileFragment(

    ) : BaseHiltFragment(), FileItemListener {

    /**
     * Created in setupRecyclerView, so it stays null until onCreateView has run.
     */
    var fileAdapter: FileListAdapter? = null
    lateinit var emptyText: TextView
    lateinit var img_pick: ImageView
    lateinit var popupWindow: PopupWindow
    lateinit var progressBar: ProgressBar
    lateinit var txt_progress: TextView
    lateinit var txt_prMsg: TextView
    @Inject
    lateinit var adHelper: AdService
    /**
     * Scoped to this fragment by viewModels(); getSearchViewModel returns this same instance.
     */
    val viewModel: PeekFileViewModel by viewModels()
    @JvmField
    var addPlaylistDialog: FilePickerDialog? = null
    /**
     * Set by showUrlDialog and passed as the url argument when loadIntentData loads a local file;
     * it stays empty unless the URL dialog was opened first.
     */
    var currentUrl: String = ""
    /**
     * Passed to every adapter; a conflated channel holds only the latest value sent.
     */
    val refreshTrigger = ConflatedBroadcastChannel<Boolean>()
    /**
     * Kept so a second setupRecyclerView call can detach the observer of the list it replaces.
     */
    private var filesData: LiveData<*>? = null

    /**
     * The parse result is tied to the view lifecycle, so observation stops when the view is
     * destroyed.
     */
    fun loadFile(filepath:String,url:String){
        getSearchViewModel().parseFile(filepath,url).observe(viewLifecycleOwner, PlaylistObserver(this,0))
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        val view = inflater.inflate(R.layout.fragment_playlist,container,false)

        recyclerView = view.findViewById(R.id.recycler_files)
        emptyView = view.findViewById(R.id.peek_file_empty_view)
        loadingView = view.findViewById(R.id.peek_file_loading)
        img_pick = view.findViewById(R.id.empty_content_icon)
        progressBar = view.findViewById(R.id.peek_file_progress_bar)
        emptyText = view.findViewById(R.id.empty_content_txt)
        txt_progress = view.findViewById(R.id.progress__bar_prgs)
        txt_prMsg = view.findViewById(R.id.progress_message)

        // The loading view is shown before the adapter and observers are attached; it stays until
        // a state update hides it.
        updateLoadingState(true)

        setupRecyclerView()
        // Runs after the adapter and observer are ready, so an imported file reaches a live list.
        loadIntentData()



        img_pick.setOnClickListener(PickFileClickListener(this))



        return view
    }
    /**
     * Each call logs the tap_add_playlist analytics event with its message. With isFolder the
     * chooser is skipped: add_url is logged and the URL dialog opens with an empty link. The
     * dialog built for the chooser is dismissed there and never shown.
     */
    fun showAddPlaylistDialog(activity: Activity, isFolder:Boolean = false) {
        Log.d("tagDataEv","name -> tap_add_playlist \n message -> нажал юзер на кнопку добавить плейлист и открылся поп-ап с выбором способа добавления плейлиста (в виде плюсика в nav bar и который по серединке)")
        val analytics = FirebaseAnalytics.getInstance(activity)
        val bundle = Bundle()
        bundle.putString("message", "нажал юзер на кнопку добавить плейлист и открылся поп-ап с выбором способа добавления плейлиста (в виде плюсика в nav bar и который по серединке)")
        analytics.logEvent("tap_add_playlist", bundle)
        val dialog = Dialog(activity)
        // Inflate the layout
        val binding = PickFileBinding.inflate(dialog.layoutInflater)



        // Set the content view
        dialog.setContentView(binding.root)

        if(isFolder){
            Log.d("tagDataEv","name -> add_url \n message -> выбрал кнопку добавить ссылку на плейлист на поп-апе")
            val urlBundle = Bundle()
            urlBundle.putString("message", "выбрал кнопку добавить ссылку на плейлист на поп-апе")
            FirebaseAnalytics.getInstance(activity).logEvent("add_url", urlBundle)
            showUrlDialog("")
            dialog.dismiss()
            return
        }
        // Attach listeners to the two add options
        binding.item1.setOnClickListener(AddSourceClickListener(activity,this,dialog,0))
        // The last argument, 0 or 1, tells the shared listener class which of the two items was
        // tapped.
        binding.item2.setOnClickListener(AddSourceClickListener(activity,this,dialog,1))

        // Set transparent background for the dialog
        dialog.window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }

        // Show the dialog
        dialog.show()
    }

    fun setupRecyclerView() {
        fileAdapter = FileListAdapter(requireActivity(),this,adHelper,lifecycleScope,refreshTrigger)

        recyclerView.adapter = fileAdapter
        // Files pass through FileMapper before reaching the observer, which updates the adapter
        // and loading state.
        // A rebuilt list drops the observer of the list it replaces.
        filesData?.removeObservers(viewLifecycleOwner)
        // Transformations.map runs FileMapper on each emission of the view model's files before
        // the observer sees it.
        filesData = Transformations.map(getSearchViewModel().files, FileMapper(getSearchViewModel()))
        filesData!!.observe(viewLifecycleOwner, PlaylistObserver(this,1))
    }

    /**
     * Loading passes its message and percent through. Success and Error both reveal the list. An
     * error without a message only hides the loading view and shows no snackbar.
     */
    fun handleState(state: Resource<*>){
        when(state){
            is Resource.Loading ->{

                updateLoadingState(true,state.message,state.progress)
            }
            is Resource.Success -> updateLoadingState(false)
            is Resource.Error ->{
                updateLoadingState(false)
                val contentText =  state.exception.message
                if (contentText != null) {
                    // Anchored to the list, so the snackbar finds its parent through the recycler
                    // view.
                    val snackBar:Snackbar = Snackbar.make(recyclerView, contentText, Snackbar.LENGTH_SHORT)
                    val snackBarLayout = snackBar.view
                    snackBarLayout.setBackgroundColor(ContextCompat.getColor(requireActivity(),R.color.delete_dialog_bg))
                    val textView = snackBarLayout.findViewById(R.id.snackbar_text) as TextView
                    textView.setTextColor(ContextCompat.getColor(requireActivity(),R.color.black_white))
                    snackBar.show()
                }
            }
        }

    }

    override fun loadData() {

    }


    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_dialog_threedot, menu)
    }



    override fun getSearchViewModel(): PeekFileViewModel {
        return viewModel
    }

    override fun onMenuClick(item: ListItem, view: View) {
        // The menu is only valid for items that carry a file; an item without one throws here.
        val file = item.file!!
        val layoutInflater = requireActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
// Inflate the custom popup layout
        val popupView = layoutInflater.inflate(R.layout.bottom_sheet_dialog, null)

// Set click listeners for Delete, Share and Rename actions
        val delete = popupView.findViewById<TextView>(R.id.txt_delete)
        val share = popupView.findViewById<TextView>(R.id.txt_share)
        val rename = popupView.findViewById<TextView>(R.id.txt_rename)
        // Each action listener gets the fragment and the tapped file, so it can call back into
        // this fragment.
        delete.setOnClickListener( ClickActionListener(this@PeekFileFragment,file))
        share.setOnClickListener(DropDownClickHandler(this@PeekFileFragment,file))
        rename.setOnClickListener( DialogClickHandler(this@PeekFileFragment,file))
        // Width is 550 pixels above Android 10 and 400 pixels up to it. The height wraps its
        // content. The true flag makes the popup focusable. The field is replaced on every menu
        // click.
        popupWindow = if(android.os.Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) PopupWindow(popupView, 550, ViewGroup.LayoutParams.WRAP_CONTENT, true) else PopupWindow(popupView, 400, ViewGroup.LayoutParams.WRAP_CONTENT, true)

        // Show the popup below the clicked view
        popupWindow.showAsDropDown(view,0,0,Gravity.END)



    }
    override fun onItemRename(file: MediaFile, newTitle: String) {

        // Observed with the fragment itself rather than the view lifecycle, so this observer lasts
        // until the fragment is destroyed.
        getSearchViewModel().renameSelectedFilesCoroutine(file, newTitle).observe(this, PlaylistObserver(this,3))
    }
    /**
     * Shows loading, selects the file by id in the view model, then switches the home activity to
     * page 1 and shows its title. A cast that fails skips those activity steps.
     */
    override fun onItemOpen(file: MediaFile) {
        updateLoadingState(true)
        getSearchViewModel().setCurrentFileCoroutine(file.id)
        (activity as? NewHomeActivity)?.onPageSelected(1)
        (activity as? NewHomeActivity)?.binding?.mainContent?.viewPager?.currentItem = 1
        (activity as? NewHomeActivity)?.binding?.topLayout?.txtTitle?.visibility = View.VISIBLE

        val fragmentManager = requireActivity().supportFragmentManager

        // Replaces the container's fragment and tags it with the class's simple name, so it can be
        // found by that tag.
        val newFragment = PeekFileListFragment()
        val transaction = fragmentManager.beginTransaction()
            .replace(
                R.id.fragment_container,
                newFragment, PeekFileListFragment::class.java.simpleName
            )
            .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
        // Commit the transaction on the next pass of the main loop
        Handler().post(FragmentTransactionTask(false, transaction, fragmentManager))

    }
    /**
     * The dialog cannot be dismissed by back or outside taps. Its prefilled link travels as
     * "arg_url". Its callback hands the chosen path and link to loadFile.
     */
    fun showUrlDialog(url:String) {
        currentUrl = url
        val fragment = UrlInputFragment { filepath, url -> loadFile(filepath,url) }
        fragment.isCancelable = false
        val bundle = Bundle()
        bundle.putString("arg_url", url)
        fragment.arguments = bundle
        fragment.show(requireActivity().supportFragmentManager, null)



    }

    /**
     * Nothing happens when the intent has no data. Clearing intent.data after a load keeps a
     * recreated view from importing the same file twice.
     */
    fun loadIntentData() {
        val intent = requireActivity().intent
        val uri = intent.data
        uri?.let {
            // The URI must have a path; a URI without one throws here.
            val filepath = uri.path!!
            // Any scheme beginning with "http", which includes "https", goes to the URL dialog.
            // Every other scheme is a local file; a content URI is read through the resolver.
            if (uri.scheme?.startsWith("http")!! || uri.scheme?.startsWith("https")!!) {
                val url = uri.toString()

                showUrlDialog(url)
                // Handled once: a later view of this page must not open it again.
                intent.data = null
            } else {
                // From Android 13 this permission is never granted and not needed for the file.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU && ContextCompat.checkSelfPermission(
                        requireContext(),
                        Manifest.permission.READ_EXTERNAL_STORAGE
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                    // The intent data is left in place, so the same URI is still there when a
                    // grant reruns loadIntentData.
                    requestPermissions(
                        arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE),
                        8732
                    )
                } else {
                    // Example: a content URI is first copied and its new path is loaded, while a
                    // file URI such as /sdcard/tv.m3u is loaded by that path directly.
                    loadFile(if (uri.scheme == ContentResolver.SCHEME_CONTENT) copyContent(uri) else filepath, currentUrl)
                    intent.data = null
                }
            }
        }
    }

    /** A content URI (file managers, downloads) has no file path: its text is copied into the app's files, as a download is. */
    private fun copyContent(uri: Uri): String = try {
        // The display name comes from the resolver's first row. When the query returns no cursor
        // or no row, the URI's last segment is used instead.
        val resolver = requireContext().contentResolver
        val name = (resolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)
            ?.use { if (it.moveToFirst()) it.getString(0) else null } ?: uri.lastPathSegment!!).substringAfterLast('/')
        // The copy goes to the app's own external files directory. An existing file with the same
        // name is overwritten, because the output stream truncates it.
        val file = File(requireActivity().getExternalFilesDir(null), name)
        resolver.openInputStream(uri)!!.use { input -> file.outputStream().use { input.copyTo(it) } }
        file.path
    } catch (e: Exception) {
        // Unreadable: its path is tried as before, which reports the file as not found.
        uri.path!!
    }

    /**
     * Both branches hide the empty view. The message line is always shown, and a null message
     * leaves it blank.
     */
    @SuppressLint("SetTextI18n")
    @JvmOverloads
    fun updateLoadingState(isLoading: Boolean, message:String? = "Loading...", progress:Int = -1) {
        if (isLoading) {

            emptyView.visibility = View.GONE
            recyclerView.visibility = View.GONE
            loadingView.visibility = View.VISIBLE


        } else {
            emptyView.visibility = View.GONE
            loadingView.visibility = View.GONE
            recyclerView.visibility = View.VISIBLE
        }
        txt_prMsg.text = message
        txt_prMsg.visibility = View.VISIBLE
        // A progress of -1, the default, means no known percent. Example: progress 42 sets the bar
        // to determinate at 42 and shows "42 %"; -1 hides the percent and spins the bar.
        if(progress != -1){
            progressBar.isIndeterminate = false
            progressBar.progress = progress
            txt_progress.visibility =  View.VISIBLE
            txt_progress.text = "${progress} %"

        }
        else{
            txt_progress.visibility = View.GONE
            progressBar.isIndeterminate = true
        }
    }
    /**
     * Hides the home screen's add button while this page has no view; onResume shows it again.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        (activity as? NewHomeActivity)?.setAddButtonVisible(false)

    }
    /**
     * Shows the add button and sets the playlists title each time the page returns to the
     * foreground.
     */
    override fun onResume() {
        super.onResume()
        (activity as? NewHomeActivity)?.setAddButtonVisible(true)
        (activity as? NewHomeActivity)?.setTitleText(getString(R.string.playlists))

    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // An empty result array, as when the request is interrupted, counts as a denial.
        when (requestCode) {
            // Only a grant reads the file again; a denial shows why nothing was imported.
            8732 ->{
                // Request 8732 comes from loadIntentData; a grant reruns it, so the pending URI is
                // loaded.
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    loadIntentData()
                } else {
                    Toast.makeText(requireContext(), getString(R.string.permission_msg), Toast.LENGTH_SHORT).show()
                }
            }
            112 ->{
                // Shows the stored file picker only if one was set; a null picker does nothing.
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Permission granted, show the dialog
                    addPlaylistDialog?.show()
                } else {
                    Toast.makeText(
                        requireContext(),
                        getString(R.string.permission_msg),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        }
    }
}
