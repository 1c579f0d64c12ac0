/*
 * Opens a page in a WebView screen: start puts the URL in the intent's "url" extra, and onCreate
 * loads it into the layout's web view.
 */
package com.quiz.lesad

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.webkit.WebView
import com.question.king.game.R

/** Shows a page (the terms or the privacy policy) in a WebView. */
class QuestionActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_question)
        // A missing extra falls back to an empty string rather than passing null to loadUrl.
        findViewById<WebView>(R.id.web_view)!!.loadUrl(intent.getStringExtra(EXTRA_URL) ?: "")
    }

    companion object {
        private const val EXTRA_URL = "url"

        fun start(activity: Activity, url: String) {
            activity.startActivity(Intent(activity, QuestionActivity::class.java).putExtra(EXTRA_URL, url))
        }
    }
}
