/*
 * Shows SupportedApp entries, each with an icon, a name and a recovery button, together with a
 * permission layout whose visibility follows storage permission. onCreateView inflates the
 * binding, and onViewCreated assigns mContext and wires the RecyclerView and the permission
 * button. updateVisibility runs from onResume and when the fragment is unhidden; it refills the
 * list and refreshes both layouts. The inner adapter reads mItemList directly, so changes to the
 * list reach the screen only after notifyDataSetChanged.
 */
package app.recovery

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.log.AppLog
import app.restore.StoragePermissions
import app.ui.listeners.ToolbarFragment
import com.mobile.filefinder.ui.app.SupportedApp
import com.mobispeedy.recovery.databinding.FragmentAppBinding
import com.mobispeedy.recovery.databinding.ItemListAppBinding
import java.util.LinkedList

/**
 * Lists every SupportedApp value. A permission layout is shown while storage permission is
 * missing.
 */
class RecoveredAppsFragment : ToolbarFragment() {

    @JvmField
    val permissionHelper = StoragePermissions
    lateinit var mBinding: FragmentAppBinding
    val adapter = AppListAdapter()
    /**
     * updateVisibility clears this list before reloading it, so repeated calls do not duplicate
     * entries.
     */
    val mItemList: LinkedList<SupportedApp> = LinkedList(mutableListOf())
    lateinit var mContext: FragmentActivity

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding = FragmentAppBinding.inflate(inflater, container, false)
        AppLog.log("onCreateView")
        return mBinding.root
    }

    /**
     * updateVisibility and the adapter's onCreateViewHolder read mContext, so they must not run
     * before this assigns it; the lateinit would throw.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        mContext = requireActivity()
        mBinding.recyclerview.setLayoutManager(LinearLayoutManager(view.getContext()))
        mBinding.recyclerview.setAdapter(adapter)
        mBinding.buttonSet.setOnClickListener(PermissionRequestClickListener(this))
    }

    override fun onHiddenChanged(hidden: Boolean) {
        AppLog.log("onHiddenChanged " + hidden)
        // A hidden fragment skips the refresh; showing it again re-checks permission and reloads
        // the list.
        if (!hidden) updateVisibility()
    }

    override fun onResume() {
        super.onResume()
        AppLog.log("onResume")
        updateVisibility()
    }

    fun updateVisibility() {
        if (!permissionHelper.hasStoragePermission(mContext)) {
            mBinding.layoutPermission.setVisibility(View.VISIBLE)
        } else {
            mBinding.layoutPermission.setVisibility(View.GONE)
        }

        mItemList.clear()
        mItemList.addAll(SupportedApp.values())
        // This rebinds every row on each call, even though values() returns the same entries every
        // time.
        adapter.notifyDataSetChanged()
        // Because the list comes from SupportedApp.values(), this shows only if the enum has no
        // values.
        mBinding.layoutEmpty.setVisibility(if ((mItemList.isEmpty())) View.VISIBLE else View.GONE)
    }

    inner class AppListAdapter : RecyclerView.Adapter<AppViewHolder>() {
        override fun getItemCount() =  mItemList.size
        override fun onBindViewHolder(holder: AppViewHolder, position: Int) {
            val ctx = holder.itemView.getContext()

            // Only the first row hides its divider, because INITIAL_FLAG is 0; for example,
            // positions 1 and up show the line.
            holder.binding.line.setVisibility(if (position == INITIAL_FLAG) View.GONE else View.VISIBLE)

            val item = mItemList[position]
            holder.binding.imageview.setImageResource(item.icon)
            holder.binding.textName.setText(item.appName)
            // A new listener is built on every bind, so a recycled row's button always targets the
            // app currently bound at that position.
            holder.binding.textRecovery.setOnClickListener(AppScanClickListener(this@RecoveredAppsFragment, item))
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AppViewHolder {
            // attachToParent is false because RecyclerView adds the item view itself.
            val itemBinding = ItemListAppBinding.inflate(
                LayoutInflater.from(mContext), parent, false
            )
            return AppViewHolder(itemBinding)
        }
    }

    class AppViewHolder(val binding: ItemListAppBinding) : RecyclerView.ViewHolder(
        binding.root
    )

    companion object {
        /**
         * The adapter compares row positions against this to pick the row drawn without a divider
         * line.
         */
        const val INITIAL_FLAG = 0
    }
}
