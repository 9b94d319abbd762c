/*
 * Lists the current user's ShopStatus records, each with its user and shop included, most recently
 * updated first, 20 at a time, in a pull-to-refresh list. onResume and refresh set pageIndex to 1
 * and load-more raises it. All three call loadShopStatuses, which uses lastTime and the rows
 * already loaded to position pages after the first. A refresh keeps its cleared rows in
 * rowsBeforeRefresh until page 1 answers. Each successful first page attaches a listener through
 * which the user confirms that an item was received, which saves status 5 and reloads page 1.
 */
package app.quiz

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.ShopStatusAdapter
import app.binding.FragmentOrderListBinding
import app.presenter.WordSearcher
import ad.dialog.ConfirmDialog
import cn.bmob.v3.BmobQuery
import cn.bmob.v3.BmobUser
import cn.bmob.v3.datatype.BmobDate
import cn.bmob.v3.exception.BmobException
import cn.bmob.v3.listener.FindListener
import cn.bmob.v3.listener.UpdateListener
import com.scwang.smart.refresh.header.MaterialHeader
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.symevik.kevenflyair.R
import com.symevik.kevenflyair.bean.ShopStatus
import com.symevik.kevenflyair.bean.User
import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import app.base.BaseFragment
import app.util.AssetReader

class ShopStatusFragment : BaseFragment<WordSearcher, Any>() {
    override fun getTitles(): Array<String> {
        return arrayOf(String())
    }

    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = FragmentOrderListBinding.inflate(inflater, container, false)
        val view = binding.root
        // initRefreshLayout must run after binding is assigned and before any load, since it
        // creates the adapter that the load callbacks use with !!.
        initRefreshLayout()
        initData()
        initEvents()
        initView()
        AssetReader.setLightStatusBar(requireActivity(), false)
        return view
    }

    /**
     * Paginates on updatedAt. Later pages keep records updated at or before the last loaded one,
     * skipping those already shown.
     */
    private fun loadShopStatuses(page : Int) {
        // 查询用户信息
        val user = BmobUser.getCurrentUser(
            User::class.java
        )
        Log.i("bmob", "objectId:::" + user.objectId)
        val query = BmobQuery<ShopStatus>()
        val user2 = BmobQuery<User>()
        user2.addWhereEqualTo("objectId", user.objectId)
        query.addWhereMatchesQuery("user", "_User", user2)
        // Fetches the user and shop pointer objects together with each status in the same request.
        query.include("user,shop")
        // Sorting on updatedAt means a record that was just changed, for example by a receipt
        // confirmation, comes first on the next page-1 load.
        query.order("-updatedAt")
        if (page == 1) {
            query.setSkip(0)
        } else {
            // While lastTime is empty, a later page is sent without a date filter or a skip.
            if (lastTime.length > 0) {
                var date: Date? = null
                val df: DateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                try {
                    date = df.parse(lastTime)
                    Log.i("0414", date.toString())
                } catch (e: ParseException) {
                    e.printStackTrace()
                }
                // The filter is inclusive, and the skip removes rows already shown that share the
                // boundary time. Example: three loaded rows have updatedAt T. The next query asks
                // for updatedAt <= T, newest first, and skips 3.
                query.addWhereLessThanOrEqualTo("updatedAt", BmobDate(date))
                query.setSkip(adapter!!.getStatuses().count { it.updatedAt == lastTime })
                Log.i("acorrect-mmmbmob", "成功:lastTime-q:" + lastTime + "   ::date:" + BmobDate(date))
            }
        }
        query.setLimit(20)
        query.findObjects(object : FindListener<ShopStatus>() {
            override fun done(list: List<ShopStatus?>?, e: BmobException?) {
                if (!isAdded) return
                if (e == null) {
                    // An empty page leaves lastTime unchanged. Otherwise lastTime takes the oldest
                    // row's updatedAt, since results come newest first.
                    if (list!!.size > 0) {
                        val info = list[0]
                        val lastInfo = list[list.size - 1]
                        lastTime = lastInfo!!.updatedAt
                    }
                    val statusList = ArrayList<ShopStatus>()
                    for (status in list) {
                        statusList.add(status!!)
                    }
                    if (page == 1) {
                        // A first page replaces all rows and drops the saved pre-refresh copy. The
                        // layout manager, the adapter and the item listener are set again each
                        // time.
                        adapter!!.setStatuses(statusList)
                        rowsBeforeRefresh = null

                        val layoutManager: RecyclerView.LayoutManager = GridLayoutManager(requireContext(), 1)
                        binding.recyclerView.layoutManager = layoutManager
                        binding.recyclerView.adapter = adapter
                        binding.refreshLayout.finishRefresh()
                        adapter!!.setOnItemActionListener { v, position ->
                            when (v.id) {
                                R.id.item_mine_shop_ok_deliver -> {
                                    dialog.showConfirm(
                                        requireActivity(),
                                        "确认商品收货",
                                        "是否确认当前用户商品收货",
                                        "好的"
                                    ) {
                                        dialog.dismiss()
                                        // The cast does not copy, so status is the adapter's own
                                        // row object. Setting 5 changes that row in the list
                                        // before the server answers.
                                        val status = adapter!!.getStatuses().get(position) as ShopStatus
                                        status.objectId = adapter!!.getStatuses().get(position)!!.objectId
                                        status.status = 5
                                        status.update(object : UpdateListener() {
                                            override fun done(e: BmobException?) {
                                                if (!isAdded) return
                                                if (e == null) {
                                                    Toast.makeText(requireContext(), "确认当前商品已收货，商品已完成~", Toast.LENGTH_SHORT).show()
                                                    // page is always 1 here, because this listener is
                                                    // only attached in the first-page branch. A
                                                    // confirmation therefore reloads from the top.
                                                    loadShopStatuses(page)
                                                } else {
                                                    // On failure, 4 is written back into the same shared
                                                    // row object.
                                                    status.status = 4
                                                    Toast.makeText(requireContext(), "操作失败，请稍后再试~", Toast.LENGTH_SHORT).show()
                                                }
                                            }
                                        })
                                    }
                                    dialog.show()
                                }
                                else -> {}
                            }
                        }
                    } else {
                        adapter!!.addStatuses(statusList)
                        binding.refreshLayout.finishLoadMore()
                    }
                    // The empty view is shown only when the adapter holds no rows after a
                    // successful load.
                    if (adapter!!.getStatuses().size == 0) {
                        binding.emptyView.visibility = View.VISIBLE
                    } else {
                        binding.emptyView.visibility = View.GONE
                    }
                } else {
                    Log.i("acorrect-mmmbmob", "失败：" + e!!.message)
                    // Both the refresh and the load-more are ended as failed, because either one
                    // may have started this request.
                    binding.refreshLayout.finishRefresh(false)
                    binding.refreshLayout.finishLoadMore(false)
                    // Undoing the load-more increment lets the next attempt request the same page
                    // number.
                    if (page > 1) pageIndex--
                    if (page == 1) rowsBeforeRefresh?.let { adapter!!.statuses = it }
                    Toast.makeText(requireContext(), "加载失败，请稍后再试~", Toast.LENGTH_SHORT).show()
                }
            }
        })
    }

    /**
     * Created lazily because requireContext only works once the fragment is attached. One dialog
     * serves every confirmation.
     */
    private val dialog by lazy {
        ConfirmDialog(requireContext())
    }

    override fun onResume() {
        super.onResume()
        // Resuming always starts again from page 1.
        pageIndex = 1
        loadShopStatuses(pageIndex)
    }

    private fun onRefresh(refreshLayout: RefreshLayout) {
        // The rows are copied before they are cleared, so a failed first page can restore them.
        rowsBeforeRefresh = ArrayList(adapter!!.statuses)
        adapter!!.getStatuses().clear()//清除数据
        pageIndex = 1//重置index
        loadShopStatuses(pageIndex)
    }

    private fun onLoadMore(refreshLayout: RefreshLayout) {
        // For later pages, pageIndex only selects the branch that uses lastTime. The position in
        // the data comes from lastTime and the skip count.
        pageIndex++
        loadShopStatuses(pageIndex)
    }


    /**
     * Created in initRefreshLayout, which createView runs before any load.
     */
    var adapter: ShopStatusAdapter? = null
    /**
     * Holds updatedAt of the last row of the most recent non-empty page.
     */
    var lastTime = ""
    // The rows a pull-to-refresh cleared, given back when its first page fails to load.
    private var rowsBeforeRefresh: ArrayList<ShopStatus>? = null

    protected lateinit var binding: FragmentOrderListBinding
    fun initRefreshLayout() {
        adapter = ShopStatusAdapter(requireContext())
        binding.refreshLayout.setEnableLoadMore(true)
        binding.refreshLayout.setEnableRefresh(true)
        binding.refreshLayout.setOnRefreshListener { refreshLayout -> this@ShopStatusFragment.onRefresh(refreshLayout) }
        binding.refreshLayout.setOnLoadMoreListener { refreshLayout -> this@ShopStatusFragment.onLoadMore(refreshLayout) }
        binding.refreshLayout.setRefreshHeader(MaterialHeader(requireContext()))
        // With auto load-more off, a further page is fetched only through the load-more gesture.
        binding.refreshLayout.setEnableAutoLoadMore(false)
        binding.refreshLayout.setEnableScrollContentWhenLoaded(false)
        // pageIndex is also set to 1 by onResume and onRefresh.
        pageIndex = 1 //重置pageIndex
    }

    protected fun initEvents() {}
    protected fun initView() {}
    protected fun initData() {}
}
