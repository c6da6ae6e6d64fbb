package app.ui.listeners

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.databinding.CardGridBinding
import app.restore.StoragePermissions

class HomeTabFragment : ToolbarMenuFragment() {
    private val permissionHelper: StoragePermissions = StoragePermissions()
    private lateinit var mRecentDeleteView: RecentDeleteView
    private lateinit var mBinding: CardGridBinding

    companion object {
        const val DEFAULT_FLAG2 = 0x00
    }

    override fun u(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflate the layout for this fragment
        val binding: CardGridBinding = CardGridBinding.inflate(inflater, container, false)
        val view: View = binding.root
        this.mBinding = binding
        return view
    }

    /**
     * mRecentDeleteView is lateinit and only assigned in G, so this call throws if E runs before
     * G.
     */
    override fun E() {
        super.E()
        mRecentDeleteView.startScan()
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun G(view: View) {
        setupToolbar(mBinding.toolbar)
        mBinding.cardFour.setOnClickListener(CardFourClickListener(this))
        mBinding.cardOne.setOnClickListener(CardOneClickListener(this))
        mBinding.cardTwo.setOnClickListener(CardTwoClickListener(this))
        mBinding.cardThree.setOnClickListener(ScanClickListener(this, DEFAULT_FLAG2))
        // RecentDeleteView wires its RecyclerView and button in its constructor, so mBinding must
        // already be set; it is assigned in u, which therefore has to run first.
        val adapter = RecentDeleteView(this, mBinding)
        mRecentDeleteView = adapter
    }

    override fun v() {
        super.v()
    }
}
