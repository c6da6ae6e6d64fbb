package app.ui.listeners

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.databinding.CardGridBinding
import app.restore.StoragePermissions

class HomeTabFragment : ToolbarMenuFragment() {
    private val permissionHelper: StoragePermissions = StoragePermissions
    private lateinit var mRecentDeleteView: RecentDeleteView
    val recentDeleteView: RecentDeleteView?
        get() = if (::mRecentDeleteView.isInitialized) mRecentDeleteView else null
    private lateinit var mBinding: CardGridBinding

    companion object {
        const val DEFAULT_FLAG2 = 0x00
    }

    fun isReady(): Boolean = isAdded

    fun getAppContext(): Context? = context

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflate the layout for this fragment
        val binding: CardGridBinding = CardGridBinding.inflate(inflater, container, false)
        val view: View = binding.root
        this.mBinding = binding
        return view
    }

    /**
     * mRecentDeleteView is lateinit and only assigned in onViewCreated, so this call throws if
     * onResume runs before onViewCreated.
     */
    override fun onResume() {
        super.onResume()
        mRecentDeleteView.startScan()
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupToolbar(mBinding.toolbar)
        mBinding.cardFour.setOnClickListener(CardFourClickListener(this))
        mBinding.cardOne.setOnClickListener(CardOneClickListener(this))
        mBinding.cardTwo.setOnClickListener(CardTwoClickListener(this))
        mBinding.cardThree.setOnClickListener(ScanClickListener(this, DEFAULT_FLAG2))
        // RecentDeleteView wires its RecyclerView and button in its constructor, so mBinding must
        // already be set; it is assigned in onCreateView, which therefore has to run first.
        mRecentDeleteView = RecentDeleteView(this, mBinding)
    }
}
