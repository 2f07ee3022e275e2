package red.kometa.quest.player.utils

import org.junit.Assert.assertEquals
import org.junit.Test
import java.io.File
import java.util.concurrent.TimeUnit

class ObservableExtensionsDemoTest {
    /**
     * The demo runs as its own program, as README starts it: without android-all, which the test class
     * path carries for Robolectric and which makes RxJava take a plain JVM for Android.
     */
    @Test fun demoPrintsEachValueAndItsCompletable() {
        val classPath = System.getProperty("java.class.path").split(File.pathSeparator)
                .filterNot { "android-all" in it }.joinToString(File.pathSeparator)
        val demo = ProcessBuilder(File(System.getProperty("java.home"), "bin/java").path, "-cp", classPath,
                "red.kometa.quest.player.utils.Observable_extensionsKt").redirectError(ProcessBuilder.Redirect.INHERIT).start()
        try {
            val printed = demo.inputStream.bufferedReader().lineSequence().take(4).toList()
            assertEquals(listOf("doOnNext: 0", "completable: 0", "doOnCompleted1", "doOnNext: 1"), printed)
            assertEquals("it runs on", false, demo.waitFor(1, TimeUnit.SECONDS))
        } finally {
            demo.destroyForcibly()
        }
    }
}
