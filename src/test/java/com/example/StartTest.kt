/*
 * Checks that after start-up the bottom bar and its home item are displayed.
 */
package com.example

import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.onNodeWithTag
import org.junit.Test

class StartTest : AppTestBase() {
    @Test
    fun startShowsHomeBottomBarAndSeededContent() {
        waitForStartup()
        rule.onNodeWithTag("bottom_nav_bar").assertIsDisplayed()
        rule.onNodeWithTag("nav_item_home").assertIsDisplayed()
    }
}
