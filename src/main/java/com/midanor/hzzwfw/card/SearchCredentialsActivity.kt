/*
 * Search screen for credentials. It puts a SearchCredentialsFragment into the container, hides the
 * search title view and shows the input field. The cancel button acts as back. The keyboard's
 * search action hides the keyboard and passes the typed text to the fragment's search.
 */
package com.midanor.hzzwfw.card

import android.content.Context
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import com.eldero.android.zhejiang.activity.R

class SearchCredentialsActivity : AppCompatActivity() {
    /**
     * Created together with the activity, so the editor listener calls search on the same instance
     * that was committed into the container.
     */
    private val fragment = SearchCredentialsFragment()
    private lateinit var etSearch: EditText

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_search_credentials)
        supportFragmentManager.beginTransaction()
            .replace(R.id.cl_container, fragment)
            .commit()

        findViewById<View>(R.id.tv_search_credentials).apply {
            visibility = View.GONE
        }
        // 取消按钮
        findViewById<View>(com.midanor.dtbase.R.id.tv_cancel).apply {
            setOnClickListener { onBackPressed() }
        }

        // 搜索输入
        etSearch = findViewById(R.id.et_search_credentials)
        etSearch.apply {
            visibility = View.VISIBLE
            // Only IME_ACTION_SEARCH is handled. Returning false leaves the editor's default
            // handling of the action in place.
            setOnEditorActionListener(TextView.OnEditorActionListener { v, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    val imm: InputMethodManager =
                        v.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    // The keyboard is hidden only when the input method is active for this view's
                    // window.
                    if (imm.isActive) {
                        imm.hideSoftInputFromWindow(v.applicationWindowToken, 0)
                    }

                    // 执行搜索
                    fragment.search(etSearch.text.toString())
                }
                false
            })
        }
    }
}
