package com.example

import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.assert
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.hasScrollAction
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import com.example.data.local.AppDatabase
import kotlinx.coroutines.GlobalScope
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Rule
import org.junit.rules.ExternalResource
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import com.example.data.repository.ConsultancyRepository
import kotlinx.coroutines.runBlocking

/**
 * Launches MainActivity under Robolectric with the news site setting pointed at a local
 * MockWebServer (404 for every path unless a test sets [sitePages] first), so start-up seeding and
 * sync never leave this machine. Each test starts with a fresh database.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
abstract class AppTestBase {
    /** Path (for example "/son-haberler") to body; override before launch through [sitePages]. */
    open val sitePages: Map<String, String> = emptyMap()

    val server = MockWebServer()

    private val siteRule = object : ExternalResource() {
        override fun before() {
            resetDatabase()
            // AndroidViewModelFactory keeps the first test's Application, and with it that test's
            // database file: drop it so each test's view model opens its own.
            ViewModelProvider.AndroidViewModelFactory::class.java.getDeclaredField("_instance")
                .apply { isAccessible = true }.set(null, null)
            server.dispatcher = object : Dispatcher() {
                override fun dispatch(request: RecordedRequest): MockResponse {
                    val body = sitePages[request.path?.substringBefore('?')]
                    return if (body == null) MockResponse().setResponseCode(404)
                    else MockResponse().setBody(body)
                }
            }
            server.start()
            System.setProperty("news.site.url", server.url("/").toString().trimEnd('/'))
            // The database is seeded before the app starts, as on a phone that has run it before:
            // a Room flow subscribing while the very first seed rows are written can miss them
            // under Robolectric. The app's own start-up seeding and sync still run over it.
            val db = AppDatabase.getDatabase(ApplicationProvider.getApplicationContext(), GlobalScope)
            runBlocking {
                ConsultancyRepository(db.universityDao(), db.appointmentDao(), db.housingDao(), db.visaChecklistDao(), db.newsDao())
                    .ensureDataSeeded()
            }
        }

        override fun after() {
            System.clearProperty("news.site.url")
            server.shutdown()
        }
    }

    val rule = createAndroidComposeRule<MainActivity>()

    @get:Rule
    val chain: RuleChain = RuleChain.outerRule(siteRule).around(rule)

    @After
    fun closeDatabase() = resetDatabase()

    /**
     * Polls [condition] until it holds. Unlike rule.waitUntil it runs the paused main looper that
     * delivers the view model's flows, and its clock starts after the first idle, which can be slow
     * in a fresh test JVM.
     */
    fun waitFor(timeoutMs: Long = 10_000, condition: () -> Boolean) {
        rule.waitForIdle()
        val deadline = System.currentTimeMillis() + timeoutMs
        while (!condition()) {
            if (System.currentTimeMillis() > deadline) throw AssertionError("condition not met in $timeoutMs ms")
            Thread.sleep(50)
            rule.waitForIdle()
        }
    }

    /** Waits until a node with this text (substring) exists, e.g. after a database write. */
    fun waitForText(text: String, timeoutMs: Long = 10_000): SemanticsNodeInteraction {
        waitFor(timeoutMs) {
            rule.onAllNodes(hasText(text, substring = true), useUnmergedTree = true)
                .fetchSemanticsNodes().isNotEmpty()
        }
        return rule.onNodeWithText(text, substring = true, useUnmergedTree = true)
    }

    /** Waits until a node with this test tag exists. */
    fun waitForTag(tag: String, timeoutMs: Long = 10_000): SemanticsNodeInteraction {
        waitFor(timeoutMs) {
            rule.onAllNodes(hasTestTag(tag), useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty()
        }
        return rule.onNodeWithTag(tag, useUnmergedTree = true)
    }

    /** Waits for the Appointment form and checks the topic another tab handed over. */
    fun assertTopic(topic: String) {
        waitForTag("appointment_topic").assert(hasText(topic))
    }

    /** Waits for the seeded rows of start-up to reach the screen. */
    fun waitForStartup() {
        waitForText("Politecnico di Milano", 60_000)
    }

    fun clickTag(tag: String) {
        rule.onNodeWithTag(tag).performClick()
        rule.waitForIdle()
    }

    private fun resetDatabase() {
        val field = AppDatabase::class.java.getDeclaredField("INSTANCE").apply { isAccessible = true }
        (field.get(null) as AppDatabase?)?.close()
        field.set(null, null)
    }
}
