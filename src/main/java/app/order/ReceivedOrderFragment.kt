/*
 * Lists, 20 at a time and newest updatedAt first, the ShopStatus rows whose status is 4, with
 * their user and shop included. Each row can be confirmed as received, which sets its status to 5
 * and reloads the first page. initView hooks the refresh layout's pull-to-refresh and load-more
 * gestures to loadData, and onResume reloads page 1 on every resume. pageIndex, lastTime and
 * rowsBeforeRefresh are shared between those gestures and loadData's reply: lastTime bounds later
 * pages, and a failed reply rolls pageIndex back or restores the rows a refresh cleared.
 */
package app.order

import app.adapter.ShopStatusAdapter
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.recyclerview.widget.GridLayoutManager
import app.base.BaseFragment
import app.binding.FragmentOrderListBinding
import cn.bmob.v3.BmobQuery
import cn.bmob.v3.BmobUser
import cn.bmob.v3.datatype.BmobDate
import cn.bmob.v3.exception.BmobException
import cn.bmob.v3.listener.FindListener
import cn.bmob.v3.listener.UpdateListener
import com.scwang.smart.refresh.header.MaterialHeader
import com.symevik.kevenflyair.R
import com.symevik.kevenflyair.bean.ShopStatus
import com.symevik.kevenflyair.bean.User
import ad.dialog.ConfirmDialog
import app.presenter.WordSearcher
import app.util.AssetReader
import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date

/**
 * 订单
 */
class ReceivedOrderFragment : BaseFragment<WordSearcher, Any?>() {
    /**
     * Assigned in createView before initView, which already reads it.
     */
    protected lateinit var binding: FragmentOrderListBinding
    /**
     * Holds the statuses list that loadData fills and that tapped positions index into.
     */
    var adapter: ShopStatusAdapter? = null
    /**
     * Built on the first confirm tap and reused for every later one.
     */
    private val dialog: ConfirmDialog by lazy {
        ConfirmDialog(requireContext())
    }

    override fun getTitles(): Array<String> {
        return arrayOf("")
    }

    override fun createView(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): View {
        // Must come before initView, which configures binding.refreshLayout.
        binding = FragmentOrderListBinding.inflate(inflater, container, false)
        initView()
        initParams()
        initListeners()
        initData()

        AssetReader.setLightStatusBar(requireActivity(), false)
        return binding.root
    }

    /**
     * Cursor holding the updatedAt of the last row of the latest non-empty page; stays empty until
     * rows arrive.
     */
    var lastTime = ""
    // The rows a pull-to-refresh cleared, given back when its first page fails to load.
    private var rowsBeforeRefresh: ArrayList<ShopStatus>? = null
    /**
     * Reloads page 1 on each resume, replacing the list without taking a snapshot of it.
     */
    override fun onResume() {
        super.onResume()
        pageIndex = 1
        loadData(pageIndex)
    }

    fun initView() {
        adapter = ShopStatusAdapter(requireContext())
        binding.refreshLayout.setEnableLoadMore(true)
        binding.refreshLayout.setEnableRefresh(true)
        binding.refreshLayout.setOnRefreshListener { refreshLayout ->
            rowsBeforeRefresh = ArrayList(adapter!!.statuses)
            adapter!!.statuses.clear()
            pageIndex = 1
            loadData(pageIndex)
        }
        binding.refreshLayout.setOnLoadMoreListener { refreshLayout ->
            pageIndex = pageIndex + 1
            loadData(pageIndex)
        }
        //设置头部
        val tableHeader = MaterialHeader(requireContext())
        binding.refreshLayout.setRefreshHeader(tableHeader)
        binding.refreshLayout.setEnableAutoLoadMore(false)

        binding.refreshLayout.setEnableScrollContentWhenLoaded(false)

        //基本参数初始化
        pageIndex = 1
    }

    //加载数据
    private fun loadData(page: Int) {
        Log.i("bmob", "objectId:::" + BmobUser.getCurrentUser(User::class.java).objectId)
        val q = BmobQuery<ShopStatus>()
        // Only status 4 rows are listed; a confirmed row becomes 5 and leaves the list on the next
        // load.
        q.addWhereEqualTo("status", 4)
        q.include("user,shop")
        //降序
        q.order("-updatedAt")
        if (page == 1) {
            q.setSkip(0)
        } else {
            // Without a cursor the query has no bound or skip, so it repeats the first 20 rows.
            if (lastTime.isNotEmpty()) {
                var date: Date? = null
                try {
                    val sf: DateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                    date = sf.parse(lastTime)
                    Log.i("0414", date.toString())
                } catch (e: ParseException) {
                    e.printStackTrace()
                }
                // The inclusive bound returns again the loaded rows tied with the last loaded
                // time, so none with that time are missed.
                q.addWhereLessThanOrEqualTo(
                    "updatedAt",
                    BmobDate(date)
                )
                // Skips those repeats. Example: if 2 loaded rows have updatedAt T, the query for
                // updatedAt <= T skips 2.
                q.setSkip(adapter!!.statuses.count { it.updatedAt == lastTime })
                Log.i("acorrect-mmmbmob", "成功:lastTime-q:" + lastTime + "   ::date:" + BmobDate(date))
            }
        }
        q.setLimit(20)
        q.findObjects(object : FindListener<ShopStatus?>() {
            override fun done(list: List<ShopStatus?>?, e: BmobException?) {
                // Drops replies that arrive after the fragment is detached, when requireContext
                // would throw.
                if (!isAdded) return
                if (e == null) {
                    if (list!!.size > 0) {
                        // Not updated for an empty page, so the next load-more reuses the same
                        // cursor.
                        lastTime = list.get(list.size - 1)!!.updatedAt
                    }
                    val statusList = ArrayList<ShopStatus>()
                    for (status in list) {
                        statusList.add(status!!)
                    }
                    if (page == 1) {
                        // Page 1 replaces the list; later pages append in the else branch.
                        adapter!!.statuses = statusList
                        rowsBeforeRefresh = null
                        if (statusList.size > 0) {
                            //设置竖向表格布局
                            val layoutManager = GridLayoutManager(
                                requireContext(), 1
                            )
                            // The layout manager is set only when rows arrived; the adapter is
                            // attached either way.
                            binding.recyclerView.layoutManager = layoutManager
                        }
                        binding.recyclerView.adapter = adapter
                        //刷新状态
                        binding.refreshLayout.finishRefresh()
                        // Registered again on every page-1 load; its closure's page is always 1.
                        adapter!!.setOnItemActionListener { view, position ->
                            when (view.id) {

                                //确认收货
                                R.id.item_mine_shop_ok_deliver -> {
                                    dialog.showConfirm(
                                        requireActivity(),
                                        "确认商品收货",
                                        "是否确认当前用户商品收货",
                                        "好的"
                                    ) {
                                        dialog.dismiss()
                                        val shopStatus = adapter!!.statuses.get(position)
                                        shopStatus.objectId = adapter!!.statuses[position].objectId
                                        // Changed on the shown object before the server answers;
                                        // set back to 4 below if the update fails.
                                        shopStatus.status = 5
                                        shopStatus.update(object : UpdateListener() {
                                            override fun done(e: BmobException?) {
                                                if (!isAdded) return
                                                if (e == null) {
                                                    Toast.makeText(
                                                        requireContext(),
                                                        "确认当前用户商品已收货，商品已完成~",
                                                        Toast.LENGTH_SHORT
                                                    ).show()
                                                    // Reloads page 1, where the confirmed row now fails
                                                    // the status 4 filter.
                                                    loadData(page)
                                                } else {
                                                    shopStatus.status = 4
                                                    Toast.makeText(requireContext(), "操作失败，请稍后再试~", Toast.LENGTH_SHORT).show()
                                                }
                                            }
                                        })
                                    }
                                    dialog.show()
                                }
                            }
                        }
                    } else {
                        // Appends to the rows already shown.
                        adapter!!.addStatuses(statusList)
                        binding.refreshLayout.finishLoadMore()
                    }
                    // The empty view follows the whole list, not just this page.
                    if (adapter!!.statuses.size == 0) {
                        binding.emptyView.visibility = View.VISIBLE
                    } else {
                        binding.emptyView.visibility = View.GONE
                    }
                } else {
                    Log.i("acorrect-mmmbmob", "失败：" + e.message)
                    // Both indicators are closed as failed, as either gesture may have started the
                    // request.
                    binding.refreshLayout.finishRefresh(false)
                    binding.refreshLayout.finishLoadMore(false)
                    // Reverts the load-more increment; for page 1, the refresh snapshot is put
                    // back instead.
                    if (page > 1) pageIndex--
                    if (page == 1) rowsBeforeRefresh?.let { adapter!!.statuses = it }
                    Toast.makeText(requireContext(), "加载失败，请稍后再试~", Toast.LENGTH_SHORT).show()
                }
            }
        })
    }

    /**
     * Called from createView after initView, in this order; the bodies are empty.
     */
    protected open fun initParams() {}
    protected open fun initListeners() {}
    protected open fun initData() {}
}
