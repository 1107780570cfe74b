/*
 * Shows a searchable list of quiz questions for one topic, with a navigation drawer for switching
 * topics and for reaching the rate, feedback and other-apps links. onCreate creates the database
 * helper first, then the drawer, which reads topic names from it, then loads the topic passed in
 * the launching intent, using bookmarked questions when that topic is "Favorites". Text typed in
 * the action bar SearchView is kept in searchQuery and passed to the adapter's Filter, which
 * narrows the visible rows. Tapping a row opens QuestionDetailActivity with that question's id,
 * the topic and any active search text.
 */
package com.brirozo.javaquizard

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.BaseAdapter
import android.widget.Filter
import android.widget.Filterable
import android.widget.ListView
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.core.view.GravityCompat
import androidx.core.view.MenuItemCompat
import androidx.drawerlayout.widget.DrawerLayout
import com.google.android.material.navigation.NavigationView
import com.brirozo.javaquizard.databinding.QnListRowBinding

class ListNavigation : AppCompatActivity(), AdapterView.OnItemClickListener, NavigationView.OnNavigationItemSelectedListener, SearchView.OnQueryTextListener {
    private lateinit var listview: ListView
    private lateinit var dbHelper: QuestionDatabaseHelper
    private lateinit var mAdapter: QuestionListAdapter
    private lateinit var drawer: DrawerLayout
    /**
     * Stays empty when the intent has no topic extra, so the title then ends in " - " and the
     * topic query runs with an empty name.
     */
    private var topic: String = ""
    /**
     * Keeps the last non-null search text so loadTopic and onItemClick can reuse it after the
     * SearchView has changed.
     */
    private var searchQuery = ""

    /**
     * Replaces the adapter instead of updating it, then reapplies the stored search text, so a
     * filter typed before switching topics still narrows the new list. It returns true in every
     * case, and its caller ignores the result.
     */
    private fun loadTopic(name: String): Boolean {
        val questions = dbHelper.getQuestionsByTopic(name)
        topic = name
        mAdapter = QuestionListAdapter(this, questions)
        title = "${resources.getString(R.string.app_name)} - $topic"
        listview.adapter = mAdapter
        // Filter work runs asynchronously, so the next line first shows the full list until
        // publishResults swaps in the filtered one.
        mAdapter.filter.filter(searchQuery)
        mAdapter.notifyDataSetChanged()
        return true
    }

    /**
     * Has to run after dbHelper is assigned, because it reads dbHelper.topics to build the menu
     * entries.
     */
    private fun setupDrawer() {
        drawer = findViewById(R.id.drawer_layout)
        val toggle = ActionBarDrawerToggle(
            this,
            drawer,
            R.string.navigation_drawer_open,
            R.string.navigation_drawer_close
        )
        drawer.addDrawerListener(toggle)
        toggle.syncState()
        val navView = findViewById<NavigationView>(R.id.nav_view)
        val itemMenu = navView.menu
        // Each non-empty topic name becomes a menu item whose title is that name;
        // onNavigationItemSelected later uses the title to load the topic.
        for (i in dbHelper.topics) {
            if (!TextUtils.isEmpty(i)) {
                itemMenu.add(i)
            }
        }
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        navView.setNavigationItemSelectedListener(this)
    }

    private fun sendFeedback() {
        val intent = Intent(Intent.ACTION_SEND)
        intent.data = Uri.parse("mailto:")
        intent.type = "text/plain"
        intent.putExtra(Intent.EXTRA_EMAIL, arrayOf(AppConstants.INSTANCE.supportEmail))
        intent.putExtra(
            Intent.EXTRA_SUBJECT, "Feedback on " +
                    resources.getString(R.string.app_name)
        )
        startActivity(intent)
    }

    private fun openOtherApps() {
        val url = AppConstants.INSTANCE.developerUrl
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

    private fun rateApp() {
        val url = AppConstants.INSTANCE.appStoreUrl
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

    /**
     * Routes by the item's title text. Any title that matches none of the three fixed labels is
     * treated as a topic name, so a topic titled the same as the rate label would open the rate
     * link instead. Returns false so the item is not shown as selected.
     */
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        val itemTitle = item.title.toString()
        if (itemTitle == resources.getString(R.string.rate)) {
            rateApp()
        } else if (itemTitle == resources.getString(R.string.send_feedback)) {
            sendFeedback()
        } else if (itemTitle == "Our other apps") {
            openOtherApps()
        } else {
            loadTopic(itemTitle)
        }
        drawer.closeDrawer(GravityCompat.START)
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.qn_lists_actvt)
        this.dbHelper = QuestionDatabaseHelper(this)
        setupDrawer()
        // Reads the extra twice; the non-null check on the first read is what makes the second
        // read's !! hold.
        if (intent.getStringExtra(AppConstants.INSTANCE.topicKey) != null) {
            topic = intent.getStringExtra(AppConstants.INSTANCE.topicKey)!!
        }
        listview = findViewById(R.id.list)
        title = "${resources.getString(R.string.app_name)} - $topic"
        // The topic name "Favorites" selects bookmarked questions rather than a topic query;
        // onItemClick checks the same string.
        val questions = if (topic == "Favorites") {
            dbHelper.bookmarkedQuestions
        } else {
            dbHelper.getQuestionsByTopic(topic)
        }
        mAdapter = QuestionListAdapter(
            this, questions
        )
        listview.adapter = mAdapter
        // Clicks use the id from getItemId, which is the question's id rather than its row
        // position, so ids stay right while a filter hides rows.
        listview.onItemClickListener = this
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        val inflater = menuInflater
        inflater.inflate(R.menu.main_nav, menu)

        // Get the MenuItem for the action item
        val actionViewItem = menu?.findItem(R.id.action_search)

        // Get the action view associated with the action item (a SearchView)
        val searchView = MenuItemCompat.getActionView(actionViewItem) as SearchView

        // Attach a listener
        searchView.setOnQueryTextListener(this)

        return true
    }

    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        val intent = Intent()
        intent.setClass(this, QuestionDetailActivity::class.java)
        // The question id arrives as a Long from getItemId and is narrowed to Int for the extra.
        intent.putExtra(AppConstants.INSTANCE.idKey, id.toInt())
        intent.putExtra(AppConstants.INSTANCE.topicKey, topic)

        if (topic == "Favorites") intent.putExtra(AppConstants.INSTANCE.favoritesLabel, true)
        if (!TextUtils.isEmpty(searchQuery)) intent.putExtra(
            AppConstants.INSTANCE.searchTextHint,
            searchQuery
        )
        startActivity(intent)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The home button opens the drawer instead of navigating up, and every item reports as
        // handled.
        if (item.itemId == android.R.id.home) drawer.openDrawer(GravityCompat.START)
        return true
    }

    override fun onQueryTextSubmit(query: String?): Boolean {
        return false
    }

    override fun onQueryTextChange(newText: String?): Boolean {
        // A null newText leaves searchQuery unchanged, but filter(null) still restores the full
        // list.
        newText?.let {
            searchQuery = it
        }

        // filter list when text is changed
        mAdapter.filter.filter(newText)
        return false
    }

    /**
     * Holds the full list and a separate visible list, and each filter pass starts again from the
     * full list. For example, typing "arr" and then deleting back to "ar" brings back rows that
     * "arr" hid.
     */
    class QuestionListAdapter(private val ctx: Context, wholeList: List<Question>) : BaseAdapter(), Filterable {
        private val inflater: LayoutInflater = ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        private val allItems = wholeList
        private var questionList = allItems
        /**
         * Holds the binding of whichever row getView handled last; every call overwrites it.
         */
        private var binding: QnListRowBinding? = null
        fun getAllItems(): List<Question> {
            return allItems
        }
        fun setVisibleItems(listParam: List<Question>) {
            questionList = listParam
        }

        override fun getCount(): Int {
            return questionList.size
        }

        override fun getFilter(): Filter {
            return object : Filter() {
                override fun performFiltering(constraint: CharSequence?): FilterResults {
                    val query = constraint?.toString()?.lowercase()
                    val results = FilterResults()
                    results.values =
                        if (query.isNullOrEmpty()) getAllItems() else getAllItems().filter { question -> question.question.contains(query, ignoreCase = true) }
                    return results
                }

                override fun publishResults(constraint: CharSequence?, filterResults: FilterResults) {
                    // performFiltering always stores a List<Question> in values, which is what
                    // makes this cast hold.
                    setVisibleItems(filterResults.values as List<Question>)
                    notifyDataSetChanged()
                }
            }
        }

        override fun getItem(position: Int): Any {
            return questionList[position]
        }

        override fun getItemId(position: Int): Long {
            return questionList[position].id.toLong()
        }

        override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
            val question = questionList[position]
            var retView = convertView
            // A new row keeps its binding in the view tag, so a recycled convertView can reuse
            // that binding without another inflate.
            if (convertView == null) {
                binding = QnListRowBinding.inflate(inflater, parent, false)
                retView = binding?.root
                retView?.tag = binding
            } else {
                binding = convertView.tag as QnListRowBinding
            }
            binding?.question?.text = question.question
            return retView!!
        }
    }
}
