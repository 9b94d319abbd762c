/*
 * Lists the signed-in user's ShopStatus records with status 4 (the class is marked as shipped),
 * newest update first, 20 rows per page, with pull-to-refresh and pull-up paging driven by
 * pageIndex and the lastTime cursor. Each row also has a confirm-receipt button. When the user
 * accepts the dialog, the row's status is set to 5 and saved, and on success page 1 is loaded
 * again. initRefresh must run in createView before any load, because loading, the listeners and
 * the click handlers all dereference the adapter it creates.
 */
package app.quiz

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.recyclerview.widget.GridLayoutManager
import ad.dialog.ConfirmDialog
import app.adapter.ShopStatusAdapter
import app.binding.FragmentOrderListBinding
import app.presenter.WordSearcher
import app.base.BaseFragment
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
import app.util.AssetReader
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date

//已发货
class ShippedOrdersFragment : BaseFragment<WordSearcher, Any>() {

    /**
     * Inflated in createView and lateinit, so it cannot be read earlier.
     */
    protected lateinit var binding: FragmentOrderListBinding

    /**
     * Built by initRefresh. Loading and the click handlers use it through !!.
     */
    var adapter: ShopStatusAdapter? = null
        private set

    /**
     * Cursor for later pages: the updatedAt of the last row received. It stays empty until some
     * page returns rows.
     */
    var lastTime = ""
    // The rows a pull-to-refresh cleared, given back when its first page fails to load.
    private var rowsBeforeRefresh: ArrayList<ShopStatus>? = null

    /**
     * Built on the first confirm click and reused for every later one.
     */
    private val dialog: ConfirmDialog by lazy { ConfirmDialog(requireContext()) }


    /**
     * Page 1 starts from the newest record. Later pages filter on updatedAt at or before the last
     * loaded row, skipping the rows of that time already shown.
     */
    private fun loadOrders(page: Int) {
        val user = BmobUser.getCurrentUser(User::class.java)
        Log.i("bmob", "objectId:::" + user.objectId)

        val queryUser = BmobQuery<BmobUser>()
        // Restricts the rows to those whose user pointer is the signed-in user's objectId.
        queryUser.addWhereEqualTo("objectId", user.objectId)

        val query = BmobQuery<ShopStatus>()
        query.addWhereMatchesQuery("user", "_User", queryUser)
        query.addWhereEqualTo("status", 4)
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
                // At-or-before keeps rows that share lastTime's second. The skip steps over the
                // ones of that second already listed. For example, with two shown rows at
                // lastTime, the query restarts at that second and skips two.
                query.addWhereLessThanOrEqualTo("updatedAt", BmobDate(date))
                query.setSkip(adapter!!.statuses.count { it.updatedAt == lastTime })
                Log.i("acorrect-mmmbmob", "成功:lastTime-q:$lastTime   ::date:" + BmobDate(date))
            }
        }

        query.setLimit(20)

        query.findObjects(object : FindListener<ShopStatus?>() {
            override fun done(data: List<ShopStatus?>?, e: BmobException?) {
                // Results come back asynchronously. If the fragment is no longer added, the result
                // is dropped before any view or context is touched.
                if (!isAdded) return
                if (e == null) {
                    if (data!!.isNotEmpty()) {
                        val firstStatus = data[0]
                        val lastStatus = data[data.size - 1]
                        // Oldest row of the batch becomes the next cursor.
                        lastTime = lastStatus!!.updatedAt
                    }
                    val statusList = ArrayList<ShopStatus>()
                    for (item in data) {
                        statusList.add(item!!)
                    }

                    if (page == 1) {
                        // A first page replaces the list and clears the refresh snapshot, because
                        // the refresh worked.
                        adapter!!.statuses = statusList
                        rowsBeforeRefresh = null
                        if (statusList.isNotEmpty()) {
                            val layoutManager = GridLayoutManager(requireContext(), 1)
                            binding.recyclerView.layoutManager = layoutManager
                        }
                        binding.recyclerView.adapter = adapter
                        binding.refreshLayout.finishRefresh()
                        // Attached only after a successful first page, so the captured page is
                        // always 1. A confirmed receipt therefore reloads from the top.
                        adapter!!.setOnItemActionListener { view, row ->
                            onChildClick(this@ShippedOrdersFragment, page, view, row)
                        }
                    } else {
                        adapter!!.addStatuses(statusList)
                        binding.refreshLayout.finishLoadMore()
                    }
                    // Visibility depends on all loaded rows, not only the newest batch.
                    if (adapter!!.statuses.size == 0) {
                        binding.emptyView.visibility = View.VISIBLE
                    } else {
                        binding.emptyView.visibility = View.GONE
                    }
                } else {
                    Log.i("acorrect-mmmbmob", "失败：" + e.message)
                    binding.refreshLayout.finishRefresh(false)
                    binding.refreshLayout.finishLoadMore(false)
                    // A failed pull-up restores pageIndex so the same page is requested next time.
                    // A failed refresh puts back the rows it cleared.
                    if (page > 1) pageIndex--
                    if (page == 1) rowsBeforeRefresh?.let { adapter!!.statuses = it }
                    Toast.makeText(requireContext(), "加载失败，请稍后再试~", Toast.LENGTH_SHORT).show()
                }
            }

            // Only the confirm-receipt button reacts. Confirming runs confirmReceipt with the clicked
            // row.
            fun onChildClick(fragment: ShippedOrdersFragment,  page: Int, view: View, row: Int) {
                // Only the confirm-receipt button is handled. Clicks with any other view id do
                // nothing.
                when (view.id) {
                    R.id.item_mine_shop_ok_deliver -> {
                        // The lambda runs only when the user accepts. show() then displays the
                        // dialog that showConfirm prepared.
                        fragment.dialog.showConfirm(fragment.requireActivity(), "确认商品收货",
                            "是否确认当前用户商品收货", "好的") {
                            confirmReceipt(fragment, row,  page)
                        }
                        fragment.dialog.show()
                    }
                }
            }

            private fun confirmReceipt(fragment: ShippedOrdersFragment,  row: Int,  page: Int) {
                // 收货操作
                fragment.dialog.dismiss()
                // Takes the row by its index in the current list and changes that same object in
                // place, so the shown row changes status at once.
                val shopStatus = fragment.adapter!!.statuses[row]
                shopStatus.objectId = fragment.adapter!!.statuses[row].objectId
                shopStatus.status = 5 // 设置为已完成状态
                // On success, reloading page 1 refetches only status-4 rows, so the confirmed row
                // drops out of the list.
                shopStatus.update(object : UpdateListener() {
                    override fun done(e: BmobException?) {
                        // Skips the toast and reload if the fragment has left its activity while
                        // the update was pending.
                        if (!fragment.isAdded) return
                        if (e == null) {
                            Toast.makeText(fragment.requireContext(), "确认当前商品已收货，商品已完成~", Toast.LENGTH_SHORT).show()
                            fragment.loadOrders(page)
                        } else {
                            // Puts the local status back to shipped so the row matches the
                            // unchanged record on the server.
                            shopStatus.status = 4
                            Toast.makeText(fragment.requireContext(), "操作失败，请稍后再试~", Toast.LENGTH_SHORT).show()
                        }
                    }
                })
            }
        })
    }

    override fun getTitles(): Array<String?> {
        val titles = arrayOfNulls<String>(1)
        titles[0] = ""
        return titles
    }

    /**
     * initRefresh runs first so that the adapter and listeners exist before the hooks and the
     * first load.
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
     * Each resume reloads page 1 and replaces whatever was shown.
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
        // Pull-up loading happens only when the user asks for it.
        binding.refreshLayout.setEnableAutoLoadMore(false)
        binding.refreshLayout.setEnableScrollContentWhenLoaded(false)
        pageIndex = 1
    }

    /**
     * 一些初始化操作
     */
    protected open fun initEvents() {}

    /**
     * Empty hooks called by createView after initRefresh, in the order initData, initEvents,
     * initExtra.
     */
    protected open fun initExtra() {}

    protected open fun initData() {}
}
