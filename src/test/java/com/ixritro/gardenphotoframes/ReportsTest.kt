/*
 * Checks the posts received by WebApiStandIn: an error report from ErrorReporter, a cleared quote
 * from TextActivity's dialog, an app click, and the view count sent on each app start.
 * WebApiStandIn is started before and stopped after every test. Each assertion reads the fields
 * received at one endpoint.
 */
package com.ixritro.gardenphotoframes

import android.widget.Button
import b6.ErrorReporter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowAlertDialog
import standin.webapi.WebApiStandIn

@RunWith(RobolectricTestRunner::class)
class ReportsTest {
    @Before
    fun startStandIn() = WebApiStandIn.start()

    @After
    fun stopStandIn() = WebApiStandIn.stop()

    @Test
    fun errorReportPostsClassNameAndErrorInTheBackground() {
        // The error text holds % and &, which must arrive unchanged as field values.
        val report = mapOf("ClassName" to "GreetingActivity-loadData", "Error" to "50% & more")
        ErrorReporter().execute(report["ClassName"], report["Error"])
        // The report is sent in the background, so the test waits until WebApiStandIn has received
        // it.
        AppFlow.idleUntil { report in WebApiStandIn.received("error.php") }
    }

    @Test
    fun clearingTheQuotePostsAnEmptyNewQuote() {
        val text = Robolectric.buildActivity(TextActivity::class.java).setup().get()
        AppFlow.click(text, R.id.quoteBtn)
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        dialog.findViewById<Button>(R.id.no_quote).performClick()
        // The no-quote button must post one empty quote of type New, clear the quote text and
        // close the dialog.
        assertEquals(listOf(mapOf("Quote" to "", "Type" to "New")), WebApiStandIn.received("rkr/quote.php"))
        assertEquals("", text.quoteTxt.text.toString())
        assertFalse(dialog.isShowing)
    }

    @Test
    fun appClickPostsTheAppName() {
        AppConstant.appClick("2 pics 1 word")
        assertEquals(listOf(mapOf("AppName" to "2 pics 1 word")), WebApiStandIn.received("api/appclick.php"))
    }

    @Test
    fun eachStartPostsTheViewCount() {
        AppFlow.startApp()
        AppFlow.startApp()
        val app = RuntimeEnvironment.getApplication()
        val fields = mapOf("AppName" to app.getString(R.string.app_name) + " (1.0)", "PackageName" to app.packageName, "APILevel" to "35")
        // Each start posts the same fields, with View counting up from 1.
        assertEquals(listOf(fields + ("View" to "1"), fields + ("View" to "2")), WebApiStandIn.received("api/view.php"))
    }
}
