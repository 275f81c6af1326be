/*
 * Converts ParseUser objects to and from JSON objects through Moshi, mapping the JSON key objectId
 * onto userId and using property names for the other keys. fromJson matches each key against a
 * fixed options list, passes the value to a delegate adapter for its type, and collects the
 * results in locals. It then calls the ordinary constructor when currentOrganization was present.
 * Otherwise it calls a reflective defaults constructor, cached in a volatile field. toJson writes
 * all nine keys in a fixed order through the same delegates.
 */
package com.cyriro.android.api.common

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.time.LocalDateTime

class ParseUserJsonAdapter(moshi: Moshi): JsonAdapter<ParseUser>() {
  /**
   * Order matters: selectName returns the position of the matched name in this list, so each
   * branch index 0 to 8 in fromJson must stay aligned with it.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("objectId", "sessionToken",
      "username", "email", "firstName", "lastName", "createdAt", "deleteRequestedDate",
      "currentOrganization")

  /**
   * This one adapter reads and writes userId, sessionToken, username and email, although its name
   * argument says userId.
   */
  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter<String>(String::class.java, emptySet(), "userId")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter<String?>(String::class.java, emptySet(), "firstName")

  private val createdAtAdapter: JsonAdapter<LocalDateTime> =
      moshi.adapter<LocalDateTime>(LocalDateTime::class.java, emptySet(), "createdAt")

  private val deleteRequestedDateAdapter: JsonAdapter<ParseDate?> =
      moshi.adapter<ParseDate?>(ParseDate::class.java, emptySet(), "deleteRequestedDate")

  private val currentOrganizationAdapter: JsonAdapter<ParsePointer?> =
      moshi.adapter<ParsePointer?>(ParsePointer::class.java, emptySet(), "currentOrganization")

  override fun toString(): String = buildString(31) {
    append("GeneratedJsonAdapter(").append("ParseUser").append(')')
  }

  @Volatile
  private var cachedConstructor: Constructor<ParseUser>? = null

  override fun fromJson(reader: JsonReader): ParseUser {
    var userId: String? = null
    var sessionToken: String? = null
    var username: String? = null
    var email: String? = null
    var firstName: String? = null
    var lastName: String? = null
    var createdAt: LocalDateTime? = null
    var deleteRequestedDate: ParseDate? = null
    var currentOrganization: ParsePointer? = null
    // A set bit marks a constructor parameter that should take its default; starting from -1, with
    // every bit set, treats every defaulted parameter as absent until its key is read.
    var mask0 = -1
    reader.beginObject()
    // If a key repeats, the later value overwrites the earlier one.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // objectId -> userId
          userId = stringAdapter.fromJson(reader)
          // A JSON null for a required property fails here with unexpectedNull, while an absent
          // key fails only after the loop with missingProperty.
          if (userId == null) {
            throw Util.unexpectedNull("userId", "objectId", reader)
          }
        }
        1 -> {
          sessionToken = stringAdapter.fromJson(reader)
          if (sessionToken == null) {
            throw Util.unexpectedNull("sessionToken", "sessionToken", reader)
          }
        }
        2 -> {
          username = stringAdapter.fromJson(reader)
          if (username == null) {
            throw Util.unexpectedNull("username", "username", reader)
          }
        }
        3 -> {
          email = stringAdapter.fromJson(reader)
          if (email == null) {
            throw Util.unexpectedNull("email", "email", reader)
          }
        }
        4 -> {
          firstName = nullableStringAdapter.fromJson(reader)
        }
        5 -> {
          lastName = nullableStringAdapter.fromJson(reader)
        }
        6 -> {
          createdAt = createdAtAdapter.fromJson(reader)
          if (createdAt == null) {
            throw Util.unexpectedNull("createdAt", "createdAt", reader)
          }
        }
        7 -> {
          deleteRequestedDate = deleteRequestedDateAdapter.fromJson(reader)
        }
        8 -> {
          currentOrganization = currentOrganizationAdapter.fromJson(reader)
          // Clearing bit 8 (value 256) records that the ninth parameter, currentOrganization, was
          // supplied, even with a null value; -1 becomes 0xFFFFFEFF.
          mask0 = mask0 and 0xFFFFFEFF.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Equality holds only when the currentOrganization key was read, because that is the only bit
    // ever cleared; any missing required property still throws missingProperty.
    if (mask0 == 0xFFFFFEFF.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return ParseUser(
          userId = userId ?: throw Util.missingProperty("userId", "objectId", reader),
          sessionToken =
              sessionToken ?: throw Util.missingProperty("sessionToken", "sessionToken", reader),
          username = username ?: throw Util.missingProperty("username", "username", reader),
          email = email ?: throw Util.missingProperty("email", "email", reader),
          firstName = firstName,
          lastName = lastName,
          createdAt = createdAt ?: throw Util.missingProperty("createdAt", "createdAt", reader),
          deleteRequestedDate = deleteRequestedDate,
          currentOrganization = currentOrganization
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<ParseUser> = this.cachedConstructor ?:
          ParseUser::class.java.getDeclaredConstructor(String::class.java, String::class.java,
              String::class.java, String::class.java, String::class.java, String::class.java,
              LocalDateTime::class.java, ParseDate::class.java, ParsePointer::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                  this.cachedConstructor = it
              }
      // The mask, with bit 8 still set, makes this constructor use ParseUser's own default for
      // currentOrganization; the trailing null fills the marker parameter that sets this
      // constructor's signature apart.
      return localConstructor.newInstance(
          userId ?: throw Util.missingProperty("userId", "objectId", reader),
          sessionToken ?: throw Util.missingProperty("sessionToken", "sessionToken", reader),
          username ?: throw Util.missingProperty("username", "username", reader),
          email ?: throw Util.missingProperty("email", "email", reader),
          firstName,
          lastName,
          createdAt ?: throw Util.missingProperty("createdAt", "createdAt", reader),
          deleteRequestedDate,
          currentOrganization,
          mask0,
          /* DefaultConstructorMarker */ null)
    }
  }

  /**
   * Calls a delegate for every property, nulls included, in the same key order as the options
   * list; a null ParseUser is rejected, so callers that need null output must wrap this adapter
   * with nullSafe().
   */
  override fun toJson(writer: JsonWriter, value_: ParseUser?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("objectId")
    stringAdapter.toJson(writer, value_.userId)
    writer.name("sessionToken")
    stringAdapter.toJson(writer, value_.sessionToken)
    writer.name("username")
    stringAdapter.toJson(writer, value_.username)
    writer.name("email")
    stringAdapter.toJson(writer, value_.email)
    writer.name("firstName")
    nullableStringAdapter.toJson(writer, value_.firstName)
    writer.name("lastName")
    nullableStringAdapter.toJson(writer, value_.lastName)
    writer.name("createdAt")
    createdAtAdapter.toJson(writer, value_.createdAt)
    writer.name("deleteRequestedDate")
    deleteRequestedDateAdapter.toJson(writer, value_.deleteRequestedDate)
    writer.name("currentOrganization")
    currentOrganizationAdapter.toJson(writer, value_.currentOrganization)
    writer.endObject()
  }
}
