/*
 * Lists the current Bmob user's ShopStatus records with status 5, newest update first and twenty
 * per page, in a RecyclerView with pull-to-refresh and load-more. Pages after the first are keyed
 * on lastTime, the updatedAt of the last record received, plus a skip over shown rows that share
 * that timestamp. onResume and refresh reload page 1, and load-more asks for pageIndex + 1. A
 * failed request rolls pageIndex back or restores the rows a refresh cleared. initViews runs from
 * createView before onResume, so the adapter exists when loadOrders dereferences it.
 */
package app.quiz

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.recyclerview.widget.GridLayoutManager
import app.adapter.ShopStatusAdapter
import app.base.BaseFragment
import app.binding.FragmentOrderListBinding
import app.presenter.WordSearcher
import app.util.AssetReader
import cn.bmob.v3.BmobQuery
import cn.bmob.v3.BmobUser
import cn.bmob.v3.datatype.BmobDate
import cn.bmob.v3.exception.BmobException
import cn.bmob.v3.listener.FindListener
import com.scwang.smart.refresh.header.MaterialHeader
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.symevik.kevenflyair.bean.ShopStatus
import com.symevik.kevenflyair.bean.User
import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date

class OrderListFragment  : BaseFragment<WordSearcher, Any>() {
    var adapter: ShopStatusAdapter? = null
        private set
    /**
     * Holds the updatedAt text of the last record on the latest non-empty page; an empty page
     * leaves it unchanged, and page 1 queries do not read it.
     */
    var lastTime=""
    // The rows a pull-to-refresh cleared, given back when its first page fails to load.
    private var rowsBeforeRefresh: ArrayList<ShopStatus>? = null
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
    private fun loadOrders(page: Int) {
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
        // Together with the inner query, this keeps rows whose user pointer is the current user
        // and whose status is 5; include then fills in the user and shop objects.
        q.addWhereEqualTo("status", 5)
        //查询该表中的user、shop，这两个列的值是object类型
        q.include("user,shop")
        //按照更新时间 降序
        q.order("-updatedAt")



        if (page == 1) {
            q.setSkip(0)
        } else if (lastTime.length > 0) {
            var date: Date? = null
            // The pattern must match the updatedAt strings stored in lastTime; if parsing fails,
            // the exception is printed and execution continues.
            val sdf: DateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
            try {
                date = sdf.parse(lastTime) //把留下的那个最后一个时间lastTime字符串转换为Date格式
                Log.i("0414", date.toString())
            } catch (e: ParseException) {
                e.printStackTrace()
            }

            // Less-or-equal means the boundary record is returned again at the top of the next
            // page, as is any record sharing that timestamp; the skip passes over those shown.
            q.addWhereLessThanOrEqualTo("updatedAt", BmobDate(date))
            // Example: a page ending 10:00:05, 10:00:03, 10:00:03 sets lastTime to 10:00:03. The
            // next query returns both 10:00:03 rows first, and a skip of 2, counted over every
            // shown row with that time, moves past them.
            q.setSkip(adapter!!.getStatuses().count { it.updatedAt == lastTime })

            Log.i("acorrect-mmmbmob", "成功:lastTime-q:" + lastTime + "   ::date:" + BmobDate(date))
        }
        q.setLimit(20)
        q.findObjects(object : FindListener<ShopStatus>() {
            override fun done(list: List<ShopStatus?>?, e: BmobException?) {
                // The callback can arrive after the fragment is detached, when requireContext
                // would throw, so the result is dropped.
                if (!isAdded) return
                if (e == null) {
                    if (list!!.size > 0) {
                        val first = list[0]
                        lastTime = list.get(list.size - 1)!!.updatedAt
                    }
                    val statuses = ArrayList<ShopStatus>()
                    for (item in list) {
                        statuses.add(item!!)
                    }
                    // Page 1 replaces the rows and drops the saved copy, which a successful
                    // refresh no longer needs; the single-column grid manager is installed only
                    // when rows came back.
                    if (page == 1) {
                        adapter!!.setStatuses(statuses)
                        rowsBeforeRefresh = null
                        if (statuses.size > 0) {
                            val manager = GridLayoutManager(requireContext(), 1)
                            binding!!.recyclerView.setLayoutManager(manager)
                        }
                        binding!!.recyclerView.setAdapter(adapter)
                        binding!!.refreshLayout.finishRefresh()
                    } else {
                        // Later pages are appended, so the skip count sees every row loaded so
                        // far.
                        adapter!!.addStatuses(statuses)
                        binding!!.refreshLayout.finishLoadMore()
                    }
                    // The empty view follows the total row count, not the size of this page.
                    if (adapter!!.getStatuses().size == 0) {
                        binding!!.emptyView.visibility = View.VISIBLE
                    } else {
                        binding!!.emptyView.visibility = View.GONE
                    }
                } else {
                    Log.i("acorrect-mmmbmob", "失败：" + e.message)
                    // Both indicators are closed as failed without checking which one started the
                    // request.
                    binding!!.refreshLayout.finishRefresh(false)
                    binding!!.refreshLayout.finishLoadMore(false)
                    // Undoing the increment makes the next load-more request the same page again;
                    // a failed page 1 puts back the rows that were copied when the refresh began.
                    if (page > 1) pageIndex--
                    if (page == 1) rowsBeforeRefresh?.let { adapter!!.statuses = it }
                    Toast.makeText(requireContext(), "加载失败，请稍后再试~", Toast.LENGTH_SHORT).show()
                }
            }
        })
    }

    /**
     * Reloads the first page whenever the fragment resumes.
     */
    override fun onResume() {
        super.onResume()
        pageIndex = 1
        loadOrders(pageIndex)
    }

    fun initViews() {
        adapter = ShopStatusAdapter(requireContext())
        binding!!.refreshLayout.setEnableLoadMore(true)
        binding!!.refreshLayout.setEnableRefresh(true)
        // A copy of the rows is kept before they are cleared, so that a failed first page can
        // restore them.
        binding!!.refreshLayout.setOnRefreshListener { refreshLayout: RefreshLayout ->
            rowsBeforeRefresh = ArrayList(adapter!!.statuses)
            adapter!!.getStatuses().clear()
            pageIndex = 1
            loadOrders(pageIndex)
        }
        // pageIndex is raised before the request and lowered again if it fails.
        binding!!.refreshLayout.setOnLoadMoreListener { refreshLayout: RefreshLayout ->
            pageIndex = pageIndex + 1
            loadOrders(pageIndex)
        }
        binding!!.refreshLayout.setRefreshHeader(MaterialHeader(requireContext()))
        // More rows load only on an explicit pull, not automatically at the end of the list.
        binding!!.refreshLayout.setEnableAutoLoadMore(false)
        binding!!.refreshLayout.setEnableScrollContentWhenLoaded(false)
        pageIndex = 1
    }

}
