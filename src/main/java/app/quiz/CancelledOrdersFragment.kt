/*
 * Lists the signed-in user's ShopStatus records that have one status value, newest update first,
 * in a pull-to-refresh list that loads 20 rows per page from Bmob. onResume and the refresh
 * listener set pageIndex to 1 and reload, and the load-more listener raises pageIndex and asks for
 * the next page. loadOrders builds the query, keeps lastTime as the cursor and either replaces or
 * appends the adapter's rows. createView must run initRefresh before any load, because loadOrders
 * and both listeners dereference the adapter it creates. Subclasses can override status to list
 * another state.
 */
package app.quiz

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.recyclerview.widget.GridLayoutManager
import app.adapter.ShopStatusAdapter
import app.binding.FragmentOrderListBinding
import app.presenter.WordSearcher
import app.base.BaseFragment
import cn.bmob.v3.BmobQuery
import cn.bmob.v3.BmobUser
import cn.bmob.v3.datatype.BmobDate
import cn.bmob.v3.exception.BmobException
import cn.bmob.v3.listener.FindListener
import com.scwang.smart.refresh.header.MaterialHeader
import com.symevik.kevenflyair.bean.ShopStatus
import com.symevik.kevenflyair.bean.User
import app.util.AssetReader
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date

//已取消
open class CancelledOrdersFragment : BaseFragment<WordSearcher, Any>() {

    /** The ShopStatus.status this tab lists: -1 cancelled. */
    protected open val status = -1

    /**
     * Inflated in createView. Reading it earlier throws because it is lateinit.
     */
    protected lateinit var binding: FragmentOrderListBinding

    /**
     * Null until initRefresh builds it. Every later use goes through !!, so nothing may load
     * before initRefresh.
     */
    var adapter: ShopStatusAdapter? = null
        private set

    /**
     * updatedAt of the last row of the newest non-empty page, in the yyyy-MM-dd HH:mm:ss form
     * parsed below. While it is empty, later pages add no cursor.
     */
    var lastTime = ""
    // The rows a pull-to-refresh cleared, given back when its first page fails to load.
    private var rowsBeforeRefresh: ArrayList<ShopStatus>? = null


    /**
     * Page 1 starts from the newest record. Later pages use updatedAt at or before the last loaded
     * row as the cursor, skipping the rows already shown.
     */
    private fun loadOrders(page: Int) {
        // The inner _User query matches only this objectId, so the outer query returns only rows
        // whose user pointer is the signed-in user.
        val user = BmobUser.getCurrentUser(User::class.java)
        Log.i("bmob", "objectId:::" + user.objectId)

        val queryUser = BmobQuery<BmobUser>()
        queryUser.addWhereEqualTo("objectId", user.objectId)

        val query = BmobQuery<ShopStatus>()
        query.addWhereMatchesQuery("user", "_User", queryUser)
        query.addWhereEqualTo("status", status)
        // Fetches the pointed-to user and shop objects along with each row.
        query.include("user,shop")
        query.order("-updatedAt")

        if (page == 1) {
            query.setSkip(0)
        } else {
            if (lastTime.isNotEmpty()) {
                val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                var date: Date? = null
                try {
                    date = sdf.parse(lastTime)
                    Log.i("0414", date!!.toString())
                } catch (e: ParseException) {
                    e.printStackTrace()
                }
                // Uses at-or-before rather than strictly before, so rows stamped in the same
                // second as lastTime are not lost. The skip then steps over the ones already
                // shown. For example, if three loaded rows carry lastTime, the next page starts at
                // that second and skips those three.
                query.addWhereLessThanOrEqualTo("updatedAt", BmobDate(date))
                query.setSkip(adapter!!.statuses.count { it.updatedAt == lastTime })
                Log.i("acorrect-mmmbmob", "成功:lastTime-q:$lastTime   ::date:" + BmobDate(date))
            }
        }

        query.setLimit(20)

        // The callback arrives asynchronously. The isAdded check keeps it from touching views or
        // the context once the fragment has left its activity.
        query.findObjects(object : FindListener<ShopStatus?>() {
            override fun done(data: List<ShopStatus?>?, e: BmobException?) {
                if (!isAdded) return
                if (e == null) {
                    if (data!!.isNotEmpty()) {
                        val firstStatus = data[0]
                        val lastStatus = data[data.size - 1]
                        // Moves the cursor to the oldest row of this batch. An empty batch leaves
                        // it unchanged.
                        lastTime = lastStatus!!.updatedAt
                    }
                    val statusList = ArrayList<ShopStatus>()
                    for (item in data) {
                        statusList.add(item!!)
                    }

                    // A first page replaces the list and drops the refresh snapshot because the
                    // refresh succeeded.
                    if (page == 1) {
                        adapter!!.statuses = statusList
                        rowsBeforeRefresh = null
                        if (statusList.isNotEmpty()) {
                            val layoutManager = GridLayoutManager(requireContext(), 1)
                            binding.recyclerView.layoutManager = layoutManager
                        }
                        binding.recyclerView.adapter = adapter
                        binding.refreshLayout.finishRefresh()
                    } else {
                        adapter!!.addStatuses(statusList)
                        binding.refreshLayout.finishLoadMore()
                    }
                    // The empty view follows the adapter's total row count, so an empty later page
                    // keeps earlier rows showing.
                    if (adapter!!.statuses.size == 0) {
                        binding.emptyView.visibility = View.VISIBLE
                    } else {
                        binding.emptyView.visibility = View.GONE
                    }
                } else {
                    Log.i("acorrect-mmmbmob", "失败：" + e.message)
                    // Both indicators are finished as failed, since only the active one matters.
                    binding.refreshLayout.finishRefresh(false)
                    binding.refreshLayout.finishLoadMore(false)
                    // A failed later page rolls pageIndex back so the next pull-up asks for that
                    // page again. A failed first page puts back the rows the refresh cleared.
                    if (page > 1) pageIndex--
                    if (page == 1) rowsBeforeRefresh?.let { adapter!!.statuses = it }
                    Toast.makeText(requireContext(), "加载失败，请稍后再试~", Toast.LENGTH_SHORT).show()
                }
            }
        })
    }

    override fun getTitles(): Array<String?> {
        val titles = arrayOfNulls<String>(1)
        titles[0] = ""
        return titles
    }

    /**
     * initRefresh must come first. The hooks run after it, so they can use the adapter.
     */
    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = FragmentOrderListBinding.inflate(inflater, container, false)
        val root = binding.root
        initRefresh()
        initData()
        initEvents()
        initExtra()
        AssetReader.setLightStatusBar(requireActivity(), false)
        return root
    }

    /**
     * Reloads page 1 every time the fragment resumes and replaces the list.
     */
    override fun onResume() {
        super.onResume()
        pageIndex = 1
        loadOrders(pageIndex)
    }

    fun initRefresh() {
        adapter = ShopStatusAdapter(requireContext())
        binding.refreshLayout.setEnableLoadMore(true)
        binding.refreshLayout.setEnableRefresh(true)
        binding.refreshLayout.setOnRefreshListener { refreshLayout ->
            rowsBeforeRefresh = ArrayList(adapter!!.statuses)
            adapter!!.statuses.clear()
            pageIndex = 1
            loadOrders(pageIndex)
        }
        binding.refreshLayout.setOnLoadMoreListener { refreshLayout ->
            pageIndex++
            loadOrders(pageIndex)
        }
        binding.refreshLayout.setRefreshHeader(MaterialHeader(requireContext()))
        // Pages load only when the user pulls up, not automatically at the list end.
        binding.refreshLayout.setEnableAutoLoadMore(false)
        binding.refreshLayout.setEnableScrollContentWhenLoaded(false)
        pageIndex = 1
    }

    /**
     * 一些初始化操作
     */
    protected open fun initEvents() {}

    /**
     * Empty hooks that createView calls after initRefresh, in the order initData, initEvents,
     * initExtra.
     */
    protected open fun initExtra() {}

    protected open fun initData() {}
}
