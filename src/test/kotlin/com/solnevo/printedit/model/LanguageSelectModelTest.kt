/*
 * Checks that LanguageSelectModel, after initModel, takes a choice by index and both exposes it
 * and stores it through LocaleManager; here index 2 is English. It needs no server, so it does not
 * extend LabelServerTestBase.
 */
package com.solnevo.printedit.model

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.solnevo.base.base.BaseApplication
import com.solnevo.base.utils.LocaleManager
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Language select: picking English on the screen's model stores it as the app language. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
class LanguageSelectModelTest {
    @Test
    fun selectingEnglishPersistsIt() {
        val model = LanguageSelectModel(ApplicationProvider.getApplicationContext())
        model.initModel()
        model.onLanguage(2)
        // Runs main-looper work due within 100 ms, so any update the model posted there is applied
        // before the checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        assertEquals(2, model.selectLanguage.value)
        assertEquals(LocaleManager.English, LocaleManager.getPersistedLanguage())
    }
}
