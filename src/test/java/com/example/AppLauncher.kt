package com.example

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import com.example.data.local.AppDatabase
import com.example.ui.viewmodel.ConsultancyViewModel
import kotlinx.coroutines.GlobalScope
import java.io.File
import java.net.Socket
import org.junit.Rule
import org.junit.Test
import org.junit.rules.ExternalResource
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import com.example.data.repository.ConsultancyRepository
import kotlinx.coroutines.runBlocking

/**
 * The app's start command (see README), not part of the test suite: starts the news site
 * stand-in (stubs/NewsSite.java) on a local port, launches MainActivity under Robolectric with
 * news.site.url pointing at it, waits for start-up (seeding and the first sync), prints the
 * texts of the Home screen and saves a phone-sized screenshot to target/home-screen.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class AppLauncher {
    private val port = 8089
    private var site: Process? = null

    private val siteRule = object : ExternalResource() {
        override fun before() {
            site = ProcessBuilder("java", "stubs/NewsSite.java", port.toString()).inheritIO().start()
            val deadline = System.currentTimeMillis() + 60_000
            while (runCatching { Socket("127.0.0.1", port).close() }.isFailure) {
                check(System.currentTimeMillis() < deadline) { "news site stand-in did not start" }
                Thread.sleep(200)
            }
            System.setProperty("news.site.url", "http://127.0.0.1:$port")
            // Seeded once before the app starts, as on a phone that has run it before (see AppTestBase).
            val db = AppDatabase.getDatabase(ApplicationProvider.getApplicationContext(), GlobalScope)
            runBlocking {
                ConsultancyRepository(db.universityDao(), db.appointmentDao(), db.housingDao(), db.visaChecklistDao(), db.newsDao())
                    .ensureDataSeeded()
            }
        }

        override fun after() {
            site?.destroy()
        }
    }

    private val rule = createAndroidComposeRule<MainActivity>()

    @get:Rule
    val chain: RuleChain = RuleChain.outerRule(siteRule).around(rule)

    @Test
    fun start() {
        val viewModel = ViewModelProvider(rule.activity)[ConsultancyViewModel::class.java]
        // Start-up is done when the seeded universities are shown and the first sync has stored
        // the stand-in site's articles next to the eight seeded announcements.
        rule.waitForIdle()
        val deadline = System.currentTimeMillis() + 60_000
        while (viewModel.universities.value.isEmpty() || viewModel.newsList.value.size <= 8) {
            check(System.currentTimeMillis() < deadline) { "start-up did not finish" }
            Thread.sleep(200)
            rule.waitForIdle()
        }
        // Outside touch mode the phrase card's search field takes focus at launch and scrolls Home
        // to it; a phone, in touch mode, opens at the top.
        rule.runOnUiThread { rule.activity.currentFocus?.clearFocus() }
        rule.onNodeWithText("Benvenuto", substring = true).performScrollTo()
        rule.waitForIdle()
        println("=== Home screen texts ===")
        rule.onAllNodes(isRoot()).fetchSemanticsNodes().forEach { root ->
            fun walk(node: androidx.compose.ui.semantics.SemanticsNode) {
                node.config.getOrNull(SemanticsProperties.Text)?.forEach { println(it.text) }
                node.children.forEach { walk(it) }
            }
            walk(root)
        }
        val view = rule.activity.window.decorView
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        rule.runOnUiThread { view.draw(Canvas(bitmap)) }
        val file = File("target/home-screen.png")
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("=== Screenshot: ${file.absolutePath} (${bitmap.width}x${bitmap.height}) ===")
    }
}
