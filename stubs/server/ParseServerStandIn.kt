// Stands in for the app's Parse server (REST classes, users, cloud functions) and its event log endpoint
// ("log-v2"): a small HTTP server on 127.0.0.1 that keeps users, sessions, two exams with their subjects and
// questions, user exam metadata, quizzes and events in memory and does each endpoint's work on them.
// Licence codes and Play receipts are always refused. The app's base URL setting points at [url].
package server

import com.squareup.moshi.Moshi
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneOffset
import java.util.UUID

@Suppress("UNCHECKED_CAST")
class ParseServerStandIn : AutoCloseable {

    class ParseError(val code: Int, message: String) : Exception(message)

    class User(val id: String, var username: String, var email: String, var password: String) {
        var firstName: String? = null
        var lastName: String? = null
        val createdAt: Instant = Instant.now()
        var deleteRequestedDate: Instant? = null
        var onboarding: Map<String, Any?>? = null
    }

    class Session(val userId: String, var expiresAt: Instant)

    private val http = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    private val json = Moshi.Builder().build().adapter(Any::class.java)

    val users = mutableMapOf<String, User>()
    val sessions = mutableMapOf<String, Session>()
    /** Login codes sent by e-mail, by address: what the user reads in their mailbox. */
    val outbox = mutableMapOf<String, String>()
    /** UserExamMetadata rows by objectId: JSON-shaped maps, as Parse keeps class rows. */
    val metadata = mutableMapOf<String, MutableMap<String, Any?>>()
    val quizzes = mutableListOf<Map<String, Any?>>()
    val events = mutableListOf<Map<String, Any?>>()
    /** How long a session token stays valid; each use of users/me extends it by this much. */
    var sessionLifetimeSeconds = 3600L
    /** Exams whose level-up mode is switched on. */
    val levelUpExams = mutableSetOf("RN01")
    /** Cloud functions whose next call fails (a test's switch, as a server outage would). */
    val failOnce = mutableSetOf<String>()

    /** Two exams of the one bundle: guid, name, subjects, and questions (serial, subject, type, free, archived). */
    val exams: List<Map<String, Any?>> = listOf(
        exam("RN01", "Registered Nurse", listOf("s1" to "Pharmacology", "s2" to "Safety", "s3" to "Care")),
        exam("PN02", "Practical Nurse", listOf("s4" to "Nutrition", "s5" to "Ethics")),
    )

    val url: String get() = "http://127.0.0.1:${http.address.port}/parse/"

    init {
        http.createContext("/parse/") { ex -> synchronized(this) { handle(ex) } }
    }

    fun start(): ParseServerStandIn = apply { http.start() }

    override fun close() = http.stop(0)

    private fun exam(guid: String, name: String, subjects: List<Pair<String, String>>): Map<String, Any?> {
        val subjectMaps = subjects.map { (id, title) -> mapOf("id" to "$guid-$id", "name" to title) }
        // Per subject: a free and a paid question (the first subject's free one with a passage); the exam also has
        // one archived and one of an unknown type.
        val questions = subjectMaps.flatMapIndexed { i, s ->
            listOf(question(guid, "${guid}q${i}f", s, "MULTIPLE_CHOICE", free = true, passage = i == 0),
                question(guid, "${guid}q${i}p", s, "MULTIPLE_CHOICE", free = false))
        } + question(guid, "${guid}qa", subjectMaps[0], "MULTIPLE_CHOICE", free = true, archived = true) +
            question(guid, "${guid}qu", subjectMaps[0], "UNKNOWN", free = true)
        return mapOf("examGuid" to guid, "name" to name, "version" to 1, "subjects" to subjectMaps, "questions" to questions)
    }

    private fun question(guid: String, serial: String, subject: Map<String, Any?>, type: String,
                         free: Boolean, archived: Boolean = false, passage: Boolean = false): Map<String, Any?> = mapOf(
        "serial" to serial, "type" to type, "prompt" to "<p>Question $serial?</p>", "subject" to subject,
        "passage" to "<p>Passage of $serial.</p>".takeIf { passage },
        "choices" to listOf(mapOf("serial" to "a", "text" to "Right", "isCorrect" to true),
            mapOf("serial" to "b", "text" to "Wrong", "isCorrect" to false)),
        "passageImage" to null, "explanation" to "Because.", "explanationImage" to null,
        "references" to emptyList<String>(), "isFree" to free, "isMockQuestion" to !free, "isArchived" to archived,
        "compositeKey" to key(guid), "date" to null, "questionScenario" to null, "matrixLabels" to null,
        "matrixChoiceLayout" to null,
    )

    private fun key(guid: String) = mapOf("examGuid" to guid, "examVersion" to mapOf("value" to 1))

    private fun date(i: Instant?) = i?.let { mapOf("__type" to "Date", "iso" to it.toString()) }

    private fun parseDate(v: Any?): Instant? = (v as? Map<String, Any?>)?.get("iso")?.let { Instant.parse(it as String) }

    private fun userJson(u: User, token: String?) = mapOf(
        "objectId" to u.id, "sessionToken" to token, "username" to u.username, "email" to u.email,
        "firstName" to u.firstName, "lastName" to u.lastName, "createdAt" to u.createdAt.toString(),
        "deleteRequestedDate" to date(u.deleteRequestedDate),
    )

    private fun examOf(guid: Any?): Map<String, Any?> =
        exams.firstOrNull { it["examGuid"] == (guid as? String)?.uppercase() } ?: throw ParseError(101, "Exam not found.")

    private fun questionsOf(guid: Any?) = examOf(guid)["questions"] as List<Map<String, Any?>>

    private fun newSession(u: User): String = UUID.randomUUID().toString().also {
        sessions[it] = Session(u.id, Instant.now().plusSeconds(sessionLifetimeSeconds))
    }

    /** The user of a valid session token; a missing, unknown or expired token is Parse's error 209. */
    private fun userOf(token: String?): User {
        val session = sessions[token ?: ""]
        if (session == null || session.expiresAt.isBefore(Instant.now())) throw ParseError(209, "Invalid session token")
        return users.getValue(session.userId)
    }

    /** The user's metadata row for an exam, made on first use. */
    private fun metadataFor(u: User, guid: String): MutableMap<String, Any?> =
        metadata.values.firstOrNull { (it["user"] as Map<*, *>)["objectId"] == u.id && it["examGuid"] == guid }
            ?: mutableMapOf<String, Any?>(
                "objectId" to UUID.randomUUID().toString().take(10), "createdAt" to Instant.now().toString(),
                "ACL" to mapOf(u.id to mapOf("read" to true, "write" to true)),
                "user" to mapOf("__type" to "Pointer", "className" to "_User", "objectId" to u.id),
                "examGuid" to guid, "examVersion" to mapOf("value" to 1), "flaggedQuestions" to emptyList<String>(),
                "scheduledExamDate" to null, "disabledSubjects" to null, "disabledSubjectIds" to emptyList<String>(),
                "progressResetAt" to null, "reviewedSubjects" to emptyList<String>(),
                "levelUpProgress" to emptyList<Any>(), "levelUpResetDates" to emptyList<Any>(),
            ).also { metadata[it["objectId"] as String] = it }

    private fun ownedMetadata(u: User, id: String) = metadata[id]?.takeIf { (it["user"] as Map<*, *>)["objectId"] == u.id }
        ?: throw ParseError(101, "Object not found.")

    private fun handle(ex: HttpExchange) {
        val path = ex.requestURI.path.removePrefix("/parse/").split('/')
        val query = ex.requestURI.rawQuery?.split('&')?.associate {
            it.substringBefore('=') to URLDecoder.decode(it.substringAfter('='), "UTF-8")
        } ?: emptyMap()
        val text = ex.requestBody.readBytes().decodeToString()
        val body = if (text.isBlank()) emptyMap() else json.fromJson(text) as Map<String, Any?>
        val token = ex.requestHeaders.getFirst("X-Parse-Session-Token")
        // Every error is sent with HTTP 400 here, while Parse Server answers code 101 with 404 and
        // code 1 with 500.
        val (status, answer) = try {
            200 to route(ex.requestMethod, path, query, body, token)
        } catch (e: ParseError) {
            400 to mapOf("code" to e.code, "error" to e.message)
        } catch (e: RuntimeException) {
            // A body without the fields an endpoint needs, or of the wrong kind.
            400 to mapOf("code" to 107, "error" to "Invalid request: $e")
        }
        val bytes = json.toJson(answer).toByteArray()
        ex.responseHeaders.add("Content-Type", "application/json")
        ex.sendResponseHeaders(status, bytes.size.toLong())
        ex.responseBody.use { it.write(bytes) }
    }

    private fun route(method: String, path: List<String>, query: Map<String, String>,
                      body: Map<String, Any?>, token: String?): Any? = when {
        // Sign-up: a new user with a session, as log-in answers.
        method == "POST" && path == listOf("users") -> {
            // A missing username or password fails a cast and answers code 107 here, where Parse
            // Server answers 200 or 201.
            val username = body["username"] as String
            // With no email the username is taken as the address, which Parse Server does not do:
            // there a user may have no email.
            val email = (body["email"] ?: username) as String
            if (username.isEmpty()) throw ParseError(200, "bad or missing username")
            if (users.values.any { it.username == username }) throw ParseError(202, "Account already exists for this username.")
            if (users.values.any { it.email == email }) throw ParseError(203, "Account already exists for this email address.")
            val u = User("u" + (users.size + 1), username, email, body["password"] as String)
            users[u.id] = u
            userJson(u, newSession(u))
        }
        method == "POST" && path == listOf("login") -> {
            val u = users.values.firstOrNull { it.username == body["username"] && it.password == body["password"] }
                ?: throw ParseError(101, "Invalid username/password.")
            userJson(u, newSession(u))
        }
        // Session refresh: the current user, and the token's life extended.
        method == "GET" && path == listOf("users", "me") -> {
            val u = userOf(token)
            sessions.getValue(token!!).expiresAt = Instant.now().plusSeconds(sessionLifetimeSeconds)
            userJson(u, token)
        }
        method == "PUT" && path.size == 2 && path[0] == "users" -> {
            val u = userOf(token)
            if (u.id != path[1]) throw ParseError(119, "Permission denied.")
            body["password"]?.let { u.password = it as String }
            // Setting the email here also sets the username, while Parse Server changes only the
            // email.
            body["email"]?.let { u.email = it as String; u.username = it }
            if ("firstName" in body) u.firstName = body["firstName"] as String?
            if ("lastName" in body) u.lastName = body["lastName"] as String?
            if ("deleteRequestedDate" in body) u.deleteRequestedDate = parseDate(body["deleteRequestedDate"])
            mapOf("updatedAt" to Instant.now().toString())
        }
        method == "GET" && path == listOf("classes", "AppBundle") -> {
            val where = json.fromJson(query["where"] ?: "{}") as Map<String, Any?>
            // Only this key of the where clause is read, while Parse Server applies every
            // constraint in it.
            val appId = where["android.appStoreId"]
            mapOf("results" to if (appId == APP_ID) listOf(bundle()) else emptyList())
        }
        method == "PUT" && path.size == 3 && path[0] == "classes" && path[1] == "UserExamMetadata" -> {
            val row = ownedMetadata(userOf(token), path[2])
            body.forEach { (field, value) ->
                val op = (value as? Map<String, Any?>)?.get("__op")
                val list = (row[field] as? List<Any?>).orEmpty()
                // Delete keeps the field with a null value here, while Parse Server removes the
                // field from the row.
                row[field] = when (op) {
                    "AddUnique" -> list + (value["objects"] as List<Any?>).filter { it !in list }
                    "Remove" -> list - (value["objects"] as List<Any?>).toSet()
                    "Delete" -> null
                    else -> value
                }
            }
            mapOf("updatedAt" to Instant.now().toString())
        }
        method == "POST" && path.size == 2 && path[0] == "functions" -> mapOf("result" to function(path[1], body, token))
        method == "POST" && path == listOf("log-v2") -> {
            events += body
            emptyMap<String, Any?>()
        }
        else -> throw ParseError(141, "No such endpoint: $method ${path.joinToString("/")}")
    }

    private fun bundle() = mapOf(
        "objectId" to BUNDLE_ID, "name" to "Nursing School", "android" to mapOf("appStoreId" to APP_ID),
        "examMetadata" to exams.map { e ->
            mapOf("examGuid" to e["examGuid"], "name" to e["name"], "selectedVersionName" to "Version 1",
                "activeQuestions" to (e["questions"] as List<*>).size, "totalQuestions" to (e["questions"] as List<*>).size)
        },
    )

    private fun function(name: String, body: Map<String, Any?>, token: String?): Any? {
        if (name == "sendLoginCode") {
            val email = body["email"] as String
            if (users.values.none { it.email == email }) throw ParseError(205, "No user found with email $email.")
            return (100000 + (Math.random() * 899999).toInt()).toString().also { outbox[email] = it }
        }
        if (name == "loginWithCode") {
            val u = users.values.firstOrNull { it.email == body["email"] }
            if (u == null || outbox[u.email] == null || outbox[u.email] != body["code"]) throw ParseError(141, "INVALID_CODE")
            outbox.remove(u.email)
            return userJson(u, newSession(u))
        }
        val u = userOf(token)
        if (failOnce.remove(name)) throw ParseError(1, "Internal server error")
        return when (name) {
            "activateLicenseCode" -> throw ParseError(141, "The licence code is not valid.")
            "subscribeWithGoogleReceipt" -> throw ParseError(141, "The receipt could not be verified.")
            "cancelAccountDeletion", "clearUserDeleteRequestedDate" -> {
                u.deleteRequestedDate = null
                true
            }
            "updateUserInfo" -> {
                if (body["sessionToken"] != token) throw ParseError(209, "Invalid session token")
                val email = body["email"] as String
                if (users.values.any { it !== u && it.email == email }) throw ParseError(203, "Account already exists for this email address.")
                u.email = email; u.username = email
                u.firstName = body["firstName"] as String?; u.lastName = body["lastName"] as String?
                userJson(u, token)
            }
            "onboardingCompleted" -> {
                // Recorded once per user; a repeat is refused.
                if (u.onboarding != null) throw ParseError(137, "Onboarding already completed.")
                u.onboarding = body
                true
            }
            "fetchExamInfo" -> {
                val guid = examOf(body["examGuid"])["examGuid"] as String
                val row = metadataFor(u, guid)
                val done = quizzes.filter { it["user"] == u.id && it["examId"] == guid }
                    .flatMap { q -> (q["answers"] as List<Map<String, Any?>>).map { it["questionId"] } }.distinct()
                mapOf("userExamMetadata" to row, "completedQuestionIds" to done)
            }
            "fetchQuestionsByExam" -> mapOf("questions" to questionsOf((body["compositeKey"] as Map<*, *>)["examGuid"]))
            "fetchQuizQuestions", "fetchMockExamQuestions", "fetchLevelUpQuizQuestions" -> {
                val subjects = (body["subjectIds"] as List<*>?) ?: listOfNotNull(body["subjectId"])
                val count = (body["questionCount"] as Number?)?.toInt() ?: Int.MAX_VALUE
                questionsOf(body["examGuid"]).filter {
                    !(it["isArchived"] as Boolean) && (subjects.isEmpty() || (it["subject"] as Map<*, *>)["id"] in subjects) &&
                        (name != "fetchMockExamQuestions" || it["isMockQuestion"] == true)
                }.take(count)
            }
            "fetchQotd" -> {
                // The same questions for everyone on one day: the free questions taken in turn by day number,
                // today's first and then the next days'.
                val free = questionsOf(body["examGuid"]).filter { it["isFree"] == true && it["isArchived"] == false }
                val day = (body["daysSinceEpoch"] as Number).toInt()
                List((body["count"] as Number).toInt()) { free[(day + it) % free.size] }
            }
            "recordQuiz", "submitQuiz", "saveQuiz", "recordLevelUpQuiz", "recordMissedQuestionsQuiz" -> {
                val quiz = body + mapOf("objectId" to "q" + (quizzes.size + 1), "user" to u.id, "kind" to name)
                quizzes += quiz
                quiz
            }
            "fetchQuizzes" -> {
                // The user's recorded quizzes of the exam, in the app's Quiz shape.
                val guid = examOf(body["examGuid"])["examGuid"] as String
                quizzes.filter { it["user"] == u.id && it["examId"] == guid }.map {
                    mapOf("startDate" to mapOf("__type" to "Date", "iso" to it["timestamp"]), "examMode" to it["examMode"],
                        "answers" to it["answers"], "timeSpent" to it["elapsedTime"],
                        "pointer" to mapOf("__type" to "Pointer", "className" to "Quiz", "objectId" to it["objectId"]))
                }
            }
            "fetchCommunityStats" -> {
                // The share of right answers over every user's quizzes of the exam (null with none).
                val guid = examOf(body["examGuid"])["examGuid"] as String
                val answers = quizzes.filter { it["examId"] == guid }.flatMap { it["answers"] as List<Map<String, Any?>> }
                mapOf("averageScore" to if (answers.isEmpty()) null else answers.count { it["isCorrect"] == true }.toDouble() / answers.size)
            }
            "resetQuizProgress" -> {
                // Every quiz of the user for the exam is dropped, and the reset time is kept.
                val guid = examOf(body["examGuid"] ?: body["code"])["examGuid"] as String
                quizzes.removeAll { it["user"] == u.id && it["examId"] == guid }
                metadataFor(u, guid)["progressResetAt"] = date(Instant.now())
                true
            }
            "resetLevelUpProgress" -> {
                val row = metadataFor(u, examOf(body["examGuid"])["examGuid"] as String)
                row["levelUpProgress"] = emptyList<Any>()
                row["levelUpResetDates"] = (row["levelUpResetDates"] as List<Any?>) + date(Instant.now())
                row
            }
            "isLevelUpEnabled" -> (body["examGuid"] as String?)?.uppercase() in levelUpExams
            "fetchReferralInfo" -> {
                if (body["bundleId"] != BUNDLE_ID) throw ParseError(101, "Bundle not found.")
                val referred = users.values.count { it.onboarding?.get("referrer") == u.id }
                mapOf("referralCode" to "REF-" + u.id.uppercase(), "referredCount" to referred,
                    "rewardDays" to 7 * referred, "expiresAt" to LocalDate.now().plusMonths(1).atStartOfDay().toInstant(ZoneOffset.UTC).toString())
            }
            else -> throw ParseError(141, "Invalid function: \"$name\"")
        }
    }

    companion object {
        const val APP_ID = "com.cyriro.android.nursingschool"
        const val BUNDLE_ID = "9970muCFGV"
    }
}
