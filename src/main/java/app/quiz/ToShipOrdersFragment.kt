/*
 * Shows the signed-in user's ShopStatus rows with status 1, 2 or 3 in a one-column list, newest
 * update first, twenty per page. Pull-to-refresh, load-more and every onResume all call
 * loadShopStatus, whose callback replaces the adapter's rows for page 1 or appends them for later
 * pages. Paging is keyed on lastTime and pageIndex, and pageIndex is stepped back when a later
 * page fails. A refresh keeps a copy of the rows it cleared, so a failed first page can put them
 * back.
 */
package app.quiz

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.recyclerview.widget.GridLayoutManager

import cn.bmob.v3.BmobQuery
import cn.bmob.v3.BmobUser
import cn.bmob.v3.datatype.BmobDate
import cn.bmob.v3.exception.BmobException
import cn.bmob.v3.listener.FindListener

import com.scwang.smart.refresh.header.MaterialHeader
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.symevik.kevenflyair.bean.ShopStatus
import com.symevik.kevenflyair.bean.User

import app.adapter.ShopStatusAdapter
import app.base.BaseFragment
import app.binding.FragmentOrderListBinding
import app.presenter.WordSearcher
import app.util.AssetReader

import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date

class ToShipOrdersFragment : BaseFragment<WordSearcher, Any?>() {
    protected lateinit var binding: FragmentOrderListBinding
    /**
     * Created in initRefreshLayout; every load dereferences it with !!, so it must exist before
     * any load runs.
     */
    var adapter: ShopStatusAdapter? = null
        private set

    /**
     * The updatedAt text of the last row in the most recent non-empty page; while it is empty, a
     * later page adds no date filter and no skip.
     */
    var lastTime: String = ""
    // The rows a pull-to-refresh cleared, given back when its first page fails to load.
    private var rowsBeforeRefresh: ArrayList<ShopStatus>? = null

    private fun loadShopStatus(page: Int) {
        val user = BmobUser.getCurrentUser(User::class.java)

        Log.i("bmob", "objectId:::" + user.objectId)
        val query = BmobQuery<ShopStatus?>()
        val userQuery = BmobQuery<User>()
        userQuery.addWhereEqualTo("objectId", user.objectId)
        // Limits results to rows whose user pointer matches the current user's objectId.
        query.addWhereMatchesQuery("user", "_User", userQuery)

        val status1Query = BmobQuery<ShopStatus?>()
        status1Query.addWhereEqualTo("status", 1)
        val status2Query = BmobQuery<ShopStatus?>()
        status2Query.addWhereEqualTo("status", 2)
        val status3Query = BmobQuery<ShopStatus?>()
        status3Query.addWhereEqualTo("status", 3)


        // 构建复合查询
        val statusQueries: MutableList<BmobQuery<ShopStatus?>> = ArrayList()
        statusQueries.add(status1Query)
        statusQueries.add(status2Query)
        statusQueries.add(status3Query)

        // The three status conditions are joined by OR, and that group is ANDed with the user
        // match above.
        query.or(statusQueries)

        //查询内配对对象信息
        query.include("user,shop")

        // The paging cursor below depends on this descending order.
        query.order("-updatedAt")
        if (page == 1) {
            query.setSkip(0)
        } else {
            // Later pages only fetch records updated no later than the last one loaded
            if (lastTime.isNotEmpty()) {
                var date: Date? = null
                val simpleDateFormat: DateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                try {
                    date = simpleDateFormat.parse(lastTime)
                    Log.i("0414", date.toString())
                } catch (e: ParseException) {
                    e.printStackTrace()
                }
                query.addWhereLessThanOrEqualTo("updatedAt", BmobDate(date))
                // The <= filter would return rows at exactly lastTime again, so every loaded row
                // with that time is skipped; e.g. if the list ends with two rows at lastTime, skip
                // is 2 and the next page starts after them.
                query.setSkip(adapter!!.statuses.count { it.updatedAt == lastTime })
                Log.i("acorrect-mmmbmob", "成功:lastTime-q:" + lastTime + "   ::date:" + BmobDate(date))
            }
        }
        query.setLimit(20)

        query.findObjects(object : FindListener<ShopStatus?>() {
            override fun done(list: MutableList<ShopStatus?>?, e: BmobException?) {
                // The callback can come after the fragment is detached; returning early keeps
                // requireContext and the binding from being used then.
                if (!isAdded) return
                if (e == null) {
                    if (list!!.size > 0) {
                        val firstStatus = list.get(0)
                        val lastStatus = list.get(list.size - 1)
                        // Moves the cursor only on a non-empty page, so an empty load-more leaves
                        // lastTime where it was.
                        lastTime = lastStatus!!.updatedAt
                    }


                    val result = ArrayList<ShopStatus>()

                    for (item in list) {
                        result.add(item!!)
                    }
                    if (page == 1) {
                        adapter!!.statuses = result
                        // A successful first page drops the saved copy, so a later failure cannot
                        // bring back stale rows.
                        rowsBeforeRefresh = null

                        if (result.size > 0) {
                            // The layout manager is set only when rows arrived; the adapter is
                            // attached either way.
                            binding.recyclerView.layoutManager = GridLayoutManager(requireContext(), 1)
                        }
                        binding.recyclerView.adapter = adapter
                        binding.refreshLayout.finishRefresh()
                    } else {
                        adapter!!.addStatuses(result)
                        binding.refreshLayout.finishLoadMore()
                    }

                    // Checks the adapter's whole list, not just this page, so an empty later page
                    // does not show the empty view.
                    if (adapter!!.statuses.size == 0) {
                        binding.emptyView.visibility = View.VISIBLE
                    } else {
                        binding.emptyView.visibility = View.GONE
                    }
                } else {
                    // On failure both are finished, unsuccessfully, and a load-more's page or a
                    // refresh's rows are given back.
                    Log.i("acorrect-mmmbmob", "失败：" + e.message)
                    binding.refreshLayout.finishRefresh(false)
                    binding.refreshLayout.finishLoadMore(false)
                    // Lets the next load-more ask for the same page number again.
                    if (page > 1) pageIndex--
                    if (page == 1) rowsBeforeRefresh?.let { adapter!!.statuses = it }
                    Toast.makeText(requireContext(), "加载失败，请稍后再试~", Toast.LENGTH_SHORT).show()
                }
            }
        })
    }

    private fun reloadFirstPage(refreshLayout: RefreshLayout) {
        // Copies the list before clearing it, because clear() empties the adapter's own list; this
        // copy is what a failed page 1 restores.
        rowsBeforeRefresh = ArrayList(adapter!!.statuses)
        adapter!!.statuses.clear()
        pageIndex = 1
        loadShopStatus(pageIndex)
    }

    private fun loadNextPage(refreshLayout: RefreshLayout) {
        // Only the success path leaves this increment in place; the failure path in the callback
        // undoes it.
        pageIndex = pageIndex + 1
        loadShopStatus(pageIndex)
    }


    override fun createView(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): View {
        binding = FragmentOrderListBinding.inflate(inflater, container, false)
        val contentView = binding.root


        // initRefreshLayout runs first because it creates the adapter.
        initRefreshLayout()
        initData()
        initListener()
        initEvents()
        AssetReader.setLightStatusBar(requireActivity(), false)

        return contentView
    }

    override fun getTitles(): Array<String?> {
        return arrayOf<String?>("")
    }

    override fun onResume() {
        super.onResume()
        // Each resume reloads from page 1 without clearing the list or saving a copy, so a success
        // here replaces the rows in one step.
        pageIndex = 1
        loadShopStatus(pageIndex)
    }

    fun initRefreshLayout() {
        adapter = ShopStatusAdapter(requireContext())

        binding.refreshLayout.setEnableLoadMore(true)
        binding.refreshLayout.setEnableRefresh(true)
        // Pulling down clears the list and reloads page 1; pulling up loads the next page.
        binding.refreshLayout.setOnRefreshListener { refreshLayout: RefreshLayout -> reloadFirstPage(refreshLayout!!) }
        binding.refreshLayout.setOnLoadMoreListener { refreshLayout: RefreshLayout -> loadNextPage(refreshLayout!!) }

        binding.refreshLayout.setRefreshHeader(MaterialHeader(requireContext()))
        // Load-more starts only when the user pulls up, not automatically when the list reaches
        // its end.
        binding.refreshLayout.setEnableAutoLoadMore(false)
        binding.refreshLayout.setEnableScrollContentWhenLoaded(false)
        pageIndex = 1
    }

    fun initData() {
    }

    fun initListener() {
    }

    fun initEvents() {
    }
}
