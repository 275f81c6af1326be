/*
 * Pins the JSON wire format of the API's request and response classes under Moshi. Most tests use
 * a Moshi with the app's LocalDateTimeAdapter and the reflective Kotlin factory added last. One
 * test uses a bare Moshi to show that each listed class has a generated adapter. Between them the
 * tests cover the exact encoded strings, defaults for absent fields, the exact messages for
 * missing or null required fields, and decoding of users, exam metadata and scenarios. The USER
 * and METADATA fixtures are varied by string replacements, so their exact text matters to several
 * tests.
 */
package com.cyriro.android.api

import com.cyriro.android.api.common.*
import com.cyriro.android.api.request.*
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import org.junit.Assert.*
import org.junit.Test

class ApiJsonTest {
    private val moshi = Moshi.Builder().add(LocalDateTimeAdapter).addLast(KotlinJsonAdapterFactory()).build()

    /**
     * T::class.java gives the raw class, so generic arguments are dropped. The !! turns a decoded
     * JSON null into a NullPointerException.
     */
    private inline fun <reified T> decode(json: String): T = moshi.adapter(T::class.java).fromJson(json)!!

    @Test
    fun plainMoshiFindsTheGeneratedAdapters() {
        // A Moshi with no factories added can reach these classes only through generated adapters.
        // The toString checked below therefore shows that each one exists.
        val plain = Moshi.Builder().build()
        listOf(FetchQotdRequest::class, FetchMockExamQuestionsRequest::class, FetchQuizQuestionsRequest::class,
            FetchQuizQuestionsRequest.Include::class, FetchReferralInfoRequest::class, FetchLevelUpQuizQuestionsRequest::class,
            IsLevelUpEnabledRequest::class, IsLevelUpEnabledResponse::class, LoginWithCodeRequest::class,
            LoginWithPasswordRequest::class, OnboardingCompletedRequest::class).forEach {
            // For FetchQuizQuestionsRequest.Include the class name ends in
            // FetchQuizQuestionsRequest$Include, so the expected text is
            // GeneratedJsonAdapter(FetchQuizQuestionsRequest.Include).nullSafe().
            assertEquals("GeneratedJsonAdapter(${it.java.name.substringAfterLast('.').replace('$', '.')}).nullSafe()",
                plain.adapter(it.java).toString())
        }
    }

    @Test
    fun requestsEncodeAsTheirAdaptersWrite() {
        val key = CompositeKey("G1", ExamVersion(3))
        // Strings must match exactly, field order included. Defaults are written out even when not
        // passed: FetchQotdRequest("G1", "3", 19000) gains count 10 and includeMatrixQuestions
        // true. The null third argument of FetchUserDataRequest is left out entirely.
        // OnboardingCompletedRequest adds fixed firstBundleId, signedUpOn and mobileAppId values.
        mapOf<Any, String>(
            FetchQotdRequest("G1", "3", 19000L) to """{"examGuid":"G1","version":"3","daysSinceEpoch":19000,"count":10,"includeMatrixQuestions":true}""",
            FetchQuestionsByExamRequest(key) to """{"compositeKey":{"examGuid":"G1","examVersion":{"value":3}},"includeMatrixQuestions":true}""",
            FetchQuizQuestionsRequest("G1", "3", 5, listOf("s1"), FetchQuizQuestionsRequest.Include(new = true)) to
                """{"examGuid":"G1","majorVersion":"3","questionCount":5,"subjectIds":["s1"],"include":{"new":true},"includeMatrixQuestions":true}""",
            FetchMockExamQuestionsRequest("M1", false) to """{"mockExamId":"M1","includeMatrixQuestions":false}""",
            FetchLevelUpQuizQuestionsRequest("G1", "3", 2, "s1") to """{"examGuid":"G1","majorVersion":"3","level":2,"subjectId":"s1","includeMatrixQuestions":true}""",
            FetchReferralInfoRequest("B1") to """{"bundleId":"B1"}""",
            IsLevelUpEnabledRequest(bundleId = "B1") to """{"bundleId":"B1"}""",
            FetchUserDataRequest("G1", "3", null) to """{"examGuid":"G1","version":"3","includeQuestionMetrics":true}""",
            LoginWithCodeRequest("a@b.c", "123") to """{"email":"a@b.c","code":"123"}""",
            LoginWithPasswordRequest("a@b.c", "pw") to """{"username":"a@b.c","password":"pw"}""",
            OnboardingCompletedRequest("Free", "G1") to
                """{"onboardingResult":"Free","firstExamGuid":"G1","firstBundleId":"9970muCFGV","signedUpOn":"Android","mobileAppId":"com.cyriro.android.nursingschool"}""",
        ).forEach { (request, json) -> assertEquals(json, moshi.adapter(request.javaClass).toJson(request)) }
    }

    @Test
    fun absentFieldsTakeTheirDefaults() {
        assertEquals(FetchQotdRequest("G", "3", 1L, 10, true), decode<FetchQotdRequest>("""{"examGuid":"G","version":"3","daysSinceEpoch":1}"""))
        // The unknown key x is skipped, and the absent include decodes as null.
        assertEquals(FetchQuizQuestionsRequest("G", "3", 5, listOf(), null, true),
            decode<FetchQuizQuestionsRequest>("""{"examGuid":"G","majorVersion":"3","questionCount":5,"subjectIds":[],"x":1}"""))
        assertEquals(FetchQuizQuestionsRequest.Include(flagged = true), decode<FetchQuizQuestionsRequest.Include>("""{"flagged":true}"""))
        assertEquals(OnboardingCompletedRequest("Yearly", "G"), decode<OnboardingCompletedRequest>("""{"onboardingResult":"Yearly","firstExamGuid":"G"}"""))
        // Optional fields missing from the fixtures decode as null.
        assertNull(decode<ParseUser>(USER).currentOrganization)
        assertNull(decode<UserExamMetadata>(METADATA).messageConfig)
    }

    @Test
    fun missingOrNullRequiredFieldsFail() {
        // Returns the message of the JsonDataException. The message names the Kotlin property, the
        // JSON name when it differs, and the JSON path.
        fun failure(json: String, type: Class<*>) =
            assertThrows(JsonDataException::class.java) { moshi.adapter(type).fromJson(json) }.message
        assertEquals("Required value 'bundleId' missing at \$", failure("{}", FetchReferralInfoRequest::class.java))
        assertEquals("Non-null value 'bundleId' was null at \$.bundleId", failure("""{"bundleId":null}""", FetchReferralInfoRequest::class.java))
        // Renaming objectId to id removes the key that userId is read from.
        assertEquals("Required value 'userId' (JSON name 'objectId') missing at \$", failure(USER.replace("\"objectId\"", "\"id\""), ParseUser::class.java))
        // The only {} in METADATA is the ACL value, so this makes ACL an explicit null.
        assertEquals("Non-null value 'acl' (JSON name 'ACL') was null at \$.ACL", failure(METADATA.replace("{}", "null"), UserExamMetadata::class.java))
        assertEquals("Required value 'firstExamGuid' missing at \$", failure("""{"onboardingResult":"Free"}""", OnboardingCompletedRequest::class.java))
    }

    @Test
    fun responsesDecodeFromJson() {
        val user = decode<ParseUser>(USER)
        // The absent lastName decodes as null.
        assertEquals(listOf("u1", "t1", "ann", "a@b.c", null), listOf(user.userId, user.sessionToken, user.username, user.email, user.lastName))
        // deleteRequestedDate arrives as a Date object with __type and iso. Its date must equal
        // the iso string decoded on its own.
        assertEquals(decode<java.time.LocalDateTime>("\"2024-05-01T12:30:00.000Z\""), user.deleteRequestedDate?.date)
        // The only }} in USER closes deleteRequestedDate and then the object, so the replacement
        // appends currentOrganization as the last field.
        assertEquals("O1", decode<ParseUser>(USER.replace("}}", "},\"currentOrganization\":{\"objectId\":\"O1\"}}")).currentOrganization?.objectId)
        val metadata = decode<UserExamMetadata>(METADATA)
        assertEquals(ExamVersion(2), metadata.examVersion)
        // This date is the second and later of the two levelUpResetDates entries, so this fixture
        // cannot tell "last" from "latest".
        assertEquals(decode<java.time.LocalDateTime>("\"2024-03-01T00:00:00Z\""), metadata.latestLevelUpResetAt)
        val progress = """[{"currentLevel":2,"subjectId":"s1","examId":"G","levelProgress":40,"firstLevel":1}]"""
        assertEquals(LevelUpProgress(2, "s1", "G", 40, 1),
            decode<UserExamMetadata>(METADATA.dropLast(1) + ",\"levelUpProgress\":$progress}").findLevelUpProgress(null, "s1"))
        val scenario = decode<QuestionScenario>("""{"examMetadata":{"objectId":"E1"},"questions":[{"serial":"q1"}],"sharedPassage":"P"}""")
        // examMetadata decodes to a ParsePointer with a null first field and objectId E1. The
        // absent second field of the scenario is null.
        assertEquals(QuestionScenario(ParsePointer(null, "E1"), null, listOf(ScenarioQuestionReference("q1")), "P"), scenario)
        assertEquals(IsLevelUpEnabledResponse(true), decode<IsLevelUpEnabledResponse>("""{"result":true,"other":1}"""))
    }

    private companion object {
        const val USER = """{"objectId":"u1","sessionToken":"t1","username":"ann","email":"a@b.c","firstName":"Ann",""" +
            """"createdAt":"2024-01-01T08:00:00.000Z","deleteRequestedDate":{"__type":"Date","iso":"2024-05-01T12:30:00.000Z"}}"""
        const val METADATA = """{"objectId":"m1","ACL":{},"user":{"objectId":"u1"},"examGuid":"G","examVersion":{"value":2},""" +
            """"levelUpResetDates":[{"iso":"2024-01-01T00:00:00Z"},{"iso":"2024-03-01T00:00:00Z"}]}"""
    }
}
