/*
 * Shows the objective questions of one topic in a searchable list, with a navigation drawer for
 * switching topics and opening the rate, feedback and other-apps pages. onCreate reads the
 * starting topic from the launching intent and builds the first TopicAdapter from the database.
 * Each drawer pick of a topic rebuilds the adapter through loadTopic. The text typed in the search
 * view is stored in searchQuery, applied as a filter to the current adapter, and reapplied
 * whenever the topic changes. A tap on a row opens the details screen with the question id, the
 * topic and, when set, the favorites flag and the search text.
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
import android.widget.TextView
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.core.net.toUri
import androidx.core.view.GravityCompat
import androidx.core.view.MenuItemCompat
import androidx.drawerlayout.widget.DrawerLayout
import com.google.android.material.navigation.NavigationView
import java.util.Locale

class ObjectiveNavigation : AppCompatActivity(), AdapterView.OnItemClickListener,
    SearchView.OnQueryTextListener {
    /**
     * Only used to build the first adapter in onCreate; later topic switches query the database
     * directly.
     */
    private lateinit var objQnList: List<ObjectiveQuestion>

    private lateinit var listview: ListView
    private lateinit var dbHelper: QuestionDatabaseHelper
    private lateinit var mAdapter: TopicAdapter
    private lateinit var mTopic: String
    /**
     * Last non-null text from the search view; it survives topic switches and is passed on to the
     * details screen.
     */
    private var searchQuery: String = ""

    private lateinit var drawer: DrawerLayout

    /**
     * Replaces the adapter with one holding the topic's questions from the database, so
     * onItemClick and later filtering work on the new list.
     */
    private fun loadTopic(mTitle: String): Boolean {
        mAdapter = TopicAdapter(this, dbHelper.getObjectiveQuestionsByTopic(mTitle))
        listview.adapter = mAdapter
        // Reapplies the current search so a topic switch keeps the filter; filtering finishes
        // later through publishResults, so the full list can show briefly.
        mAdapter.filter.filter(searchQuery)
        mTopic = mTitle
        title = "${resources.getString(R.string.app_name)} - $mTopic"
        mAdapter.notifyDataSetChanged()

        return true
    }

    private fun setupDrawer() {
        drawer = findViewById(R.id.drawer_layout)

        val toggle = ActionBarDrawerToggle(this, drawer, R.string.navigation_drawer_open, R.string.navigation_drawer_close)
        drawer.addDrawerListener(toggle)
        toggle.syncState()

        val navigationView = findViewById<NavigationView>(R.id.nav_view)
        val menu: Menu = navigationView.menu
        // Topics are added by title only, with no item ids, so the selection listener below tells
        // entries apart by their title text; empty topic names are skipped.
        for (el in dbHelper.getTopics()) {
            if (TextUtils.isEmpty(el))
                continue
            menu.add(el)
        }

        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // Runs only on user taps, after onCreate has assigned listview, which loadTopic needs; a
        // topic whose title equals one of the fixed entries triggers that entry's action instead.
        navigationView.setNavigationItemSelectedListener { menuItem ->
            val mTitle = menuItem.title.toString()
            if (mTitle == resources.getString(R.string.rate)) {
                //Rate This App
                openRatePage()
            } else if (mTitle == resources.getString(R.string.send_feedback)) {
                //Send feedback
                sendFeedbackEmail()
            } else if (mTitle == "Our other apps") {
                //Other apps
                openOtherAppsPage()
            } else {
                loadTopic(mTitle)
            }
            drawer.closeDrawer(GravityCompat.START)
            // Returning false leaves the tapped item unmarked as selected in the drawer.
            false

        }
    }

    private fun sendFeedbackEmail() {
        val emailIntent = Intent(Intent.ACTION_SEND)

        // Declare the "text/plain" MIME type
        emailIntent.data = Uri.parse("mailto:")
        emailIntent.type = "text/plain"

        // Add recipients
        emailIntent.putExtra(Intent.EXTRA_EMAIL, arrayOf(AppConstants.INSTANCE.supportEmail))

        // Add the subject
        val emailSubject =  "Feedback on " + resources.getString(R.string.app_name)
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, emailSubject)

        startActivity(emailIntent)
    }

    private fun openOtherAppsPage() {
        //Open the other app page
        val uri = AppConstants.INSTANCE.developerUrl
        val myAppLinkToMarket = Intent(Intent.ACTION_VIEW,
            uri.toUri())
        startActivity(myAppLinkToMarket)
    }

    private fun openRatePage() {
        //Open the play store link
        val uri =  AppConstants.INSTANCE.appStoreUrl
        val myAppLinkToMarket = Intent(Intent.ACTION_VIEW,
            uri.toUri())
        startActivity(myAppLinkToMarket)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.obj_qn_list_actvt)

        val dbType = intent.getStringExtra(AppConstants.INSTANCE.typeKey)
        // The helper must exist before setupDrawer, which reads the topic list from it.
        dbHelper = QuestionDatabaseHelper(this)

        setupDrawer()

        // The launching intent must carry the topic extra; without it the !! throws.
        mTopic = intent.getStringExtra(AppConstants.INSTANCE.topicKey)!!
        title = "${resources.getString(R.string.app_name)} - $mTopic"
        listview = findViewById(R.id.qnlistview)
        // "Favorites" is handled as a special topic that lists bookmarked questions instead of a
        // database topic.
        objQnList = if (mTopic == "Favorites")
            dbHelper.getBookmarkedObjectiveQuestions()
        else
            dbHelper.getObjectiveQuestionsByTopic(mTopic)

        mAdapter = TopicAdapter(this, objQnList)
        listview.adapter = mAdapter
        listview.onItemClickListener = this
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.
        menuInflater.inflate(R.menu.main_nav, menu)
        val searchItem = menu?.findItem(R.id.action_search)
        // The cast expects the search menu item to have a SearchView as its action view.
        val searchView = MenuItemCompat.getActionView(searchItem) as SearchView
        searchView.setOnQueryTextListener(this)
        return true
    }

    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        val intent = Intent()
        intent.setClass(this@ObjectiveNavigation, ObjQnDetailsActivity::class.java)
        // The position indexes the filtered list, since getItem reads filteredList; the question's
        // own id is sent because getItemId only returns the position.
        intent.putExtra(AppConstants.INSTANCE.idKey, (mAdapter.getItem(position) as ObjectiveQuestion).id)
        intent.putExtra(AppConstants.INSTANCE.topicKey, mTopic)
        if (mTopic == "Favorites")
            intent.putExtra(AppConstants.INSTANCE.favoritesLabel, true)
        // The search text is forwarded only when something has been typed.
        if (!TextUtils.isEmpty(searchQuery))
            intent.putExtra(AppConstants.INSTANCE.searchTextHint, searchQuery)
        startActivity(intent)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Handle item selection
        return when (item.itemId) {
            // The home button opens the drawer instead of navigating up; every other item is
            // reported as handled.
            android.R.id.home -> {
                drawer.openDrawer(GravityCompat.START)
                true
            }
            else -> true
        }
    }

    override fun onQueryTextSubmit(query: String?): Boolean {
        // Returning false leaves the submit to the search view's default handling; filtering
        // already happens as text changes.
        return false
    }

    override fun onQueryTextChange(newText: String?): Boolean {
        // A null text keeps the previous searchQuery, while filtering with null shows every item.
        if (newText != null) searchQuery = newText
        mAdapter.filter.filter(newText)
        return false
    }

    /**
     * Holds the full question list in items and the list currently shown in filteredList; all
     * positions refer to filteredList.
     */
    class TopicAdapter(context: Context, val items: List<ObjectiveQuestion>): BaseAdapter(), Filterable {
        private val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        /**
         * A single holder field is overwritten on every getView call and only holds the row being
         * bound.
         */
        private var viewHolder: ViewHolder? = null
        /**
         * Starts as the same list as items, so the unfiltered list is shown until a filter result
         * is published.
         */
        var filteredList = items

        override fun getCount(): Int {
            return filteredList.size
        }

        override fun getFilter(): Filter {
            return object : Filter() {
                override fun performFiltering(charSequence: CharSequence?): FilterResults {
                    val charSequenceNullSafe = charSequence?.toString()?.lowercase(Locale.getDefault())
                    val filterResults = FilterResults()
                    // Example: the query "loop" keeps a question reading "What is a For Loop?"; a
                    // null or empty query returns items unchanged.
                    val filteredItems: List<ObjectiveQuestion> = if (charSequenceNullSafe != null && charSequenceNullSafe.isNotEmpty()) {
                        val filterResultsData: MutableList<ObjectiveQuestion> = mutableListOf()
                        for (qn in items)
                            // Keeps questions whose text contains the query, ignoring case.
                            if (qn.question.contains(charSequenceNullSafe, true)) filterResultsData.add(qn)
                        filterResultsData
                    } else
                        items

                    filterResults.values = filteredItems
                    return filterResults
                }

                override fun publishResults(charSequence: CharSequence?, filterResults: FilterResults) {
                    // Runs on the UI thread once performFiltering has finished; the cast holds
                    // because performFiltering always stores a List<ObjectiveQuestion>.
                    filteredList = filterResults.values as List<ObjectiveQuestion>
                    notifyDataSetChanged()
                }
            }
        }

        override fun getItem(position: Int): Any {
            return filteredList[position]
        }

        /**
         * Row ids are just positions and change with filtering.
         */
        override fun getItemId(position: Int): Long {
            return position.toLong()
        }

        override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
            val row: View
            // A new row is inflated with a fresh holder, while a recycled row reuses the holder
            // stored in its tag.
            viewHolder = if (convertView == null) {
                row = inflater.inflate(R.layout.obj_qn_list_row_new, parent, false)
                ViewHolder().apply {
                    question = row.findViewById(R.id.question)
                    ans1 = row.findViewById(R.id.ans1)
                    ans2 = row.findViewById(R.id.ans2)
                    ans3 = row.findViewById(R.id.ans3)
                    ans4 = row.findViewById(R.id.ans4)
                }
            } else {
                row = convertView
                row.tag as ViewHolder?
            }

            row.tag = viewHolder

            val listItem = filteredList[position]
            var htmlLabel = listItem.question

            // Any code snippet is placed under the question text after a blank line.
            if (listItem.questionCode != null)
                htmlLabel += "\n\n" + listItem.questionCode

            viewHolder?.question?.text = htmlLabel
            // Answers are prefixed a) to d) with no space, so an answer "int" shows as "a)int".
            viewHolder?.ans1?.text = ("a)" + listItem.answer1)
            viewHolder?.ans2?.text = ("b)" + listItem.answer2)
            viewHolder?.ans3?.text = ("c)" + listItem.answer3)
            viewHolder?.ans4?.text = ("d)" + listItem.answer4)

            return row
        }

        class ViewHolder {
            var question: TextView? = null
            var ans1: TextView? = null
            var ans2: TextView? = null
            var ans3: TextView? = null
            var ans4: TextView? = null
        }
    }
}
