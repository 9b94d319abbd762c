/*
 * Shows a pull-to-refresh list of Bmob ShopStatus records with status 2, including their user and
 * shop, newest first, twenty rows per page. createView inflates the binding and wires the refresh
 * layout. onResume, refresh, load-more and a confirmed purchase all feed a page number into
 * loadData, which replaces or extends the adapter's list. Pages after the first are keyed on the
 * stored lastTime timestamp rather than an offset. Item buttons either mark a record as status 3
 * after a confirm dialog or open ShopContactCheckActivity with the decrypted contact.
 */
package app.order

import android.content.Intent
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import ad.dialog.ConfirmDialog
import app.adapter.ShopOrderAdapter
import app.binding.FragmentOrderListBinding
import app.crypto.AesUtil
import app.presenter.WordSearcher
import app.base.BaseFragment
import app.util.AssetReader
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
import com.symevik.kevenflyair.ui.activitys.ShopContactCheckActivity
import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date

class ShopStatusFragment : BaseFragment<WordSearcher, Any>() {
    /**
     * Set in createView; initView and loadData both read it, so createView must run before either
     * of them.
     */
    protected lateinit var binding: FragmentOrderListBinding
    /**
     * Created in initView; loadData, the item listener and the refresh handlers all dereference it
     * with !!, so they depend on initView having run.
     */
    var adapter: ShopOrderAdapter? = null
    var lastTime = "" // 服务器返回的最后一条数据的 updatedAt
    // The rows a pull-to-refresh cleared, given back when its first page fails to load.
    private var rowsBeforeRefresh: ArrayList<ShopStatus>? = null

    /**
     * Lazy, so the dialog is built on the first purchase tap while the fragment is attached;
     * requireContext throws when it is not attached.
     */
    private val dialog by lazy { ConfirmDialog(requireContext()) }

    override fun getTitles(): Array<String> {
        return arrayOf("")
    }

    /**
     * initView runs first because it creates the adapter that every later load uses.
     */
    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = FragmentOrderListBinding.inflate(inflater, container, false)
        val view: ConstraintLayout = binding.root
        initView()
        initObservers()
        initListeners()
        initData()
        AssetReader.setLightStatusBar(requireActivity(), false)
        return view
    }

    /**
     * Each resume reloads page 1 and replaces the list, so the list is current again after
     * returning from ShopContactCheckActivity.
     */
    override fun onResume() {
        super.onResume()
        pageIndex = 1
        loadData(pageIndex)
    }

    protected open fun initData() {

    }

    private fun loadData(page: Int) {
        Log.i("bmob", "objectId:::" + BmobUser.getCurrentUser(User::class.java).objectId)
        val query = BmobQuery<ShopStatus>()
        // Only status 2 rows are listed; confirmPurchase sets a row to 3, so that row drops out on
        // the next reload.
        query.addWhereEqualTo("status", 2)
        query.include("user,shop")
        // Newest first, so the last row of a page has the oldest updatedAt, which becomes the
        // starting point for the next page.
        query.order("-updatedAt")
        if (page == 1) {
            query.setSkip(0)
        } else if (lastTime.isNotEmpty()) { // 以之前存储的 lastTime 作为分页起点
            var date: Date? = null
            // The pattern must match the string form of updatedAt for the parse to succeed.
            val format: DateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
            try {
                date = format.parse(lastTime)
                Log.i("0414", date.toString())
            } catch (e: ParseException) {
                e.printStackTrace()
            }
            // When lastTime fails to parse, date stays null and is still passed into BmobDate
            // here; the filter is inclusive (<=), so the skip passes over the rows stamped
            // lastTime that are already shown.
            query.addWhereLessThanOrEqualTo("updatedAt", BmobDate(date))
            // Example: the previous page ended with two rows stamped T; the <= T filter returns
            // those two again first, and a skip of 2 steps past them. The count covers every
            // loaded row stamped lastTime, not only the last page.
            query.setSkip(adapter!!.statuses.count { it.updatedAt == lastTime })
            Log.i("acorrect-mmmbmob", "成功:lastTime-q:$lastTime" + "   " + "::date:" + BmobDate(date))
        }

        query.setLimit(20)
        query.findObjects(object : FindListener<ShopStatus?>() {
            override fun done(datas: List<ShopStatus?>?, e: BmobException?) {
                // The callback can arrive after the fragment is detached, and requireContext would
                // then throw.
                if (!isAdded) return
                if (e == null) {
                    // An empty page leaves lastTime unchanged, so a later load-more sends the same
                    // query again.
                    if (datas!!.size > 0) {
                        val firstStatus = datas[0]
                        val lastStatus = datas[datas.size - 1]
                        lastTime = lastStatus!!.updatedAt
                    }
                    val data = ArrayList<ShopStatus>()
                    for (status in datas) {
                        data.add(status!!)
                    }
                    // Page 1 replaces the list and drops the rows saved for a failed refresh,
                    // while later pages append.
                    if (page == 1) {
                        adapter!!.statuses = data
                        rowsBeforeRefresh = null
                        if (data.size > 0) {
                            // A single-column grid, set only when page 1 returned rows.
                            val layoutManager = GridLayoutManager(requireContext(), 1)
                            binding.recyclerView.layoutManager = layoutManager
                        }
                        binding.recyclerView.adapter = adapter
                        binding.refreshLayout.finishRefresh()
                        // The listener is reinstalled on every page-1 load, and the position it
                        // receives indexes adapter.statuses at tap time.
                        adapter!!.setOnItemActionListener { view: View, position: Int ->
                            when (view.id) {
                                R.id.item_mine_shop_del_buydo -> {
                                    // This branch only runs for page 1, so a confirmed purchase
                                    // always reloads from page 1.
                                    dialog.showConfirm(requireActivity(), "确认商品购买", "是否确认当前用户商品购买", "好的") { confirmPurchase(position, page) }
                                    dialog.show()
                                }
                                R.id.item_mine_shop_del_address -> {
                                    val aesUtils = AesUtil()
                                    val intent = Intent(context, ShopContactCheckActivity::class.java)
                                    // contactWay is stored encrypted; it is decrypted with the
                                    // shared AesUtil key before being handed to the contact
                                    // screen.
                                    var contactWay = aesUtils.AESDecryptCont(adapter!!.statuses[position].contactWay, AesUtil.key)
                                    intent.putExtra("contactWay", contactWay)
                                    intent.putExtra("shopStatusId", adapter!!.statuses[position].objectId)
                                    startActivity(intent)
                                }
                            }
                        }
                    } else {
                        adapter!!.addStatuses(data)
                        binding.refreshLayout.finishLoadMore()
                    }
                    // The empty view depends on all rows held by the adapter, not only on the page
                    // just loaded.
                    if (adapter!!.statuses.size == 0) {
                        binding.emptyView.visibility = View.VISIBLE
                    } else {
                        binding.emptyView.visibility = View.GONE
                    }
                } else {
                    Log.i("acorrect-mmmbmob", "失败：" + e.message)
                    // Both the refresh and the load-more are finished as failed, because the
                    // callback does not track which gesture started the load.
                    binding.refreshLayout.finishRefresh(false)
                    binding.refreshLayout.finishLoadMore(false)
                    if (page > 1) pageIndex--
                    if (page == 1) rowsBeforeRefresh?.let { adapter!!.statuses = it }
                    Toast.makeText(requireContext(), "加载失败，请稍后再试~", Toast.LENGTH_SHORT).show()
                }
            }

            // Changes the adapter's own row object, so the list shows status 3 before the server
            // replies. On failure the row is set back to 2 so that it matches the server again.
            private fun confirmPurchase(position: Int, page: Int) {
                dialog.dismiss()
                val shopStatus = adapter!!.statuses[position]
                shopStatus.objectId = adapter!!.statuses[position].objectId
                shopStatus.status = 3
                shopStatus.update(object : UpdateListener() {
                    override fun done(e: BmobException?) {
                        if (!isAdded) return
                        if (e == null) {
                            Toast.makeText(requireContext(), "确认当前用户商品购买~", Toast.LENGTH_SHORT).show()
                            loadData(page)
                        } else {
                            shopStatus.status = 2
                            Toast.makeText(requireContext(), "操作失败，请稍后再试~", Toast.LENGTH_SHORT).show()
                        }
                    }
                })
            }
        })
    }

    protected open fun initListeners() {

    }

    protected open fun initObservers() {

    }




    /**
     * Only initializes the adapter and the refresh layout; loading is left to onResume.
     */
    fun initView() {
        adapter = ShopOrderAdapter(requireContext())
        // 刷新控件的开关设置
        binding.refreshLayout.setEnableLoadMore(true)
        binding.refreshLayout.setEnableRefresh(true)
        binding.refreshLayout.setOnRefreshListener { refreshLayout: RefreshLayout ->
            onRefresh(refreshLayout)
        }
        binding.refreshLayout.setOnLoadMoreListener { refreshLayout: RefreshLayout ->
            onLoadMore(refreshLayout)
        }

        binding.refreshLayout.setRefreshHeader(MaterialHeader(requireContext()))
        // With auto load-more off, the next page is fetched only when the user pulls up.
        binding.refreshLayout.setEnableAutoLoadMore(false)
        binding.refreshLayout.setEnableScrollContentWhenLoaded(false)

        pageIndex = 1

    }

    private fun onRefresh(refreshLayout: RefreshLayout) {
        // The list is cleared before the request returns, so rows disappear until page 1 arrives;
        // on failure the rows are put back and the refresh is finished unsuccessfully.
        rowsBeforeRefresh = ArrayList(adapter!!.statuses)
        adapter!!.statuses.clear()
        pageIndex = 1
        loadData(pageIndex)

    }

    private fun onLoadMore(refreshLayout: RefreshLayout) {
        // pageIndex is advanced before the request is sent and is rolled back when the request
        // fails.
        pageIndex++
        loadData(pageIndex)
    }
}
