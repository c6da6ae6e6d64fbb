/*
 * items is the single list behind the adapter. reload rebuilds it from the trash folder whenever
 * the tab comes back, and refresh recomputes the header from it. The views and mContext exist only
 * after onViewCreated has run, so reload and refresh must not be called before that.
 */
package app.recovery2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.RecyclerLayoutBinding
import app.monitor.ModifiedTimeComparator
import app.restore.StoragePermissions
import com.bumptech.glide.Glide
import com.mobispeedy.recovery.R
import java.io.File

/**
 * The Recycle-bin tab: lists the files of the app's trash folder, newest first. A long press
 * starts selection mode; the header then offers select all, deselect all and delete, the footer
 * recovers the selected files and the toolbar menu empties the folder.
 */
class RecycleBinFragment : Fragment() {
    /**
     * Rebuilt from scratch on every reload, with every Item unselected.
     */
    @JvmField
    val items = ArrayList<Item>()
    @JvmField
    var selectionMode = false
    /**
     * Recomputed from items in refresh rather than tracked per tap.
     */
    @JvmField
    var selectedCount = 0
    /**
     * The inner adapter reads items directly, so every change to items must be followed by a
     * notify call.
     */
    @JvmField
    val adapter = TrashAdapter()
    lateinit var mBinding: RecyclerLayoutBinding
    lateinit var mContext: FragmentActivity

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mBinding = RecyclerLayoutBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        mContext = requireActivity()
        mBinding.toolbar.inflateMenu(R.menu.trash_menu)
        mBinding.toolbar.setOnMenuItemClickListener(TrashMenuListener(this))
        mBinding.recyclerView.layoutManager = LinearLayoutManager(mContext)
        mBinding.recyclerView.adapter = adapter
        mBinding.iconPrimary.setOnClickListener(SelectAllListener(this))
        mBinding.iconSecondary.setOnClickListener(DeselectAllListener(this))
        mBinding.iconTertiary.setOnClickListener(DeleteSelectedListener(this))
        mBinding.footerLayout.setOnClickListener(RecoveryClickListener(0, this))
        mBinding.actionButton.setOnClickListener(ActionClickListener(this))
    }

    override fun onResume() {
        super.onResume()
        // Reloading here picks up files that arrived or disappeared while another screen was in
        // front.
        reload()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        // Show and hide transactions do not resume the fragment, so a tab that becomes visible
        // again is reloaded here.
        if (!hidden) reload()
    }

    /** Lists the trash folder again; the permission layout shows while storage access is missing. */
    fun reload() {
        mBinding.contentLayout.visibility =
            if (StoragePermissions.hasStoragePermission(mContext)) View.GONE else View.VISIBLE
        // Clearing first also drops the current selection, because the new Items start unselected.
        items.clear()
        // A null external files dir or a failed listFiles ends the chain and leaves the list
        // empty; isFile skips subfolders.
        mContext.getExternalFilesDir("trash")?.listFiles()?.filter { it.isFile }
            ?.sortedWith(ModifiedTimeComparator<File>())?.forEach { items.add(Item(false, it)) }
        refresh()
        adapter.notifyDataSetChanged()
    }

    /** Counts the selected files and shows the header with that count only in selection mode. */
    fun refresh() {
        // With 5 files of which 2 are selected, selectedCount becomes 2 and the title shows that
        // number.
        selectedCount = items.count { it.selected }
        mBinding.headerLayout.visibility = if (selectionMode) View.VISIBLE else View.GONE
        mBinding.titleText.text = getString(R.string.selected, selectedCount)
        mBinding.subtitleText.visibility = if (items.isEmpty()) View.VISIBLE else View.GONE
    }

    class Item(@JvmField var selected: Boolean, @JvmField val file: File)

    /**
     * item is set on each bind; calling showSelection before the first bind throws, since item is
     * lateinit.
     */
    inner class ItemHolder(view: View) : RecyclerView.ViewHolder(view) {
        val imageView: ImageView = view.findViewById(R.id.imageview)
        val nameText: TextView = view.findViewById(R.id.text_name)
        val checkBox: CheckBox = view.findViewById(R.id.checkbox)
        lateinit var item: Item

        /** Redraws this row's selection state. */
        fun showSelection() {
            checkBox.isChecked = item.selected
        }
    }

    inner class TrashAdapter : RecyclerView.Adapter<ItemHolder>() {
        override fun getItemCount() = items.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            ItemHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_trash, parent, false))

        override fun onBindViewHolder(holder: ItemHolder, position: Int) {
            val item = items[position]
            holder.item = item
            holder.nameText.text = item.file.name
            // Glide cancels any earlier load on the same view, so a recycled row never shows the
            // previous file's image.
            Glide.with(holder.imageView).load(item.file).into(holder.imageView)
            holder.showSelection()
            // The listeners are rebuilt on every bind with the current Item and holder, because
            // holders are reused for other positions.
            holder.itemView.setOnClickListener(FileOpenClickListener(this@RecycleBinFragment, item, holder))
            holder.itemView.setOnLongClickListener(ItemLongClickListener(this@RecycleBinFragment, item, holder))
        }
    }
}
