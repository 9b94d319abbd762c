package app.quiz

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import app.adapter.ShopStatusAdapter
import app.base.BaseFragment
import app.binding.FragmentOrderListBinding
import app.presenter.WordSearcher
import app.util.AssetReader
import cn.bmob.v3.BmobQuery
import cn.bmob.v3.BmobUser
import cn.bmob.v3.exception.BmobException
import cn.bmob.v3.listener.FindListener
import com.scwang.smart.refresh.header.MaterialHeader
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.symevik.kevenflyair.bean.ShopStatus
import com.symevik.kevenflyair.bean.User

class OrderListFragment  : BaseFragment<WordSearcher, Any>() {
    var adapter: ShopStatusAdapter? = null
        private set
    protected lateinit var binding: FragmentOrderListBinding
    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = FragmentOrderListBinding.inflate(inflater, container, false)
        val root = binding!!.root
        initViews()
        initData()
        initListeners()
        initObservers()
        AssetReader.setLightStatusBar(requireActivity(), false)
        return root
    }

    protected fun initData() {}
    protected fun initListeners() {}
    protected fun initObservers() {}
    override fun getTitles(): Array<String> {
        return arrayOf<String>("")
    }
    /**
     * Loads one page of the current user's status-5 records, newest update first. Page 1 starts
     * over; later pages skip the records already shown.
     */
    private fun loadOrders(PAGE: Int) {
        //先去查找user表中的当前用户信息
        val user: User = BmobUser.getCurrentUser<User>(User::class.java)

        Log.i("bmob", "objectId:::" + user.getObjectId())

        //查询状态表中status=5的记录
        val q: BmobQuery<ShopStatus> = BmobQuery()
        //对关联的对象进行过滤
        val inner: BmobQuery<ShopStatus> = BmobQuery()
        //先查找user表中的当前用户
        inner.addWhereEqualTo("objectId", user.getObjectId())

        //对关联的对象进行过滤，条件是列名=_User表的inner查询条件
        q.addWhereMatchesQuery("user", "_User", inner)
        q.addWhereEqualTo("status", 5)
        //查询该表中的user、shop，这两个列的值是object类型
        q.include("user,shop")
        //按照更新时间 降序
        q.order("-updatedAt")

        q.setSkip(if (PAGE == 1) 0 else adapter!!.statuses.size)
        q.setLimit(20)
        q.findObjects(object : FindListener<ShopStatus>() {
            override fun done(list: List<ShopStatus?>?, e: BmobException?) {
                if (e == null) {
                    val statuses = ArrayList<ShopStatus>()
                    for (i in list!!) {
                        statuses.add(i!!)
                    }
                    if (PAGE == 1) {
                        // Page 1 replaces the adapter contents and reattaches the adapter; later
                        // pages append.
                        adapter!!.setStatuses(statuses)
                        if (statuses.size > 0) {
                            val manager = GridLayoutManager(requireContext(), 1)
                            binding!!.recyclerView.setLayoutManager(manager)
                        }
                        binding!!.recyclerView.setAdapter(adapter)
                        binding!!.refreshLayout.finishRefresh()
                    } else {
                        adapter!!.addStatuses(statuses)
                        binding!!.refreshLayout.finishLoadMore()
                    }
                    // The empty view follows the adapter's total count, not just this batch.
                    if (adapter!!.getStatuses().size == 0) {
                        binding!!.emptyView.visibility = View.VISIBLE
                    } else {
                        binding!!.emptyView.visibility = View.GONE
                    }
                } else {
                    Log.i("acorrect-mmmbmob", "失败：" + e.message)
                }
            }
        })
    }

    /**
     * Reloads the first page whenever the fragment resumes.
     */
    override fun onResume() {
        super.onResume()
        page = 1
        loadOrders(page)
    }

    fun initViews() {
        adapter = ShopStatusAdapter(requireContext())
        binding!!.refreshLayout.setEnableLoadMore(true)
        binding!!.refreshLayout.setEnableRefresh(true)
        binding!!.refreshLayout.setOnRefreshListener { refreshLayout: RefreshLayout ->
            adapter!!.getStatuses().clear()
            page = 1
            loadOrders(page)
        }
        binding!!.refreshLayout.setOnLoadMoreListener { refreshLayout: RefreshLayout ->
            page = page + 1
            loadOrders(page)
        }
        binding!!.refreshLayout.setRefreshHeader(MaterialHeader(requireContext()))
        binding!!.refreshLayout.setEnableAutoLoadMore(false)
        binding!!.refreshLayout.setEnableScrollContentWhenLoaded(false)
        // Page starts at 1 so the first onResume loads from the top.
        page = 1
    }

}
