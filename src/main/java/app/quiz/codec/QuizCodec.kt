/*
 * Gathers small conversion helpers used in building quizzes. OkHttp protocol lists become
 * length-prefixed bytes, java.time days map to WeekDay, strings and files become okio paths, and
 * createQuiz assembles a Quiz with fixed defaults. The instance members satisfy three interfaces
 * with no-op or pass-through bodies and read fields from a FontInfo cast. The helpers share no
 * state; encodeProtocols goes through protocolNames, and fileToPath goes through stringToPath.
 */
package app.quiz.codec

import com.cyriro.android.api.common.ExamVersion
import com.cyriro.android.api.common.ParseDate
import com.cyriro.android.api.common.ParsePointer
import com.cyriro.android.api.common.Quiz
import okhttp3.Protocol
import app.exam.ExamMode
import tracking.Platform
import appsettings.ShowAnswersMode
import appsettings.SubmitAnswersMode
import u8.WeekDay
import v2.EventListener
import x2.SerialProvider
import x5.TimeoutPolicy
import androidx.core.provider.FontsContractCompat.FontInfo
import okio.Buffer
import okio.Path
import okio.Path.Companion.toPath
import java.io.File
import java.time.DayOfWeek
import java.time.LocalDateTime

class QuizCodec : EventListener, SerialProvider, TimeoutPolicy {

    /**
     * Events are ignored and nothing is recorded.
     */
    override fun onEvent(event: Any?) {}

    /**
     * Identity mapping, so convert(42) returns 42.
     */
    override fun convert(value: Long): Long = value

    /**
     * Throws ClassCastException when item is not a FontInfo; isFlagged behaves the same.
     */
    fun getValue(item: Any): Int = (item as FontInfo).weight

    fun isFlagged(item: Any): Boolean = (item as FontInfo).isItalic

    companion object {

        /** Names of [protocols], leaving out HTTP/1.0. */
        @JvmStatic
        fun protocolNames(protocols: List<Protocol>): List<String> =
            protocols
                .filter { it != Protocol.HTTP_1_0 }
                .map { it.toString() }

        /** Encodes the protocol names as length-prefixed UTF-8 bytes. */
        @JvmStatic
        fun encodeProtocols(protocols: List<Protocol>): ByteArray {
            // A new buffer is made on every call, so calls share no data.
            val out = Buffer()
            for (name in protocolNames(protocols)) {
                // Each name is preceded by one byte holding its character count; for [HTTP_1_0,
                // HTTP_2] only "h2" passes the filter, giving the bytes 2, 'h', '2'.
                out.writeByte(name.length)
                out.writeUtf8(name)
            }
            // Reading the full size drains the buffer into the array, and an empty protocol list
            // yields an empty array.
            return out.readByteArray(out.size)
        }

        @JvmStatic
        fun toWeekDay(day: DayOfWeek): WeekDay = when (day) {
            DayOfWeek.MONDAY -> WeekDay.MONDAY
            DayOfWeek.TUESDAY -> WeekDay.TUESDAY
            DayOfWeek.WEDNESDAY -> WeekDay.WEDNESDAY
            DayOfWeek.THURSDAY -> WeekDay.THURSDAY
            DayOfWeek.FRIDAY -> WeekDay.FRIDAY
            DayOfWeek.SATURDAY -> WeekDay.SATURDAY
            DayOfWeek.SUNDAY -> WeekDay.SUNDAY
        }

        @JvmStatic
        fun stringToPath(s: String, normalize: Boolean): Path =
            s.toPath(normalize)

        @JvmStatic
        fun fileToPath(file: File): Path = stringToPath(file.toString(), false)

        @JvmStatic
        fun isAndroidRuntime(): Boolean = System.getProperty("java.vm.name") == "Dalvik"

        @JvmStatic
        fun createQuiz(
            mode: ExamMode,
            startTime: LocalDateTime,
            showAnswersMode: ShowAnswersMode,
            submitAnswersMode: SubmitAnswersMode,
            flagOffset: Int = 0,
            monetizationExamId: String? = null,
            previousAttempt: Boolean = false,
            questionSerials: List<String> = emptyList(),
            version: ExamVersion? = null,
            sectionId: String? = null,
        ): Quiz {
            // The positional arguments fill the other fields with null, Platform.ANDROID, an empty
            // string, zeros and an empty list. A MockExam pointer is built only when
            // monetizationExamId is non-null.
            return Quiz(
                null,
                ParseDate(startTime),
                Platform.ANDROID,
                "",
                mode,
                0,
                0,
                0L,
                emptyList(),
                monetizationExamId?.let { ParsePointer(className = "MockExam", objectId = it) },
                questionSerials = questionSerials,
                flagOffset = flagOffset,
                showAnswersMode = showAnswersMode,
                submitAnswersMode = submitAnswersMode,
                examVersion = version,
                sectionId = sectionId,
                previousAttempt = previousAttempt,
            )
        }
    }
}
