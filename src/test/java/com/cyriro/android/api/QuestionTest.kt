/*
 * Checks Question as decoded by Moshi: the plain texts derived from its HTML fields, its defaults,
 * and how isCorrect judges a set of chosen serials. question() builds one JSON fixture, with the
 * type and any extra fields spliced in before the closing brace.
 */
package com.cyriro.android.api

import app.quiz.model.QuestionType
import com.cyriro.android.api.common.LocalDateTimeAdapter
import com.cyriro.android.api.common.Question
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class QuestionTest {
    private val adapter = Moshi.Builder().add(LocalDateTimeAdapter).addLast(KotlinJsonAdapterFactory()).build().adapter(Question::class.java)

    private fun question(type: String, extra: String = "") = adapter.fromJson(
        """{"serial":"q1","type":"$type","prompt":"<p>Which &amp; why?</p>","subject":{"id":"s1","name":"Math"},""" +
            """"choices":[{"serial":"c1","text":"A","isCorrect":true},{"serial":"c2","text":"B","isCorrect":false}],""" +
            """"explanation":"<b>Because</b>","references":["R1",null],"isFree":false,"isMockQuestion":false,""" +
            """"isArchived":false,"compositeKey":{"examGuid":"G","examVersion":{"value":1}}$extra}"""
    )!!

    @Test
    fun decodesWithPlainTextsAndDefaults() {
        val q = question("MULTIPLE_CHOICE")
        // Tags are stripped and &amp; becomes &. A missing passage gives an empty string.
        // referenceText joins the references with no separator, so [R1, null] reads R1null.
        assertEquals(listOf("Which & why?", "", "Because", "R1null"), listOf(q.plainPrompt, q.plainPassage, q.plainExplanation, q.referenceText))
        // isFree false in the fixture makes isPaid true.
        assertTrue(q.isPaid)
        assertNull(q.passageLabel)
        assertEquals("L", question("MULTIPLE_CHOICE", ""","passageLabel":"L"""").passageLabel)
        assertThrows(com.squareup.moshi.JsonDataException::class.java) { adapter.fromJson("""{"serial":"q1"}""") }
    }

    @Test
    fun judgesAnswersByType() {
        val choice = question("MULTIPLE_CHOICE")
        // Serials that are not choices do not spoil an answer, but also picking the wrong choice
        // c2 does.
        assertTrue(choice.isCorrect(setOf("c1", "x")))
        assertFalse(choice.isCorrect(setOf("c1", "c2")))
        val matrix = question("MATRIX_CHECKBOX", ""","matrixChoiceLayout":[["a1","d1"],["a2","d2"]]""")
        assertEquals(QuestionType.MATRIX_CHECKBOX, matrix.type)
        // With layout rows [a1, d1] and [a2, d2], choosing a1 and a2 passes. Adding d1 fails, and
        // so does leaving out a2.
        assertTrue(matrix.isCorrect(setOf("a1", "a2")))
        assertFalse(matrix.isCorrect(setOf("a1", "a2", "d1")))
        assertFalse(matrix.isCorrect(setOf("a1")))
    }
}
